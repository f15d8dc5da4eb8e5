/*
 * Holds the largest fixed code list among these tables and feeds it to three static entry points.
 * The lookup returns it, validateValue asks EDIUtils for a boolean, and validateInputValue passes
 * it with a position label to EDIEInputStream's check, so the outcome there is the stream's
 * concern.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

/**
 * Legal codes of element 128, reference identification qualifier (REF01, PRV02), in the 837D;
 * every position uses the same list.
 */
public class Field128 {

    /**
     * All entries are plain Strings, so each is a single code rather than a pair.
     */
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[] {
        "0B", "1A", "1B", "1C", "1D", "1E", "1G", "1H", "1W", "23", "2U", "4N", "06", "6R", "87",
        "8U", "9F", "BB", "D8", "D9", "EI", "EM", "F8", "FY", "G1", "G2", "G3", "G5", "IG", "IJ",
        "LU", "NF", "RB", "ST", "SY", "T4", "TJ", "TT", "X4", "X5", "Y4", "ZZ"
    };

    /**
     * overrideKey has no effect; the one static array is handed out directly.
     */
    public static Object[] getLegalValues(String overrideKey) {
        return DEFAULT_LEGAL_VALUES;
    }

    /**
     * segmentOrdinal and fieldOrdinal are not consulted.
     */
    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal) {
        return EDIUtils.validateValue(value, DEFAULT_LEGAL_VALUES);
    }

    public static void validateInputValue(EDIInputStream eis, String fieldName, String value,
        String compositeOrdinal, int elementOrdinal) {
        // Nothing is returned, so any failure is reported by the stream; the label for "9" and 1
        // is "9-1".
        eis.validateInputValue(value, DEFAULT_LEGAL_VALUES, fieldName,
            compositeOrdinal + "-" + elementOrdinal);
    }
}
