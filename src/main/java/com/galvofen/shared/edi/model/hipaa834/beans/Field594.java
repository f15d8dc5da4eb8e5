/*
 * Checks one element against an eight-entry default table or, for key "20-1", against an
 * eight-entry replacement table. It builds and looks up keys the same way as the other code
 * tables. validateValue returns the EDIUtils verdict, and validateInputValue passes the check to
 * the stream.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field594 {

	private static final Object[] DEFAULT_LEGAL_VALUES = new Object[8];
	
	public static Object[] getLegalValues(String key) {
		Object[] currentValues = (Object[])valueOverrides.get(key);
		if (currentValues == null)
		{
			return DEFAULT_LEGAL_VALUES;
		}
		return currentValues;
	}
	
	private static final Map valueOverrides = new HashMap();
	
	private static void createOverrides() {
		{
			Object[] currentValues = null;
			currentValues = new Object[8];
			
			// Unlike the defaults, this table drops "Z" and splits the default pair {"1","9"} into
			// {"1","4"} and {"6","9"}, while keeping "B" through "U".
			currentValues[0] = new String[] { "1" , "4" };
			currentValues[1] = new String[] { "6" , "9" };
			currentValues[2] = "B";
			currentValues[3] = "C";
			currentValues[4] = "H";
			currentValues[5] = "Q";
			currentValues[6] = "S";
			currentValues[7] = "U";
			
			valueOverrides.put("20-1", currentValues);
		}
	}
	
	public static boolean validateValue(String inputValue, String segmentOrdinal, int fieldOrdinal) {
		String key = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
		Object[] legalValues = (Object[])valueOverrides.get(key);
		return EDIUtils.validateValue(inputValue, legalValues == null ? DEFAULT_LEGAL_VALUES : legalValues, legalValues == null ? valueOverrides : null);
	}
	
	public static void validateInputValue(EDIInputStream stream, String fieldName, String inputValue, String segmentOrdinal, int fieldOrdinal) {
		String key = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
		Object[] legalValues = (Object[])valueOverrides.get(key);
		stream.validateInputValue(inputValue,legalValues == null ? DEFAULT_LEGAL_VALUES : legalValues, fieldName, key);
	}
	
	static {
		DEFAULT_LEGAL_VALUES[0] = new String[] { "1" , "9" };
		DEFAULT_LEGAL_VALUES[1] = "B";
		DEFAULT_LEGAL_VALUES[2] = "C";
		DEFAULT_LEGAL_VALUES[3] = "H";
		DEFAULT_LEGAL_VALUES[4] = "Q";
		DEFAULT_LEGAL_VALUES[5] = "S";
		DEFAULT_LEGAL_VALUES[6] = "U";
		DEFAULT_LEGAL_VALUES[7] = "Z";
		// Must stay after the default assignments and after the valueOverrides field initializer,
		// since both have to be in place before the map is filled.
		createOverrides();
	}
	
}
