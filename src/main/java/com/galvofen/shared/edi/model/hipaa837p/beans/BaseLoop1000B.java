/*
 * Parses, writes back, copies and searches a loop that holds just one required NM1 segment. parse
 * records the segment numbers at which the loop starts and ends, reads NM1 if it is next, then
 * calls validate. A missing NM1 is added to the input stream's error list rather than thrown, and
 * emit likewise reports it to the output stream.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop1000B;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 1000B, Receiver Name.
 */
public class BaseLoop1000B extends EDILoop {
    private static final Log log = LogFactory.getLog(Loop1000B.class);
    public static final String[] TRIGGER_VALUES = {"40"};
    private int startLineNumber;
    private int endLineNumber;
    private SegmentNM1_2 Nm1;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentNM1_2 getNm1() { return Nm1; }
    public void setNm1(SegmentNM1_2 val) { Nm1 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 1000B");
        startLineNumber = eis.getCurrentSegmentNumber();
        // The peek does not consume, so when NM1 is absent nothing is read and the enclosing loop
        // sees the same segment next.
        if (!eis.peekSegment("NM1")) {
            eis.addError("A single instance of Segment NM1 is required.");
        } else {
            Nm1 = new SegmentNM1_2();
            Nm1.setOrdinal("7");
            Nm1.parse(eis);
        }
        // With only NM1 read, start and end normally coincide. If NM1 was missing, nothing was
        // consumed and end is one less than start, for example start 9 and end 8.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        if (Nm1 != null) {
            Nm1.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'NM1'");
        }
    }

    public EDIElement createCopy() {
        Loop1000B copy = new Loop1000B();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Nm1 != null) copy.setNm1((SegmentNM1_2) Nm1.createCopy());
        return copy;
    }

    /**
     * Only NM1 can match; any other line number returns null.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (Nm1 != null && Nm1.getLineNumber() == line) return Nm1;
        return null;
    }

    /**
     * There are no child loops to descend into, so the answer is this loop or null.
     */
    public EDILoop getLoopContainingLine(int line) {
        return contains(line) ? this : null;
    }
}
