package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ACT segment, carrying fields ACT01 (mandatory) and ACT06.
 */
public class SegmentACT_1 extends EDISegment {
  private final static Log log = LogFactory.getLog(SegmentACT_1.class);
  public static final String SEGMENT_NAME = "ACT";

  public static final int FIELD_COUNT = 6;

  private int lineNumber = 0;

  // field runtime info
  private String ordinal = null;

  // fields

  private String Act01;
  private String Act06;


  public SegmentACT_1() {
    super();
  }

/** this method is non-standard, it exists to give a handle to the element's segment position */
  public int getLineNumber() {
    return lineNumber;
  }

/** this method is non-standard, it exists to give a handle to the element's segment position */
  public void setLineNumber(int line) {
    lineNumber = line;
  }

/** this method is non-standard, it exists to give a handle to the element's ordinal */
  public String getOrdinal() {
    return ordinal;
  }

/** this method is non-standard, it exists to give a handle to the element's ordinal */
  void setOrdinal(String ord) {
    ordinal = ord;
  }

  public String getAct01() {
    return Act01;
  }

  public void setAct01(String val) {
    Act01 = val;
  }

  public String getAct06() {
    return Act06;
  }

  public void setAct06(String val) {
    Act06 = val;
  }

  public void parse( EDIInputStream eis ) throws IOException {
    lineNumber = eis.getCurrentSegmentNumber();
    if (log.isDebugEnabled()) log.debug("Starting segment ACT on line " + lineNumber);
    // Field positions are 1-based within the array read here: index 1 is ACT01 and index 6 is
    // ACT06.
    String[] fields = eis.readSegment("ACT", FIELD_COUNT);
    Act01 = eis.getStringValue(fields, 1, 1, 35, true);
    // A missing or blank ACT01 is only recorded as an error. Parsing continues, and validate still
    // runs.
    if (Act01 == null || "".equals(fields[1].trim())) eis.addError("Field 'ACT01' missing");
    Act06 = eis.getStringValue(fields, 6, 1, 35, false);
    // This runs last, so an overriding validate sees both fields already populated.
    validate( eis );
  }

  // hook for additional validation; does nothing by default
  protected void validate(EDIInputStream eis) {
  }

  public void emit(EDIOutputStream eos) throws IOException{
    eos.startSegment("ACT");
    // The error is recorded, but the null field is still written, so the segment keeps its shape.
    if (Act01 == null) eos.addError("Emitting null mandatory field 'ACT01'");
    eos.writeField(Act01);
    // These four empty fields hold positions ACT02 to ACT05. Dropping one would shift ACT06 into
    // the wrong position.
    eos.writeNullField(); // (EMPTY)
    eos.writeNullField(); // (EMPTY)
    eos.writeNullField(); // (EMPTY)
    eos.writeNullField(); // (EMPTY)
    eos.writeField(Act06);
    eos.writeNullField(); // (EMPTY)
    eos.writeNullField(); // (EMPTY)
    eos.writeNullField(); // (EMPTY)
    eos.endSegment();
  }

  /**
   * lineNumber and both fields are copied, but ordinal is not, so the copy's ordinal stays null.
   * Sharing the String references is enough because strings are immutable.
   */
  public EDIElement createCopy() {
    SegmentACT_1 it = new SegmentACT_1();
    it.setLineNumber(lineNumber);

// field direct copy
    it.Act01 = this.Act01;
    it.Act06 = this.Act06;

    return it;
  }


}
