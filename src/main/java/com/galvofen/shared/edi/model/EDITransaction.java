package com.galvofen.shared.edi.model;

import java.io.IOException;

/**
 * An EDITransaction represents the data for a complete EDI Transaction.
 */
public abstract class EDITransaction extends EDILoop {

    /**
     * Create a transaction from a supplied EDIInputStream.
     * @param inputStream Stream to parse.
     * @throws EDIParseException If the parsing cannot be performed.
     * @throws IOException If the parsing cannot be performed.
     */
    public abstract void parse(EDIInputStream inputStream) throws EDIParseException, IOException;

    /**
     *
     * {@inheritDoc}
     */
    @Override
    protected void validate(final EDIInputStream ediStream) {
    }
}
