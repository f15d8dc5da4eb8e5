/*
 * Holds the seven single codes allowed for this element and two narrower three-code lists tied to
 * specific positions. The static block fills both. Each check builds a key of ordinal, dash and
 * position, using the override list on a match and the defaults otherwise.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bean representation of EDI Field 1068 
 *
 */
public class Field1068 {
	private final static Object[] DEFAULT_LEGAL_VALUES;
	private final static Map valueOverrides = new HashMap();
	static {
		DEFAULT_LEGAL_VALUES = new Object[7];
		DEFAULT_LEGAL_VALUES[0] = "A";
		DEFAULT_LEGAL_VALUES[1] = "B";
		DEFAULT_LEGAL_VALUES[2] = "F";
		DEFAULT_LEGAL_VALUES[3] = "M";
		DEFAULT_LEGAL_VALUES[4] = "N";
		DEFAULT_LEGAL_VALUES[5] = "U";
		DEFAULT_LEGAL_VALUES[6] = "X";
	createOverrides();
	}

	private static void createOverrides(){
		Object[] currentValues = null;
		currentValues = new Object[3];
		currentValues[0] = "F";
		currentValues[1] = "M";
		currentValues[2] = "U";
        // Both overrides hold the same three codes but are separate arrays, so changing one
        // through getLegalValues leaves the other intact.
        valueOverrides.put("25-3",currentValues);
		currentValues = new Object[3];
		currentValues[0] = "F";
		currentValues[1] = "M";
		currentValues[2] = "U";
        valueOverrides.put("19-3",currentValues);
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
		// Composite ordinal 25 with element 3 gives 25-3, so only F, M or U are offered, while 25
		// with element 2 falls back to all seven defaults. The key itself is also handed to eis.
		String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
		Object[] values = (Object[])valueOverrides.get(overrideKey);
		eis.validateInputValue(value, values==null?DEFAULT_LEGAL_VALUES:values, fieldName, overrideKey);
	}

	
}
