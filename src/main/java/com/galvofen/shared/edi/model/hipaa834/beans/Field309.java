/*
 * Holds the codes accepted for one EDI element and checks values against them, with narrower code
 * lists for particular positions. A static block fills a 112-slot default table and then builds
 * the per-position overrides, so both tables are complete once the class loads. Each public method
 * turns a position into a key of the form ordinal, hyphen, ordinal. It looks that key up in the
 * overrides and falls back to the default table when nothing is registered. validateValue hands
 * the chosen table to EDIUtils and returns its verdict, while validateInputValue hands it to an
 * EDIInputStream, which reports the outcome itself.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field309 {

    /**
     * Each slot holds either a single code or a two-element String array with the lower code
     * first; how a pair is matched is decided by the validator that receives the table. All 112
     * slots, 0 to 111, are assigned below, so adding an entry means raising the size too, or class
     * loading fails with an index error.
     */
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[112];

    /**
     * Maps keys such as "18-5" to the only codes allowed at that position. It must stay declared
     * above the static block: static initialisers run in source order, and createOverrides would
     * otherwise put into a null map.
     */
    private static final Map valueOverrides = new HashMap();

    static {
        // Single codes and pairs are listed in ascending string order, with digits sorting before
        // letters.
        DEFAULT_LEGAL_VALUES[0] = new String[]{"10", "14", };
        DEFAULT_LEGAL_VALUES[1] = new String[]{"18", "22", };
        DEFAULT_LEGAL_VALUES[2] = new String[]{"27", "36", };
        DEFAULT_LEGAL_VALUES[3] = new String[]{"38", "50", };
        DEFAULT_LEGAL_VALUES[4] = new String[]{"52", "55", };
        DEFAULT_LEGAL_VALUES[5] = new String[]{"57", "60", };
        DEFAULT_LEGAL_VALUES[6] = "93";
        DEFAULT_LEGAL_VALUES[7] = "94";
        DEFAULT_LEGAL_VALUES[8] = "A";
        DEFAULT_LEGAL_VALUES[9] = "A1";
        DEFAULT_LEGAL_VALUES[10] = "AA";
        DEFAULT_LEGAL_VALUES[11] = "AC";
        DEFAULT_LEGAL_VALUES[12] = "AP";
        DEFAULT_LEGAL_VALUES[13] = "AR";
        DEFAULT_LEGAL_VALUES[14] = "B";
        DEFAULT_LEGAL_VALUES[15] = "B1";
        DEFAULT_LEGAL_VALUES[16] = "BE";
        DEFAULT_LEGAL_VALUES[17] = "BL";
        DEFAULT_LEGAL_VALUES[18] = "BS";
        DEFAULT_LEGAL_VALUES[19] = "C";
        DEFAULT_LEGAL_VALUES[20] = "C2";
        DEFAULT_LEGAL_VALUES[21] = new String[]{"CA", "CE", };
        DEFAULT_LEGAL_VALUES[22] = "CI";
        DEFAULT_LEGAL_VALUES[23] = "CL";
        DEFAULT_LEGAL_VALUES[24] = "CO";
        DEFAULT_LEGAL_VALUES[25] = "CR";
        DEFAULT_LEGAL_VALUES[26] = "CS";
        DEFAULT_LEGAL_VALUES[27] = "CY";
        DEFAULT_LEGAL_VALUES[28] = "D";
        DEFAULT_LEGAL_VALUES[29] = "DC";
        DEFAULT_LEGAL_VALUES[30] = "DE";
        DEFAULT_LEGAL_VALUES[31] = "DL";
        DEFAULT_LEGAL_VALUES[32] = "DO";
        DEFAULT_LEGAL_VALUES[33] = "DP";
        DEFAULT_LEGAL_VALUES[34] = "DR";
        DEFAULT_LEGAL_VALUES[35] = "DT";
        DEFAULT_LEGAL_VALUES[36] = "E";
        DEFAULT_LEGAL_VALUES[37] = "EA";
        DEFAULT_LEGAL_VALUES[38] = "EL";
        DEFAULT_LEGAL_VALUES[39] = "F";
        DEFAULT_LEGAL_VALUES[40] = "FA";
        DEFAULT_LEGAL_VALUES[41] = "FE";
        DEFAULT_LEGAL_VALUES[42] = "FF";
        DEFAULT_LEGAL_VALUES[43] = "FI";
        DEFAULT_LEGAL_VALUES[44] = new String[]{"FR", "FT", };
        DEFAULT_LEGAL_VALUES[45] = "FV";
        DEFAULT_LEGAL_VALUES[46] = "GL";
        DEFAULT_LEGAL_VALUES[47] = "H";
        DEFAULT_LEGAL_VALUES[48] = "I";
        DEFAULT_LEGAL_VALUES[49] = "IA";
        DEFAULT_LEGAL_VALUES[50] = "IB";
        DEFAULT_LEGAL_VALUES[51] = "IM";
        DEFAULT_LEGAL_VALUES[52] = "IP";
        DEFAULT_LEGAL_VALUES[53] = "IS";
        DEFAULT_LEGAL_VALUES[54] = "IT";
        DEFAULT_LEGAL_VALUES[55] = "K";
        DEFAULT_LEGAL_VALUES[56] = "KE";
        DEFAULT_LEGAL_VALUES[57] = "KL";
        DEFAULT_LEGAL_VALUES[58] = "KP";
        DEFAULT_LEGAL_VALUES[59] = "L";
        DEFAULT_LEGAL_VALUES[60] = "LO";
        DEFAULT_LEGAL_VALUES[61] = "M";
        DEFAULT_LEGAL_VALUES[62] = "MI";
        DEFAULT_LEGAL_VALUES[63] = "MS";
        DEFAULT_LEGAL_VALUES[64] = "MZ";
        DEFAULT_LEGAL_VALUES[65] = "NS";
        DEFAULT_LEGAL_VALUES[66] = "O";
        DEFAULT_LEGAL_VALUES[67] = "OA";
        DEFAULT_LEGAL_VALUES[68] = "OF";
        DEFAULT_LEGAL_VALUES[69] = "OL";
        DEFAULT_LEGAL_VALUES[70] = "OP";
        DEFAULT_LEGAL_VALUES[71] = "OR";
        DEFAULT_LEGAL_VALUES[72] = "OV";
        DEFAULT_LEGAL_VALUES[73] = "P";
        DEFAULT_LEGAL_VALUES[74] = new String[]{"PA", "PH", };
        DEFAULT_LEGAL_VALUES[75] = "PL";
        DEFAULT_LEGAL_VALUES[76] = new String[]{"PO", "PU", };
        DEFAULT_LEGAL_VALUES[77] = "RA";
        DEFAULT_LEGAL_VALUES[78] = "RC";
        DEFAULT_LEGAL_VALUES[79] = "RE";
        DEFAULT_LEGAL_VALUES[80] = "RG";
        DEFAULT_LEGAL_VALUES[81] = "RJ";
        DEFAULT_LEGAL_VALUES[82] = "RL";
        DEFAULT_LEGAL_VALUES[83] = "RS";
        DEFAULT_LEGAL_VALUES[84] = "RT";
        DEFAULT_LEGAL_VALUES[85] = new String[]{"SA", "SE", };
        DEFAULT_LEGAL_VALUES[86] = "SG";
        DEFAULT_LEGAL_VALUES[87] = "SH";
        DEFAULT_LEGAL_VALUES[88] = "SL";
        DEFAULT_LEGAL_VALUES[89] = "SN";
        DEFAULT_LEGAL_VALUES[90] = "SP";
        DEFAULT_LEGAL_VALUES[91] = "SS";
        DEFAULT_LEGAL_VALUES[92] = "ST";
        DEFAULT_LEGAL_VALUES[93] = "SW";
        DEFAULT_LEGAL_VALUES[94] = "TA";
        DEFAULT_LEGAL_VALUES[95] = "TC";
        DEFAULT_LEGAL_VALUES[96] = new String[]{"TL", "TN", };
        DEFAULT_LEGAL_VALUES[97] = "TP";
        DEFAULT_LEGAL_VALUES[98] = "TR";
        DEFAULT_LEGAL_VALUES[99] = "TX";
        DEFAULT_LEGAL_VALUES[100] = "UN";
        DEFAULT_LEGAL_VALUES[101] = "UR";
        DEFAULT_LEGAL_VALUES[102] = "UT";
        DEFAULT_LEGAL_VALUES[103] = "VA";
        DEFAULT_LEGAL_VALUES[104] = "VI";
        DEFAULT_LEGAL_VALUES[105] = "VS";
        DEFAULT_LEGAL_VALUES[106] = "W";
        DEFAULT_LEGAL_VALUES[107] = "WF";
        DEFAULT_LEGAL_VALUES[108] = "WH";
        DEFAULT_LEGAL_VALUES[109] = "WI";
        DEFAULT_LEGAL_VALUES[110] = "ZN";
        DEFAULT_LEGAL_VALUES[111] = "ZZ";
        // Runs only after the default table is filled, and relies on valueOverrides already being
        // constructed.
        createOverrides();
    }

    /**
     * Returns the list registered under the exact key, or the default table when there is none. An
     * unknown key such as "18-6" and a null key both get the default table.
     */
    public static Object[] getLegalValues(String overrideKey) {
        Object[] currentValues = (Object[])valueOverrides.get(overrideKey);
        if (currentValues == null) {
            return DEFAULT_LEGAL_VALUES;
        } else {
            return currentValues;
        }
    }

    /**
     * Registers two overrides: position 18-5 accepts only "60" and "CY", and position 54-5 accepts
     * those two plus "RJ". Each key gets its own new array, so the lists share no storage.
     */
    private static void createOverrides() {
        Object[] currentValues = null;
        currentValues = new Object[2];
currentValues[0] = "60";
currentValues[1] = "CY";
valueOverrides.put("18-5", currentValues);
currentValues = new Object[3];
currentValues[0] = "60";
currentValues[1] = "CY";
currentValues[2] = "RJ";
valueOverrides.put("54-5", currentValues);
    }

    /**
     * Builds the key by plain concatenation. Segment "54" with field 5 gives "54-5", which finds
     * the three-code list. Segment "54" with field 6 gives "54-6", which is absent, so the default
     * table is used. A segment ordinal written with a leading zero, such as "054", produces a key
     * that no override matches.
     */
    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal) {
        String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        // When an override applies, EDIUtils gets only that list and null for the map; only on the
        // default path does it also receive the whole override map.
        return EDIUtils.validateValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, values == null ? valueOverrides : null);
    }

 	/**
 	 * Uses the same key format as validateValue, so the same overrides apply. The key is passed to
 	 * the stream together with the field name, and since nothing is returned, any failure is
 	 * handled by the stream.
 	 */
 	public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal) {
 		String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
 		Object[] values = (Object[])valueOverrides.get(overrideKey);
 		eis.validateInputValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, fieldName, overrideKey);
 	}

}
