/*
 * Keeps the accepted code list for a second EDI data element, in the same shape and with the same
 * lookup flow as its sibling field classes. A static block loads 116 default entries and then
 * three position-specific replacement lists. validateValue and validateInputValue each turn a pair
 * of ordinals into a "ordinal-ordinal" key, choose the replacement list if present or the defaults
 * otherwise, and hand the table to EDIUtils or the input stream. Nothing is written after class
 * initialization.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field306
{
    /**
     * Exactly 116 slots, indices 0 through 115. The size and the highest index assigned must move
     * together when codes are added.
     */
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[116];
    
    /**
     * Maps a position key to its replacement Object[]. Three keys are registered: "2-8", "51-4"
     * and "56-1".
     */
    private static final Map valueOverrides = new HashMap();
    
    static 
    {
        // Entries mix lone code strings with two-string arrays giving a first and a last code.
        // Numeric codes ("1" to "90") and one-letter codes ("A", "B", and so on) appear alongside
        // two-character ones.
        DEFAULT_LEGAL_VALUES[0] = new String[] {"1","9"};
        DEFAULT_LEGAL_VALUES[1] = new String[] {"10","32"};
        DEFAULT_LEGAL_VALUES[2] = new String[] {"34","90"};
        DEFAULT_LEGAL_VALUES[3] = "A";
        DEFAULT_LEGAL_VALUES[4] = new String[] {"A1","A6"};
        DEFAULT_LEGAL_VALUES[5] = new String[] {"AA","AJ"};
        DEFAULT_LEGAL_VALUES[6] = "AL";
        DEFAULT_LEGAL_VALUES[7] = new String[] {"AP","AT"};
        DEFAULT_LEGAL_VALUES[8] = new String[] {"AV","AX"};
        DEFAULT_LEGAL_VALUES[9] = "B";
        DEFAULT_LEGAL_VALUES[10] = "BD";
        DEFAULT_LEGAL_VALUES[11] = "BI";
        DEFAULT_LEGAL_VALUES[12] = "BO";
        DEFAULT_LEGAL_VALUES[13] = "C";
        DEFAULT_LEGAL_VALUES[14] = "C1";
        DEFAULT_LEGAL_VALUES[15] = "C2";
        DEFAULT_LEGAL_VALUES[16] = new String[] {"CA","CG"};
        DEFAULT_LEGAL_VALUES[17] = new String[] {"CL","CP"};
        DEFAULT_LEGAL_VALUES[18] = new String[] {"CS","CV"};
        DEFAULT_LEGAL_VALUES[19] = "CX";
        DEFAULT_LEGAL_VALUES[20] = "D";
        DEFAULT_LEGAL_VALUES[21] = "D1";
        DEFAULT_LEGAL_VALUES[22] = "D2";
        DEFAULT_LEGAL_VALUES[23] = new String[] {"DA","DL"};
        DEFAULT_LEGAL_VALUES[24] = "DP";
        DEFAULT_LEGAL_VALUES[25] = new String[] {"DR","DT"};
        DEFAULT_LEGAL_VALUES[26] = "DX";
        DEFAULT_LEGAL_VALUES[27] = "E";
        DEFAULT_LEGAL_VALUES[28] = new String[] {"EA","EE"};
        DEFAULT_LEGAL_VALUES[29] = "EN";
        DEFAULT_LEGAL_VALUES[30] = "EP";
        DEFAULT_LEGAL_VALUES[31] = "ER";
        DEFAULT_LEGAL_VALUES[32] = "EV";
        DEFAULT_LEGAL_VALUES[33] = "EX";
        DEFAULT_LEGAL_VALUES[34] = "F";
        DEFAULT_LEGAL_VALUES[35] = "F1";
        DEFAULT_LEGAL_VALUES[36] = "FA";
        DEFAULT_LEGAL_VALUES[37] = "FC";
        DEFAULT_LEGAL_VALUES[38] = "FI";
        DEFAULT_LEGAL_VALUES[39] = "FO";
        DEFAULT_LEGAL_VALUES[40] = "FR";
        DEFAULT_LEGAL_VALUES[41] = "G";
        DEFAULT_LEGAL_VALUES[42] = "GR";
        DEFAULT_LEGAL_VALUES[43] = "H";
        DEFAULT_LEGAL_VALUES[44] = "HR";
        DEFAULT_LEGAL_VALUES[45] = "I";
        DEFAULT_LEGAL_VALUES[46] = "I1";
        DEFAULT_LEGAL_VALUES[47] = "IA";
        DEFAULT_LEGAL_VALUES[48] = "IM";
        DEFAULT_LEGAL_VALUES[49] = "IN";
        DEFAULT_LEGAL_VALUES[50] = "IS";
        DEFAULT_LEGAL_VALUES[51] = "IT";
        DEFAULT_LEGAL_VALUES[52] = "J";
        DEFAULT_LEGAL_VALUES[53] = "JA";
        DEFAULT_LEGAL_VALUES[54] = "JO";
        DEFAULT_LEGAL_VALUES[55] = "JU";
        DEFAULT_LEGAL_VALUES[56] = "K";
        DEFAULT_LEGAL_VALUES[57] = "KA";
        DEFAULT_LEGAL_VALUES[58] = "L";
        DEFAULT_LEGAL_VALUES[59] = "LC";
        DEFAULT_LEGAL_VALUES[60] = "LQ";
        DEFAULT_LEGAL_VALUES[61] = "M";
        DEFAULT_LEGAL_VALUES[62] = "ME";
        DEFAULT_LEGAL_VALUES[63] = "MO";
        DEFAULT_LEGAL_VALUES[64] = "N";
        DEFAULT_LEGAL_VALUES[65] = "NA";
        DEFAULT_LEGAL_VALUES[66] = "ND";
        DEFAULT_LEGAL_VALUES[67] = "NP";
        DEFAULT_LEGAL_VALUES[68] = "NS";
        DEFAULT_LEGAL_VALUES[69] = "O";
        DEFAULT_LEGAL_VALUES[70] = "OD";
        DEFAULT_LEGAL_VALUES[71] = "OP";
        DEFAULT_LEGAL_VALUES[72] = "OR";
        DEFAULT_LEGAL_VALUES[73] = "OT";
        DEFAULT_LEGAL_VALUES[74] = "P";
        DEFAULT_LEGAL_VALUES[75] = "P1";
        DEFAULT_LEGAL_VALUES[76] = new String[] {"PA","PD"};
        DEFAULT_LEGAL_VALUES[77] = "PF";
        DEFAULT_LEGAL_VALUES[78] = "PI";
        DEFAULT_LEGAL_VALUES[79] = "PJ";
        DEFAULT_LEGAL_VALUES[80] = "PO";
        DEFAULT_LEGAL_VALUES[81] = "PP";
        DEFAULT_LEGAL_VALUES[82] = new String[] {"PR","PV"};
        DEFAULT_LEGAL_VALUES[83] = "Q";
        DEFAULT_LEGAL_VALUES[84] = "R";
        DEFAULT_LEGAL_VALUES[85] = new String[] {"R1","R9"};
        DEFAULT_LEGAL_VALUES[86] = new String[] {"RA","RX"};
        DEFAULT_LEGAL_VALUES[87] = "S";
        DEFAULT_LEGAL_VALUES[88] = "S1";
        DEFAULT_LEGAL_VALUES[89] = "S2";
        DEFAULT_LEGAL_VALUES[90] = new String[] {"SA","SE"};
        DEFAULT_LEGAL_VALUES[91] = "SL";
        DEFAULT_LEGAL_VALUES[92] = "SR";
        DEFAULT_LEGAL_VALUES[93] = "SS";
        DEFAULT_LEGAL_VALUES[94] = "SU";
        DEFAULT_LEGAL_VALUES[95] = "SV";
        DEFAULT_LEGAL_VALUES[96] = "SZ";
        DEFAULT_LEGAL_VALUES[97] = "T";
        DEFAULT_LEGAL_VALUES[98] = "TD";
        DEFAULT_LEGAL_VALUES[99] = "TE";
        DEFAULT_LEGAL_VALUES[100] = "TG";
        DEFAULT_LEGAL_VALUES[101] = "TN";
        DEFAULT_LEGAL_VALUES[102] = "TP";
        DEFAULT_LEGAL_VALUES[103] = "TR";
        DEFAULT_LEGAL_VALUES[104] = "TS";
        DEFAULT_LEGAL_VALUES[105] = "TU";
        DEFAULT_LEGAL_VALUES[106] = "U";
        DEFAULT_LEGAL_VALUES[107] = "V";
        DEFAULT_LEGAL_VALUES[108] = "VA";
        DEFAULT_LEGAL_VALUES[109] = "W";
        DEFAULT_LEGAL_VALUES[110] = "W1";
        DEFAULT_LEGAL_VALUES[111] = "WD";
        DEFAULT_LEGAL_VALUES[112] = "WI";
        DEFAULT_LEGAL_VALUES[113] = "WQ";
        DEFAULT_LEGAL_VALUES[114] = "WV";
        DEFAULT_LEGAL_VALUES[115] = new String[] {"X","Z"};
        
        // Called last in the static block, so the default table is complete before any override
        // exists.
        createOverrides();
    }
    

    /**
     * Returns the replacement list for the key, or the default array itself when the key has no
     * entry. A null key falls through to the defaults.
     */
    public static Object[] getLegalValues(String overrideKey)
    {
        Object[] currentValues = (Object[])valueOverrides.get(overrideKey);

        if (currentValues == null)
            return DEFAULT_LEGAL_VALUES;

        return currentValues;
    }

    
    private static void createOverrides()
    {
        Object[] currentValues = null;

        // Position "2-8" accepts only "2" or "4".
        currentValues = new Object[2];
        currentValues[0] = "2";
        currentValues[1] = "4";
        valueOverrides.put("2-8",currentValues);

        // Position "51-4" accepts "1", "2" or "RX". Unlike the defaults, this list has no
        // two-string pair entries.
        currentValues = new Object[3];
        currentValues[0] = "1";
        currentValues[1] = "2";
        currentValues[2] = "RX";
        valueOverrides.put("51-4",currentValues);

        // Position "56-1" accepts the single code "2".
        currentValues = new Object[1];
        currentValues[0] = "2";
        valueOverrides.put("56-1",currentValues);
    }
    
    

    
    /**
     * For example, segmentOrdinal "51" and fieldOrdinal 4 build "51-4" and validate against
     * ["1","2","RX"]. Segment "3" with field 1 builds "3-1", which has no entry, so the 116
     * defaults are used.
     */
    public static boolean validateValue(String value,String segmentOrdinal,int fieldOrdinal)
    {
        String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();

        Object[] values = (Object[])valueOverrides.get(overrideKey);

        // The map argument is the override map only in the default-table case, and null whenever
        // an override list is used.
        return EDIUtils.validateValue(value,values == null ? DEFAULT_LEGAL_VALUES : values,values == null ? valueOverrides : null);
    }
    
    /**
     * The key is built from the composite and element ordinals. The stream receives the chosen
     * table, the field name and that key, and performs and reports the check itself.
     */
    public static void validateInputValue(EDIInputStream eis,String fieldName,String value,String compositeOrdinal,int elementOrdinal)
    {
        String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();

        Object[] values = (Object[])valueOverrides.get(overrideKey);

        eis.validateInputValue(value,values == null ? DEFAULT_LEGAL_VALUES : values,fieldName,overrideKey);
    }
}
