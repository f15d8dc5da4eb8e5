/*
 * Supplies the legal values for one EDI element, a single two-element String array, and checks
 * values against them. The static block fills DEFAULT_LEGAL_VALUES and then calls createOverrides,
 * which stores nothing, so every position resolves to that one entry. Both validators build a
 * hyphenated key, miss in the empty map, and pass the defaults to EDIUtils or the EDIInputStream.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1218
{
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[1];
    private static final Map valueOverrides = new HashMap();

    static {
        // The only entry is an array rather than a code string; the receiving checks decide how
        // the pair matches.
        DEFAULT_LEGAL_VALUES[0] = new String[] {"A","E"};
        createOverrides();
    }

    public Field1218() {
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
     * Nothing is stored, so valueOverrides stays empty for the life of the class.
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
        // The lookup always misses, so EDIUtils gets the one-entry defaults and the empty map.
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
        // The joined key, for example "4-1", goes to the stream for the stream's own use.
        eis.validateInputValue(value,values == null ? DEFAULT_LEGAL_VALUES:values,fieldName,ordinal.toString());
    }
}
