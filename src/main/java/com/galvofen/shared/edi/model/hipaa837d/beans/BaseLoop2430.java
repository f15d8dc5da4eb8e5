/*
 * Reads, writes and copies a group of an optional SVD segment, a list of CAS segments limited to
 * 99 and one required DTP segment. parse takes them from the input stream in that order, records
 * the first and last segment numbers and reports a missing DTP on the input stream. emit writes
 * the present parts in the same order and reports a missing DTP on the output stream. createCopy
 * deep-copies into a Loop2430, and getSegmentAtLine finds a held segment by line number.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2430;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 2430 is used to hold a repeating group (Loop) in an EDI Document.
 */
public class BaseLoop2430 extends EDILoop {
  private static final Log log = LogFactory.getLog(Loop2430.class);
  private int startLineNumber;
  private int endLineNumber;
  private SegmentSVD_1 Svd; // SVD
  /**
   * List of SegmentCAS_1, null until a CAS is parsed or setCas is called; getCas(int) casts each
   * entry to that type.
   */
  private List Cas; // CAS
  private SegmentDTP_1 Dtp; // DTP

  public BaseLoop2430(){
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

  public  SegmentSVD_1 getSvd() {
    return Svd;
  }

  public  void setSvd(SegmentSVD_1 seg) {
    Svd = seg;
  }

  /**
  * @EDI.ID 207
  * @EDI.Instance.index 0-99
  */
  public  SegmentCAS_1 getCas(int idx) {
    // A null list, or an index at or past the end, throws ArrayIndexOutOfBoundsException; a
    // negative index goes to List.get unchecked.
    if( Cas == null || idx >= Cas.size() ) throw new ArrayIndexOutOfBoundsException(idx);
    return (SegmentCAS_1) Cas.get(idx);
  }

  public  List getCas() {
    return Cas;
  }

  public void setCas(List segs) {
    Cas = segs;
  }

  /**
  * @EDI.Instance.required
  */
  public  SegmentDTP_1 getDtp() {
    return Dtp;
  }

  public  void setDtp(SegmentDTP_1 seg) {
    Dtp = seg;
  }

  public void parse(EDIInputStream eis) throws IOException {
    if( log.isDebugEnabled() ) log.debug("Starting loop 2430");
    startLineNumber = eis.getCurrentSegmentNumber();
    if( eis.peekSegment("SVD") ) {
      this.Svd = new SegmentSVD_1();
      this.Svd.setOrdinal( "206" );
      this.Svd.parse(eis);
    }

    while( eis.peekSegment("CAS") ) {
      if( Cas == null ) Cas = new ArrayList();
      SegmentCAS_1 tmp = new SegmentCAS_1();
      tmp.setOrdinal( "207" );
      tmp.parse(eis);
      Cas.add( tmp );
      // Checked after the add, so a run of 101 CAS segments keeps 100, records the error, then
      // calls eatSegments("CAS").
      if( Cas.size() > 99 ) {
        eis.addError( "Segment CAS has too many instances.  It can only repeat 99 times" );
        eis.eatSegments("CAS");
        break;
      }
    }

    // A missing DTP only adds an error: parsing continues, Dtp is left unchanged and the line
    // numbers are still set.
    if( !eis.peekSegment("DTP") ) {
      eis.addError( "A single instance of Segment DTP is required." );
    }
    else {
      this.Dtp = new SegmentDTP_1();
      this.Dtp.setOrdinal( "208" );
      this.Dtp.parse(eis);
    }

    endLineNumber = eis.getCurrentSegmentNumber()-1;
    validate(eis);
  }

  public void emit(EDIOutputStream eos) throws IOException {
    if( Svd != null ) {
      Svd.emit(eos);
    }

    if( Cas != null ) {
      for( int idx=0, size=Cas.size(); idx<size; ) {
        getCas(idx++).emit(eos);
      }
    }

    if( Dtp != null ) {
      Dtp.emit(eos);
    }
    else {
      // The other segments are already written when a null Dtp is reported, so output still goes
      // out without it.
      eos.addError("Missing mandatory segment 'DTP'");
    }
  }

  public EDIElement createCopy() {
    Loop2430 thisCopy = new Loop2430();
    thisCopy.setStartLineNumber( this.startLineNumber );
    thisCopy.setEndLineNumber( this.endLineNumber );
    if( Svd != null ) {
      thisCopy.setSvd( (SegmentSVD_1)Svd.createCopy() );
    }

    if( Cas != null ) {
      thisCopy.setCas( new ArrayList() );
      // A new list per copy keeps the two loops' CAS lists independent.
      for( int idx=0, size=Cas.size(); idx<size; ) {
        thisCopy.getCas().add( getCas(idx++).createCopy() );
      }
    }

    if( Dtp != null ) {
      thisCopy.setDtp( (SegmentDTP_1)Dtp.createCopy() );
    }

    return thisCopy;
  }

  public EDISegment getSegmentAtLine(int line) {
    if( Svd != null && Svd.getLineNumber() == line) return Svd;
    if( Cas != null ) {
      for (Iterator it = Cas.iterator(); it.hasNext(); ) {
        EDISegment segInst = (EDISegment)it.next();
        if( segInst.getLineNumber() == line) return segInst;
      }

    }
    // DTP is tested last, after the CAS scan, matching emit order.
    if( Dtp != null && Dtp.getLineNumber() == line) return Dtp;
    return null;
  }

  public EDILoop getLoopContainingLine(int line) {
    if( contains(line) ) return this;
    return null;
  }
}
