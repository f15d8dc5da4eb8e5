/*
 * Reads, writes and copies a group made of an optional NM1 segment followed by a list of REF
 * segments limited to 2. parse takes them from the input stream in that order and records the
 * first and last segment numbers. emit writes the non-null parts back in the same order, and
 * createCopy deep-copies into a Loop2420B. getSegmentAtLine and getLoopContainingLine answer which
 * segment or loop holds a given segment number.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2420B;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 2420B is used to hold a repeating group (Loop) in an EDI Document.
 */
public class BaseLoop2420B extends EDILoop {
  private static final Log log = LogFactory.getLog(Loop2420B.class);
  private int startLineNumber;
  private int endLineNumber;
  public static final String[] TRIGGER_VALUES = {
    "PR",
  };
  private SegmentNM1_2 Nm1; // NM1
  /**
   * Holds SegmentREF_1 instances and stays null until parse meets a REF or setRef is called.
   */
  private List Ref; // REF

  public BaseLoop2420B(){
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

  public  SegmentNM1_2 getNm1() {
    return Nm1;
  }

  public  void setNm1(SegmentNM1_2 seg) {
    Nm1 = seg;
  }

  /**
  * @EDI.ID 205
  * @EDI.Instance.index 0-2
  */
  public  SegmentREF_1 getRef(int idx) {
    // A null list, or an index at or past the end, throws ArrayIndexOutOfBoundsException; negative
    // indexes reach List.get unchecked.
    if( Ref == null || idx >= Ref.size() ) throw new ArrayIndexOutOfBoundsException(idx);
    return (SegmentREF_1) Ref.get(idx);
  }

  public  List getRef() {
    return Ref;
  }

  public void setRef(List segs) {
    Ref = segs;
  }

  public void parse(EDIInputStream eis) throws IOException {
    if( log.isDebugEnabled() ) log.debug("Starting loop 2420B");
    // Read before parsing starts, so it is the number of the loop's first segment.
    startLineNumber = eis.getCurrentSegmentNumber();
    if( eis.peekSegment("NM1") ) {
      this.Nm1 = new SegmentNM1_2();
      this.Nm1.setOrdinal( "204" );
      this.Nm1.parse(eis);
    }

    while( eis.peekSegment("REF") ) {
      if( Ref == null ) Ref = new ArrayList();
      SegmentREF_1 tmp = new SegmentREF_1();
      tmp.setOrdinal( "205" );
      tmp.parse(eis);
      Ref.add( tmp );
      // Tested after adding, so a run of three REF segments keeps all three, records the error,
      // then calls eatSegments("REF").
      if( Ref.size() > 2 ) {
        eis.addError( "Segment REF has too many instances.  It can only repeat 2 times" );
        eis.eatSegments("REF");
        break;
      }
    }

    // Minus one, so the end names the last segment consumed rather than the next one waiting.
    endLineNumber = eis.getCurrentSegmentNumber()-1;
    validate(eis);
  }

  public void emit(EDIOutputStream eos) throws IOException {
    if( Nm1 != null ) {
      Nm1.emit(eos);
    }

    if( Ref != null ) {
      // Elements are fetched through getRef(int), so an entry that is not a SegmentREF_1 throws
      // ClassCastException here.
      for( int idx=0, size=Ref.size(); idx<size; ) {
        getRef(idx++).emit(eos);
      }
    }
  }

  public EDIElement createCopy() {
    Loop2420B thisCopy = new Loop2420B();
    thisCopy.setStartLineNumber( this.startLineNumber );
    thisCopy.setEndLineNumber( this.endLineNumber );
    if( Nm1 != null ) {
      thisCopy.setNm1( (SegmentNM1_2)Nm1.createCopy() );
    }

    if( Ref != null ) {
      // A new list per copy, so adding to or removing from one loop's REF list never changes the
      // other's.
      thisCopy.setRef( new ArrayList() );
      for( int idx=0, size=Ref.size(); idx<size; ) {
        thisCopy.getRef().add( getRef(idx++).createCopy() );
      }
    }

    return thisCopy;
  }

  public EDISegment getSegmentAtLine(int line) {
    // Returns the first segment whose line number matches, checking NM1 before the REF list, or
    // null.
    if( Nm1 != null && Nm1.getLineNumber() == line) return Nm1;
    if( Ref != null ) {
      for (Iterator it = Ref.iterator(); it.hasNext(); ) {
        EDISegment segInst = (EDISegment)it.next();
        if( segInst.getLineNumber() == line) return segInst;
      }

    }
    return null;
  }

  public EDILoop getLoopContainingLine(int line) {
    if( contains(line) ) return this;
    return null;
  }
}
