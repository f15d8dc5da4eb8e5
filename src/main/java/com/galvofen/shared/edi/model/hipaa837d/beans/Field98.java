/*
 * Holds the legal code list for one EDI field as a shared default table plus a map of keyed
 * replacement lists, and checks values against whichever list applies. A static block fills the
 * 178-slot default table and then calls createOverrides, so both structures are complete before
 * any static method runs, and they are only read afterwards. getLegalValues and the two validators
 * each build or take a key of the form "<ordinal>-<position>", look it up in the override map, and
 * fall back to the default table when there is no entry. validateValue returns the result from
 * EDIUtils, while validateInputValue hands the chosen list to the input stream and returns
 * nothing.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Field type for 837D
 * EDI field 98.
 * Holds the default legal values and the per-position overrides.
 *
 */
public class Field98 {
    /**
     * Each slot holds either one code as a String or a two-element String array whose first
     * element sorts before its second. The slots run in ascending string order, for instance
     * "001", then "01", then "0A". The length 178 must equal the highest index used plus one. An
     * assignment past index 177 throws during class initialization, and any slot left unfilled
     * stays null.
     */
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[178];
    /**
     * Maps a key of the form "<ordinal>-<position>" to an Object[] that replaces the default table
     * entirely for that position. It must be declared above the static block, because static
     * initializers run in textual order and createOverrides() would otherwise find it null. It is
     * filled once during class initialization and only read afterwards.
     */
    private static final Map valueOverrides = new HashMap();
    static {
        // Pairs and single codes are mixed freely from slot to slot, so anything that reads the
        // table must handle both a String and a String[] at any index.
        DEFAULT_LEGAL_VALUES[0] = new String[] {"001","007"};
        DEFAULT_LEGAL_VALUES[1] = new String[] {"01","99"};
        DEFAULT_LEGAL_VALUES[2] = "0A";
        DEFAULT_LEGAL_VALUES[3] = "0B";
        DEFAULT_LEGAL_VALUES[4] = new String[] {"0D","0F"};
        DEFAULT_LEGAL_VALUES[5] = "0H";
        DEFAULT_LEGAL_VALUES[6] = new String[] {"1A","9L"};
        DEFAULT_LEGAL_VALUES[7] = new String[] {"9N","9Z"};
        DEFAULT_LEGAL_VALUES[8] = new String[] {"A1","A9"};
        DEFAULT_LEGAL_VALUES[9] = "AA";
        DEFAULT_LEGAL_VALUES[10] = new String[] {"AAA","AAQ"};
        DEFAULT_LEGAL_VALUES[11] = new String[] {"AAS","AAV"};
        DEFAULT_LEGAL_VALUES[12] = "AB";
        DEFAULT_LEGAL_VALUES[13] = new String[] {"ABB","ABM"};
        DEFAULT_LEGAL_VALUES[14] = new String[] {"AC","AL"};
        DEFAULT_LEGAL_VALUES[15] = "ALA";
        DEFAULT_LEGAL_VALUES[16] = new String[] {"AM","AZ"};
        DEFAULT_LEGAL_VALUES[17] = new String[] {"B1","B9"};
        DEFAULT_LEGAL_VALUES[18] = "BA";
        DEFAULT_LEGAL_VALUES[19] = "BAL";
        DEFAULT_LEGAL_VALUES[20] = new String[] {"BB","BK"};
        DEFAULT_LEGAL_VALUES[21] = "BKR";
        DEFAULT_LEGAL_VALUES[22] = new String[] {"BL","BR"};
        DEFAULT_LEGAL_VALUES[23] = "BRN";
        DEFAULT_LEGAL_VALUES[24] = new String[] {"BS","BU"};
        DEFAULT_LEGAL_VALUES[25] = "BUS";
        DEFAULT_LEGAL_VALUES[26] = new String[] {"BV","BZ"};
        DEFAULT_LEGAL_VALUES[27] = new String[] {"C1","C9"};
        DEFAULT_LEGAL_VALUES[28] = new String[] {"CA","CM"};
        DEFAULT_LEGAL_VALUES[29] = "CMW";
        DEFAULT_LEGAL_VALUES[30] = "CN";
        DEFAULT_LEGAL_VALUES[31] = "CO";
        DEFAULT_LEGAL_VALUES[32] = "COL";
        DEFAULT_LEGAL_VALUES[33] = "COR";
        DEFAULT_LEGAL_VALUES[34] = new String[] {"CP","CZ"};
        DEFAULT_LEGAL_VALUES[35] = new String[] {"D1","D9"};
        DEFAULT_LEGAL_VALUES[36] = new String[] {"DA","DC"};
        DEFAULT_LEGAL_VALUES[37] = "DCC";
        DEFAULT_LEGAL_VALUES[38] = new String[] {"DD","DI"};
        DEFAULT_LEGAL_VALUES[39] = "DIR";
        DEFAULT_LEGAL_VALUES[40] = new String[] {"DJ","DZ"};
        DEFAULT_LEGAL_VALUES[41] = new String[] {"E1","E9"};
        DEFAULT_LEGAL_VALUES[42] = new String[] {"EA","EN"};
        DEFAULT_LEGAL_VALUES[43] = "ENR";
        DEFAULT_LEGAL_VALUES[44] = new String[] {"EO","EX"};
        DEFAULT_LEGAL_VALUES[45] = "EXS";
        DEFAULT_LEGAL_VALUES[46] = "EY";
        DEFAULT_LEGAL_VALUES[47] = "EZ";
        DEFAULT_LEGAL_VALUES[48] = new String[] {"F1","F9"};
        DEFAULT_LEGAL_VALUES[49] = new String[] {"FA","FJ"};
        DEFAULT_LEGAL_VALUES[50] = new String[] {"FL","FR"};
        DEFAULT_LEGAL_VALUES[51] = "FRL";
        DEFAULT_LEGAL_VALUES[52] = "FS";
        DEFAULT_LEGAL_VALUES[53] = "FSR";
        DEFAULT_LEGAL_VALUES[54] = new String[] {"FT","FZ"};
        DEFAULT_LEGAL_VALUES[55] = new String[] {"G0","G3"};
        DEFAULT_LEGAL_VALUES[56] = new String[] {"G5","G9"};
        DEFAULT_LEGAL_VALUES[57] = new String[] {"GA","GI"};
        DEFAULT_LEGAL_VALUES[58] = "GIR";
        DEFAULT_LEGAL_VALUES[59] = new String[] {"GJ","GZ"};
        DEFAULT_LEGAL_VALUES[60] = new String[] {"H1","H3"};
        DEFAULT_LEGAL_VALUES[61] = new String[] {"H5","H9"};
        DEFAULT_LEGAL_VALUES[62] = new String[] {"HA","HM"};
        DEFAULT_LEGAL_VALUES[63] = "HMI";
        DEFAULT_LEGAL_VALUES[64] = "HN";
        DEFAULT_LEGAL_VALUES[65] = "HO";
        DEFAULT_LEGAL_VALUES[66] = "HOM";
        DEFAULT_LEGAL_VALUES[67] = new String[] {"HP","HZ"};
        DEFAULT_LEGAL_VALUES[68] = "I1";
        DEFAULT_LEGAL_VALUES[69] = "I3";
        DEFAULT_LEGAL_VALUES[70] = "I4";
        DEFAULT_LEGAL_VALUES[71] = "I9";
        DEFAULT_LEGAL_VALUES[72] = "IA";
        DEFAULT_LEGAL_VALUES[73] = "IAA";
        DEFAULT_LEGAL_VALUES[74] = new String[] {"IAC","IAI"};
        DEFAULT_LEGAL_VALUES[75] = new String[] {"IAK","IAW"};
        DEFAULT_LEGAL_VALUES[76] = "IAY";
        DEFAULT_LEGAL_VALUES[77] = "IAZ";
        DEFAULT_LEGAL_VALUES[78] = new String[] {"IB","IF"};
        DEFAULT_LEGAL_VALUES[79] = new String[] {"II","IN"};
        DEFAULT_LEGAL_VALUES[80] = "INV";
        DEFAULT_LEGAL_VALUES[81] = new String[] {"IO","IV"};
        DEFAULT_LEGAL_VALUES[82] = new String[] {"J1","J9"};
        DEFAULT_LEGAL_VALUES[83] = new String[] {"JA","JZ"};
        DEFAULT_LEGAL_VALUES[84] = new String[] {"K1","K9"};
        DEFAULT_LEGAL_VALUES[85] = new String[] {"KA","KZ"};
        DEFAULT_LEGAL_VALUES[86] = new String[] {"L1","L3"};
        DEFAULT_LEGAL_VALUES[87] = "L5";
        DEFAULT_LEGAL_VALUES[88] = "L8";
        DEFAULT_LEGAL_VALUES[89] = "L9";
        DEFAULT_LEGAL_VALUES[90] = new String[] {"LA","LG"};
        DEFAULT_LEGAL_VALUES[91] = "LGS";
        DEFAULT_LEGAL_VALUES[92] = new String[] {"LH","LW"};
        DEFAULT_LEGAL_VALUES[93] = "LY";
        DEFAULT_LEGAL_VALUES[94] = new String[] {"LYM","LYP"};
        DEFAULT_LEGAL_VALUES[95] = "LZ";
        DEFAULT_LEGAL_VALUES[96] = new String[] {"M1","M9"};
        DEFAULT_LEGAL_VALUES[97] = new String[] {"MA","MS"};
        DEFAULT_LEGAL_VALUES[98] = "MSC";
        DEFAULT_LEGAL_VALUES[99] = new String[] {"MT","MZ"};
        DEFAULT_LEGAL_VALUES[100] = new String[] {"N1","N9"};
        DEFAULT_LEGAL_VALUES[101] = "NB";
        DEFAULT_LEGAL_VALUES[102] = "NC";
        DEFAULT_LEGAL_VALUES[103] = "NCT";
        DEFAULT_LEGAL_VALUES[104] = new String[] {"ND","NN"};
        DEFAULT_LEGAL_VALUES[105] = "NP";
        DEFAULT_LEGAL_VALUES[106] = "NPC";
        DEFAULT_LEGAL_VALUES[107] = new String[] {"NQ","NZ"};
        DEFAULT_LEGAL_VALUES[108] = new String[] {"O1","O8"};
        DEFAULT_LEGAL_VALUES[109] = new String[] {"OA","OI"};
        DEFAULT_LEGAL_VALUES[110] = new String[] {"OK","OP"};
        DEFAULT_LEGAL_VALUES[111] = "OR";
        DEFAULT_LEGAL_VALUES[112] = "ORI";
        DEFAULT_LEGAL_VALUES[113] = new String[] {"OS","OZ"};
        DEFAULT_LEGAL_VALUES[114] = new String[] {"P0","P9"};
        DEFAULT_LEGAL_VALUES[115] = new String[] {"PA","PL"};
        DEFAULT_LEGAL_VALUES[116] = "PLR";
        DEFAULT_LEGAL_VALUES[117] = "PM";
        DEFAULT_LEGAL_VALUES[118] = "PMF";
        DEFAULT_LEGAL_VALUES[119] = new String[] {"PN","PP"};
        DEFAULT_LEGAL_VALUES[120] = "PPS";
        DEFAULT_LEGAL_VALUES[121] = "PQ";
        DEFAULT_LEGAL_VALUES[122] = "PR";
        DEFAULT_LEGAL_VALUES[123] = "PRE";
        DEFAULT_LEGAL_VALUES[124] = "PRP";
        DEFAULT_LEGAL_VALUES[125] = new String[] {"PS","PU"};
        DEFAULT_LEGAL_VALUES[126] = "PUR";
        DEFAULT_LEGAL_VALUES[127] = new String[] {"PV","PZ"};
        DEFAULT_LEGAL_VALUES[128] = new String[] {"Q1","Q9"};
        DEFAULT_LEGAL_VALUES[129] = new String[] {"QA","QZ"};
        DEFAULT_LEGAL_VALUES[130] = new String[] {"R0","R9"};
        DEFAULT_LEGAL_VALUES[131] = new String[] {"RA","RC"};
        DEFAULT_LEGAL_VALUES[132] = "RCR";
        DEFAULT_LEGAL_VALUES[133] = "RD";
        DEFAULT_LEGAL_VALUES[134] = "RE";
        DEFAULT_LEGAL_VALUES[135] = "REC";
        DEFAULT_LEGAL_VALUES[136] = "RF";
        DEFAULT_LEGAL_VALUES[137] = "RG";
        DEFAULT_LEGAL_VALUES[138] = "RGA";
        DEFAULT_LEGAL_VALUES[139] = new String[] {"RH","RZ"};
        DEFAULT_LEGAL_VALUES[140] = new String[] {"S0","S9"};
        DEFAULT_LEGAL_VALUES[141] = new String[] {"SA","SE"};
        DEFAULT_LEGAL_VALUES[142] = "SEP";
        DEFAULT_LEGAL_VALUES[143] = new String[] {"SF","SZ"};
        DEFAULT_LEGAL_VALUES[144] = new String[] {"T1","T4"};
        DEFAULT_LEGAL_VALUES[145] = "T6";
        DEFAULT_LEGAL_VALUES[146] = "T8";
        DEFAULT_LEGAL_VALUES[147] = "T9";
        DEFAULT_LEGAL_VALUES[148] = new String[] {"TA","TP"};
        DEFAULT_LEGAL_VALUES[149] = "TPM";
        DEFAULT_LEGAL_VALUES[150] = new String[] {"TQ","TS"};
        DEFAULT_LEGAL_VALUES[151] = "TSE";
        DEFAULT_LEGAL_VALUES[152] = "TSR";
        DEFAULT_LEGAL_VALUES[153] = "TT";
        DEFAULT_LEGAL_VALUES[154] = "TTP";
        DEFAULT_LEGAL_VALUES[155] = new String[] {"TU","TZ"};
        DEFAULT_LEGAL_VALUES[156] = new String[] {"U1","U9"};
        DEFAULT_LEGAL_VALUES[157] = new String[] {"UA","UU"};
        DEFAULT_LEGAL_VALUES[158] = new String[] {"UW","UZ"};
        DEFAULT_LEGAL_VALUES[159] = new String[] {"V1","V6"};
        DEFAULT_LEGAL_VALUES[160] = "V8";
        DEFAULT_LEGAL_VALUES[161] = "V9";
        DEFAULT_LEGAL_VALUES[162] = new String[] {"VA","VZ"};
        DEFAULT_LEGAL_VALUES[163] = new String[] {"W1","W4"};
        DEFAULT_LEGAL_VALUES[164] = "W8";
        DEFAULT_LEGAL_VALUES[165] = "W9";
        DEFAULT_LEGAL_VALUES[166] = new String[] {"WA","WJ"};
        DEFAULT_LEGAL_VALUES[167] = "WL";
        DEFAULT_LEGAL_VALUES[168] = new String[] {"WN","WP"};
        DEFAULT_LEGAL_VALUES[169] = new String[] {"WR","WZ"};
        DEFAULT_LEGAL_VALUES[170] = new String[] {"X1","X8"};
        DEFAULT_LEGAL_VALUES[171] = "XA";
        DEFAULT_LEGAL_VALUES[172] = new String[] {"XC","XZ"};
        DEFAULT_LEGAL_VALUES[173] = "Y2";
        DEFAULT_LEGAL_VALUES[174] = new String[] {"YA","YZ"};
        DEFAULT_LEGAL_VALUES[175] = new String[] {"Z1","Z9"};
        DEFAULT_LEGAL_VALUES[176] = new String[] {"ZA","ZH"};
        // Index 177 is the last slot. Inserting a code at its sorted position shifts every later
        // index by one, so all following assignments and the array size must change together.
        DEFAULT_LEGAL_VALUES[177] = new String[] {"ZJ","ZZ"};
        // The call sits inside the same static block after the table is filled, so the override
        // map is complete before any static method can be called. createOverrides does not read
        // the default table, so calling it before the assignments would give the same result.
        createOverrides();
    }

