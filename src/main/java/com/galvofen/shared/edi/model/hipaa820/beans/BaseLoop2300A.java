/*
 * Parses, re-emits, copies and searches by line one occurrence of loop 2300A. The loop holds a
 * required RMR segment, then, in any interleaving, at most one loop 2310A (started by an IT1
 * segment) and any number of loops 2320A (each started by an ADX segment). parse records the first
 * and last segment numbers it covered. getSegmentAtLine and getLoopContainingLine use each child's
 * contains to descend into the child that owns a line. emit writes RMR, then 2310A, then every
 * 2320A in list order, whatever order they were read in.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa820.Loop2300A;
import com.galvofen.shared.edi.model.hipaa820.Loop2310A;
import com.galvofen.shared.edi.model.hipaa820.Loop2320A;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseLoop2300A extends EDILoop {

  /**
   * The logger is keyed on the subclass Loop2300A, so debug output from this base class appears
   * under that subclass's category.
   */
  private static final Log log = LogFactory.getLog(Loop2300A.class);

  private int startLineNumber;
  private int endLineNumber;
  private SegmentRMR_1 Rmr;
  private Loop2310A loop2310A;
  /**
   * Stays null until the first ADX segment is parsed or a list is set, so callers of the list
   * getter must handle null as well as an empty list.
   */
  private List/*<Loop2320A>*/ loop2320A;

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
  public Loop2310A getLoop2310A(){
    return this.loop2310A;
  }
  public void setLoop2310A(Loop2310A loop){
    this.loop2310A=loop;
  }

  /**
   * Throws ArrayIndexOutOfBoundsException when no list exists or idx is at or past its size; a
   * negative idx passes this check and is left to the list's own get.
   */
  public Loop2320A getLoop2320A(int idx){
    if (this.loop2320A!=null && idx < loop2320A.size()) {
      return (Loop2320A) loop2320A.get(idx);
    }
    throw new ArrayIndexOutOfBoundsException(idx);
  }
  public List/*<Loop2320A>*/ getLoop2320A(){
    return this.loop2320A;
  }
  public void setLoop2320A(List/*<Loop2320A>*/ loop){
    this.loop2320A=loop;
  }

  public void parse(EDIInputStream eis) throws IOException {
    if (log.isDebugEnabled()){
      log.debug("Starting loop 2300A");
    }

//
// Segment Rmr - required 
//
    this.startLineNumber=eis.getCurrentSegmentNumber();
    // A missing RMR is only recorded as an error and nothing is consumed, so parsing still goes on
    // to the optional child loops.
    if(!eis.peekSegment("RMR")) {
      eis.addError("A single instance of Segment RMR is required.");
    }
    else {
      this.Rmr = new SegmentRMR_1();
      this.Rmr.setOrdinal("19");
      this.Rmr.parse(eis);
    }

//
// Loop 2310A and (multiple) Loops 2320A - optional
//
    while(true) {

//
// Loop 2310A
//
      if (eis.peekSegment("IT1")) {
        // A second IT1 is reported, and only that one IT1 segment is eaten before the following
        // segment is examined again.
        if (this.loop2310A!=null){
          eis.addError("Only one instance of Loop 2310A is allowed.");
          eis.eatSegment("IT1");
          continue;
        }
        this.loop2310A=new Loop2310A();
        this.loop2310A.parse(eis);
      }

//
// (multiple) Loops 2320A - optional
//
      else if (eis.peekSegment("ADX")) {
        if (this.loop2320A==null) {
          this.loop2320A=new ArrayList();
        }
        Loop2320A tmp=new Loop2320A();
        tmp.parse(eis);
        this.loop2320A.add(tmp);
      }

//
// Next token must be the end of this loop
//
      else {
        // Example: if the stream reports segment 15 when neither IT1 nor ADX is next,
        // endLineNumber becomes 14, and validate runs only after both ends are set.
        this.endLineNumber=eis.getCurrentSegmentNumber()-1;
        this.validate(eis);
        return;
      }
    }
  }

  /**
   * A missing RMR is reported to the output stream rather than thrown, and the child loops are
   * still emitted after it.
   */
  public void emit(EDIOutputStream eos) throws IOException {

//
// Segment Rmr - required 
//
    if(this.Rmr!=null)
      this.Rmr.emit(eos);
    else
      eos.addError("Missing mandatory segment 'RMR'");

//
// Loop 2310A - optional
//
    if(this.loop2310A!=null)
      this.loop2310A.emit(eos);

//
// Loop 2320A - optional and repeats
//
    if(loop2320A!=null) {
      for(int idx=0,size=this.loop2320A.size(); idx<size; idx++){
        getLoop2320A(idx).emit(eos);
      }
    }
  }

  /**
   * Fills a new Loop2300A with the results of each segment's and child loop's own createCopy; a
   * non-null 2320A list is rebuilt as a new ArrayList in the same order, and a null one stays
   * null.
   */
  public EDIElement createCopy () {
    Loop2300A thisCopy = new Loop2300A();

    thisCopy.setStartLineNumber(startLineNumber);
    thisCopy.setEndLineNumber(endLineNumber);

    // copy reusable segments
    if (this.Rmr != null)
      thisCopy.setRmr((SegmentRMR_1)Rmr.createCopy());

    // copy child loops
    if (this.loop2310A != null)
      thisCopy.setLoop2310A((Loop2310A)loop2310A.createCopy());
    if (this.loop2320A != null) {
      thisCopy.setLoop2320A(new ArrayList());
      for(int idx=0,size=this.loop2320A.size(); idx<size; idx++){
        thisCopy.getLoop2320A().add(getLoop2320A(idx).createCopy());
      }
    }



    return thisCopy;
  }
  /**
   * Child loops are searched first, 2310A before the 2320A list, and the first whose contains
   * accepts the line answers; only then is RMR's own line number compared, and null means no
   * match.
   */
  public EDISegment getSegmentAtLine(int line) {
    if (this.loop2310A != null && this.loop2310A.contains(line)) return this.loop2310A.getSegmentAtLine(line);
    if (this.loop2320A != null) {
      EDILoop loopInst;
      for(Iterator it = this.loop2320A.iterator(); it.hasNext(); ) {
        loopInst = (EDILoop) it.next();
        if (loopInst.contains(line)) return loopInst.getSegmentAtLine(line);
      }
    }

    if (this.Rmr != null && this.Rmr.getLineNumber() == line) return this.Rmr;

    return null;
  }
  /**
   * Delegates to the first child that contains the line so the innermost loop is returned, then
   * falls back to this loop, then null.
   */
  public EDILoop getLoopContainingLine(int line) {
    if (this.loop2310A != null && this.loop2310A.contains(line)) return this.loop2310A.getLoopContainingLine(line);
    if (this.loop2320A != null) {
      EDILoop loopInst;
      for(Iterator it = this.loop2320A.iterator(); it.hasNext(); ) {
        loopInst = (EDILoop) it.next();
        if (loopInst.contains(line)) return loopInst.getLoopContainingLine(line);
      }
    }
    if (this.contains(line)) return this;
    return null;

  }
}
