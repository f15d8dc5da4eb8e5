/*
 * Validates a one-letter code against five defaults, narrowed by a single override at position
 * "21-3". The static block fills the defaults and then the override, and each lookup then builds a
 * "segment-field" key to choose one list.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field662 {

  /**
   * Every default here is a single letter; there are no paired array entries.
   */
  private static final Object[] DEFAULT_LEGAL_VALUES = new Object[5];
  private static final Map valueOverrides = new HashMap();
  
  static {
    DEFAULT_LEGAL_VALUES[0] = "A";
    DEFAULT_LEGAL_VALUES[1] = "D";
    DEFAULT_LEGAL_VALUES[2] = "I";
    DEFAULT_LEGAL_VALUES[3] = "O";
    DEFAULT_LEGAL_VALUES[4] = "S";
    createOverrides();
  }
  
  
  public static Object[] getLegalValues(String overrideKey) {
    Object[] currentValues = (Object[]) valueOverrides.get(overrideKey);
    if (currentValues == null) {
      return DEFAULT_LEGAL_VALUES;
    } else {
      return currentValues;
    }
  }
  
  private static void createOverrides() {
    Object[] currentValues = null;
    currentValues = new Object[1];
    currentValues[0] = "O";
    // Example: segment "21" with field 3 gives "21-3", where only O passes; with field 2 all five
    // letters pass.
    valueOverrides.put("21-3", currentValues);
  }
  
  public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal) {
    String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
    Object[] values = (Object[]) valueOverrides.get(overrideKey);
    // When no override applies, the defaults and the override map are passed; otherwise the
    // one-code list and null.
    return EDIUtils.validateValue(value,
    values == null ? DEFAULT_LEGAL_VALUES : values,
    values == null ? valueOverrides : null);
  }
  
  public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal) {
    // This key is also passed to the stream, alongside the field name.
    String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
    Object[] values = (Object[]) valueOverrides.get(overrideKey);
    eis.validateInputValue(value,
    values == null ? DEFAULT_LEGAL_VALUES : values,
    fieldName, overrideKey);
  }
}
