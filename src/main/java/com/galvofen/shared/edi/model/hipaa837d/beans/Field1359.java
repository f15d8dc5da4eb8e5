/*
 * Checks an element's code against a list of allowed entries. A per-position override list, looked
 * up by a "segment-field" key, replaces the default list when one is registered. Both validators
 * build that key the same way and hand the chosen list to EDIUtils or to the EDIInputStream, which
 * judge whether the value matches. getLegalValues performs the same lookup for callers that want
 * the list itself.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1359  
{
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[2];
    private static final Map valueOverrides = new HashMap();
    static
    {
        // Stored as a two-element String array instead of a single code; how such a pair is
        // matched is left to the EDIUtils and EDIInputStream validators.
        DEFAULT_LEGAL_VALUES[0] = new String[]{"A", "C"};
        DEFAULT_LEGAL_VALUES[1] = "P";
        // Runs after the map initializer above, because static fields and blocks initialize in
        // textual order; moving valueOverrides below this block would make createOverrides write
        // to a null map.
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
        currentValues[0] = "A";
        currentValues[1] = "C";
        currentValues[2] = "P";
        // Lists "A", "C" and "P" as three single codes, so no pair entry applies under this key.
        valueOverrides.put("40-7", currentValues);
        currentValues = new Object[3];
        currentValues[0] = "A";
        currentValues[1] = "C";
        currentValues[2] = "P";
        valueOverrides.put("129-7", currentValues);
    }
    
    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal)
    {
        // Example: segmentOrdinal "40" with fieldOrdinal 7 gives "40-7", which is registered; "40"
        // with 8 gives "40-8", which falls back to the defaults.
        String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        // The third argument is the whole override map only when no override matched, and null
        // when one did.
        return EDIUtils.validateValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, values == null ? valueOverrides : null);
    }
    
    public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal)
    {
        String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        eis.validateInputValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, fieldName, overrideKey);
    }
}
