/*
 * Checks a value against ten three-letter default codes, narrowed to two codes at position "2-5".
 * The static block fills the defaults and then the overrides. getLegalValues and both validation
 * methods then use a hyphen-joined ordinal key to pick one list. The check itself goes to EDIUtils
 * or to an EDIInputStream.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field812 {

  /**
   * These ten codes are used at every position except "2-5".
   */
  private static final Object[] DEFAULT_LEGAL_VALUES = new Object[10];
  private static final Map valueOverrides = new HashMap();
  
  static {
    DEFAULT_LEGAL_VALUES[0] = "BPT";
    DEFAULT_LEGAL_VALUES[1] = "CBC";
    DEFAULT_LEGAL_VALUES[2] = "CCD";
    DEFAULT_LEGAL_VALUES[3] = "CCP";
    DEFAULT_LEGAL_VALUES[4] = "CTP";
    DEFAULT_LEGAL_VALUES[5] = "CTX";
    DEFAULT_LEGAL_VALUES[6] = "PBC";
    DEFAULT_LEGAL_VALUES[7] = "PPD";
    DEFAULT_LEGAL_VALUES[8] = "PPP";
    DEFAULT_LEGAL_VALUES[9] = "PRD";
    createOverrides();
  }
  
  
  /**
   * The returned array is the shared static one, so changes to it affect every later check.
   */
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
    currentValues = new Object[2];
    currentValues[0] = "CCP";
    currentValues[1] = "CTX";
    // "2-5" restricts the ten defaults to CCP or CTX.
    valueOverrides.put("2-5", currentValues);
  }
  
  public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal) {
    // Example: segment "2" with field 5 gives "2-5" and the two-code list; any other pair gives
    // the defaults.
    String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
    Object[] values = (Object[]) valueOverrides.get(overrideKey);
    return EDIUtils.validateValue(value,
    values == null ? DEFAULT_LEGAL_VALUES : values,
    values == null ? valueOverrides : null);
  }
  
  public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal) {
    // Unlike validateValue, this passes the key itself to the stream rather than the override map.
    String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
    Object[] values = (Object[]) valueOverrides.get(overrideKey);
    eis.validateInputValue(value,
    values == null ? DEFAULT_LEGAL_VALUES : values,
    fieldName, overrideKey);
  }
}
