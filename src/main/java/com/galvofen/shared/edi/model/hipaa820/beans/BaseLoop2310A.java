/*
 * Parses, re-emits, copies and searches by line one occurrence of loop 2310A. The loop holds an
 * optional IT1 segment followed by any number of loops 2315A, each started by an SLN segment.
 * parse reads until the next segment is not SLN and records the segment numbers it covered, and
 * the line lookups descend through the children's ranges. Loop 2300A only starts this parse when
 * an IT1 is next, so It1 is set when reached that way.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa820.Loop2310A;
import com.galvofen.shared.edi.model.hipaa820.Loop2315A;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseLoop2310A extends EDILoop {

  private static final Log log = LogFactory.getLog(Loop2310A.class);

  private int startLineNumber;
  private int endLineNumber;
  private SegmentIT1_1 It1;
  /**
   * Stays null until the first SLN is parsed or a list is set, so list getter callers must handle
   * null.
   */
  private List/*<Loop2315A>*/ loop2315A;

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
 
  public SegmentIT1_1 getIt1(){
    return this.It1;
  }
  public void setIt1(SegmentIT1_1 seg){
    this.It1=seg;
  }

  /**
   * Throws ArrayIndexOutOfBoundsException when no list exists or idx is at or past its size; a
   * negative idx is left to the list's own get.
   */
  public Loop2315A getLoop2315A(int idx){
    if (this.loop2315A!=null && idx < loop2315A.size()) {
      return (Loop2315A) loop2315A.get(idx);
    }
    throw new ArrayIndexOutOfBoundsException(idx);
  }
  public List/*<Loop2315A>*/ getLoop2315A(){
    return this.loop2315A;
  }
  public void setLoop2315A(List/*<Loop2315A>*/ loop){
    this.loop2315A=loop;
  }

  public void parse(EDIInputStream eis) throws IOException {
    if (log.isDebugEnabled()){
      log.debug("Starting loop 2310A");
    }

//
// Segment It1 - optional 
//
    this.startLineNumber=eis.getCurrentSegmentNumber();
    // A missing IT1 is not reported; parsing goes straight to the SLN loop.
    if(eis.peekSegment("IT1")) {
      this.It1 = new SegmentIT1_1();
      this.It1.setOrdinal("20");
      this.It1.parse(eis);
    }

//
// (multiple) Loops 2315A - optional
//
    while(true) {

//
// Loop 2315A
//
      if (eis.peekSegment("SLN")) {
        if (this.loop2315A==null) {
          this.loop2315A=new ArrayList();
        }
        Loop2315A tmp=new Loop2315A();
        tmp.parse(eis);
        this.loop2315A.add(tmp);
      }

//
// Next token must be the end of this loop
//
      else {
        // Example: if the stream reports segment 30 when the next segment is not SLN,
        // endLineNumber becomes 29, set before validate runs.
        this.endLineNumber=eis.getCurrentSegmentNumber()-1;
        this.validate(eis);
        return;
      }
    }
  }

  /**
   * Writes IT1 first and then each 2315A in list order, and reports nothing when IT1 is null.
   */
  public void emit(EDIOutputStream eos) throws IOException {

//
// Segment It1 - optional 
//
    if(this.It1!=null)
      this.It1.emit(eos);

//
// Loop 2315A - optional and repeats
//
    if(loop2315A!=null) {
      for(int idx=0,size=this.loop2315A.size(); idx<size; idx++){
        getLoop2315A(idx).emit(eos);
      }
    }
  }

  /**
   * Fills a new Loop2310A with each part's own createCopy result; a non-null 2315A list is rebuilt
   * as a new ArrayList in the same order.
   */
  public EDIElement createCopy () {
    Loop2310A thisCopy = new Loop2310A();

    thisCopy.setStartLineNumber(startLineNumber);
    thisCopy.setEndLineNumber(endLineNumber);

    // copy reusable segments
    if (this.It1 != null)
      thisCopy.setIt1((SegmentIT1_1)It1.createCopy());

    // copy child loops
    if (this.loop2315A != null) {
      thisCopy.setLoop2315A(new ArrayList());
      for(int idx=0,size=this.loop2315A.size(); idx<size; idx++){
        thisCopy.getLoop2315A().add(getLoop2315A(idx).createCopy());
      }
    }



    return thisCopy;
  }
  /**
   * Children are searched before the IT1 line number is compared, and null is returned when
   * neither matches.
   */
  public EDISegment getSegmentAtLine(int line) {
    if (this.loop2315A != null) {
      EDILoop loopInst;
      for(Iterator it = this.loop2315A.iterator(); it.hasNext(); ) {
        loopInst = (EDILoop) it.next();
        if (loopInst.contains(line)) return loopInst.getSegmentAtLine(line);
      }
    }

    if (this.It1 != null && this.It1.getLineNumber() == line) return this.It1;

    return null;
  }
  /**
   * Returns the innermost loop by delegating to the first 2315A containing the line, else this
   * loop, else null.
   */
  public EDILoop getLoopContainingLine(int line) {
    if (this.loop2315A != null) {
      EDILoop loopInst;
      for(Iterator it = this.loop2315A.iterator(); it.hasNext(); ) {
        loopInst = (EDILoop) it.next();
        if (loopInst.contains(line)) return loopInst.getLoopContainingLine(line);
      }
    }
    if (this.contains(line)) return this;
    return null;

  }
}
