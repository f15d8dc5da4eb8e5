/*
 * Supplies the legal codes for one EDI element and checks values against them, with a replacement
 * list for one position. The static block fills the 44-entry DEFAULT_LEGAL_VALUES and then calls
 * createOverrides, which stores a 22-entry list under "47-3" in valueOverrides. Both validators
 * join their two ordinals with a hyphen to form the lookup key. They use the override list when
 * the key matches and the defaults otherwise, and pass the check to EDIUtils or the
 * EDIInputStream. getLegalValues exposes the same lookup to callers that need the list itself.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field1205
{
    /**
     * Index 3 is the only two-element String array; every other entry is a single code string.
     */
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[44];
    private static final Map valueOverrides = new HashMap();

    static {
        DEFAULT_LEGAL_VALUES[0] = "403";
        DEFAULT_LEGAL_VALUES[1] = "AC";
        DEFAULT_LEGAL_VALUES[2] = "ADD";
        DEFAULT_LEGAL_VALUES[3] = new String[] {"AF","AK"};
        DEFAULT_LEGAL_VALUES[4] = "AP";
        DEFAULT_LEGAL_VALUES[5] = "AR";
        DEFAULT_LEGAL_VALUES[6] = "BC";
        DEFAULT_LEGAL_VALUES[7] = "BE";
        DEFAULT_LEGAL_VALUES[8] = "BH";
        DEFAULT_LEGAL_VALUES[9] = "BK";
        DEFAULT_LEGAL_VALUES[10] = "CHU";
        DEFAULT_LEGAL_VALUES[11] = "CLF";
        DEFAULT_LEGAL_VALUES[12] = "CV";
        DEFAULT_LEGAL_VALUES[13] = "DCP";
        DEFAULT_LEGAL_VALUES[14] = "DEN";
        DEFAULT_LEGAL_VALUES[15] = "EMP";
        DEFAULT_LEGAL_VALUES[16] = "EPO";
        DEFAULT_LEGAL_VALUES[17] = "FAC";
        DEFAULT_LEGAL_VALUES[18] = "FSA";
        DEFAULT_LEGAL_VALUES[19] = "GDC";
        DEFAULT_LEGAL_VALUES[20] = "HE";
        DEFAULT_LEGAL_VALUES[21] = "HLT";
        DEFAULT_LEGAL_VALUES[22] = "HMO";
        DEFAULT_LEGAL_VALUES[23] = "IRA";
        DEFAULT_LEGAL_VALUES[24] = "IRC";
        DEFAULT_LEGAL_VALUES[25] = "LL";
        DEFAULT_LEGAL_VALUES[26] = "LTC";
        DEFAULT_LEGAL_VALUES[27] = "LTD";
        DEFAULT_LEGAL_VALUES[28] = "MM";
        DEFAULT_LEGAL_VALUES[29] = "MOD";
        DEFAULT_LEGAL_VALUES[30] = "NGD";
        DEFAULT_LEGAL_VALUES[31] = "NQ";
        DEFAULT_LEGAL_VALUES[32] = "PDG";
        DEFAULT_LEGAL_VALUES[33] = "POS";
        DEFAULT_LEGAL_VALUES[34] = "PPO";
        DEFAULT_LEGAL_VALUES[35] = "PRA";
        DEFAULT_LEGAL_VALUES[36] = "PSP";
        DEFAULT_LEGAL_VALUES[37] = "QDA";
        DEFAULT_LEGAL_VALUES[38] = "QDC";
        DEFAULT_LEGAL_VALUES[39] = "STD";
        DEFAULT_LEGAL_VALUES[40] = "UL";
        DEFAULT_LEGAL_VALUES[41] = "UR";
        DEFAULT_LEGAL_VALUES[42] = "VIS";
        DEFAULT_LEGAL_VALUES[43] = "ZZZ";
        // Called last so that it runs after the defaults are filled and after valueOverrides is
        // initialized.
        createOverrides();
    }

    public Field1205() {
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller that writes into it changes
     * what later lookups return. Any key other than "47-3" gives the defaults.
     */
    public static Object[] getLegalValues(String overrideKey) {
        Object[] currentValues = (Object[]) valueOverrides.get(overrideKey);
        if (currentValues == null) {
            return DEFAULT_LEGAL_VALUES;
        }
        else {
            return currentValues;
        }
    }

    private static void createOverrides() {
        Object[] currentValues = null;

        // "ZZZ" and "403" are in the defaults but not in this list, so a caller using key "47-3"
        // gets a list without them.
        currentValues = new Object[22];
        currentValues[0] = "AG";
        currentValues[1] = "AH";
        currentValues[2] = "AJ";
        currentValues[3] = "AK";
        currentValues[4] = "DCP";
        currentValues[5] = "DEN";
        currentValues[6] = "EPO";
        currentValues[7] = "FAC";
        currentValues[8] = "HE";
        currentValues[9] = "HLT";
        currentValues[10] = "HMO";
        currentValues[11] = "LTC";
        currentValues[12] = "LTD";
        currentValues[13] = "MM";
        currentValues[14] = "MOD";
        currentValues[15] = "PDG";
        currentValues[16] = "POS";
        currentValues[17] = "PPO";
        currentValues[18] = "PRA";
        currentValues[19] = "STD";
        currentValues[20] = "UR";
        currentValues[21] = "VIS";
        valueOverrides.put("47-3",currentValues);
    }


    public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal) {
        StringBuffer ordinal = new StringBuffer();
        ordinal.append(segmentOrdinal);
        ordinal.append("-");
        ordinal.append(fieldOrdinal);
        Object[] values = (Object[]) valueOverrides.get(ordinal.toString());
        // The override map goes to EDIUtils only when no override matched; when "47-3" matched,
        // null goes in its place.
        return EDIUtils.validateValue(value, values == null ? DEFAULT_LEGAL_VALUES:values, values == null ? valueOverrides:null);
    }

    public static void validateInputValue(EDIInputStream eis, String fieldName,
                                          String value,
                                          String compositeOrdinal,
                                          int elementOrdinal) {
        StringBuffer ordinal = new StringBuffer();
        ordinal.append(compositeOrdinal);
        ordinal.append("-");
        ordinal.append(elementOrdinal);
        Object[] values = (Object[]) valueOverrides.get(ordinal.toString());
        // The key built here also goes to the stream, so the stream knows which position the value
        // came from.
        eis.validateInputValue(value,values == null ? DEFAULT_LEGAL_VALUES:values,fieldName,ordinal.toString());
    }
}
