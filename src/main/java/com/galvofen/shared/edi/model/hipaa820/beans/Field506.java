/*
 * Checks element 506 values against a two-code default list, unless a "segment-field" key has a
 * list of its own. The static initializers fill the defaults, create the map and then call
 * createOverrides, in that order. validateValue and validateInputValue then share one lookup
 * pattern, and they differ only in whether the verdict is returned or left to the input stream.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

/**
* Legal code values for EDI element 506, with overrides keyed by "segment-field".
*/
public class Field506 {
	/**
	 * Exactly two entries; the length has to track the assignments below.
	 */
	private static final Object[] DEFAULT_LEGAL_VALUES = new Object[2];
	static {
		DEFAULT_LEGAL_VALUES[0] = "01";
		DEFAULT_LEGAL_VALUES[1] = "04";
	}
	private static final Map valueOverrides = new HashMap();
	
	static {
        createOverrides();
    }
    public static Object[] getLegalValues(String id)
    {
        Object[] currentValues = (Object[])valueOverrides.get(id);
        if (currentValues == null)
            return DEFAULT_LEGAL_VALUES;
        else
            return currentValues;
    }
    /**
     * No overrides are registered; every segment-field key uses DEFAULT_LEGAL_VALUES.
     */
    private static void createOverrides()
    {
	}
    /**
     * The override map goes in as the third argument only when no override array was found, and
     * null goes in otherwise. With no overrides present, the defaults and the empty map are always
     * what EDIUtils receives.
     */
    public static boolean validateValue(String value, String segOrdinal, int fieldOrdinal)
    {
        String overrideKey = new StringBuffer().append(segOrdinal)
                                               .append("-")
                                               .append(fieldOrdinal)
                                               .toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        return EDIUtils.validateValue(value, values==null?DEFAULT_LEGAL_VALUES:values, values==null?valueOverrides:null);
    }
    public static void validateInputValue(EDIInputStream ediStream, String fieldName, String value, String segOrdinal, int fieldOrdinal)
    {
        String overrideKey = new StringBuffer().append(segOrdinal)
                                               .append("-")
                                               .append(fieldOrdinal)
                                               .toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        ediStream.validateInputValue(value, values==null?DEFAULT_LEGAL_VALUES:values, fieldName, overrideKey);
    }

}
