/*
 * Validates a one-letter code against four defaults, "E", "I", "M" and "X", with "X" left out for
 * the keys "48-2" and "137-2". The override map is filled once during class initialization and is
 * only read afterwards. getLegalValues and both validators look up a composed "position-number"
 * key in it and pass the chosen list on to EDIUtils or the EDIInputStream.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1368  
{
    /**
     * Four single codes, with no String pair among them.
     */
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[4];
    private static final Map valueOverrides = new HashMap();
    static
    {
        DEFAULT_LEGAL_VALUES[0] = "E";
        DEFAULT_LEGAL_VALUES[1] = "I";
        DEFAULT_LEGAL_VALUES[2] = "M";
        DEFAULT_LEGAL_VALUES[3] = "X";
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
        currentValues[0] = "E";
        currentValues[1] = "I";
        currentValues[2] = "M";
        // Each key gets a separate array, so changing the list returned for one key leaves the
        // other untouched.
        valueOverrides.put("48-2", currentValues);
        currentValues = new Object[3];
        currentValues[0] = "E";
        currentValues[1] = "I";
        currentValues[2] = "M";
        valueOverrides.put("137-2", currentValues);
    }
    
    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal)
    {
        // Example: segmentOrdinal "137" and fieldOrdinal 2 give "137-2", which selects the
        // three-code list without "X"; "137" with 3 falls back to all four defaults.
        String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        // The third argument is null once an override is found, and the full map otherwise.
        return EDIUtils.validateValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, values == null ? valueOverrides : null);
    }
    
    public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal)
    {
        String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        eis.validateInputValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, fieldName, overrideKey);
    }
}
