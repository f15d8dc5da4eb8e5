/*
 * Supplies three single-code legal values for one EDI element and checks values against them. The
 * static block fills DEFAULT_LEGAL_VALUES and then calls createOverrides, which stores nothing in
 * valueOverrides. Both validators still build a hyphenated position key, find no override, and
 * pass the defaults to EDIUtils or the EDIInputStream.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1215
{
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[3];
    private static final Map valueOverrides = new HashMap();

    static {
        // All three entries are plain single-code strings; none uses the two-element array form.
        DEFAULT_LEGAL_VALUES[0] = "D";
        DEFAULT_LEGAL_VALUES[1] = "H";
        DEFAULT_LEGAL_VALUES[2] = "P";
        createOverrides();
    }

    public Field1215() {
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
     * Stores no lists, so every key, whatever its ordinals, falls back to the defaults.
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
        // With the map always empty, this call always gets the defaults and the empty map as its
        // third argument.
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
        // The position key, such as "3-2" for composite "3" and element 2, goes to the stream
        // along with the defaults.
        eis.validateInputValue(value,values == null ? DEFAULT_LEGAL_VALUES:values,fieldName,ordinal.toString());
    }
}
