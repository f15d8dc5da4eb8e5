/*
 * Parses, re-emits, copies and searches by line one occurrence of loop 2300B. The loop holds an
 * optional RMR segment, then an optional DTM segment, then any number of loops 2320B, each started
 * by an ADX segment. parse records the segment numbers it spans, and the line lookups use each
 * child's contains to find the child that owns a line. emit writes the parts back in that same
 * fixed order.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa820.Loop2300B;
import com.galvofen.shared.edi.model.hipaa820.Loop2320B;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseLoop2300B extends EDILoop {

  private static final Log log = LogFactory.getLog(Loop2300B.class);

  private int startLineNumber;
  private int endLineNumber;
  private SegmentRMR_1 Rmr;
  private SegmentDTM_2 Dtm;
  /**
   * Stays null until the first ADX segment is parsed or a list is set, so list getter callers must
   * handle null.
   */
  private List/*<Loop2320B>*/ loop2320B;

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
 
  public SegmentRMR_1 getRmr(){
    return this.Rmr;
  }
  public void setRmr(SegmentRMR_1 seg){
    this.Rmr=seg;
  }
  public SegmentDTM_2 getDtm(){
    return this.Dtm;
  }
  public void setDtm(SegmentDTM_2 seg){
    this.Dtm=seg;
  }

  /**
   * Throws ArrayIndexOutOfBoundsException when no list exists or idx is at or past its size; a
   * negative idx is left to the list's own get.
   */
  public Loop2320B getLoop2320B(int idx){
    if (this.loop2320B!=null && idx < loop2320B.size()) {
      return (Loop2320B) loop2320B.get(idx);
    }
    throw new ArrayIndexOutOfBoundsException(idx);
  }
  public List/*<Loop2320B>*/ getLoop2320B(){
    return this.loop2320B;
  }
  public void setLoop2320B(List/*<Loop2320B>*/ loop){
    this.loop2320B=loop;
  }

  public void parse(EDIInputStream eis) throws IOException {
    if (log.isDebugEnabled()){
      log.debug("Starting loop 2300B");
    }

//
// Segment Rmr - optional 
//
    this.startLineNumber=eis.getCurrentSegmentNumber();
    // RMR and DTM are only taken in this order: a DTM ahead of an RMR leaves Rmr null, and the RMR
    // after it then ends the loop because it is not ADX.
    if(eis.peekSegment("RMR")) {
      this.Rmr = new SegmentRMR_1();
      this.Rmr.setOrdinal("25");
      this.Rmr.parse(eis);
    }

//
// Segment Dtm - optional 
//
    if(eis.peekSegment("DTM")) {
      this.Dtm = new SegmentDTM_2();
      this.Dtm.setOrdinal("26");
      this.Dtm.parse(eis);
    }

//
// (multiple) Loops 2320B - optional
//
    while(true) {

//
// Next token must be the end of this loop
//
      if (!eis.peekSegment("ADX")) {
        this.endLineNumber=eis.getCurrentSegmentNumber()-1;
        this.validate(eis);
        return;
      }

//
// Loop 2320B
//
      if (this.loop2320B==null) {
        this.loop2320B=new ArrayList();
      }
      Loop2320B tmp=new Loop2320B();
      tmp.parse(eis);
      this.loop2320B.add(tmp);
    }
  }

  /**
   * Neither segment is required here, so nothing is reported when both are null.
   */
  public void emit(EDIOutputStream eos) throws IOException {

//
// Segment Rmr - optional 
//
    if(this.Rmr!=null)
      this.Rmr.emit(eos);

//
// Segment Dtm - optional 
//
    if(this.Dtm!=null)
      this.Dtm.emit(eos);

//
// Loop 2320B - optional and repeats
//
    if(loop2320B!=null) {
      for(int idx=0,size=this.loop2320B.size(); idx<size; idx++){
        getLoop2320B(idx).emit(eos);
      }
    }
  }

  /**
   * Fills a new Loop2300B with each part's own createCopy result; a non-null 2320B list is rebuilt
   * as a new ArrayList in the same order.
   */
  public EDIElement createCopy () {
    Loop2300B thisCopy = new Loop2300B();

    thisCopy.setStartLineNumber(startLineNumber);
    thisCopy.setEndLineNumber(endLineNumber);

    // copy reusable segments
    if (this.Rmr != null)
      thisCopy.setRmr((SegmentRMR_1)Rmr.createCopy());
    if (this.Dtm != null)
      thisCopy.setDtm((SegmentDTM_2)Dtm.createCopy());

    // copy child loops
    if (this.loop2320B != null) {
      thisCopy.setLoop2320B(new ArrayList());
      for(int idx=0,size=this.loop2320B.size(); idx<size; idx++){
        thisCopy.getLoop2320B().add(getLoop2320B(idx).createCopy());
      }
    }



    return thisCopy;
  }
  /**
   * Searches the 2320B children first, then compares the RMR line and then the DTM line, returning
   * null when nothing matches.
   */
  public EDISegment getSegmentAtLine(int line) {
    if (this.loop2320B != null) {
      EDILoop loopInst;
      for(Iterator it = this.loop2320B.iterator(); it.hasNext(); ) {
        loopInst = (EDILoop) it.next();
        if (loopInst.contains(line)) return loopInst.getSegmentAtLine(line);
      }
    }

    if (this.Rmr != null && this.Rmr.getLineNumber() == line) return this.Rmr;
    if (this.Dtm != null && this.Dtm.getLineNumber() == line) return this.Dtm;

    return null;
  }
  /**
   * Returns the innermost loop by delegating to the first child containing the line, else this
   * loop if it contains it, else null.
   */
  public EDILoop getLoopContainingLine(int line) {
    if (this.loop2320B != null) {
      EDILoop loopInst;
      for(Iterator it = this.loop2320B.iterator(); it.hasNext(); ) {
        loopInst = (EDILoop) it.next();
        if (loopInst.contains(line)) return loopInst.getLoopContainingLine(line);
      }
    }
    if (this.contains(line)) return this;
    return null;

  }
}
