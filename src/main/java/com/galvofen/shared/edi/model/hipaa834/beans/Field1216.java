/*
 * Supplies six single-code legal values for one EDI element and checks values against them, with a
 * shorter list for one position. The static block fills DEFAULT_LEGAL_VALUES and then calls
 * createOverrides, which stores a four-code list under "9-5" in valueOverrides. Both validators
 * join their two ordinals with a hyphen and use the override list when that key matches, or the
 * defaults otherwise. The check itself is done by EDIUtils or the EDIInputStream.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1216
{
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[6];
    private static final Map valueOverrides = new HashMap();

    static {
        DEFAULT_LEGAL_VALUES[0] = "A";
        DEFAULT_LEGAL_VALUES[1] = "C";
        DEFAULT_LEGAL_VALUES[2] = "I";
        DEFAULT_LEGAL_VALUES[3] = "S";
        DEFAULT_LEGAL_VALUES[4] = "T";
        DEFAULT_LEGAL_VALUES[5] = "V";
        // This must run after the six defaults are set and after the map is created, which the
        // source order ensures.
        createOverrides();
    }

    public Field1216() {
    }

    public static Object[] getLegalValues(String overrideKey) {
        Object[] currentValues = (Object[]) valueOverrides.get(overrideKey);
        if (currentValues == null) {
            return DEFAULT_LEGAL_VALUES;
        }
        else {
            return currentValues;
        }
    }

    private static void createOverrides() {
        Object[] currentValues = null;

        // The list leaves out "I" and "V" from the defaults, so key "9-5" gets a list without
        // those two codes.
        currentValues = new Object[4];
        currentValues[0] = "A";
        currentValues[1] = "C";
        currentValues[2] = "S";
        currentValues[3] = "T";
        valueOverrides.put("9-5",currentValues);
    }


    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal) {
        StringBuffer ordinal = new StringBuffer();
        ordinal.append(segmentOrdinal);
        ordinal.append("-");
        ordinal.append(fieldOrdinal);
        Object[] values = (Object[]) valueOverrides.get(ordinal.toString());
        // For segmentOrdinal "9" and fieldOrdinal 5 the four-code list is passed with null; any
        // other key gets the defaults and the map.
        return EDIUtils.validateValue(value, values == null ? DEFAULT_LEGAL_VALUES:values, values == null ? valueOverrides:null);
    }

    public static void validateInputValue(EDIInputStream eis, String fieldName,
                                          String value,
                                          String compositeOrdinal,
                                          int elementOrdinal) {
        StringBuffer ordinal = new StringBuffer();
        ordinal.append(compositeOrdinal);
        ordinal.append("-");
        ordinal.append(elementOrdinal);
        Object[] values = (Object[]) valueOverrides.get(ordinal.toString());
        // The same lookup is used for stream input, so composite "9" and element 5 also choose the
        // four-code list.
        eis.validateInputValue(value,values == null ? DEFAULT_LEGAL_VALUES:values,fieldName,ordinal.toString());
    }
}
