package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa834.Loop1000C;
import com.galvofen.shared.edi.model.hipaa834.Loop1100C;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseLoop1000C extends EDILoop {

  private static final Log log = LogFactory.getLog(Loop1000C.class);
  private int startLineNumber;
  private int endLineNumber;

  public static final String[] TRIGGER_VALUES = new String[] {
      "BO", "TV",
  };

  private SegmentN1_2 N1;
  private Loop1100C loop1100C;

  public int getStartLineNumber() {
    return startLineNumber;
  }

  public int getEndLineNumber() {
    return endLineNumber;
  }

  /**
   * Sets the end line for this element.
   *
   * @param line
   */
  public void setEndLineNumber(int line) {
    this.endLineNumber = line;
  }

  /**
   * Sets the begin line for this element.
   *
   * @param line
   */
  public void setStartLineNumber(int line) {
    this.startLineNumber = line;
  }

  /**
   * get segment N1
   *
   * @return segment N1
   */
  public SegmentN1_2 getN1() {
    return N1;
  }

  /**
   * set segment N1.
   *
   * @param seg
   */
  public void setN1(SegmentN1_2 seg) {
    this.N1 = seg;
  }

  /**
   * get loop 1100C
   *
   * @return loop 1100C
   */
  public Loop1100C getLoop1100C() {
    return loop1100C;
  }

  /**
   * set loop 1100C
   *
   * @param loop
   */
  public void setLoop1100C(Loop1100C loop) {
    this.loop1100C = loop;
  }

  public void parse(EDIInputStream eis) throws IOException {
    if(log.isDebugEnabled()) {
          log.debug("Starting loop 1000C");
    }    startLineNumber = eis.getCurrentSegmentNumber();

    // N1 is optional and stays null when the next segment is not N1.
    if (eis.peekSegment("N1")) {
      N1 = new SegmentN1_2();
      N1.setOrdinal("7");
      N1.parse(eis);
    }

    // Only one Loop1100C is kept. Each later ACT is reported and consumed, since leaving it unread
    // would make this loop spin forever on the same ACT.
    while (eis.peekSegment("ACT")) {
      if (loop1100C != null) {
        eis.addError("Only one instance of Loop 1100C is allowed.");
        eis.eatSegment("ACT");
      } else {
        loop1100C = new Loop1100C();
        loop1100C.parse(eis);
      }
    }
    // This is the last segment consumed. If nothing was read, it is one less than startLineNumber.
    endLineNumber = eis.getCurrentSegmentNumber() - 1;
        // Runs after both line numbers are set.
        validate(eis);
  }

  /**
   * Emits the loop.
   *
   * @param eos
   * @throws IOException
   */
  public void emit(EDIOutputStream eos) throws IOException {
    // Writes in parse order. Extra ACT segments dropped during parse are never written.
    if (N1 != null) N1.emit(eos);
    if (loop1100C != null) loop1100C.emit(eos);
  }

  /**
   * Creates a deep copy of this loop.
   * <p>
   * This method performs a deep copy - that is, the item returned by this
   * method contains copies of <em>all</em> elements that are contained within
   * this loop or loop descendants.
   * </p>
   * 
   * @return a copy of this loop.
   */
  public EDIElement createCopy() {
    // Builds the Loop1000C subclass, so the copy has the same runtime type as parsed loops.
    Loop1000C thisCopy = new Loop1000C();

    // copy simple attribs
    thisCopy.setStartLineNumber(startLineNumber);
    thisCopy.setEndLineNumber(endLineNumber);

    // copy loops/segments
    if (N1 != null) {
      thisCopy.setN1((SegmentN1_2) N1.createCopy());
    }
    if (loop1100C != null) {
      thisCopy.setLoop1100C((Loop1100C) loop1100C.createCopy());
    }

    return thisCopy;
  }

  /**
   * Returns the segment with the given line number.
   *
   * @param line
   * @return the segment with the given line number.
   */
  public EDISegment getSegmentAtLine(int line) {

    // The nested loop is asked first and answers for every line it contains, even when it returns
    // null.
    if(loop1100C != null && loop1100C.contains(line)){
      return loop1100C.getSegmentAtLine(line);
    }

    if (N1 != null && N1.getLineNumber() == line) {
      return N1;
    }

    return null;

  }

  /**
   * Returns the loop which contains the given line (may be this loop).
   *
   * @param line
   * @return the loop which contains the given line, or null.
   */
  public EDILoop getLoopContainingLine(int line) {
    if(loop1100C != null && loop1100C.contains(line)){
      return loop1100C.getLoopContainingLine(line);
    }
    // This loop itself is returned only when the line is not inside Loop1100C.
    return contains(line)? this : null;
  }
}
