/*
 * parse reads the loop from an EDIInputStream and records the range of segment numbers it covered.
 * emit writes the ADX back only when it is present. createCopy rebuilds the loop as a Loop2320B.
 * getSegmentAtLine and getLoopContainingLine map a segment number back to the ADX or to this loop.
 * Because the ADX is optional, its absence records no error in either direction.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa820.Loop2320B;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Parsed form of loop 2320B: one optional ADX and no child loops.
 */
public class BaseLoop2320B extends EDILoop {

  /**
   * Keyed on the Loop2320B subclass, so debug output appears under that name.
   */
  private static final Log log = LogFactory.getLog(Loop2320B.class);

  private int startLineNumber;
  private int endLineNumber;
  private SegmentADX_1 Adx;

  public int getStartLineNumber(){
    return this.startLineNumber;
  }
  public int getEndLineNumber(){
    return this.endLineNumber;
  }
  public void setEndLineNumber(int line){
    this.endLineNumber=line;
  }
  public void setStartLineNumber(int line){
    this.startLineNumber=line;
  }
 
  public SegmentADX_1 getAdx(){
    return this.Adx;
  }
  public void setAdx(SegmentADX_1 seg){
    this.Adx=seg;
  }

  public void parse(EDIInputStream eis) throws IOException {
    if (log.isDebugEnabled()){
      log.debug("Starting loop 2320B");
    }

//
// Segment Adx - optional 
//
    this.startLineNumber=eis.getCurrentSegmentNumber();
    // Only one ADX is read. A following ADX is left to the parent loop, which starts another 2320B
    // for it.
    if(eis.peekSegment("ADX")) {
      this.Adx = new SegmentADX_1();
      this.Adx.setOrdinal("27");
      this.Adx.parse(eis);
    }
    // The counter points past the last segment read, hence the minus one. With no ADX, the end is
    // the start minus one; for example, a start of 9 gives an end of 8.
    this.endLineNumber=eis.getCurrentSegmentNumber()-1;
    this.validate(eis);
  }

  /**
   * Unlike the NM1 loops, a null ADX writes nothing and adds no error, since the segment is
   * optional.
   */
  public void emit(EDIOutputStream eos) throws IOException {

//
// Segment Adx - optional 
//
    if(this.Adx!=null)
      this.Adx.emit(eos);
  }

  public EDIElement createCopy () {
    // Built as the Loop2320B subclass so the caller can cast the copy back to it.
    Loop2320B thisCopy = new Loop2320B();

    thisCopy.setStartLineNumber(startLineNumber);
    thisCopy.setEndLineNumber(endLineNumber);

    // copy reusable segments
    if (this.Adx != null)
      thisCopy.setAdx((SegmentADX_1)Adx.createCopy());




    return thisCopy;
  }
  public EDISegment getSegmentAtLine(int line) {

    // Only the ADX's own line matches; any other line, or a missing ADX, returns null.
    if (this.Adx != null && this.Adx.getLineNumber() == line) return this.Adx;

    return null;
  }
  public EDILoop getLoopContainingLine(int line) {
    // Returns this loop itself, because it has no child loops to search further down.
    if (this.contains(line)) return this;
    return null;

  }
}
