/*
 * Holds the fifteen default codes for element 128 and checks values for a given segment ordinal
 * and field position. getLegalValues, validateValue and validateInputValue all look up the
 * override map first and fall back to DEFAULT_LEGAL_VALUES. Static initialization must finish
 * filling both tables before any of these methods runs. validateValue returns a result, while
 * validateInputValue hands the list and key to the EDIInputStream, which reports the outcome.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

/**
* Legal code values for EDI element 128, with overrides keyed by "segment-field".
*/
public class Field128 {
	/**
	 * The size must equal the count of assignments below; growing the list means raising this
	 * number and adding the next index.
	 */
	private static final Object[] DEFAULT_LEGAL_VALUES = new Object[15];
	static {
		DEFAULT_LEGAL_VALUES[0] = "11";
		DEFAULT_LEGAL_VALUES[1] = "14";
		DEFAULT_LEGAL_VALUES[2] = "18";
		DEFAULT_LEGAL_VALUES[3] = "1L";
		DEFAULT_LEGAL_VALUES[4] = "2F";
		DEFAULT_LEGAL_VALUES[5] = "38";
		DEFAULT_LEGAL_VALUES[6] = "72";
		DEFAULT_LEGAL_VALUES[7] = "9J";
		DEFAULT_LEGAL_VALUES[8] = "AZ";
		DEFAULT_LEGAL_VALUES[9] = "B7";
		DEFAULT_LEGAL_VALUES[10] = "CT";
		DEFAULT_LEGAL_VALUES[11] = "ID";
		DEFAULT_LEGAL_VALUES[12] = "IG";
		DEFAULT_LEGAL_VALUES[13] = "IK";
		DEFAULT_LEGAL_VALUES[14] = "KW";
	}
	private static final Map valueOverrides = new HashMap();
	
	static {
        // This block must stay after the valueOverrides initializer, because static initializers
        // run top to bottom and the map is null before that point.
        createOverrides();
    }
    /**
     * The caller gets the shared array rather than a copy, so writing into it changes later
     * validations. A null or unknown id yields the defaults.
     */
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
    public static boolean validateValue(String value, String segOrdinal, int fieldOrdinal)
    {
        // A null segOrdinal is appended as the text "null", so ordinal null with field 1 gives
        // "null-1".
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
