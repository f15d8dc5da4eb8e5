/*
 * Holds the allowed codes for one element: a default list of one leading String pair plus five
 * single codes, and an override list registered under ten three-part keys. Validation composes a
 * key from the caller's position arguments, swaps in the override list when the key is found, and
 * passes the list to EDIUtils or to the EDIInputStream, which decide the outcome. The registered
 * keys carry two dashes, so they match only when the segment argument already holds one dash, as
 * in "99-4".
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1361  
{
    /**
     * Six slots, filled in the static block: entry 0 is a String pair and the other five are
     * single codes.
     */
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[6];
    /**
     * Raw map from override key to Object[] list; it is written only while the class initializes
     * and is read by all three lookups afterwards.
     */
    private static final Map valueOverrides = new HashMap();
    static
    {
        // The pair is stored as a two-element String array; its matching rule lives in the
        // validators that receive it.
        DEFAULT_LEGAL_VALUES[0] = new String[]{"00", "10"};
        DEFAULT_LEGAL_VALUES[1] = "20";
        DEFAULT_LEGAL_VALUES[2] = "30";
        DEFAULT_LEGAL_VALUES[3] = "40";
        DEFAULT_LEGAL_VALUES[4] = "L";
        DEFAULT_LEGAL_VALUES[5] = "R";
        createOverrides();
    }
    
    /**
     * Returns the legal values registered for the key, or the defaults if there are none.
     */
    public static Object[] getLegalValues(String overrideKey)
    {
        // Runs the same lookup as the validators, so passing a key like "188-4-3" returns the
        // eight-entry override list; the stored array itself is returned, not a copy.
        Object[] currentValues = (Object[])valueOverrides.get(overrideKey);
        if (currentValues == null)
        {
            return DEFAULT_LEGAL_VALUES;
        }
        else
        {
            return currentValues;
        }
    }
    
    /**
     * Registers the legal values that replace the defaults for specific keys.
     */
    private static void createOverrides()
    {
        Object[] currentValues = null;
        // Every key below gets its own fresh eight-slot array with identical contents. The default
        // leading pair "00","10" is swapped for the pair "00","02", followed by the single codes
        // "09" and "10". The same "20" through "R" codes as the defaults come after them.
        currentValues = new Object[8];
        currentValues[0] = new String[]{"00", "02"};
        currentValues[1] = "09";
        currentValues[2] = "10";
        currentValues[3] = "20";
        currentValues[4] = "30";
        currentValues[5] = "40";
        currentValues[6] = "L";
        currentValues[7] = "R";
        // Keys cover positions 1 to 5 under both "99-4" and "188-4"; a sixth position such as
        // "99-4-6" has no entry and falls back to the defaults.
        valueOverrides.put("99-4-1", currentValues);
        currentValues = new Object[8];
        currentValues[0] = new String[]{"00", "02"};
        currentValues[1] = "09";
        currentValues[2] = "10";
        currentValues[3] = "20";
        currentValues[4] = "30";
        currentValues[5] = "40";
        currentValues[6] = "L";
        currentValues[7] = "R";
        valueOverrides.put("188-4-1", currentValues);
        currentValues = new Object[8];
        currentValues[0] = new String[]{"00", "02"};
        currentValues[1] = "09";
        currentValues[2] = "10";
        currentValues[3] = "20";
        currentValues[4] = "30";
        currentValues[5] = "40";
        currentValues[6] = "L";
        currentValues[7] = "R";
        valueOverrides.put("99-4-5", currentValues);
        currentValues = new Object[8];
        currentValues[0] = new String[]{"00", "02"};
        currentValues[1] = "09";
        currentValues[2] = "10";
        currentValues[3] = "20";
        currentValues[4] = "30";
        currentValues[5] = "40";
        currentValues[6] = "L";
        currentValues[7] = "R";
        valueOverrides.put("99-4-2", currentValues);
        currentValues = new Object[8];
        currentValues[0] = new String[]{"00", "02"};
        currentValues[1] = "09";
        currentValues[2] = "10";
        currentValues[3] = "20";
        currentValues[4] = "30";
        currentValues[5] = "40";
        currentValues[6] = "L";
        currentValues[7] = "R";
        valueOverrides.put("99-4-3", currentValues);
        currentValues = new Object[8];
        currentValues[0] = new String[]{"00", "02"};
        currentValues[1] = "09";
        currentValues[2] = "10";
        currentValues[3] = "20";
        currentValues[4] = "30";
        currentValues[5] = "40";
        currentValues[6] = "L";
        currentValues[7] = "R";
        valueOverrides.put("188-4-4", currentValues);
        currentValues = new Object[8];
        currentValues[0] = new String[]{"00", "02"};
        currentValues[1] = "09";
        currentValues[2] = "10";
        currentValues[3] = "20";
        currentValues[4] = "30";
        currentValues[5] = "40";
        currentValues[6] = "L";
        currentValues[7] = "R";
        valueOverrides.put("188-4-3", currentValues);
        currentValues = new Object[8];
        currentValues[0] = new String[]{"00", "02"};
        currentValues[1] = "09";
        currentValues[2] = "10";
        currentValues[3] = "20";
        currentValues[4] = "30";
        currentValues[5] = "40";
        currentValues[6] = "L";
        currentValues[7] = "R";
        valueOverrides.put("188-4-2", currentValues);
        currentValues = new Object[8];
        currentValues[0] = new String[]{"00", "02"};
        currentValues[1] = "09";
        currentValues[2] = "10";
        currentValues[3] = "20";
        currentValues[4] = "30";
        currentValues[5] = "40";
        currentValues[6] = "L";
        currentValues[7] = "R";
        valueOverrides.put("188-4-5", currentValues);
        currentValues = new Object[8];
        currentValues[0] = new String[]{"00", "02"};
        currentValues[1] = "09";
        currentValues[2] = "10";
        currentValues[3] = "20";
        currentValues[4] = "30";
        currentValues[5] = "40";
        currentValues[6] = "L";
        currentValues[7] = "R";
        valueOverrides.put("99-4-4", currentValues);
    }
    
    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal)
    {
        // Worked key: segmentOrdinal "99-4" with fieldOrdinal 2 gives "99-4-2", which is
        // registered. segmentOrdinal "99" with fieldOrdinal 4 gives "99-4", which is not, so the
        // defaults are used.
        String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        // The override map goes in as the third argument only on the fallback path; when an
        // override list was found, null goes in its place.
        return EDIUtils.validateValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, values == null ? valueOverrides : null);
    }
    
    public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal)
    {
        // Built from compositeOrdinal and elementOrdinal in the same way, so a given key string
        // picks the same list in both validators.
        String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        // Returns nothing; any failure is reported through the stream, which also receives the key
        // that was used.
        eis.validateInputValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, fieldName, overrideKey);
    }
}
