package com.galvofen.shared.edi.model;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads X12 segments one at a time for the parsing beans. Segments are numbered from 1 since the
 * last {@link #resetSegmentNumber()}; problems are recorded as {@link EDIParseError}s and
 * parsing goes on.
 */
public class EDIInputStream {

    private final String elementSeparator;

    private final String componentSeparator;

    /** Raw text of every segment, without its terminator. */
    private final List segments = new ArrayList();

    /** Index of the next unread segment. */
    private int position = 0;

    /** Index of the segment numbered 1. */
    private int numberBase = 0;

    private final List errors = new ArrayList();

    /**
     * @param data X12 text.
     * @param elementSeparator character between elements.
     * @param componentSeparator character between the elements of a composite.
     * @param segmentTerminator character after each segment; CR and LF after it are ignored.
     */
    public EDIInputStream(final byte[] data, final char elementSeparator,
        final char componentSeparator, final char segmentTerminator) {
        this.elementSeparator = String.valueOf(elementSeparator);
        this.componentSeparator = String.valueOf(componentSeparator);
        String text = new String(data, StandardCharsets.ISO_8859_1);
        String[] pieces = text.split(Pattern.quote(String.valueOf(segmentTerminator)), -1);
        for (int i = 0; i < pieces.length; i++) {
            String segment = pieces[i].replaceFirst("^[\\r\\n]+", "");
            if (segment.length() > 0) {
                segments.add(segment);
            }
        }
    }

    /**
     * @return the errors recorded so far, in order.
     */
    public List getErrors() {
        return errors;
    }

    /**
     * Record an error against the segment read last and go on.
     * @param message text of the error.
     */
    public void addError(final String message) {
        int index = (position > 0) ? position - 1 : position;
        String segment = (index < segments.size()) ? (String) segments.get(index) : null;
        errors.add(new EDIParseError(message, segment, index - numberBase + 1, null));
    }

    /**
     * @return the number of the next unread segment.
     */
    public int getCurrentSegmentNumber() {
        return position - numberBase + 1;
    }

    /**
     * Make the next unread segment number 1.
     */
    public void resetSegmentNumber() {
        numberBase = position;
    }

    private String[] split(final int index) {
        return ((String) segments.get(index)).split(Pattern.quote(elementSeparator), -1);
    }

    /**
     * @return true when the next unread segment has this tag.
     */
    public boolean peekSegment(final String tag) throws IOException {
        return position < segments.size() && split(position)[0].equals(tag);
    }

    /**
     * @return true when the next unread segment has this tag and element elem equals value.
     */
    public boolean peekSegment(final String tag, final int elem, final String value)
        throws IOException {
        return peekSegment(tag, elem, new String[] {value});
    }

    /**
     * @return true when the next unread segment has this tag and element elem is one of values.
     */
    public boolean peekSegment(final String tag, final int elem, final String[] values)
        throws IOException {
        if (!peekSegment(tag)) {
            return false;
        }
        String[] fields = split(position);
        for (int i = 0; i < values.length; i++) {
            if (elem < fields.length && fields[elem].equals(values[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Read the next segment, which should have this tag.
     * @return the tag at [0] and element i at [i], with at least fieldCount + 1 entries; absent
     *         elements are null.
     */
    public String[] readSegment(final String tag, final int fieldCount) throws IOException {
        String[] fields = new String[0];
        if (position >= segments.size()) {
            addError("Segment " + tag + " expected, but the input has ended");
        } else {
            fields = split(position++);
            if (!fields[0].equals(tag)) {
                addError("Segment " + tag + " expected, but found " + fields[0]);
            }
        }
        if (fields.length > fieldCount) {
            return fields;
        }
        String[] padded = new String[fieldCount + 1];
        System.arraycopy(fields, 0, padded, 0, fields.length);
        return padded;
    }

    /**
     * Split the next segment into its elements.
     * @param peek true to leave the segment unread.
     * @return the tag at [0] and element i at [i], or null at the end of the input.
     */
    public String[] readSegment(final boolean peek) throws IOException {
        if (position >= segments.size()) {
            return null;
        }
        String[] fields = split(position);
        if (!peek) {
            position++;
        }
        return fields;
    }

    /**
     * Skip the next segment if it has this tag.
     */
    public void eatSegment(final String tag) throws IOException {
        if (peekSegment(tag)) {
            position++;
        }
    }

    /**
     * Skip the run of consecutive segments with this tag.
     */
    public void eatSegments(final String tag) throws IOException {
        while (peekSegment(tag)) {
            position++;
        }
    }

    /**
     * Element text, untrimmed; a length outside min..max is recorded as an error.
     * @return the text, or null when absent or empty.
     */
    public String getStringValue(final String[] fields, final int idx, final int min,
        final int max, final boolean required) {
        String value = EDIUtils.rawValue(fields, idx);
        String error = EDIUtils.lengthError(value, idx, min, max);
        if (error != null) {
            addError(error);
        }
        return value;
    }

    /**
     * @return the element as a decimal, or null when absent or not a number.
     */
    public BigDecimal getDecimalValue(final String[] fields, final int idx,
        final boolean required) {
        return EDIUtils.getDecimalValue(fields, idx, required);
    }

    /**
     * @return the element as an implied-decimal number with the given decimal places, or null.
     */
    public BigDecimal getPackedDecimalValue(final String[] fields, final int idx,
        final boolean required, final int decimals) {
        return EDIUtils.getPackedDecimalValue(fields, idx, required, decimals);
    }

    /**
     * @return the element as an Integer, or null when absent or not a whole number.
     */
    public Integer getIntegerValue(final String[] fields, final int idx,
        final boolean required) {
        return EDIUtils.getIntegerValue(fields, idx, required);
    }

    /**
     * @return the CCYYMMDD element as a Date, or null when absent or unreadable.
     */
    public Date getDateValue(final String[] fields, final int idx, final boolean required) {
        return EDIUtils.getDateValue(fields, idx, required);
    }

    /**
     * @return true when the element at idx is present and not empty.
     */
    public boolean checkBounds(final String[] fields, final int idx, final boolean required) {
        return EDIUtils.rawValue(fields, idx) != null;
    }

    /**
     * Split one field into the elements of a composite.
     * @return exactly count entries, 0-based; absent ones are null.
     */
    public String[] getCompositeValue(final String fieldValue, final int count) {
        String[] elements = new String[count];
        if (fieldValue != null) {
            String[] parts = fieldValue.split(Pattern.quote(componentSeparator), -1);
            System.arraycopy(parts, 0, elements, 0, Math.min(count, parts.length));
            if (parts.length > count) {
                addError("Composite '" + fieldValue + "' has more than " + count + " elements");
            }
        }
        return elements;
    }

    /**
     * Record an error when a present value is not among the legal values.
     * @param key the "parent-field" key the legal values were chosen by.
     */
    public void validateInputValue(final String value, final Object[] legalValues,
        final String fieldName, final String key) {
        if (!EDIUtils.validateValue(value, legalValues)) {
            addError("Field '" + fieldName + "' cannot have value: " + value + " (" + key + ")");
        }
    }
}
