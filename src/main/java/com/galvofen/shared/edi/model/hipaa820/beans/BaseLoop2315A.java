/*
 * Parses, re-emits, copies and looks up by line one loop 2315A, which holds at most one SLN
 * segment and no child loops.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa820.Loop2315A;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseLoop2315A extends EDILoop {

  private static final Log log = LogFactory.getLog(Loop2315A.class);

  private int startLineNumber;
  private int endLineNumber;
  private SegmentSLN_1 Sln;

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
 
  public SegmentSLN_1 getSln(){
    return this.Sln;
  }
  public void setSln(SegmentSLN_1 seg){
    this.Sln=seg;
  }

  public void parse(EDIInputStream eis) throws IOException {
    if (log.isDebugEnabled()){
      log.debug("Starting loop 2315A");
    }

//
// Segment Sln - optional 
//
    this.startLineNumber=eis.getCurrentSegmentNumber();
    // If no SLN is next nothing is read; if the stream then still reports the start number, say
    // 20, endLineNumber becomes 19, one below the start.
    if(eis.peekSegment("SLN")) {
      this.Sln = new SegmentSLN_1();
      this.Sln.setOrdinal("21");
      this.Sln.parse(eis);
    }
    this.endLineNumber=eis.getCurrentSegmentNumber()-1;
    // validate runs only after both line numbers are set.
    this.validate(eis);
  }

  public void emit(EDIOutputStream eos) throws IOException {

//
// Segment Sln - optional 
//
    if(this.Sln!=null)
      this.Sln.emit(eos);
  }

  /**
   * Fills a new Loop2315A with the line numbers and the SLN's own createCopy result, leaving Sln
   * null when it was null.
   */
  public EDIElement createCopy () {
    Loop2315A thisCopy = new Loop2315A();

    thisCopy.setStartLineNumber(startLineNumber);
    thisCopy.setEndLineNumber(endLineNumber);

    // copy reusable segments
    if (this.Sln != null)
      thisCopy.setSln((SegmentSLN_1)Sln.createCopy());




    return thisCopy;
  }
  /**
   * Only the SLN's own line number can match, since there are no child loops to search.
   */
  public EDISegment getSegmentAtLine(int line) {

    if (this.Sln != null && this.Sln.getLineNumber() == line) return this.Sln;

    return null;
  }
  /**
   * With no children, this loop is the innermost match whenever contains accepts the line.
   */
  public EDILoop getLoopContainingLine(int line) {
    if (this.contains(line)) return this;
    return null;

  }
}
