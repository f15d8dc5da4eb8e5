/*
 * Supplies the legal values for one EDI element, a two-element String array plus "ZZ", and checks
 * values against them. The static block fills DEFAULT_LEGAL_VALUES and then calls createOverrides,
 * which stores a list under "9-7" in valueOverrides. Both validators join their ordinals with a
 * hyphen and use that list when the key matches, or the defaults otherwise. The check itself is
 * done by EDIUtils or the EDIInputStream.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1219
{
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[2];
    private static final Map valueOverrides = new HashMap();

    static {
        DEFAULT_LEGAL_VALUES[0] = new String[] {"1","8"};
        DEFAULT_LEGAL_VALUES[1] = "ZZ";
        createOverrides();
    }

    public Field1219() {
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

    /**
     * This runs from the static block after the defaults are set, so both tables are complete
     * before any validator is called.
     */
    private static void createOverrides() {
        Object[] currentValues = null;

        // The list keeps only the array entry and leaves out "ZZ", so a value of "ZZ" at "9-7" is
        // checked against a list that does not contain it.
        currentValues = new Object[1];
        currentValues[0] = new String[] {"1","8"};
        valueOverrides.put("9-7",currentValues);
    }


    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal) {
        StringBuffer ordinal = new StringBuffer();
        ordinal.append(segmentOrdinal);
        ordinal.append("-");
        ordinal.append(fieldOrdinal);
        Object[] values = (Object[]) valueOverrides.get(ordinal.toString());
        // Segment "9" with field 7 picks the override and passes null; every other key passes the
        // defaults and the map.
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
        // Composite "9" with element 7 also picks the one-entry override for stream input.
        eis.validateInputValue(value,values == null ? DEFAULT_LEGAL_VALUES:values,fieldName,ordinal.toString());
    }
}
