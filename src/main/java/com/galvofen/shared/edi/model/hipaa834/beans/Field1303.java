/*
 * Supplies the legal values for one EDI element, a single two-element String array, and checks
 * values against them, with a replacement list for one position. The static block fills
 * DEFAULT_LEGAL_VALUES and then calls createOverrides, which stores a three-code list under "23-4"
 * in valueOverrides. Both validators join their ordinals with a hyphen and use that list when the
 * key matches, or the defaults otherwise. The check itself is done by EDIUtils or the
 * EDIInputStream.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1303
{
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[1];
    private static final Map valueOverrides = new HashMap();

    static {
        DEFAULT_LEGAL_VALUES[0] = new String[] {"1","8"};
        createOverrides();
    }

    public Field1303() {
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

        // Position "23-4" gets plain codes "5", "7" and "8" in place of the array entry.
        currentValues = new Object[3];
        currentValues[0] = "5";
        currentValues[1] = "7";
        currentValues[2] = "8";
        valueOverrides.put("23-4",currentValues);
    }


    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal) {
        StringBuffer ordinal = new StringBuffer();
        ordinal.append(segmentOrdinal);
        ordinal.append("-");
        ordinal.append(fieldOrdinal);
        Object[] values = (Object[]) valueOverrides.get(ordinal.toString());
        // Segment "23" with field 4 builds "23-4" and passes the three-code list with null; other
        // keys pass the defaults and the map.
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
        // Composite "23" with element 4 also chooses the three-code list for stream input.
        eis.validateInputValue(value,values == null ? DEFAULT_LEGAL_VALUES:values,fieldName,ordinal.toString());
    }
}
