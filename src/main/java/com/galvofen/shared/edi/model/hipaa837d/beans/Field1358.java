package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

/**
 * Legal codes of element 1358, prosthesis, crown or inlay code (SV305), in the 837D; every
 * position uses the same list.
 */
public class Field1358 {

    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[] {
        "I", "R"
    };

    public static Object[] getLegalValues(String overrideKey) {
        return DEFAULT_LEGAL_VALUES;
    }

    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal) {
        return EDIUtils.validateValue(value, DEFAULT_LEGAL_VALUES);
    }

    public static void validateInputValue(EDIInputStream eis, String fieldName, String value,
        String compositeOrdinal, int elementOrdinal) {
        eis.validateInputValue(value, DEFAULT_LEGAL_VALUES, fieldName,
            compositeOrdinal + "-" + elementOrdinal);
    }
}
