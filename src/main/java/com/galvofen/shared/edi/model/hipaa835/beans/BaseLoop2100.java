/*
 * Models one 835 claim through the field Clp alone. parse reads CLP, then skips every following
 * segment until a tag in BaseLoop2000.LOOP_ENDS, GE, IEA or end of input, so the claim's range
 * covers segments that are not held. emit writes only CLP, and the line lookups can return only
 * CLP or this loop.
 */
package com.galvofen.shared.edi.model.hipaa835.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa835.Loop2100;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for Loop2100 (Claim Payment Information) looping element. Only CLP is held; the other
 * segments of the claim and its 2110 service lines are skipped.
 */
public class BaseLoop2100 extends EDILoop {

    /**
     * Uses Loop2100.class, so messages appear under the subclass name.
     */
    private static final Log log = LogFactory.getLog(Loop2100.class);

    /**
     * Number of the claim's first segment, which is CLP's number when CLP is present.
     */
    private int startLineNumber;

    private int endLineNumber;

    private SegmentCLP_1 Clp;

    public BaseLoop2100() {
        super();
    }

    public int getStartLineNumber() {
        return this.startLineNumber;
    }

    public int getEndLineNumber() {
        return this.endLineNumber;
    }

    public void setEndLineNumber(int line) {
        this.endLineNumber = line;
    }

    public void setStartLineNumber(int line) {
        this.startLineNumber = line;
    }

    /* CLP LoopObject Methods */
    public SegmentCLP_1 getClp() {
        return this.Clp;
    }

    public void setClp(SegmentCLP_1 seg) {
        this.Clp = seg;
    }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Starting loop 2100");
        }
        this.startLineNumber = eis.getCurrentSegmentNumber();

        // A missing CLP is recorded and the skip below still runs, so the stream is left at the
        // next stop tag.
        if (!eis.peekSegment("CLP")) {
            eis.addError("A single instance of Segment CLP is required.");
        } else {
            this.Clp = new SegmentCLP_1();
            this.Clp.setOrdinal("20");
            this.Clp.parse(eis);
        }

        // CLP is one of the stop tags, so the next claim ends this one; between them, for example
        // CAS, NM1 and SVC are skipped.
        BaseHipaa835Document.skipSegments(eis, BaseLoop2000.LOOP_ENDS);

        // Covers the skipped segments too: with CLP at 20 and the next CLP at 26, the range is 20
        // to 25.
        this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
        this.validate(eis);
    }

    /**
     * Segments skipped during parse are not stored, so only CLP is written back.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if (this.Clp != null) {
            this.Clp.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'CLP'");
        }
    }

    public EDIElement createCopy() {
        Loop2100 thisCopy = new Loop2100();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
        if (this.Clp != null) {
            thisCopy.setClp((SegmentCLP_1) this.Clp.createCopy());
        }
        return thisCopy;
    }

    /**
     * Only CLP's own line matches; other lines in this claim's range, which belong to skipped
     * segments, give null.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (this.Clp != null && this.Clp.getLineNumber() == line) {
            return this.Clp;
        }
        return null;
    }

    /**
     * Has no nested loops, so the claim answers for any line inside its own range.
     */
    public EDILoop getLoopContainingLine(int line) {
        if (this.contains(line)) {
            return this;
        } else {
            return null;
        }
    }
}
