/*
 * Checks values of element 481 against a default list holding one two-element array, with one
 * position override built at class load. Key building, lookup and delegation to EDIUtils or the
 * input stream follow the same steps as the other field classes.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

/**
* Legal code values for EDI element 481, with overrides keyed by "segment-field".
*/
public class Field481 {
	/**
	 * A single slot holding a two-element String array; the validator that receives the list
	 * decides how that pair is matched.
	 */
	private static final Object[] DEFAULT_LEGAL_VALUES = new Object[1];
	static {
		DEFAULT_LEGAL_VALUES[0] = new String[]{"1", "3"};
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
    private static void createOverrides()
    {
        Object[] currentValues = null;

        // The override for key "3-1" holds the same two codes as separate single entries rather
        // than one nested array, so the two lists differ in shape even though their strings match.
        currentValues = new Object[2];
        currentValues[0] = "1";
        currentValues[1] = "3";
        valueOverrides.put("3-1", currentValues);

	}
    public static boolean validateValue(String value, String segOrdinal, int fieldOrdinal)
    {
        String overrideKey = new StringBuffer().append(segOrdinal)
                                               .append("-")
                                               .append(fieldOrdinal)
                                               .toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        // For segOrdinal "3" and fieldOrdinal 1 the override list is passed with a null map; any
        // other position gets the default list plus the override map.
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
