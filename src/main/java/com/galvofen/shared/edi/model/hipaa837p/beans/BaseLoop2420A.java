/*
 * Holds one parsed 2420A loop: a required NM1 segment, an optional PRV segment and a run of REF
 * segments. parse reads them in that fixed order by peeking at each segment tag. When something is
 * wrong, parse records an error on the input stream and keeps going instead of throwing. It then
 * stores the loop's first and last segment numbers and calls validate. emit writes the same
 * segments back in the same order, createCopy builds a Loop2420A from copies of each segment, and
 * getSegmentAtLine finds a held segment by its line number.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop2420A;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2420A, Rendering Provider Name.
 */
public class BaseLoop2420A extends EDILoop {
    /**
     * Logs under the Loop2420A class name rather than this base class, so debug output appears
     * under the concrete loop's name.
     */
    private static final Log log = LogFactory.getLog(Loop2420A.class);
    public static final String[] TRIGGER_VALUES = {"82"};
    private int startLineNumber;
    private int endLineNumber;
    private SegmentNM1_3 Nm1;
    private SegmentPRV_1 Prv;
    /**
     * Raw list of SegmentREF_1 objects; it stays null until parse sees a REF or setRef is called,
     * and getRef(int) casts each element back.
     */
    private List Ref;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentNM1_3 getNm1() { return Nm1; }
    public void setNm1(SegmentNM1_3 val) { Nm1 = val; }
    public SegmentPRV_1 getPrv() { return Prv; }
    public void setPrv(SegmentPRV_1 val) { Prv = val; }
    /**
     * Throws ArrayIndexOutOfBoundsException when no list exists or idx is past the end; a negative
     * idx passes this check and is left to the list's own get.
     */
    public SegmentREF_1 getRef(int idx) {
        if (Ref == null || idx >= Ref.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentREF_1) Ref.get(idx);
    }
    /**
     * Returns the held list itself, so edits through it change this loop; it is null when no REF
     * was read.
     */
    public List getRef() { return Ref; }
    public void setRef(List val) { Ref = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2420A");
        // The segment number before anything is read becomes the loop's start line.
        startLineNumber = eis.getCurrentSegmentNumber();
        // A missing NM1 is only recorded as an error; parsing continues with Nm1 left null.
        if (!eis.peekSegment("NM1")) {
            eis.addError("A single instance of Segment NM1 is required.");
        } else {
            Nm1 = new SegmentNM1_3();
            Nm1.setOrdinal("394");
            Nm1.parse(eis);
        }
        if (eis.peekSegment("PRV")) {
            Prv = new SegmentPRV_1();
            Prv.setOrdinal("395");
            Prv.parse(eis);
        }
        // Each REF is parsed and added before the count is checked, so the sixth is kept: with
        // eight REF segments the list holds six, one error is added, and the other two go to
        // eatSegments before the loop stops.
        while (eis.peekSegment("REF")) {
            if (Ref == null) Ref = new ArrayList();
            SegmentREF_1 tmp = new SegmentREF_1();
            tmp.setOrdinal("397");
            tmp.parse(eis);
            Ref.add(tmp);
            if (Ref.size() > 5) {
                eis.addError("Segment REF has too many instances.  It can only repeat 5 times");
                eis.eatSegments("REF");
                break;
            }
        }
        // After the last read the stream points past this loop, so one less is the last segment it
        // consumed; starting at 40 and reading NM1, PRV and two REF segments gives the range 40 to
        // 43.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    /**
     * Writes segments in the order parse reads them; a null Nm1 adds an error to the output
     * stream, but PRV and REF are still written.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if (Nm1 != null) {
            Nm1.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'NM1'");
        }
        if (Prv != null) Prv.emit(eos);
        if (Ref != null) for (int idx = 0; idx < Ref.size(); idx++) getRef(idx).emit(eos);
    }

    /**
     * Builds the concrete Loop2420A and fills it with per-segment createCopy results; a null REF
     * list stays null, an empty one is copied as a new empty list.
     */
    public EDIElement createCopy() {
        Loop2420A copy = new Loop2420A();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Nm1 != null) copy.setNm1((SegmentNM1_3) Nm1.createCopy());
        if (Prv != null) copy.setPrv((SegmentPRV_1) Prv.createCopy());
        if (Ref != null) {
            copy.setRef(new ArrayList());
            // copy.getRef() returns the list set just above, so each copied REF lands in the new
            // list.
            for (int idx = 0; idx < Ref.size(); idx++) copy.getRef().add(getRef(idx).createCopy());
        }
        return copy;
    }

    /**
     * Checks segments in stream order and returns the first whose recorded line number matches, or
     * null; it compares segment line numbers, not the loop's start and end range.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (Nm1 != null && Nm1.getLineNumber() == line) return Nm1;
        if (Prv != null && Prv.getLineNumber() == line) return Prv;
        for (int idx = 0; Ref != null && idx < Ref.size(); idx++) {
            if (getRef(idx).getLineNumber() == line) return getRef(idx);
        }
        return null;
    }

    /**
     * This loop holds no child loops, so the result is this loop or null, decided by the inherited
     * contains check.
     */
    public EDILoop getLoopContainingLine(int line) {
        return contains(line) ? this : null;
    }
}
