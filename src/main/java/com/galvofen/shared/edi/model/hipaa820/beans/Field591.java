/*
 * Checks a code value for this element against a 52-entry default table, or against a shorter list
 * when the position has an override. The static block builds the table first and then the override
 * map, and both are only read after that. Each lookup forms a key by joining an ordinal, a hyphen
 * and a field or element number. An unknown key falls back to the full table. validateValue
 * returns the verdict of EDIUtils.validateValue. validateInputValue returns nothing and leaves the
 * check to the given EDIInputStream.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIUtils;

import java.util.HashMap;
import java.util.Map;

public class Field591 {

  /**
   * Slot 33 holds a two-element String array rather than a single code; how that pair is matched
   * is up to the validators.
   */
  private static final Object[] DEFAULT_LEGAL_VALUES = new Object[52];
  private static final Map valueOverrides = new HashMap();
  
  static {
    DEFAULT_LEGAL_VALUES[0] = "ACH";
    DEFAULT_LEGAL_VALUES[1] = "BKW";
    DEFAULT_LEGAL_VALUES[2] = "BOP";
    DEFAULT_LEGAL_VALUES[3] = "CAS";
    DEFAULT_LEGAL_VALUES[4] = "CCC";
    DEFAULT_LEGAL_VALUES[5] = "CCF";
    DEFAULT_LEGAL_VALUES[6] = "CCH";
    DEFAULT_LEGAL_VALUES[7] = "CDA";
    DEFAULT_LEGAL_VALUES[8] = "CHK";
    DEFAULT_LEGAL_VALUES[9] = "CLH";
    DEFAULT_LEGAL_VALUES[10] = "CPC";
    DEFAULT_LEGAL_VALUES[11] = "CWT";
    DEFAULT_LEGAL_VALUES[12] = "DCC";
    DEFAULT_LEGAL_VALUES[13] = "DCD";
    DEFAULT_LEGAL_VALUES[14] = "DDP";
    DEFAULT_LEGAL_VALUES[15] = "DEB";
    DEFAULT_LEGAL_VALUES[16] = "DLC";
    DEFAULT_LEGAL_VALUES[17] = "DLD";
    DEFAULT_LEGAL_VALUES[18] = "DPC";
    DEFAULT_LEGAL_VALUES[19] = "DPD";
    DEFAULT_LEGAL_VALUES[20] = "DXC";
    DEFAULT_LEGAL_VALUES[21] = "DXD";
    DEFAULT_LEGAL_VALUES[22] = "DYC";
    DEFAULT_LEGAL_VALUES[23] = "DYD";
    DEFAULT_LEGAL_VALUES[24] = "DZC";
    DEFAULT_LEGAL_VALUES[25] = "DZD";
    DEFAULT_LEGAL_VALUES[26] = "EBX";
    DEFAULT_LEGAL_VALUES[27] = "EXC";
    DEFAULT_LEGAL_VALUES[28] = "FEW";
    DEFAULT_LEGAL_VALUES[29] = "FWT";
    DEFAULT_LEGAL_VALUES[30] = "NON";
    DEFAULT_LEGAL_VALUES[31] = "PAC";
    DEFAULT_LEGAL_VALUES[32] = "PBD";
    DEFAULT_LEGAL_VALUES[33] = new String[] {"PDC", "PDE"};
    DEFAULT_LEGAL_VALUES[34] = "PRO";
    DEFAULT_LEGAL_VALUES[35] = "REV";
    DEFAULT_LEGAL_VALUES[36] = "SCC";
    DEFAULT_LEGAL_VALUES[37] = "SCD";
    DEFAULT_LEGAL_VALUES[38] = "SDC";
    DEFAULT_LEGAL_VALUES[39] = "SDD";
    DEFAULT_LEGAL_VALUES[40] = "SPC";
    DEFAULT_LEGAL_VALUES[41] = "SPD";
    DEFAULT_LEGAL_VALUES[42] = "SWT";
    DEFAULT_LEGAL_VALUES[43] = "SXC";
    DEFAULT_LEGAL_VALUES[44] = "SXD";
    DEFAULT_LEGAL_VALUES[45] = "SYC";
    DEFAULT_LEGAL_VALUES[46] = "SZC";
    DEFAULT_LEGAL_VALUES[47] = "SZD";
    DEFAULT_LEGAL_VALUES[48] = "TRA";
    DEFAULT_LEGAL_VALUES[49] = "VIS";
    DEFAULT_LEGAL_VALUES[50] = "X12";
    DEFAULT_LEGAL_VALUES[51] = "ZZZ";
    // This must stay after the table is filled and after the map field is initialized, because the
    // override list below is built inside this same class initialization.
    createOverrides();
  }
  
  
  /**
   * Returns the stored array itself, not a copy, so a caller that writes into it changes what
   * later validations accept. Any key without an entry, null included, gets the full default
   * table.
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
    currentValues = new Object[5];
    currentValues[0] = "ACH";
    currentValues[1] = "BOP";
    currentValues[2] = "CHK";
    currentValues[3] = "FWT";
    currentValues[4] = "SWT";
    // Only one position is narrowed: "2-4" accepts five of the 52 codes.
    valueOverrides.put("2-4", currentValues);
  }
  
  public static boolean validateValue(String value, String segmentOrdinal, int fieldOrdinal) {
    // Example: segment "2" with field 4 gives "2-4" and the five-code list, while "2" with field 5
    // gives "2-5" and all 52 defaults.
    String overrideKey = new StringBuffer().append(segmentOrdinal).append("-").append(fieldOrdinal).toString();
    Object[] values = (Object[]) valueOverrides.get(overrideKey);
    // The map goes along only in the default case; with an override the third argument is null.
    return EDIUtils.validateValue(value,
    values == null ? DEFAULT_LEGAL_VALUES : values,
    values == null ? valueOverrides : null);
  }
  
  public static void validateInputValue(EDIInputStream eis, String fieldName, String value, String compositeOrdinal, int elementOrdinal) {
    // The same key is also passed to the stream together with the field name, so the stream
    // receives both the chosen table and the position it came from.
    String overrideKey = new StringBuffer().append(compositeOrdinal).append("-").append(elementOrdinal).toString();
    Object[] values = (Object[]) valueOverrides.get(overrideKey);
    eis.validateInputValue(value,
    values == null ? DEFAULT_LEGAL_VALUES : values,
    fieldName, overrideKey);
  }
}
