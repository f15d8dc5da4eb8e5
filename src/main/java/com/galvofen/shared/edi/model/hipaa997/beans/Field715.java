package com.galvofen.shared.edi.model.hipaa997.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

/**
 * Legal values of element 715, the functional group acknowledge code.
 */
public class Field715 {
    private final static Object[] DEFAULT_LEGAL_VALUES = new Object[7];
    static {
        DEFAULT_LEGAL_VALUES[0] = "A";
        DEFAULT_LEGAL_VALUES[1] = "E";
        DEFAULT_LEGAL_VALUES[2] = "M";
        DEFAULT_LEGAL_VALUES[3] = "P";
        DEFAULT_LEGAL_VALUES[4] = "R";
        DEFAULT_LEGAL_VALUES[5] = "W";
        DEFAULT_LEGAL_VALUES[6] = "X";
    }

    /**
     * @return true if and only if the value is null or a legal code.
     */
    public static boolean validateValue(String value, String parentOrdinal,
                                        int fieldOrdinal) {
        return EDIUtils.validateValue(value, DEFAULT_LEGAL_VALUES);
    }

    /**
     * Records an error on the stream when the value is not a legal code.
     */
    public static void validateInputValue(EDIInputStream eis, String fieldName,
                                          String value, String parentOrdinal,
                                          int fieldOrdinal) {
        eis.validateInputValue(value, DEFAULT_LEGAL_VALUES, fieldName,
                parentOrdinal + "-" + fieldOrdinal);
    }
}