    /**
     * The key is matched exactly, with no trimming or parsing, so callers must use the same
     * "<ordinal>-<position>" text that validateValue builds. For example, "37-1" returns the
     * one-element array {"AO"}, while "37-2" has no entry and returns the default table. The array
     * returned is the stored instance itself, not a copy, so writing into it changes what every
     * later lookup sees.
     */
    public static Object[] getLegalValues(String overrideKey) {
        // A null key is allowed: HashMap accepts it, and since no null key is ever stored, the
        // lookup yields null and the defaults are returned.
        Object[] currentValues = (Object[])valueOverrides.get(overrideKey);
        if (currentValues == null) {
            return DEFAULT_LEGAL_VALUES;
        } else {
            return currentValues;
        }
    }

    /**
     * Each key gets its own freshly allocated array even where the contents repeat. For example,
     * {"DN","P3"} appears under "183-1", "58-1", "94-1" and "147-1", so no two keys share one
     * array. Every key here ends in "-1", so only field 1 of any segment has an override. A
     * second put with the same key would silently replace the first.
     */
    private static void createOverrides() {
        // The initial null is overwritten on the next line and is never stored.
        Object[] currentValues = null;
        // Each array is sized to exactly the codes it lists: one element for a single code, two
        // for "DN" and "P3". No stored array has an empty trailing slot.
        currentValues = new Object[1];
        currentValues[0] = "82";
        // Worked example: after this put, validateValue("82", "151", 1) builds "151-1", finds
        // {"82"}, and passes only that array to EDIUtils, with null in place of the map. Codes
        // found only in the default table are therefore not offered at that position.
        valueOverrides.put("151-1",currentValues);
        currentValues = new Object[2];
        currentValues[0] = "DN";
        currentValues[1] = "P3";
        // One of the four keys holding two codes. Both codes live in a single array, so a value is
        // checked against either code at that position.
        valueOverrides.put("183-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "PR";
        valueOverrides.put("204-1",currentValues);
        currentValues = new Object[2];
        currentValues[0] = "DN";
        currentValues[1] = "P3";
        valueOverrides.put("58-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "82";
        valueOverrides.put("96-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "PR";
        valueOverrides.put("85-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "FA";
        valueOverrides.put("155-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "DD";
        valueOverrides.put("214-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "IL";
        valueOverrides.put("169-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "PR";
        valueOverrides.put("115-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "QC";
        valueOverrides.put("122-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "85";
        // "12-1" here and "11-1" at the end both list "85", yet each gets its own array, so
        // changing one entry leaves the other intact.
        valueOverrides.put("12-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "82";
        valueOverrides.put("185-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "IL";
        valueOverrides.put("80-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "DD";
        valueOverrides.put("223-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "82";
        valueOverrides.put("111-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "PR";
        valueOverrides.put("174-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "PR";
        valueOverrides.put("32-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "AO";
        valueOverrides.put("37-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "DD";
        valueOverrides.put("210-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "IL";
        valueOverrides.put("25-1",currentValues);
        currentValues = new Object[2];
        currentValues[0] = "DN";
        currentValues[1] = "P3";
        valueOverrides.put("94-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "41";
        // Keys are compared as text, so "4-1" matches only a segment ordinal passed as "4". An
        // ordinal written as "04" would miss this entry and fall back to the defaults.
        valueOverrides.put("4-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "82";
        valueOverrides.put("62-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "QC";
        valueOverrides.put("92-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "FA";
        valueOverrides.put("66-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "DD";
        valueOverrides.put("220-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "87";
        valueOverrides.put("18-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "40";
        valueOverrides.put("7-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "82";
        valueOverrides.put("200-1",currentValues);
        currentValues = new Object[2];
        currentValues[0] = "DN";
        currentValues[1] = "P3";
        valueOverrides.put("147-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "QC";
        valueOverrides.put("181-1",currentValues);
        currentValues = new Object[1];
        currentValues[0] = "85";
        // Thirty-three keys are stored in all, none repeated. HashMap keeps no order, so the
        // sequence of the puts has no effect on lookups.
        valueOverrides.put("11-1",currentValues);
    }

    /**
     * Builds the key from the segment ordinal and the field ordinal. For example, segmentOrdinal
     * "37" with fieldOrdinal 1 gives "37-1", whose only legal value is "AO". A null segmentOrdinal
     * is appended as the text "null", so it matches no override and the defaults apply.
     */
    public static boolean validateValue(String val,String segmentOrdinal,int fieldOrdinal) {
        // StringBuffer.append writes the int as decimal digits, so fieldOrdinal 12 gives a key
        // ending in "-12". A negative ordinal such as -1 gives "37--1", which matches nothing, so
        // the defaults apply.
        String overrideKey = (new StringBuffer()).append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
        Object[] values = (Object[]) valueOverrides.get(overrideKey);
        // When an override exists, it is passed with null as the third argument. When none exists,
        // the default table is passed together with the whole override map. Nothing is caught
        // here, so any exception from EDIUtils reaches the caller.
        return EDIUtils.validateValue(
        		val,
        		 (values == null ? DEFAULT_LEGAL_VALUES : values),
				 (values == null ? valueOverrides : null)
	       );
    }

    /**
     * The key is built the same way as in validateValue, but from the composite and element
     * ordinals used while parsing. The method returns nothing and leaves the outcome to the input
     * stream.
     */
    public static void validateInputValue(EDIInputStream eis,String fieldName,String val,String compositeOrdinal,int elementOrdinal) {
        String overrideKey = (new StringBuffer()).append(compositeOrdinal).append("-").append(elementOrdinal).toString();
        Object[] values = (Object[]) valueOverrides.get(overrideKey);

        // Unlike validateValue, the key is passed along whether or not an override matched, and
        // the override map itself is never handed over.
        eis.validateInputValue(
            val,
            (values == null ? DEFAULT_LEGAL_VALUES : values),
            fieldName,
            overrideKey
        );
    }


}
