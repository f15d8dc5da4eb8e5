package com.galvofen.shared.edi.model;

import java.io.IOException;

/**
 * An EDICompositeField is a field whose contents are delimited into a set of string elements.
 */
public interface EDICompositeField extends EDIElement {
    /**
   	 * Set the array of String Elements. Fields, Components and Subcomponents are separated by
   	 * delimiters and must follow a particular order. The order is defined by the strucure of the
   	 * data.
   	 * 
   	 * @param value
   	 *            String[] representing the values for each element
   	 * @throws EDIParseException
   	 *             if the value does not fall within an acceptable range
   	 */
    public void setElements(String[] value) throws EDIParseException;

    /**
     * Get the String[] of Elements currently defined.
     * @return String[] representing the values for each element
     */
    String[] getElements();

    /**
     * Fill this composite from the raw text of one field.
     * @param eis stream that splits the field and records errors.
     * @param fieldValue raw field text.
     * @throws IOException on I/O failure.
     */
    void parse(EDIInputStream eis, String fieldValue) throws IOException;
}
