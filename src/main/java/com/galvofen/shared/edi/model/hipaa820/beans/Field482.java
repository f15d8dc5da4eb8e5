/*
 * Checks values of element 482 against a nine-code default list, with narrower lists at two
 * segment/field positions. Each key is built as segment ordinal, hyphen, field ordinal and looked
 * up in the override map, and the chosen list goes to EDIUtils or the input stream.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

/**
* Legal code values for EDI element 482, with overrides keyed by "segment-field".
*/
public class Field482 {
	private static final Object[] DEFAULT_LEGAL_VALUES = new Object[9];
	static {
		DEFAULT_LEGAL_VALUES[0] = "AJ";
		DEFAULT_LEGAL_VALUES[1] = "ER";
		DEFAULT_LEGAL_VALUES[2] = "FL";
		DEFAULT_LEGAL_VALUES[3] = "NS";
		DEFAULT_LEGAL_VALUES[4] = "PA";
		DEFAULT_LEGAL_VALUES[5] = "PI";
		DEFAULT_LEGAL_VALUES[6] = "PO";
		DEFAULT_LEGAL_VALUES[7] = "PP";
		DEFAULT_LEGAL_VALUES[8] = "PR";
	}
	/**
	 * Holds two keys after class initialization, "25-3" and "19-3"; both positions use field
	 * ordinal 3.
	 */
	private static final Map valueOverrides = new HashMap();
	
	static {
        createOverrides();
    }
    public static Object[] getLegalValues(String id)
    {
        Object[] currentValues = (Object[])valueOverrides.get(id);
        if (currentValues == null)
            return DEFAULT_LEGAL_VALUES;
        else
            return currentValues;
    }
    private static void createOverrides()
    {
        Object[] currentValues = null;

        // Both overrides are subsets of the defaults: "25-3" allows only PI and PP, and "19-3"
        // allows PA, PI, PO and PP. AJ, ER, FL, NS and PR, legal at other positions, are absent
        // from both.
        currentValues = new Object[2];
        currentValues[0] = "PI";
        currentValues[1] = "PP";
        valueOverrides.put("25-3", currentValues);

        currentValues = new Object[4];
        currentValues[0] = "PA";
        currentValues[1] = "PI";
        currentValues[2] = "PO";
        currentValues[3] = "PP";
        valueOverrides.put("19-3", currentValues);

	}
    public static boolean validateValue(String value, String segOrdinal, int fieldOrdinal)
    {
        String overrideKey = new StringBuffer().append(segOrdinal)
                                               .append("-")
                                               .append(fieldOrdinal)
                                               .toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        // Example: segOrdinal "19" and fieldOrdinal 3 make "19-3", which selects the four-code
        // list with a null map. Field 2 instead makes "19-2", a miss, so the nine defaults go with
        // the override map.
        return EDIUtils.validateValue(value, values==null?DEFAULT_LEGAL_VALUES:values, values==null?valueOverrides:null);
    }
    public static void validateInputValue(EDIInputStream ediStream, String fieldName, String value, String segOrdinal, int fieldOrdinal)
    {
        String overrideKey = new StringBuffer().append(segOrdinal)
                                               .append("-")
                                               .append(fieldOrdinal)
                                               .toString();
        Object[] values = (Object[])valueOverrides.get(overrideKey);
        // The key is passed even on a miss, so the stream always receives the position that was
        // looked up.
        ediStream.validateInputValue(value, values==null?DEFAULT_LEGAL_VALUES:values, fieldName, overrideKey);
    }

}
