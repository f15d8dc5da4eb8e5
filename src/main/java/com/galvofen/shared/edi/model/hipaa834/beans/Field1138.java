/*
 * Validates a code for this element against two default code pairs, or against a narrower list for
 * one position. The static block builds both lists. The checking methods form a key from ordinal,
 * dash and position and use the override only on an exact key match.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bean representation of EDI Field 1138 
 *
 */
public class Field1138 {
	private final static Object[] DEFAULT_LEGAL_VALUES;
	private final static Map valueOverrides = new HashMap();
	static {
		DEFAULT_LEGAL_VALUES = new Object[2];
		DEFAULT_LEGAL_VALUES[0] = new String[]{"N","P"};
		DEFAULT_LEGAL_VALUES[1] = new String[]{"S","U"};
	createOverrides();
	}

	private static void createOverrides(){
		Object[] currentValues = null;
		// Key 57-1 matches the ordinal 57 that loop 2320 sets on its COB segment. For that key the
		// first default pair is replaced by the single code P, while the second pair stays.
		currentValues = new Object[2];
		currentValues[0] = "P";
		currentValues[1] = new String[]{"S","U"};
        valueOverrides.put("57-1",currentValues);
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
		// Ordinal 57 with element 2 builds 57-2, finds nothing and gets the defaults.
		String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
		Object[] values = (Object[])valueOverrides.get(overrideKey);
		eis.validateInputValue(value, values==null?DEFAULT_LEGAL_VALUES:values, fieldName, overrideKey);
	}

	
}
