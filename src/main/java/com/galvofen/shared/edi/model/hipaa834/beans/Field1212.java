/*
 * Supplies the three legal default entries for one EDI element and checks values against them. The
 * static block fills DEFAULT_LEGAL_VALUES and then calls createOverrides, which stores nothing, so
 * every key resolves to the defaults. validateValue and validateInputValue build a
 * "segment-element" key anyway and pass the check to EDIUtils or the EDIInputStream.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1212
{
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[3];
    private static final Map valueOverrides = new HashMap();

    static {
        DEFAULT_LEGAL_VALUES[0] = "N";
        // Unlike its neighbours, this entry is a two-element String array; the EDIUtils and
        // EDIInputStream checks decide how it matches.
        DEFAULT_LEGAL_VALUES[1] = new String[] {"S","U"};
        DEFAULT_LEGAL_VALUES[2] = "X";
        createOverrides();
    }

    public Field1212() {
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
     * No lists are stored here, so valueOverrides stays empty and every lookup returns null.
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
        // The lookup always misses, so EDIUtils always gets the defaults and the empty override
        // map, for example with key "9-4".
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
        // The stream always gets the defaults here, along with the joined key as position
        // information.
        eis.validateInputValue(value,values == null ? DEFAULT_LEGAL_VALUES:values,fieldName,ordinal.toString());
    }
}
