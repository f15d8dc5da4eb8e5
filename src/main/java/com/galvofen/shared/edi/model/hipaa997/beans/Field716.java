package com.galvofen.shared.edi.model.hipaa997.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

/**
 * Legal values of element 716, the functional group syntax error code.
 */
public class Field716 {
    private final static Object[] DEFAULT_LEGAL_VALUES = new Object[23];
    static {
        DEFAULT_LEGAL_VALUES[0] = "1";
        DEFAULT_LEGAL_VALUES[1] = "2";
        DEFAULT_LEGAL_VALUES[2] = "3";
        DEFAULT_LEGAL_VALUES[3] = "4";
        DEFAULT_LEGAL_VALUES[4] = "5";
        DEFAULT_LEGAL_VALUES[5] = "6";
        DEFAULT_LEGAL_VALUES[6] = "10";
        DEFAULT_LEGAL_VALUES[7] = "11";
        DEFAULT_LEGAL_VALUES[8] = "12";
        DEFAULT_LEGAL_VALUES[9] = "13";
        DEFAULT_LEGAL_VALUES[10] = "14";
        DEFAULT_LEGAL_VALUES[11] = "15";
        DEFAULT_LEGAL_VALUES[12] = "16";
        DEFAULT_LEGAL_VALUES[13] = "17";
        DEFAULT_LEGAL_VALUES[14] = "18";
        DEFAULT_LEGAL_VALUES[15] = "19";
        DEFAULT_LEGAL_VALUES[16] = "20";
        DEFAULT_LEGAL_VALUES[17] = "21";
        DEFAULT_LEGAL_VALUES[18] = "22";
        DEFAULT_LEGAL_VALUES[19] = "23";
        DEFAULT_LEGAL_VALUES[20] = "24";
        DEFAULT_LEGAL_VALUES[21] = "25";
        DEFAULT_LEGAL_VALUES[22] = "26";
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
