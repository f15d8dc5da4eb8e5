package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bean to hold a string or set of strings for field validation.
 */
public class Field127 {
    /**
     * Used whenever no override exists for the parent-field key: nine codes, "1" to "7" plus "N"
     * and "Y".
     */
    private final static Object[] DEFAULT_LEGAL_VALUES = new Object[9];
    private final static Map valueOverrides = new HashMap();
    static {
        DEFAULT_LEGAL_VALUES[0] = "1";
        DEFAULT_LEGAL_VALUES[1] = "2";
        DEFAULT_LEGAL_VALUES[2] = "3";
        DEFAULT_LEGAL_VALUES[3] = "4";
        DEFAULT_LEGAL_VALUES[4] = "5";
        DEFAULT_LEGAL_VALUES[5] = "6";
        DEFAULT_LEGAL_VALUES[6] = "7";
        DEFAULT_LEGAL_VALUES[7] = "N";
        DEFAULT_LEGAL_VALUES[8] = "Y";
        // Overrides must be in the map before any lookup; the map itself is set up first because
        // its declaration comes before this block.
        createOverrides();
    }

    public static Object[] getLegalValues(String overrideString) {
        // Returns the shared static array itself, so a caller changing it changes validation for
        // every later caller.
        Object[] temp = (Object[])valueOverrides.get(overrideString);
        if (temp == null)
           return DEFAULT_LEGAL_VALUES;
        else
           return temp;
    }

    private static void createOverrides() {
        Object[] temp = null;

        temp = new Object[2];
        temp[0] = "N";
        temp[1] = "Y";        
        // The key is "parentOrdinal-fieldOrdinal"; for example parent 72, field 2 allows only "N"
        // or "Y".
        valueOverrides.put("72-2", temp);

        temp = new Object[2];
        temp[0] = "N";
        temp[1] = "Y";
        valueOverrides.put("266-2", temp);


        temp = new Object[7];
        temp[0] = "1";
        temp[1] = "2";
        temp[2] = "3";
        temp[3] = "4";
        temp[4] = "5";
        temp[5] = "6";
        temp[6] = "7";
        valueOverrides.put("265-2", temp);


        temp = new Object[7];
        temp[0] = "1";
        temp[1] = "2";
        temp[2] = "3";
        temp[3] = "4";
        temp[4] = "5";
        temp[5] = "6";
        temp[6] = "7";
        valueOverrides.put("71-2", temp);

    }

    /**
     * Test the value to see if it conforms to a set of allowed
     * values. This method should be used by programmers to ensure
     * that they are using valid values.
     * @param value value to test
     * @return true if and only if the value is in a set of legal values.
     */
    public static boolean validateValue(String value, int parentOrdinal,
                                        int fieldOrdinal) {
        // An int parent of 265 with field 2 gives "265-2" and so the seven numeric codes; any key
        // without an override gets the defaults.
        String key = parentOrdinal + "-"+ fieldOrdinal;
        Object[] legalValues = (Object[])valueOverrides.get(key);
        if (legalValues == null)
           legalValues = DEFAULT_LEGAL_VALUES;
        return(EDIUtils.validateValue(value, legalValues));
     }

     /**
     * Test the value to see if it conforms to a set of allowed
     * values. This method should be used by programmers to ensure
     * that they are using valid values.
     * @param value value to test
     * @return true if and only if the value is in a set of legal values.
     */
    public static boolean validateValue(String value, String parentOrdinal,
                                        int fieldOrdinal) {
        // A null parent ordinal becomes "null-2", which matches no override, so the defaults
        // apply.
        String key = parentOrdinal + "-"+ fieldOrdinal;
        Object[] legalValues = (Object[])valueOverrides.get(key);
        if (legalValues == null)
           legalValues = DEFAULT_LEGAL_VALUES;
        return(EDIUtils.validateValue(value, legalValues));
     }

    /**
     * Test the value to see if it conforms to a set of allowed
     * values. This method should be used by parsing code to append
     * errors if tests are unsuccessful.
     * @param value value to test
     */
    public static void validateInputValue(EDIInputStream eis, String fieldName,
                                          String value, int parentOrdinal,
                                          int fieldOrdinal) {
        String key = parentOrdinal + "-"+ fieldOrdinal;
        Object[] legalValues = (Object[])valueOverrides.get(key);
        if (legalValues == null)
           legalValues = DEFAULT_LEGAL_VALUES;
        // The key is passed on as well, so errors the stream records can name the parent-field
        // pair.
        eis.validateInputValue(value, legalValues, fieldName, key);
     }

    /**
     * Test the value to see if it conforms to a set of allowed
     * values. This method should be used by parsing code to append
     * errors if tests are unsuccessful.
     * @param value value to test
     */
    public static void validateInputValue(EDIInputStream eis, String fieldName,
                                          String value, String parentOrdinal,
                                          int fieldOrdinal) {
        String key = parentOrdinal + "-"+ fieldOrdinal;
        Object[] legalValues = (Object[])valueOverrides.get(key);
        if (legalValues == null)
           legalValues = DEFAULT_LEGAL_VALUES;
        eis.validateInputValue(value, legalValues, fieldName, key);
     }

        
}
