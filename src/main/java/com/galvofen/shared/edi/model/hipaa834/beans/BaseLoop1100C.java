package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa834.Loop1100C;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseLoop1100C extends EDILoop {

  private static final Log log = LogFactory.getLog(Loop1100C.class);
  private int startLineNumber;
  private int endLineNumber;

  private SegmentACT_1 Act;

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
   * get segment Act
   *
   * @return segment Act
   */
  public SegmentACT_1 getAct() {
    return Act;
  }

  /**
   * set segment Act.
   *
   * @param seg
   */
  public void setAct(SegmentACT_1 seg) {
    this.Act = seg;
  }


  public void parse(EDIInputStream eis) throws IOException {
    if(log.isDebugEnabled()) {
          log.debug("Starting loop 1100C");
    }    startLineNumber = eis.getCurrentSegmentNumber();

    // At most one ACT is read. Any further ACT is left for the caller to handle.
    if (eis.peekSegment("ACT")) {
      Act = new SegmentACT_1();
      Act.setOrdinal("8");
      Act.parse(eis);
    }


    // This is the last segment consumed. If no ACT was present, it is startLineNumber minus one.
    endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
  }

  /**
   * Emits the loop.
   *
   * @param eos
   * @throws IOException
   */
  public void emit(EDIOutputStream eos) throws IOException {
    // Writes nothing when no ACT was parsed or set.
    if (Act != null) Act.emit(eos);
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
    // Builds the Loop1100C subclass, so the copy has the same runtime type as parsed loops.
    Loop1100C thisCopy = new Loop1100C();

    // copy simple attribs
    thisCopy.setStartLineNumber(startLineNumber);
    thisCopy.setEndLineNumber(endLineNumber);

    // copy loops/segments
    if (Act != null) {
      thisCopy.setAct((SegmentACT_1) Act.createCopy());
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

    if (Act != null && Act.getLineNumber() == line) {
      return Act;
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
    // There are no nested loops, so only this loop's own range is checked.
    return contains(line)? this : null;
  }
}
