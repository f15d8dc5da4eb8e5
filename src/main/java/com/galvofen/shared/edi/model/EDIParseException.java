package com.galvofen.shared.edi.model;

/**
 * Thrown when EDI data cannot be parsed into, or set on, the model.
 */
public class EDIParseException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message text describing the failure.
     */
    public EDIParseException(final String message) {
        super(message);
    }

    /**
     * @param cause the failure that stopped parsing.
     */
    public EDIParseException(final Throwable cause) {
        super(cause);
    }
}
