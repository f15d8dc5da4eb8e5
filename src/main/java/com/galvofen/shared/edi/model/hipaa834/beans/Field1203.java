/*
 * Supplies the legal codes for one EDI element and checks values against them, with replacement
 * lists for particular positions. The static block fills DEFAULT_LEGAL_VALUES and then calls
 * createOverrides, which stores position-specific lists in valueOverrides. Each list is stored
 * under a key made of a segment or composite ordinal, a hyphen and an element ordinal. Both
 * validators build that key, choose the override list if one exists and the defaults if not, and
 * pass the real check to EDIUtils or the EDIInputStream. The tables are shared static state that
 * is filled once when the class loads.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1203
{
    /**
     * Each entry is either a single code or a two-element String array; EDIUtils and
     * EDIInputStream decide how the array form matches.
     */
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[9];
    private static final Map valueOverrides = new HashMap();

    static {
        DEFAULT_LEGAL_VALUES[0] = new String[] {"01","73"};
        DEFAULT_LEGAL_VALUES[1] = new String[] {"4A","4C"};
        DEFAULT_LEGAL_VALUES[2] = new String[] {"75","90"};
        DEFAULT_LEGAL_VALUES[3] = new String[] {"AA","AJ"};
        DEFAULT_LEGAL_VALUES[4] = "XB";
        DEFAULT_LEGAL_VALUES[5] = "XI";
        DEFAULT_LEGAL_VALUES[6] = new String[] {"XL","XN"};
        DEFAULT_LEGAL_VALUES[7] = "XT";
        DEFAULT_LEGAL_VALUES[8] = "ZZ";
        // valueOverrides comes before this block in the source, so its initializer has already run
        // and the put calls find a map.
        createOverrides();
    }

    public Field1203() {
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

        // An override replaces the defaults outright and is not merged with them. So "9-4" rejects
        // "12", which the defaults accept.
        currentValues = new Object[10];
        currentValues[0] = new String[] {"01","11"};
        currentValues[1] = new String[] {"14","18"};
        currentValues[2] = new String[] {"20","22"};
        currentValues[3] = new String[] {"25","29"};
        currentValues[4] = new String[] {"31","33"};
        currentValues[5] = new String[] {"37","41"};
        currentValues[6] = "43";
        currentValues[7] = "AI";
        currentValues[8] = "XN";
        currentValues[9] = "XT";
        valueOverrides.put("9-4",currentValues);

        currentValues = new Object[4];
        currentValues[0] = "14";
        currentValues[1] = "22";
        currentValues[2] = "46";
        currentValues[3] = new String[] {"AA","AJ"};
        valueOverrides.put("56-5",currentValues);
    }


    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal) {
        StringBuffer ordinal = new StringBuffer();
        ordinal.append(segmentOrdinal);
        ordinal.append("-");
        ordinal.append(fieldOrdinal);
        Object[] values = (Object[]) valueOverrides.get(ordinal.toString());
        // For segmentOrdinal "9" and fieldOrdinal 4 the key is "9-4", so the ten-entry list is
        // used with a null map; any other key gets the defaults with the override map.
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
        eis.validateInputValue(value,values == null ? DEFAULT_LEGAL_VALUES:values,fieldName,ordinal.toString());
    }
}
