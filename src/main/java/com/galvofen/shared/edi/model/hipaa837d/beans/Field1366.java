/*
 * Checks an element's code against a one-entry default list holding a single String pair. The keys
 * "40-12" and "129-12" use a two-entry override list instead. Both validators and getLegalValues
 * share the same key-to-list lookup and return the defaults when the key is missing.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1366  
{
    /**
     * One slot only, so the defaults consist of nothing but the pair "01","10", which the
     * validators receive as a two-element String array.
     */
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[1];
    private static final Map valueOverrides = new HashMap();
    static
    {
        DEFAULT_LEGAL_VALUES[0] = new String[]{"01", "10"};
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
        currentValues = new Object[2];
        // Replaces the default pair with the pair "01","03", followed by "05" as a separate single
        // code.
        currentValues[0] = new String[]{"01", "03"};
        currentValues[1] = "05";
        valueOverrides.put("40-12", currentValues);
        currentValues = new Object[2];
        currentValues[0] = new String[]{"01", "03"};
        currentValues[1] = "05";
        valueOverrides.put("129-12", currentValues);
    }
    
    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal)
    {
        // segmentOrdinal "40" with fieldOrdinal 12 builds "40-12" and picks the override list; any
        // other combination falls back to the single default pair.
        String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        return EDIUtils.validateValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, values == null ? valueOverrides : null);
    }
    
    public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal)
    {
        String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        // Hands over the key as well, so the stream sees which position was checked.
        eis.validateInputValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, fieldName, overrideKey);
    }
}
