/*
 * Validates an element against six default two-letter codes, narrowed to "AA", "EM" and "OA" for
 * six three-part keys under "40-11" and "129-11". getLegalValues and both validators look up the
 * same map with a key made of a position prefix, a dash and a number. When the key is absent they
 * fall back to the default list. The chosen list goes to EDIUtils or to the EDIInputStream, which
 * decide acceptance.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1362  
{
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[6];
    /**
     * Filled once by createOverrides during class initialization, with each key mapped to its own
     * Object[] list.
     */
    private static final Map valueOverrides = new HashMap();
    static
    {
        DEFAULT_LEGAL_VALUES[0] = "AA";
        DEFAULT_LEGAL_VALUES[1] = "AB";
        DEFAULT_LEGAL_VALUES[2] = "AP";
        DEFAULT_LEGAL_VALUES[3] = "EM";
        DEFAULT_LEGAL_VALUES[4] = "OA";
        DEFAULT_LEGAL_VALUES[5] = "ZZ";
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
        currentValues[0] = "AA";
        currentValues[1] = "EM";
        currentValues[2] = "OA";
        // Positions 1 to 3 under both prefixes get the same three codes, so "AB", "AP" and "ZZ"
        // are not in the list there; a fourth position such as "40-11-4" keeps all six defaults.
        valueOverrides.put("129-11-2", currentValues);
        currentValues = new Object[3];
        currentValues[0] = "AA";
        currentValues[1] = "EM";
        currentValues[2] = "OA";
        valueOverrides.put("40-11-2", currentValues);
        currentValues = new Object[3];
        currentValues[0] = "AA";
        currentValues[1] = "EM";
        currentValues[2] = "OA";
        valueOverrides.put("129-11-1", currentValues);
        currentValues = new Object[3];
        currentValues[0] = "AA";
        currentValues[1] = "EM";
        currentValues[2] = "OA";
        valueOverrides.put("40-11-3", currentValues);
        currentValues = new Object[3];
        currentValues[0] = "AA";
        currentValues[1] = "EM";
        currentValues[2] = "OA";
        valueOverrides.put("40-11-1", currentValues);
        currentValues = new Object[3];
        currentValues[0] = "AA";
        currentValues[1] = "EM";
        currentValues[2] = "OA";
        valueOverrides.put("129-11-3", currentValues);
    }
    
    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal)
    {
        // For segmentOrdinal "129-11" and fieldOrdinal 3 the key is "129-11-3", which selects the
        // narrowed list; "129" with 11 gives "129-11", which is not registered.
        String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        // Passes the map as the third argument only when falling back to the defaults; when an
        // override list was found, null goes in its place.
        return EDIUtils.validateValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, values == null ? valueOverrides : null);
    }
    
    public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal)
    {
        String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        // The stream receives the composed key along with the field name, so it can tell which
        // position was checked.
        eis.validateInputValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, fieldName, overrideKey);
    }
}
