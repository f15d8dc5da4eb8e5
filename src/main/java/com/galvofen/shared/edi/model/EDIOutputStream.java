package com.galvofen.shared.edi.model;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Writes X12 segments with the delimiters its caller gives. Trailing empty elements are dropped;
 * problems are recorded as {@link EDIParseError}s and writing goes on.
 */
public class EDIOutputStream {

    private final OutputStream out;

    private final char elementSeparator;

    private final char componentSeparator;

    private final char segmentTerminator;

    /** Tag and fields of the segment being written. */
    private List fields;

    /** Elements of the composite being written, or null outside a composite. */
    private List elements;

    private int segmentsWritten = 0;

    private final List errors = new ArrayList();

    /**
     * @param out where the text goes.
     * @param elementSeparator character between elements.
     * @param componentSeparator character between the elements of a composite.
     * @param segmentTerminator character after each segment.
     */
    public EDIOutputStream(final OutputStream out, final char elementSeparator,
        final char componentSeparator, final char segmentTerminator) {
        this.out = out;
        this.elementSeparator = elementSeparator;
        this.componentSeparator = componentSeparator;
        this.segmentTerminator = segmentTerminator;
    }

    /**
     * @return the errors recorded so far, in order.
     */
    public List getErrors() {
        return errors;
    }

    /**
     * Record an error against the segment being written and go on.
     */
    public void addError(final String message) throws IOException {
        String segment = (fields == null) ? null : (String) fields.get(0);
        errors.add(new EDIParseError(message, segment, segmentsWritten + 1, null));
    }

    /**
     * @return the character between the elements of a composite.
     */
    public char getComponentSeparator() {
        return componentSeparator;
    }

    /**
     * @return the number of segments written since the last reset.
     */
    public int getSegmentsWritten() {
        return segmentsWritten;
    }

    /**
     * Restart the written-segment count.
     */
    public void resetSegmentsWritten() throws IOException {
        segmentsWritten = 0;
    }

    public void startSegment(final String tag) throws IOException {
        fields = new ArrayList();
        fields.add(tag);
    }

    /**
     * Write the segment begun by {@link #startSegment(String)} and count it.
     */
    public void endSegment() throws IOException {
        String text = join(fields, elementSeparator) + segmentTerminator;
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        fields = null;
        segmentsWritten++;
    }

    /** Joins the parts, leaving out trailing empty ones. */
    private static String join(final List parts, final char separator) {
        int size = parts.size();
        while (size > 1 && "".equals(parts.get(size - 1))) {
            size--;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                text.append(separator);
            }
            text.append(parts.get(i));
        }
        return text.toString();
    }

    /**
     * Write a field; null leaves the position empty.
     */
    public void writeField(final String value) throws IOException {
        fields.add((value == null) ? "" : value);
    }

    /**
     * Write a fixed-width field, padded on the right with spaces.
     */
    public void writeField(final String value, final int width) throws IOException {
        StringBuilder text = new StringBuilder((value == null) ? "" : value);
        while (text.length() < width) {
            text.append(' ');
        }
        writeField(text.toString());
    }

    public void writeField(final BigDecimal value) throws IOException {
        writeField(EDIUtils.stringValue(value));
    }

    public void writeField(final Integer value) throws IOException {
        writeField(EDIUtils.stringValue(value));
    }

    /**
     * Write a date as CCYYMMDD.
     */
    public void writeField(final Date value) throws IOException {
        writeField(EDIUtils.stringValue(value));
    }

    public void writeNullField() throws IOException {
        writeField((String) null);
    }

    /**
     * Begin a composite; its elements fill one field.
     */
    public void startComposite() throws IOException {
        elements = new ArrayList();
    }

    public void writeElement(final Object value) throws IOException {
        String text = EDIUtils.stringValue(value);
        elements.add((text == null) ? "" : text);
    }

    public void writeNullElement() throws IOException {
        elements.add("");
    }

    public void endComposite() throws IOException {
        writeField(join(elements, componentSeparator));
        elements = null;
    }
}
