/*
 * Holds 28 default codes for one element and an override map that createOverrides leaves empty. As
 * a result, getLegalValues, validateValue and validateInputValue always fall back to the defaults,
 * whatever segment and field are passed. The "segment-field" key is still built so that
 * validateInputValue can pass it to the stream, and so that any entry later put in the map would
 * take precedence.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field623 {

	private static final Object[] DEFAULT_LEGAL_VALUES = new Object[28];
	
	public static Object[] getLegalValues(String key) {
		Object[] currentValues = (Object[])valueOverrides.get(key);
		if (currentValues == null)
		{
			return DEFAULT_LEGAL_VALUES;
		}
		return currentValues;
	}
	
	private static final Map valueOverrides = new HashMap();
	
	/**
	 * Puts nothing into valueOverrides. A table added here under a key such as "5-3" would replace
	 * the defaults for that key only.
	 */
	private static void createOverrides() {
		{
			Object[] currentValues = null;
		}
	}
	
	public static boolean validateValue(String inputValue, String segmentOrdinal, int fieldOrdinal) {
		String key = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
		Object[] legalValues = (Object[])valueOverrides.get(key);
		// With the map empty, legalValues is always null here, so EDIUtils always receives
		// DEFAULT_LEGAL_VALUES together with the empty map.
		return EDIUtils.validateValue(inputValue, legalValues == null ? DEFAULT_LEGAL_VALUES : legalValues, legalValues == null ? valueOverrides : null);
	}
	
	public static void validateInputValue(EDIInputStream stream, String fieldName, String inputValue, String segmentOrdinal, int fieldOrdinal) {
		String key = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
		Object[] legalValues = (Object[])valueOverrides.get(key);
		// The key passed on, e.g. "5-3", is never found in the map, yet it still reaches the
		// stream alongside the default table.
		stream.validateInputValue(inputValue,legalValues == null ? DEFAULT_LEGAL_VALUES : legalValues, fieldName, key);
	}
	
	static {
		// This is the only entry that is a two-element String array; the other 27 are single
		// codes.
		DEFAULT_LEGAL_VALUES[0] = new String[] { "01" , "24" };
		DEFAULT_LEGAL_VALUES[1] = "AD";
		DEFAULT_LEGAL_VALUES[2] = "AS";
		DEFAULT_LEGAL_VALUES[3] = "AT";
		DEFAULT_LEGAL_VALUES[4] = "CD";
		DEFAULT_LEGAL_VALUES[5] = "CS";
		DEFAULT_LEGAL_VALUES[6] = "CT";
		DEFAULT_LEGAL_VALUES[7] = "ED";
		DEFAULT_LEGAL_VALUES[8] = "ES";
		DEFAULT_LEGAL_VALUES[9] = "ET";
		DEFAULT_LEGAL_VALUES[10] = "GM";
		DEFAULT_LEGAL_VALUES[11] = "HD";
		DEFAULT_LEGAL_VALUES[12] = "HS";
		DEFAULT_LEGAL_VALUES[13] = "HT";
		DEFAULT_LEGAL_VALUES[14] = "LT";
		DEFAULT_LEGAL_VALUES[15] = "MD";
		DEFAULT_LEGAL_VALUES[16] = "MS";
		DEFAULT_LEGAL_VALUES[17] = "MT";
		DEFAULT_LEGAL_VALUES[18] = "ND";
		DEFAULT_LEGAL_VALUES[19] = "NS";
		DEFAULT_LEGAL_VALUES[20] = "NT";
		DEFAULT_LEGAL_VALUES[21] = "PD";
		DEFAULT_LEGAL_VALUES[22] = "PS";
		DEFAULT_LEGAL_VALUES[23] = "PT";
		DEFAULT_LEGAL_VALUES[24] = "TD";
		DEFAULT_LEGAL_VALUES[25] = "TS";
		DEFAULT_LEGAL_VALUES[26] = "TT";
		DEFAULT_LEGAL_VALUES[27] = "UT";
		createOverrides();
	}
	
}
