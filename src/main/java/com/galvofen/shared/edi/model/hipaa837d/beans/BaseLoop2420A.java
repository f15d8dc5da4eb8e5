/*
 * Reads, writes and copies one group of EDI segments: an optional NM1, PRV and N2, followed by a
 * list of REF segments limited to 5. parse fills the fields from the input stream in that fixed
 * order and records the first and last segment numbers. emit writes the non-null fields back in
 * the same order, and createCopy returns a deep copy built as a Loop2420A. getSegmentAtLine and
 * getLoopContainingLine map a segment number back to a segment or to this loop.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2420A;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 2420A is used to hold a repeating group (Loop) in an EDI Document.
 */
public class BaseLoop2420A extends EDILoop {
  private static final Log log = LogFactory.getLog(Loop2420A.class);
  private int startLineNumber;
  private int endLineNumber;
  public static final String[] TRIGGER_VALUES = {
    "82",
  };
  private SegmentNM1_7 Nm1; // NM1
  private SegmentPRV_1 Prv; // PRV
  private SegmentN2_1 N2; // N2
  /**
   * Stays null until a REF is parsed or setRef is called; getRef(int) casts each element to
   * SegmentREF_1, so any list set here must hold only that type.
   */
  private List Ref; // REF

  public BaseLoop2420A(){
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

  public  SegmentNM1_7 getNm1() {
    return Nm1;
  }

  public  void setNm1(SegmentNM1_7 seg) {
    Nm1 = seg;
  }

  public  SegmentPRV_1 getPrv() {
    return Prv;
  }

  public  void setPrv(SegmentPRV_1 seg) {
    Prv = seg;
  }

  public  SegmentN2_1 getN2() {
    return N2;
  }

  public  void setN2(SegmentN2_1 seg) {
    N2 = seg;
  }

  /**
  * @EDI.ID 203
  * @EDI.Instance.index 0-5
  */
  public  SegmentREF_1 getRef(int idx) {
    // A null list counts as empty, so any index throws; a negative index is not checked here and
    // is left to List.get.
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
    if( log.isDebugEnabled() ) log.debug("Starting loop 2420A");
    // Taken before any segment is read, so it numbers the loop's first segment.
    startLineNumber = eis.getCurrentSegmentNumber();
    // Each segment is read only when peekSegment reports its tag, and the checks run once each in
    // NM1, PRV, N2, REF order, so a tag arriving out of that order is not taken by this loop.
    if( eis.peekSegment("NM1") ) {
      this.Nm1 = new SegmentNM1_7();
      this.Nm1.setOrdinal( "200" );
      this.Nm1.parse(eis);
    }

    if( eis.peekSegment("PRV") ) {
      this.Prv = new SegmentPRV_1();
      this.Prv.setOrdinal( "201" );
      this.Prv.parse(eis);
    }

    if( eis.peekSegment("N2") ) {
      this.N2 = new SegmentN2_1();
      this.N2.setOrdinal( "202" );
      this.N2.parse(eis);
    }

    while( eis.peekSegment("REF") ) {
      if( Ref == null ) Ref = new ArrayList();
      SegmentREF_1 tmp = new SegmentREF_1();
      tmp.setOrdinal( "203" );
      tmp.parse(eis);
      Ref.add( tmp );
      // The check follows the add: with seven REF segments in a row, six are parsed and kept, the
      // error is recorded at size 6, and eatSegments("REF") is then called.
      if( Ref.size() > 5 ) {
        eis.addError( "Segment REF has too many instances.  It can only repeat 5 times" );
        eis.eatSegments("REF");
        break;
      }
    }

    // One less than the current number, so it names the last segment this loop consumed.
    endLineNumber = eis.getCurrentSegmentNumber()-1;
    validate(eis);
  }

  public void emit(EDIOutputStream eos) throws IOException {
    if( Nm1 != null ) {
      Nm1.emit(eos);
    }

    if( Prv != null ) {
      Prv.emit(eos);
    }

    if( N2 != null ) {
      N2.emit(eos);
    }

    if( Ref != null ) {
      for( int idx=0, size=Ref.size(); idx<size; ) {
        getRef(idx++).emit(eos);
      }
    }
  }

  public EDIElement createCopy() {
    Loop2420A thisCopy = new Loop2420A();
    thisCopy.setStartLineNumber( this.startLineNumber );
    thisCopy.setEndLineNumber( this.endLineNumber );
    if( Nm1 != null ) {
      thisCopy.setNm1( (SegmentNM1_7)Nm1.createCopy() );
    }

    if( Prv != null ) {
      thisCopy.setPrv( (SegmentPRV_1)Prv.createCopy() );
    }

    if( N2 != null ) {
      thisCopy.setN2( (SegmentN2_1)N2.createCopy() );
    }

    if( Ref != null ) {
      // A fresh list keeps the copy from sharing REF storage with this loop; a null Ref leaves
      // setRef uncalled on the copy.
      thisCopy.setRef( new ArrayList() );
      for( int idx=0, size=Ref.size(); idx<size; ) {
        thisCopy.getRef().add( getRef(idx++).createCopy() );
      }
    }

    return thisCopy;
  }

  public EDISegment getSegmentAtLine(int line) {
    if( Nm1 != null && Nm1.getLineNumber() == line) return Nm1;
    if( Prv != null && Prv.getLineNumber() == line) return Prv;
    if( N2 != null && N2.getLineNumber() == line) return N2;
    if( Ref != null ) {
      for (Iterator it = Ref.iterator(); it.hasNext(); ) {
        EDISegment segInst = (EDISegment)it.next();
        if( segInst.getLineNumber() == line) return segInst;
      }

    }
    return null;
  }

  public EDILoop getLoopContainingLine(int line) {
    // Every field is a segment, so there is no nested loop to search, and the inherited contains
    // alone decides between this loop and null.
    if( contains(line) ) return this;
    return null;
  }
}
