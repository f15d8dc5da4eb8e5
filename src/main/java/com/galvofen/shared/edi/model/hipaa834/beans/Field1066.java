/*
 * Checks an EDI element value against allowed codes, using a per-position override list when one
 * exists and the default list otherwise. The static block sets the defaults and then fills the
 * override map, which is only read afterwards. Each lookup keys the map by ordinal, a dash and the
 * element position.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bean representation of EDI Field 1066 
 *
 */
public class Field1066 {
	private final static Object[] DEFAULT_LEGAL_VALUES;
	private final static Map valueOverrides = new HashMap();
	static {
		DEFAULT_LEGAL_VALUES = new Object[2];
		DEFAULT_LEGAL_VALUES[0] = new String[]{"1","9"};
		DEFAULT_LEGAL_VALUES[1] = new String[]{"A","F"};
	// This runs after the defaults exist. valueOverrides is already built because its initializer
	// comes earlier in source order.
	createOverrides();
	}

	private static void createOverrides(){
		Object[] currentValues = null;
		currentValues = new Object[1];
		currentValues[0] = new String[]{"1","7"};
        valueOverrides.put("19-6",currentValues);
	}

	public static Object[] getLegalValues(String overrideKey) {
		Object[] currentValues = (Object[])valueOverrides.get(overrideKey);
		if(currentValues==null){
			return DEFAULT_LEGAL_VALUES;
		}
		return currentValues;
	}


	public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal){
	    // Segment ordinal 19 with field 6 gives key 19-6 and the one-pair override; any other key
	    // gets both default pairs.
	    String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
	    Object[] values = (Object[])valueOverrides.get(overrideKey);
		return EDIUtils.validateValue(value, values==null?DEFAULT_LEGAL_VALUES:values, values==null?valueOverrides:null);
	}

	public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal){
		String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
		Object[] values = (Object[])valueOverrides.get(overrideKey);
		eis.validateInputValue(value, values==null?DEFAULT_LEGAL_VALUES:values, fieldName, overrideKey);
	}

	
}
