/*
 * Exposes one three-code table through a lookup, a boolean check via EDIUtils and a stream check
 * via EDIInputStream. Every caller gets the same list regardless of segment or element position.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

/**
 * Legal codes of element 1220, student status code (PAT04), in the 837D; every position uses the
 * same list.
 */
public class Field1220 {

    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[] {
        "F", "N", "P"
    };

    /**
     * The key is unused, and the returned array is the static field itself.
     */
    public static Object[] getLegalValues(String overrideKey) {
        return DEFAULT_LEGAL_VALUES;
    }

    /**
     * Result depends only on value and the fixed table.
     */
    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal) {
        return EDIUtils.validateValue(value, DEFAULT_LEGAL_VALUES);
    }

    public static void validateInputValue(EDIInputStream eis, String fieldName, String value,
        String compositeOrdinal, int elementOrdinal) {
        // String concatenation makes a null compositeOrdinal appear as "null" in the label, for
        // example "null-3".
        eis.validateInputValue(value, DEFAULT_LEGAL_VALUES, fieldName,
            compositeOrdinal + "-" + elementOrdinal);
    }
}
