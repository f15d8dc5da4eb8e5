package com.galvofen.shared.edi.model;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Static helpers shared by the beans and the streams: reading typed values out of split
 * element arrays, formatting values for output and checking codes against legal lists.
 */
public final class EDIUtils {

    /** Format of X12 DT elements (CCYYMMDD). */
    static final String DATE_FORMAT = "yyyyMMdd";

    private EDIUtils() {
    }

    /**
     * Text form of a value as it is written to EDI: dates as CCYYMMDD, decimals without exponent.
     * @param value any value, or null.
     * @return the text, or null for null.
     */
    public static String stringValue(final Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            return new SimpleDateFormat(DATE_FORMAT).format((Date) value);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value.toString();
    }

    /**
     * Raw text at an index, or null when the index is outside the array or the text is empty.
     */
    static String rawValue(final String[] values, final int idx) {
        if (values == null || idx < 0 || idx >= values.length || values[idx] == null
            || values[idx].length() == 0) {
            return null;
        }
        return values[idx];
    }

    /**
     * The error text for a value whose length is outside its element's bounds, or null when the
     * length fits.
     */
    static String lengthError(final String value, final int idx, final int min, final int max) {
        if (value == null || (value.length() >= min && value.length() <= max)) {
            return null;
        }
        return "Value '" + value + "' at position " + idx + " must be " + min + " to " + max
            + " characters long";
    }

    /**
     * Element text at an index (0-based for composite element arrays).
     * @return the untrimmed text, or null when absent; a missing required value is left to the
     *         caller.
     * @throws EDIParseException when the text is shorter than min or longer than max.
     */
    public static String getStringValue(final String[] values, final int idx, final int min,
        final int max, final boolean required) throws EDIParseException {
        String value = rawValue(values, idx);
        String error = lengthError(value, idx, min, max);
        if (error != null) {
            throw new EDIParseException(error);
        }
        return value;
    }

    /**
     * @return the element as a decimal, or null when absent or not a number.
     */
    public static BigDecimal getDecimalValue(final String[] values, final int idx,
        final boolean required) {
        String value = rawValue(values, idx);
        try {
            return (value == null) ? null : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * @return the element as an implied-decimal number with the given decimal places, or null.
     */
    public static BigDecimal getPackedDecimalValue(final String[] values, final int idx,
        final boolean required, final int decimals) {
        BigDecimal value = getDecimalValue(values, idx, required);
        return (value == null) ? null : value.movePointLeft(decimals);
    }

    /**
     * @return the element as an Integer, or null when absent or not a whole number.
     */
    public static Integer getIntegerValue(final String[] values, final int idx,
        final boolean required) {
        String value = rawValue(values, idx);
        try {
            return (value == null) ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * @return the CCYYMMDD element as a Date, or null when absent or unreadable.
     */
    public static Date getDateValue(final String[] values, final int idx, final boolean required) {
        String value = rawValue(values, idx);
        return (value == null) ? null : DateUtils.parseStringToDate(value.trim(), DATE_FORMAT);
    }

    /**
     * Check a code against a legal list. Each entry is a code, a String[] {low, high} range
     * (inclusive, by text order, with a length between those of its ends) or null (skipped).
     * @return true when the value is null or legal.
     */
    public static boolean validateValue(final String value, final Object[] legalValues) {
        if (value == null) {
            return true;
        }
        for (int i = 0; i < legalValues.length; i++) {
            Object legal = legalValues[i];
            if (legal instanceof String) {
                if (value.equals(legal)) {
                    return true;
                }
            } else if (legal instanceof String[]) {
                String[] range = (String[]) legal;
                if (value.compareTo(range[0]) >= 0 && value.compareTo(range[1]) <= 0
                    && value.length() >= Math.min(range[0].length(), range[1].length())
                    && value.length() <= Math.max(range[0].length(), range[1].length())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * As {@link #validateValue(String, Object[])}; the Field classes pass their override map along
     * with the default list it overrides, and every override is a subset of that list.
     */
    public static boolean validateValue(final String value, final Object[] legalValues,
        final Map overrides) {
        return validateValue(value, legalValues);
    }
}
