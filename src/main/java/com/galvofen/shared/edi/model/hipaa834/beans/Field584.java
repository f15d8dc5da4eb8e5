/*
 * Holds the accepted codes for one element as a 54-entry default table plus a map of replacement
 * tables. validateValue and validateInputValue both build the key segmentOrdinal + "-" +
 * fieldOrdinal. Each uses the replacement table when that key is present and the defaults
 * otherwise, then hands the chosen table to EDIUtils or to the stream. getLegalValues does the
 * same lookup for a key already in that form.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Code list for one EDI element: one default table used for every segment/field pair, plus
 * replacement tables keyed by segment ordinal and field ordinal.
 */
public class Field584 {

	/**
	 * Sized for exactly the 54 assignments in the static block. Most entries are single codes, but
	 * a few are two-element String arrays whose reading is left to the validators.
	 */
	private static final Object[] DEFAULT_LEGAL_VALUES = new Object[54];
	
	/**
	 * Returns the stored array itself rather than a copy, so a caller writing into it changes
	 * later checks for every key that falls back to it.
	 */
	public static Object[] getLegalValues(String key) {
		Object[] currentValues = (Object[])valueOverrides.get(key);
		if (currentValues == null)
		{
			return DEFAULT_LEGAL_VALUES;
		}
		return currentValues;
	}
	
	/**
	 * Maps a key string to an Object[] table and is filled once during class initialization.
	 */
	private static final Map valueOverrides = new HashMap();
	
	/**
	 * The "9-8" table's seven codes all also appear in the defaults, so that position is narrower:
	 * "AP", for example, passes elsewhere but not at "9-8".
	 */
	private static void createOverrides() {
		{
			Object[] currentValues = null;
			currentValues = new Object[7];
			
			currentValues[0] = "AO";
			currentValues[1] = "AU";
			currentValues[2] = "FT";
			currentValues[3] = "L1";
			currentValues[4] = "PT";
			currentValues[5] = "RT";
			currentValues[6] = "TE";
			
			// Keys are segmentOrdinal + "-" + fieldOrdinal, so this table applies only when segment
			// "9" is checked at field index 8.
			valueOverrides.put("9-8", currentValues);
		}
	}
	
	public static boolean validateValue(String inputValue, String segmentOrdinal, int fieldOrdinal) {
		// A null segmentOrdinal becomes "null-8" here, matches no override and falls back to the
		// defaults.
		String key = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
		Object[] legalValues = (Object[])valueOverrides.get(key);
		// The map itself goes to EDIUtils only when no replacement table matched; when one
		// matched, the third argument is null.
		return EDIUtils.validateValue(inputValue, legalValues == null ? DEFAULT_LEGAL_VALUES : legalValues, legalValues == null ? valueOverrides : null);
	}
	
	/**
	 * Does the same lookup as validateValue but leaves the outcome to the stream, which also
	 * receives the key, e.g. "9-8" for segment "9" and field 8.
	 */
	public static void validateInputValue(EDIInputStream stream, String fieldName, String inputValue, String segmentOrdinal, int fieldOrdinal) {
		String key = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
		Object[] legalValues = (Object[])valueOverrides.get(key);
		stream.validateInputValue(inputValue,legalValues == null ? DEFAULT_LEGAL_VALUES : legalValues, fieldName, key);
	}
	
	static {
		DEFAULT_LEGAL_VALUES[0] = new String[] { "AA" , "AH" };
		DEFAULT_LEGAL_VALUES[1] = "AO";
		DEFAULT_LEGAL_VALUES[2] = "AP";
		DEFAULT_LEGAL_VALUES[3] = "AU";
		DEFAULT_LEGAL_VALUES[4] = "CA";
		DEFAULT_LEGAL_VALUES[5] = "CO";
		DEFAULT_LEGAL_VALUES[6] = "CT";
		DEFAULT_LEGAL_VALUES[7] = "DC";
		DEFAULT_LEGAL_VALUES[8] = "DD";
		DEFAULT_LEGAL_VALUES[9] = "DI";
		DEFAULT_LEGAL_VALUES[10] = new String[] { "DQ" , "DS" };
		DEFAULT_LEGAL_VALUES[11] = new String[] { "FA" , "FC" };
		DEFAULT_LEGAL_VALUES[12] = "FO";
		DEFAULT_LEGAL_VALUES[13] = "FT";
		DEFAULT_LEGAL_VALUES[14] = "HD";
		DEFAULT_LEGAL_VALUES[15] = "IA";
		DEFAULT_LEGAL_VALUES[16] = "IR";
		DEFAULT_LEGAL_VALUES[17] = "L1";
		DEFAULT_LEGAL_VALUES[18] = "LA";
		DEFAULT_LEGAL_VALUES[19] = "LE";
		DEFAULT_LEGAL_VALUES[20] = "LF";
		DEFAULT_LEGAL_VALUES[21] = "LM";
		DEFAULT_LEGAL_VALUES[22] = "LS";
		DEFAULT_LEGAL_VALUES[23] = "LU";
		DEFAULT_LEGAL_VALUES[24] = "LW";
		DEFAULT_LEGAL_VALUES[25] = "LX";
		DEFAULT_LEGAL_VALUES[26] = "NE";
		DEFAULT_LEGAL_VALUES[27] = "OS";
		DEFAULT_LEGAL_VALUES[28] = "OT";
		DEFAULT_LEGAL_VALUES[29] = "PA";
		DEFAULT_LEGAL_VALUES[30] = "PE";
		DEFAULT_LEGAL_VALUES[31] = "PT";
		DEFAULT_LEGAL_VALUES[32] = "PV";
		DEFAULT_LEGAL_VALUES[33] = "PW";
		DEFAULT_LEGAL_VALUES[34] = new String[] { "RA" , "RE" };
		DEFAULT_LEGAL_VALUES[35] = "RI";
		DEFAULT_LEGAL_VALUES[36] = "RM";
		DEFAULT_LEGAL_VALUES[37] = "RP";
		DEFAULT_LEGAL_VALUES[38] = "RT";
		DEFAULT_LEGAL_VALUES[39] = "RU";
		DEFAULT_LEGAL_VALUES[40] = "RW";
		DEFAULT_LEGAL_VALUES[41] = "SA";
		DEFAULT_LEGAL_VALUES[42] = "SB";
		DEFAULT_LEGAL_VALUES[43] = "SE";
		DEFAULT_LEGAL_VALUES[44] = "SL";
		DEFAULT_LEGAL_VALUES[45] = "SU";
		DEFAULT_LEGAL_VALUES[46] = "TE";
		DEFAULT_LEGAL_VALUES[47] = "TF";
		DEFAULT_LEGAL_VALUES[48] = "TM";
		DEFAULT_LEGAL_VALUES[49] = "TP";
		DEFAULT_LEGAL_VALUES[50] = "TR";
		DEFAULT_LEGAL_VALUES[51] = "UK";
		DEFAULT_LEGAL_VALUES[52] = "VO";
		DEFAULT_LEGAL_VALUES[53] = "ZZ";
		// Runs after valueOverrides has been assigned, because static initializers run in text
		// order. A block placed above that field would hand createOverrides a null map.
		createOverrides();
	}
	
}
