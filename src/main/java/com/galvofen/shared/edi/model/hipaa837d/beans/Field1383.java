/*
 * Checks a code against a mix of single codes and String pairs, with the keys "40-19" and "129-19"
 * cut down to "PB" alone. A lookup by a composed "position-number" key gives the same list to
 * getLegalValues and to both validators. The chosen list goes to EDIUtils or the EDIInputStream,
 * which decide acceptance.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1383  
{
    /**
     * Eight slots: the four pairs "00","03", "07","09", "15","18" and "27","29", plus four single
     * codes; the validators interpret the pairs.
     */
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[8];
    private static final Map valueOverrides = new HashMap();
    static
    {
        DEFAULT_LEGAL_VALUES[0] = new String[]{"00", "03"};
        DEFAULT_LEGAL_VALUES[1] = "05";
        DEFAULT_LEGAL_VALUES[2] = new String[]{"07", "09"};
        DEFAULT_LEGAL_VALUES[3] = new String[]{"15", "18"};
        DEFAULT_LEGAL_VALUES[4] = "20";
        DEFAULT_LEGAL_VALUES[5] = "22";
        DEFAULT_LEGAL_VALUES[6] = new String[]{"27", "29"};
        DEFAULT_LEGAL_VALUES[7] = "PB";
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
        currentValues = new Object[1];
        // A one-entry list, so under these keys only "PB" is offered and none of the numeric
        // defaults.
        currentValues[0] = "PB";
        valueOverrides.put("40-19", currentValues);
        currentValues = new Object[1];
        currentValues[0] = "PB";
        valueOverrides.put("129-19", currentValues);
    }
    
    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal)
    {
        // segmentOrdinal "129" and fieldOrdinal 19 build "129-19", which picks the "PB"-only list;
        // "129" with 18 builds "129-18" and falls back to all eight defaults.
        String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        // The override map is passed only on the fallback path; when the "PB"-only list applies,
        // null is passed instead.
        return EDIUtils.validateValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, values == null ? valueOverrides : null);
    }
    
    public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal)
    {
        String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        
        // Void: the stream receives the list, the field name and the key, and handles any report
        // itself.
        eis.validateInputValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, fieldName, overrideKey);
    }
}
