/*
 * Holds one Loop 2440: a required LQ segment followed by one or more FRM segments, plus the first
 * and last segment numbers the loop covered. parse reads LQ and then every FRM the stream offers,
 * reports absent or excess segments through eis.addError, and finally calls validate. emit writes
 * the same LQ-then-FRM order back out. The Lq field and the Frm list are the loop's whole content
 * for copying and for looking up segments by number.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop2440;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2440, Form Identification Code.
 */
public class BaseLoop2440 extends EDILoop {
    private static final Log log = LogFactory.getLog(Loop2440.class);
    private int startLineNumber;
    private int endLineNumber;
    private SegmentLQ_1 Lq;
    /**
     * Raw list of SegmentFRM_1 that stays null until parse meets the first FRM; getFrm(int) casts
     * each entry, so any list passed to setFrm must hold only SegmentFRM_1.
     */
    private List Frm;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentLQ_1 getLq() { return Lq; }
    public void setLq(SegmentLQ_1 val) { Lq = val; }
    public SegmentFRM_1 getFrm(int idx) {
        if (Frm == null || idx >= Frm.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentFRM_1) Frm.get(idx);
    }
    public List getFrm() { return Frm; }
    public void setFrm(List val) { Frm = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2440");
        // Taken before any segment is read, so it is the number of the first segment this loop
        // consumes.
        startLineNumber = eis.getCurrentSegmentNumber();
        if (!eis.peekSegment("LQ")) {
            eis.addError("A single instance of Segment LQ is required.");
        } else {
            Lq = new SegmentLQ_1();
            Lq.setOrdinal("423");
            Lq.parse(eis);
        }
        while (eis.peekSegment("FRM")) {
            if (Frm == null) Frm = new ArrayList();
            SegmentFRM_1 tmp = new SegmentFRM_1();
            tmp.setOrdinal("424");
            tmp.parse(eis);
            Frm.add(tmp);
            // The size test follows the add, so it trips when the hundredth FRM has been parsed;
            // that one stays in the list, eatSegments("FRM") is called and the while loop ends.
            if (Frm.size() > 99) {
                eis.addError("Segment FRM has too many instances.  It can only repeat 99 times");
                eis.eatSegments("FRM");
                break;
            }
        }
        if (Frm == null) {
            eis.addError("Segment 'FRM' is marked MUST_USE.  It is required but no instances were found.");
        }
        // Minus one because the stream now sits past the last segment consumed; for example,
        // starting at 10 with an LQ and two FRM leaves it at 13, giving an end of 12.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        if (Lq != null) {
            Lq.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'LQ'");
        }
        if (Frm != null) {
            // A missing LQ or FRM is recorded on eos but emission goes on; a non-null empty list
            // writes nothing and records no error.
            for (int idx = 0; idx < Frm.size(); idx++) getFrm(idx).emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'FRM'");
        }
    }

    public EDIElement createCopy() {
        // Builds a Loop2440 rather than this base type, and copies each segment through its own
        // createCopy into a new list, so changing the copy's list leaves this loop's list alone.
        Loop2440 copy = new Loop2440();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Lq != null) copy.setLq((SegmentLQ_1) Lq.createCopy());
        if (Frm != null) {
            copy.setFrm(new ArrayList());
            for (int idx = 0; idx < Frm.size(); idx++) copy.getFrm().add(getFrm(idx).createCopy());
        }
        return copy;
    }

    public EDISegment getSegmentAtLine(int line) {
        if (Lq != null && Lq.getLineNumber() == line) return Lq;
        for (int idx = 0; Frm != null && idx < Frm.size(); idx++) {
            if (getFrm(idx).getLineNumber() == line) return getFrm(idx);
        }
        return null;
    }

    public EDILoop getLoopContainingLine(int line) {
        return contains(line) ? this : null;
    }
}
