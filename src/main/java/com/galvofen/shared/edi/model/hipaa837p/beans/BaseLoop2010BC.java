/*
 * Parses, writes, copies and searches a loop of exactly three segments: NM1, N3 and N4, all
 * required. parse reads them in that order from an EDIInputStream and logs a stream error for each
 * one that is missing, leaving its field null. emit writes the fields in the same order, and the
 * line range recorded by parse is what getLoopContainingLine checks.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop2010BC;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2010BC, Responsible Party Name.
 */
public class BaseLoop2010BC extends EDILoop {
    private static final Log log = LogFactory.getLog(Loop2010BC.class);
    public static final String[] TRIGGER_VALUES = {"QD"};
    private int startLineNumber;
    private int endLineNumber;
    private SegmentNM1_5 Nm1;
    private SegmentN3_1 N3;
    private SegmentN4_1 N4;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentNM1_5 getNm1() { return Nm1; }
    public void setNm1(SegmentNM1_5 val) { Nm1 = val; }
    public SegmentN3_1 getN3() { return N3; }
    public void setN3(SegmentN3_1 val) { N3 = val; }
    public SegmentN4_1 getN4() { return N4; }
    public void setN4(SegmentN4_1 val) { N4 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2010BC");
        startLineNumber = eis.getCurrentSegmentNumber();
        // An absent segment only adds an error and parsing moves on, so a loop missing NM1 can
        // still pick up its N3 and N4.
        if (!eis.peekSegment("NM1")) {
            eis.addError("A single instance of Segment NM1 is required.");
        } else {
            Nm1 = new SegmentNM1_5();
            Nm1.setOrdinal("39");
            Nm1.parse(eis);
        }
        if (!eis.peekSegment("N3")) {
            eis.addError("A single instance of Segment N3 is required.");
        } else {
            N3 = new SegmentN3_1();
            N3.setOrdinal("41");
            N3.parse(eis);
        }
        if (!eis.peekSegment("N4")) {
            eis.addError("A single instance of Segment N4 is required.");
        } else {
            N4 = new SegmentN4_1();
            N4.setOrdinal("42");
            N4.parse(eis);
        }
        // The counter already points at the next unread segment, so one is subtracted. For
        // example, a loop starting at 20 with all three present ends at 22 when each parse
        // advances the counter by one.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    /**
     * Each missing segment adds its own error to the output stream, and writing carries on with
     * the segments that are present.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if (Nm1 != null) {
            Nm1.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'NM1'");
        }
        if (N3 != null) {
            N3.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'N3'");
        }
        if (N4 != null) {
            N4.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'N4'");
        }
    }

    /**
     * Builds a Loop2010BC carrying the line range and each present segment's createCopy result;
     * absent segments stay null in the copy.
     */
    public EDIElement createCopy() {
        Loop2010BC copy = new Loop2010BC();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Nm1 != null) copy.setNm1((SegmentNM1_5) Nm1.createCopy());
        if (N3 != null) copy.setN3((SegmentN3_1) N3.createCopy());
        if (N4 != null) copy.setN4((SegmentN4_1) N4.createCopy());
        return copy;
    }

    /**
     * Tries NM1, N3, then N4, and returns null when no stored segment sits on the line.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (Nm1 != null && Nm1.getLineNumber() == line) return Nm1;
        if (N3 != null && N3.getLineNumber() == line) return N3;
        if (N4 != null && N4.getLineNumber() == line) return N4;
        return null;
    }

    /**
     * Returns this loop when the inherited contains accepts the line, else null; there are no
     * nested loops to search.
     */
    public EDILoop getLoopContainingLine(int line) {
        return contains(line) ? this : null;
    }
}
