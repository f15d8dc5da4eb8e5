/*
 * Validates a one-letter code against seven defaults, "B" through "O", with no per-position lists.
 * The override map is private and receives no entries, so every key lookup in getLegalValues and
 * the two validators misses. As a result, the default array is what reaches EDIUtils or the
 * EDIInputStream, and they decide acceptance.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1369  
{
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[7];
    /**
     * Stays empty, because createOverrides puts nothing into it.
     */
    private static final Map valueOverrides = new HashMap();
    static
    {
        DEFAULT_LEGAL_VALUES[0] = "B";
        DEFAULT_LEGAL_VALUES[1] = "D";
        DEFAULT_LEGAL_VALUES[2] = "F";
        DEFAULT_LEGAL_VALUES[3] = "I";
        DEFAULT_LEGAL_VALUES[4] = "L";
        DEFAULT_LEGAL_VALUES[5] = "M";
        DEFAULT_LEGAL_VALUES[6] = "O";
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
     * Registers no overrides; this field always uses the defaults.
     */
    private static void createOverrides()
    {
        Object[] currentValues = null;
    }
    
    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal)
    {
        String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        // With the map empty, values is always null here, so this always passes
        // DEFAULT_LEGAL_VALUES together with the empty map as the third argument.
        return EDIUtils.validateValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, values == null ? valueOverrides : null);
    }
    
    public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal)
    {
        // The key is still built and handed to the stream, although it cannot select an override
        // list.
        String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        eis.validateInputValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, fieldName, overrideKey);
    }
}
