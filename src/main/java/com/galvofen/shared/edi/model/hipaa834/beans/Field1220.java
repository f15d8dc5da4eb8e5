/*
 * Supplies three single-code legal values for one EDI element and checks values against them. The
 * static block fills DEFAULT_LEGAL_VALUES and then calls createOverrides, which stores nothing in
 * valueOverrides. validateValue and validateInputValue form a hyphenated position key, find no
 * override, and pass the defaults to EDIUtils or the EDIInputStream.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1220
{
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[3];
    private static final Map valueOverrides = new HashMap();

    static {
        // The three entries are plain code strings, so no array form needs to be matched.
        DEFAULT_LEGAL_VALUES[0] = "F";
        DEFAULT_LEGAL_VALUES[1] = "N";
        DEFAULT_LEGAL_VALUES[2] = "P";
        createOverrides();
    }

    public Field1220() {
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
     * Nothing is stored, so any key, such as "2-3", resolves to the defaults.
     */
    private static void createOverrides() {
        Object[] currentValues = null;
    }


    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal) {
        StringBuffer ordinal = new StringBuffer();
        ordinal.append(segmentOrdinal);
        ordinal.append("-");
        ordinal.append(fieldOrdinal);
        Object[] values = (Object[]) valueOverrides.get(ordinal.toString());
        // Because no override can match, EDIUtils always gets the defaults together with the empty
        // map.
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
        // The key is still built and sent to the stream along with the defaults.
        eis.validateInputValue(value,values == null ? DEFAULT_LEGAL_VALUES:values,fieldName,ordinal.toString());
    }
}
