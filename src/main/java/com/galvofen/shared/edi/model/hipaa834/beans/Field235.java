/*
 * Holds the table of accepted codes for one EDI data element and checks a value against it, either
 * directly or through an EDIInputStream. The static initializer fills a fixed-size default table,
 * then registers per-position replacement lists keyed by "ordinal-ordinal" strings. Both
 * validation methods build that key the same way and use the replacement list when one exists,
 * falling back to the defaults otherwise. All state is static and is written only during class
 * initialization, so later calls only read it.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field235
{
    /**
     * Sized to exactly 117 slots for indices 0 through 116. Adding a code means growing this size
     * as well, or the initializer throws ArrayIndexOutOfBoundsException and the class fails to
     * load. A slot left unset stays null.
     */
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[117];
    
    /**
     * Raw Map from a key such as "45-7" to an Object[] that replaces the default table for that
     * one position. The field initializer runs before the static block below, so the map already
     * exists when createOverrides fills it.
     */
    private static final Map valueOverrides = new HashMap();
    
    static 
    {
        // Each slot holds either a single code String or a two-element String array pairing a
        // first and a last code. How a pair is matched is decided by EDIUtils.validateValue and
        // EDIInputStream.validateInputValue, which receive the table unchanged.
        DEFAULT_LEGAL_VALUES[0] = new String[] {"A1","A9"};
        DEFAULT_LEGAL_VALUES[1] = new String[] {"AA","AZ"};
        DEFAULT_LEGAL_VALUES[2] = new String[] {"B1","B9"};
        DEFAULT_LEGAL_VALUES[3] = new String[] {"BA","BZ"};
        DEFAULT_LEGAL_VALUES[4] = new String[] {"C1","C9"};
        DEFAULT_LEGAL_VALUES[5] = new String[] {"CA","CZ"};
        DEFAULT_LEGAL_VALUES[6] = new String[] {"D1","D5"};
        DEFAULT_LEGAL_VALUES[7] = new String[] {"DD","DG"};
        DEFAULT_LEGAL_VALUES[8] = "DI";
        DEFAULT_LEGAL_VALUES[9] = new String[] {"DL","DZ"};
        DEFAULT_LEGAL_VALUES[10] = new String[] {"E1","E6"};
        DEFAULT_LEGAL_VALUES[11] = new String[] {"EA","EN"};
        DEFAULT_LEGAL_VALUES[12] = new String[] {"EP","ES"};
        DEFAULT_LEGAL_VALUES[13] = "EU";
        DEFAULT_LEGAL_VALUES[14] = "EX";
        DEFAULT_LEGAL_VALUES[15] = "EZ";
        DEFAULT_LEGAL_VALUES[16] = new String[] {"F1","F9"};
        DEFAULT_LEGAL_VALUES[17] = new String[] {"FA","FG"};
        DEFAULT_LEGAL_VALUES[18] = "FI";
        DEFAULT_LEGAL_VALUES[19] = new String[] {"FL","FN"};
        DEFAULT_LEGAL_VALUES[20] = "FP";
        DEFAULT_LEGAL_VALUES[21] = "FS";
        DEFAULT_LEGAL_VALUES[22] = "FT";
        DEFAULT_LEGAL_VALUES[23] = "FW";
        DEFAULT_LEGAL_VALUES[24] = "GA";
        DEFAULT_LEGAL_VALUES[25] = new String[] {"GC","GE"};
        DEFAULT_LEGAL_VALUES[26] = "GI";
        DEFAULT_LEGAL_VALUES[27] = "GK";
        DEFAULT_LEGAL_VALUES[28] = "GN";
        DEFAULT_LEGAL_VALUES[29] = new String[] {"GQ","GS"};
        DEFAULT_LEGAL_VALUES[30] = "GU";
        DEFAULT_LEGAL_VALUES[31] = "HC";
        DEFAULT_LEGAL_VALUES[32] = "HD";
        DEFAULT_LEGAL_VALUES[33] = "HI";
        DEFAULT_LEGAL_VALUES[34] = "HN";
        DEFAULT_LEGAL_VALUES[35] = new String[] {"IA","IG"};
        DEFAULT_LEGAL_VALUES[36] = "IM";
        DEFAULT_LEGAL_VALUES[37] = "IN";
        DEFAULT_LEGAL_VALUES[38] = new String[] {"IP","IT"};
        DEFAULT_LEGAL_VALUES[39] = "IV";
        DEFAULT_LEGAL_VALUES[40] = "IW";
        DEFAULT_LEGAL_VALUES[41] = new String[] {"IZ","JD"};
        DEFAULT_LEGAL_VALUES[42] = "JN";
        DEFAULT_LEGAL_VALUES[43] = "JP";
        DEFAULT_LEGAL_VALUES[44] = "JS";
        DEFAULT_LEGAL_VALUES[45] = "KA";
        DEFAULT_LEGAL_VALUES[46] = "KB";
        DEFAULT_LEGAL_VALUES[47] = new String[] {"KD","KG"};
        DEFAULT_LEGAL_VALUES[48] = new String[] {"KI","KN"};
        DEFAULT_LEGAL_VALUES[49] = "KP";
        DEFAULT_LEGAL_VALUES[50] = new String[] {"L1","L5"};
        DEFAULT_LEGAL_VALUES[51] = new String[] {"LA","LD"};
        DEFAULT_LEGAL_VALUES[52] = "LG";
        DEFAULT_LEGAL_VALUES[53] = "LP";
        DEFAULT_LEGAL_VALUES[54] = new String[] {"LR","LU"};
        DEFAULT_LEGAL_VALUES[55] = new String[] {"MA","MK"};
        DEFAULT_LEGAL_VALUES[56] = new String[] {"MM","MX"};
        DEFAULT_LEGAL_VALUES[57] = new String[] {"N1","N6"};
        DEFAULT_LEGAL_VALUES[58] = new String[] {"NC","NE"};
        DEFAULT_LEGAL_VALUES[59] = "NH";
        DEFAULT_LEGAL_VALUES[60] = "NM";
        DEFAULT_LEGAL_VALUES[61] = "NR";
        DEFAULT_LEGAL_VALUES[62] = "NU";
        DEFAULT_LEGAL_VALUES[63] = "NW";
        DEFAULT_LEGAL_VALUES[64] = new String[] {"NZ","OI"};
        DEFAULT_LEGAL_VALUES[65] = "OL";
        DEFAULT_LEGAL_VALUES[66] = new String[] {"ON","OP"};
        DEFAULT_LEGAL_VALUES[67] = "OR";
        DEFAULT_LEGAL_VALUES[68] = "OT";
        DEFAULT_LEGAL_VALUES[69] = new String[] {"P1","P5"};
        DEFAULT_LEGAL_VALUES[70] = new String[] {"P7","P9"};
        DEFAULT_LEGAL_VALUES[71] = new String[] {"PA","PZ"};
        DEFAULT_LEGAL_VALUES[72] = "R1";
        DEFAULT_LEGAL_VALUES[73] = "R2";
        DEFAULT_LEGAL_VALUES[74] = new String[] {"RA","RP"};
        DEFAULT_LEGAL_VALUES[75] = new String[] {"RR","RW"};
        DEFAULT_LEGAL_VALUES[76] = "RY";
        DEFAULT_LEGAL_VALUES[77] = "RZ";
        DEFAULT_LEGAL_VALUES[78] = new String[] {"S2","S8"};
        DEFAULT_LEGAL_VALUES[79] = new String[] {"SA","SZ"};
        DEFAULT_LEGAL_VALUES[80] = "T2";
        DEFAULT_LEGAL_VALUES[81] = "T3";
        DEFAULT_LEGAL_VALUES[82] = new String[] {"TA","TJ"};
        DEFAULT_LEGAL_VALUES[83] = "TM";
        DEFAULT_LEGAL_VALUES[84] = "TN";
        DEFAULT_LEGAL_VALUES[85] = "TP";
        DEFAULT_LEGAL_VALUES[86] = new String[] {"TR","TZ"};
        DEFAULT_LEGAL_VALUES[87] = "U2";
        DEFAULT_LEGAL_VALUES[88] = "U3";
        DEFAULT_LEGAL_VALUES[89] = "U5";
        DEFAULT_LEGAL_VALUES[90] = "U6";
        DEFAULT_LEGAL_VALUES[91] = new String[] {"UA","UT"};
        DEFAULT_LEGAL_VALUES[92] = "UV";
        DEFAULT_LEGAL_VALUES[93] = "UX";
        DEFAULT_LEGAL_VALUES[94] = new String[] {"VA","VC"};
        DEFAULT_LEGAL_VALUES[95] = "VE";
        DEFAULT_LEGAL_VALUES[96] = "VI";
        DEFAULT_LEGAL_VALUES[97] = new String[] {"VM","VP"};
        DEFAULT_LEGAL_VALUES[98] = new String[] {"VS","VV"};
        DEFAULT_LEGAL_VALUES[99] = "VX";
        DEFAULT_LEGAL_VALUES[100] = "W1";
        DEFAULT_LEGAL_VALUES[101] = "W2";
        DEFAULT_LEGAL_VALUES[102] = new String[] {"W5","W7"};
        DEFAULT_LEGAL_VALUES[103] = "WA";
        DEFAULT_LEGAL_VALUES[104] = "WC";
        DEFAULT_LEGAL_VALUES[105] = "WL";
        DEFAULT_LEGAL_VALUES[106] = "WR";
        DEFAULT_LEGAL_VALUES[107] = "WS";
        DEFAULT_LEGAL_VALUES[108] = "XA";
        DEFAULT_LEGAL_VALUES[109] = "XC";
        DEFAULT_LEGAL_VALUES[110] = "XP";
        DEFAULT_LEGAL_VALUES[111] = "XQ";
        DEFAULT_LEGAL_VALUES[112] = "XZ";
        DEFAULT_LEGAL_VALUES[113] = "YP";
        DEFAULT_LEGAL_VALUES[114] = "ZB";
        DEFAULT_LEGAL_VALUES[115] = "ZR";
        DEFAULT_LEGAL_VALUES[116] = "ZZ";
        
        // Runs after the table is filled and before any caller can reach the class, so lookups
        // never see a half-built override map.
        createOverrides();
    }
    

    /**
     * Returns the override list for the key, or the shared default array when none is registered.
     * A null or unknown key also yields the defaults. The array itself is returned, not a copy, so
     * changing it changes every later validation.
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

        // The only override: position "45-7" accepts just "DX" instead of the 117-entry default
        // table.
        currentValues = new Object[1];
        currentValues[0] = "DX";
        valueOverrides.put("45-7",currentValues);
    }
    
    

    
    /**
     * Builds a key from the two ordinals, picks the override list or the defaults, and returns
     * EDIUtils.validateValue's verdict.
     */
    public static boolean validateValue(String value,String segmentOrdinal,int fieldOrdinal)
    {
        // For example, segmentOrdinal "45" and fieldOrdinal 7 give "45-7", which selects ["DX"]. A
        // null segmentOrdinal is appended as "null", which matches no override.
        String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();

        Object[] values = (Object[])valueOverrides.get(overrideKey);

        // With no override, the defaults are passed together with the override map. With an
        // override, its list is passed and the third argument is null.
        return EDIUtils.validateValue(value,values == null ? DEFAULT_LEGAL_VALUES : values,values == null ? valueOverrides : null);
    }
    
    /**
     * Same key and table choice as validateValue, but the check and any reporting happen inside
     * the given EDIInputStream, and nothing is returned.
     */
    public static void validateInputValue(EDIInputStream eis,String fieldName,String value,String compositeOrdinal,int elementOrdinal)
    {
        String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();

        Object[] values = (Object[])valueOverrides.get(overrideKey);

        // The composed key is passed along with the field name, so the stream gets both the table
        // and the position it came from.
        eis.validateInputValue(value,values == null ? DEFAULT_LEGAL_VALUES : values,fieldName,overrideKey);
    }
}
