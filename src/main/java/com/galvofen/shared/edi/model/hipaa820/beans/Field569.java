/*
 * Checks one code value against a fixed table of legal codes, using a narrower table when the
 * value's position has an override. The static block fills the 31-slot default table and then the
 * override map, so both are ready before any method runs. getLegalValues, validateValue and
 * validateInputValue each look up a "segment-field" key and fall back to the default table when
 * the map has no entry. The match itself is done by EDIUtils or by the given EDIInputStream.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field569 {

  /**
   * Most slots hold one code, but slots 2 to 4 hold two-element String arrays; the validators
   * decide how such a pair is matched.
   */
  private static final Object[] DEFAULT_LEGAL_VALUES = new Object[31];
  private static final Map valueOverrides = new HashMap();
  
  static {
    DEFAULT_LEGAL_VALUES[0] = "01";
    DEFAULT_LEGAL_VALUES[1] = "03";
    DEFAULT_LEGAL_VALUES[2] = new String[] {"05", "08"};
    DEFAULT_LEGAL_VALUES[3] = new String[] {"1", "3"};
    DEFAULT_LEGAL_VALUES[4] = new String[] {"10", "14"};
    DEFAULT_LEGAL_VALUES[5] = "AG";
    DEFAULT_LEGAL_VALUES[6] = "ALC";
    DEFAULT_LEGAL_VALUES[7] = "ANN";
    DEFAULT_LEGAL_VALUES[8] = "AP";
    DEFAULT_LEGAL_VALUES[9] = "BA";
    DEFAULT_LEGAL_VALUES[10] = "CB";
    DEFAULT_LEGAL_VALUES[11] = "CC";
    DEFAULT_LEGAL_VALUES[12] = "CDM";
    DEFAULT_LEGAL_VALUES[13] = "CDS";
    DEFAULT_LEGAL_VALUES[14] = "CM";
    DEFAULT_LEGAL_VALUES[15] = "CRU";
    DEFAULT_LEGAL_VALUES[16] = "DA";
    DEFAULT_LEGAL_VALUES[17] = "DC";
    DEFAULT_LEGAL_VALUES[18] = "EC";
    DEFAULT_LEGAL_VALUES[19] = "EPC";
    DEFAULT_LEGAL_VALUES[20] = "LTD";
    DEFAULT_LEGAL_VALUES[21] = "MUT";
    DEFAULT_LEGAL_VALUES[22] = "PRI";
    DEFAULT_LEGAL_VALUES[23] = "RD";
    DEFAULT_LEGAL_VALUES[24] = "REL";
    DEFAULT_LEGAL_VALUES[25] = "RS";
    DEFAULT_LEGAL_VALUES[26] = "SG";
    DEFAULT_LEGAL_VALUES[27] = "SKA";
    DEFAULT_LEGAL_VALUES[28] = "Z";
    DEFAULT_LEGAL_VALUES[29] = "ZB1";
    DEFAULT_LEGAL_VALUES[30] = "ZB2";
    // This runs after both static fields are set, because their declarations come before this
    // block; moved above them, the map would still be null here.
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
    currentValues = new Object[2];
    currentValues[0] = "ALC";
    currentValues[1] = "DA";
    // At position "2-8" only ALC or DA pass, instead of the 31 defaults.
    valueOverrides.put("2-8", currentValues);
    currentValues = new Object[2];
    currentValues[0] = "DA";
    currentValues[1] = "SG";
    valueOverrides.put("2-14", currentValues);
  }
  
  public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal) {
    // For example, segment "2" with field 14 gives "2-14", which allows only DA or SG. A null
    // segment is appended as "null", matches no entry, and falls back to the defaults.
    String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
    Object[] values = (Object[]) valueOverrides.get(overrideKey);
    // The override map is passed only when the defaults are in use; when an override matched, null
    // goes in its place.
    return EDIUtils.validateValue(value,
    values == null ? DEFAULT_LEGAL_VALUES : values,
    values == null ? valueOverrides : null);
  }
  
  public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal) {
    String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
    Object[] values = (Object[]) valueOverrides.get(overrideKey);
    eis.validateInputValue(value,
    values == null ? DEFAULT_LEGAL_VALUES : values,
    fieldName, overrideKey);
  }
}
