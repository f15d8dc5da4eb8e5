/*
 * Validates one element against a two-entry default table, or against a three-code table for key
 * "53-10". Both default entries are two-element String arrays. The key is built from segment
 * ordinal and field ordinal the same way as in the other code tables.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field706 {

	private static final Object[] DEFAULT_LEGAL_VALUES = new Object[2];
	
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
			currentValues = new Object[3];
			
			currentValues[0] = "25";
			currentValues[1] = "26";
			currentValues[2] = "72";
			
			// Field index 10 of segment "53" is checked against just "25", "26" and "72" instead
			// of the two default pairs.
			valueOverrides.put("53-10", currentValues);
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
		// The array is sized to 2 at its declaration. Adding an entry here needs that size raised
		// too, or the assignment throws ArrayIndexOutOfBoundsException during class
		// initialization.
		DEFAULT_LEGAL_VALUES[0] = new String[] { "01" , "27" };
		DEFAULT_LEGAL_VALUES[1] = new String[] { "29" , "97" };
		createOverrides();
	}
	
}
