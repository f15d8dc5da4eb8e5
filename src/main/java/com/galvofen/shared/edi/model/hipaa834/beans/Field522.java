/*
 * Checks values against a legal-code list per segment and field: the key "segOrdinal-fieldOrdinal"
 * picks an override list when one exists, and the seven default codes are used otherwise.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Legal codes of element 522 (Amount Qualifier Code) in the 834, keyed "segment-field".
 */
public class Field522 {

    /**
     * Seven codes, shared by every key without an override.
     */
    private static final Object[] DEFAULT_LEGAL_VALUES = new Object[] {
        "B9", "C1", "D2", "EBA", "FK", "P3", "R"
    };

    /**
     * Static and never modified outside createOverrides in this class.
     */
    private static final Map valueOverrides = new HashMap();

    static {
        createOverrides();
    }

    public static Object[] getLegalValues(String overrideKey) {
        Object[] currentValues = (Object[]) valueOverrides.get(overrideKey);
        return (currentValues == null) ? DEFAULT_LEGAL_VALUES : currentValues;
    }

    /**
     * None: every key uses DEFAULT_LEGAL_VALUES.
     */
    private static void createOverrides() {
    }

    public static boolean validateValue(String value, String segOrdinal, int fieldOrdinal) {
        String overrideKey = segOrdinal + "-" + fieldOrdinal;
        Object[] values = (Object[]) valueOverrides.get(overrideKey);
        // With no override for the key, the defaults and the override map are passed; with one,
        // the override list and null.
        return EDIUtils.validateValue(value, values == null ? DEFAULT_LEGAL_VALUES : values,
            values == null ? valueOverrides : null);
    }

    public static void validateInputValue(EDIInputStream eis, String fieldName, String value,
        String segOrdinal, int fieldOrdinal) {
        // Segment ordinal "36" with field 4 gives "36-4".
        String overrideKey = segOrdinal + "-" + fieldOrdinal;
        Object[] values = (Object[]) valueOverrides.get(overrideKey);
        eis.validateInputValue(value, values == null ? DEFAULT_LEGAL_VALUES : values, fieldName,
            overrideKey);
    }
}
