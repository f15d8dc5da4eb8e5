/*
 * Validates a code for this element against a default list of one code pair plus Z, or against a
 * single pair for one position. The static block builds the defaults before the override map is
 * filled. Every lookup keys that map by ordinal, dash and position.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bean representation of EDI Field 1146 
 *
 */
public class Field1146 {
	private final static Object[] DEFAULT_LEGAL_VALUES;
	private final static Map valueOverrides = new HashMap();
	static {
		DEFAULT_LEGAL_VALUES = new Object[2];
		DEFAULT_LEGAL_VALUES[0] = new String[]{"1","5"};
		DEFAULT_LEGAL_VALUES[1] = "Z";
	createOverrides();
	}

	private static void createOverrides(){
		Object[] currentValues = null;
		// At key 45-1 the list is one pair ending at 4 instead of 5, and Z is not included.
		currentValues = new Object[1];
		currentValues[0] = new String[]{"1","4"};
        valueOverrides.put("45-1",currentValues);
	}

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
		return EDIUtils.validateValue(value, values==null?DEFAULT_LEGAL_VALUES:values, values==null?valueOverrides:null);
	}

	public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal){
		// Ordinal 45 with element 1 yields 45-1 and the override. The same key is also passed to
		// eis along with the chosen list.
		String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
		Object[] values = (Object[])valueOverrides.get(overrideKey);
		eis.validateInputValue(value, values==null?DEFAULT_LEGAL_VALUES:values, fieldName, overrideKey);
	}

	
}
