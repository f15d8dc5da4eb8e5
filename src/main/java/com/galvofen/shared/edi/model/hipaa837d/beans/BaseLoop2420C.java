/*
 * Reads, writes and copies a group of at most one NM1, one PRV and one REF segment, each optional.
 * parse takes them from the input stream in NM1, PRV, REF order, recording the first and last
 * segment numbers, and emit writes the present ones back in that same order. createCopy
 * deep-copies every present segment into a Loop2420C, and getSegmentAtLine finds a held segment by
 * its line number.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2420C;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 2420C is used to hold a repeating group (Loop) in an EDI Document.
 */
public class BaseLoop2420C extends EDILoop {
  private static final Log log = LogFactory.getLog(Loop2420C.class);
  private int startLineNumber;
  private int endLineNumber;
  public static final String[] TRIGGER_VALUES = {
    "DD",
  };
  private SegmentNM1_9 Nm1; // NM1
  private SegmentPRV_3 Prv; // PRV
  /**
   * A single segment, not a list: parse reads at most one REF for this loop.
   */
  private SegmentREF_1 Ref; // REF

  public BaseLoop2420C(){
    super();
  }

  /**
  * Get the line at which this Loop starts in the EDI file.
  */
  public int getStartLineNumber() {
    return startLineNumber;
  }

  /**
  * Get the line at which this Loop ends in the EDI file.
  */
  public int getEndLineNumber() {
    return endLineNumber;
  }

  /**
  * Set the line at which this Loop ends in the EDI file.
  */
  public void setEndLineNumber(int line) {
    endLineNumber = line;
  }

  /**
  * Set the line at which this Loop starts in the EDI file.
  */
  public void setStartLineNumber(int line) {
    startLineNumber = line;
  }

  public  SegmentNM1_9 getNm1() {
    return Nm1;
  }

  public  void setNm1(SegmentNM1_9 seg) {
    Nm1 = seg;
  }

  public  SegmentPRV_3 getPrv() {
    return Prv;
  }

  public  void setPrv(SegmentPRV_3 seg) {
    Prv = seg;
  }

  public  SegmentREF_1 getRef() {
    return Ref;
  }

  public  void setRef(SegmentREF_1 seg) {
    Ref = seg;
  }

  public void parse(EDIInputStream eis) throws IOException {
    if( log.isDebugEnabled() ) log.debug("Starting loop 2420C");
    // Set before anything is read, so it numbers the loop's first segment; the end number below is
    // one less than the position after the last read.
    startLineNumber = eis.getCurrentSegmentNumber();
    if( eis.peekSegment("NM1") ) {
      this.Nm1 = new SegmentNM1_9();
      this.Nm1.setOrdinal( "220" );
      this.Nm1.parse(eis);
    }

    // The checks run once each in this order, so an NM1 arriving after PRV is not taken by this
    // loop.
    if( eis.peekSegment("PRV") ) {
      this.Prv = new SegmentPRV_3();
      this.Prv.setOrdinal( "222" );
      this.Prv.parse(eis);
    }

    if( eis.peekSegment("REF") ) {
      this.Ref = new SegmentREF_1();
      this.Ref.setOrdinal( "221" );
      this.Ref.parse(eis);
    }

    endLineNumber = eis.getCurrentSegmentNumber()-1;
    // Runs after both line numbers are set, against the same input stream that receives parse
    // errors.
    validate(eis);
  }

  public void emit(EDIOutputStream eos) throws IOException {
    if( Nm1 != null ) {
      Nm1.emit(eos);
    }

    if( Prv != null ) {
      Prv.emit(eos);
    }

    if( Ref != null ) {
      Ref.emit(eos);
    }
  }

  public EDIElement createCopy() {
    Loop2420C thisCopy = new Loop2420C();
    thisCopy.setStartLineNumber( this.startLineNumber );
    thisCopy.setEndLineNumber( this.endLineNumber );
    if( Nm1 != null ) {
      thisCopy.setNm1( (SegmentNM1_9)Nm1.createCopy() );
    }

    if( Prv != null ) {
      thisCopy.setPrv( (SegmentPRV_3)Prv.createCopy() );
    }

    if( Ref != null ) {
      // Line numbers and each present segment are carried into the copy; absent segments leave the
      // copy's setter uncalled.
      thisCopy.setRef( (SegmentREF_1)Ref.createCopy() );
    }

    return thisCopy;
  }

  public EDISegment getSegmentAtLine(int line) {
    if( Nm1 != null && Nm1.getLineNumber() == line) return Nm1;
    if( Prv != null && Prv.getLineNumber() == line) return Prv;
    // Matches are tried NM1, PRV, REF; the first with an equal line number wins, otherwise null.
    if( Ref != null && Ref.getLineNumber() == line) return Ref;
    return null;
  }

  public EDILoop getLoopContainingLine(int line) {
    // No nested loops exist here, so the inherited contains decides between this loop and null.
    if( contains(line) ) return this;
    return null;
  }
}
