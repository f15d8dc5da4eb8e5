/*
 * Validates a code against four default entries, two String pairs and two single codes. The keys
 * "129-20" and "40-20" use a three-entry list that omits the "15","17" pair. getLegalValues and
 * both validators resolve a composed key against the same override map. The chosen list then goes
 * to EDIUtils or the EDIInputStream for the actual check.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1514  
{
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[4];
    private static final Map valueOverrides = new HashMap();
    static
    {
        // Pairs are stored as two-element String arrays, here "1","9" and later "15","17"; the
        // validators that receive them decide how they match.
        DEFAULT_LEGAL_VALUES[0] = new String[]{"1", "9"};
        DEFAULT_LEGAL_VALUES[1] = "10";
        DEFAULT_LEGAL_VALUES[2] = "11";
        DEFAULT_LEGAL_VALUES[3] = new String[]{"15", "17"};
        createOverrides();
    }
    
    /**
     * Returns the legal values registered for the key, or the defaults if there are none.
     */
    public static Object[] getLegalValues(String overrideKey)
    {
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
        currentValues = new Object[3];
        // Repeats the first three defaults in a fresh array and leaves out the last pair.
        currentValues[0] = new String[]{"1", "9"};
        currentValues[1] = "10";
        currentValues[2] = "11";
        valueOverrides.put("129-20", currentValues);
        currentValues = new Object[3];
        currentValues[0] = new String[]{"1", "9"};
        currentValues[1] = "10";
        currentValues[2] = "11";
        valueOverrides.put("40-20", currentValues);
    }
    
    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal)
    {
        // segmentOrdinal "40" with fieldOrdinal 20 yields "40-20" and the shorter list; "40" with
        // 21 yields "40-21" and the full defaults.
        String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        // Passes the override map as the third argument only when falling back to the defaults,
        // and null otherwise.
        return EDIUtils.validateValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, values == null ? valueOverrides : null);
    }
    
    public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal)
    {
        String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        // The same composed key is passed on, so the stream can relate the check to this position.
        eis.validateInputValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, fieldName, overrideKey);
    }
}
