/*
 * Checks a value for this element against a default list of single codes and two-code arrays. No
 * override is ever stored, so every key built by the lookup methods misses and the defaults always
 * apply.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bean representation of EDI Field 1109 
 *
 */
public class Field1109 {
	private final static Object[] DEFAULT_LEGAL_VALUES;
	private final static Map valueOverrides = new HashMap();
	static {
		DEFAULT_LEGAL_VALUES = new Object[5];
		DEFAULT_LEGAL_VALUES[0] = "7";
		DEFAULT_LEGAL_VALUES[1] = "8";
		DEFAULT_LEGAL_VALUES[2] = new String[]{"A","J"};
		DEFAULT_LEGAL_VALUES[3] = new String[]{"N","P"};
		DEFAULT_LEGAL_VALUES[4] = "Z";
	createOverrides();
	}

	/**
	 * Puts nothing into valueOverrides, so the map stays empty for the life of the class.
	 */
	private static void createOverrides(){
		Object[] currentValues = null;
	}

	/**
	 * Every key returns the shared default array itself.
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
		// Since the map is empty, values is always null here, so the defaults and the empty map
		// itself are passed on.
		return EDIUtils.validateValue(value, values==null?DEFAULT_LEGAL_VALUES:values, values==null?valueOverrides:null);
	}

	public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal){
		String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
		Object[] values = (Object[])valueOverrides.get(overrideKey);
		eis.validateInputValue(value, values==null?DEFAULT_LEGAL_VALUES:values, fieldName, overrideKey);
	}

	
}
