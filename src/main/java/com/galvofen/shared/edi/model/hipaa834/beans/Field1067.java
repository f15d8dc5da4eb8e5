/*
 * Validates a code for this element against a list of single codes and code pairs, using a
 * per-position list where the override map has one. Defaults and overrides are built once in the
 * static block. getLegalValues, validateValue and validateInputValue each build or take a key and
 * fall back to the defaults when it is not found.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bean representation of EDI Field 1067 
 *
 */
public class Field1067 {
	private final static Object[] DEFAULT_LEGAL_VALUES;
	private final static Map valueOverrides = new HashMap();
	static {
		// There are nine entries: one two-code array followed by eight single codes. The override
		// below also has nine, but all of them are single codes.
		DEFAULT_LEGAL_VALUES = new Object[9];
		DEFAULT_LEGAL_VALUES[0] = new String[]{"A","D"};
		DEFAULT_LEGAL_VALUES[1] = "I";
		DEFAULT_LEGAL_VALUES[2] = "K";
		DEFAULT_LEGAL_VALUES[3] = "M";
		DEFAULT_LEGAL_VALUES[4] = "R";
		DEFAULT_LEGAL_VALUES[5] = "S";
		DEFAULT_LEGAL_VALUES[6] = "U";
		DEFAULT_LEGAL_VALUES[7] = "W";
		DEFAULT_LEGAL_VALUES[8] = "X";
	createOverrides();
	}

	private static void createOverrides(){
		Object[] currentValues = null;
		currentValues = new Object[9];
		currentValues[0] = "B";
		currentValues[1] = "D";
		currentValues[2] = "I";
		currentValues[3] = "M";
		currentValues[4] = "R";
		currentValues[5] = "S";
		currentValues[6] = "U";
		currentValues[7] = "W";
		currentValues[8] = "X";
        // Under key 19-4 the A to D pair becomes B and D alone, dropping A and C, and K is left
        // out; the other seven codes match the defaults.
        valueOverrides.put("19-4",currentValues);
	}

	/**
	 * Returns the stored array itself, not a copy, so writing into it changes what every later
	 * check accepts.
	 */
	public static Object[] getLegalValues(String overrideKey) {
		Object[] currentValues = (Object[])valueOverrides.get(overrideKey);
		if(currentValues==null){
			return DEFAULT_LEGAL_VALUES;
		}
		return currentValues;
	}


	public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal){
	    String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
	    Object[] values = (Object[])valueOverrides.get(overrideKey);
		// The override map goes along as the third argument only when no override matched; when
		// one matched, null is passed instead.
		return EDIUtils.validateValue(value, values==null?DEFAULT_LEGAL_VALUES:values, values==null?valueOverrides:null);
	}

	public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal){
		String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
		Object[] values = (Object[])valueOverrides.get(overrideKey);
		eis.validateInputValue(value, values==null?DEFAULT_LEGAL_VALUES:values, fieldName, overrideKey);
	}

	
}
