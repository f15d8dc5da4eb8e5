/*
 * Reads, writes, copies and searches a loop made of one required LIN segment followed by optional
 * CTP and REF segments, always handled in that order. parse records the loop's segment range on
 * the input stream and then validates, while emit and createCopy skip absent segments, so a parsed
 * or copied loop writes back only what it holds.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop2410;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2410, Drug Identification.
 */
public class BaseLoop2410 extends EDILoop {
    private static final Log log = LogFactory.getLog(Loop2410.class);
    private int startLineNumber;
    private int endLineNumber;
    private SegmentLIN_1 Lin;
    private SegmentCTP_1 Ctp;
    private SegmentREF_1 Ref;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentLIN_1 getLin() { return Lin; }
    public void setLin(SegmentLIN_1 val) { Lin = val; }
    public SegmentCTP_1 getCtp() { return Ctp; }
    public void setCtp(SegmentCTP_1 val) { Ctp = val; }
    public SegmentREF_1 getRef() { return Ref; }
    public void setRef(SegmentREF_1 val) { Ref = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2410");
        // Taken before LIN is consumed, so the start is the number of the loop's first segment.
        startLineNumber = eis.getCurrentSegmentNumber();
        if (!eis.peekSegment("LIN")) {
            // A missing LIN is logged on the stream rather than thrown, and parsing still checks
            // for CTP and REF.
            eis.addError("A single instance of Segment LIN is required.");
        } else {
            Lin = new SegmentLIN_1();
            Lin.setOrdinal("428");
            Lin.parse(eis);
        }
        // Each optional segment is peeked once in fixed order, so a CTP arriving after REF is not
        // read into this loop.
        if (eis.peekSegment("CTP")) {
            Ctp = new SegmentCTP_1();
            Ctp.setOrdinal("429");
            Ctp.parse(eis);
        }
        if (eis.peekSegment("REF")) {
            Ref = new SegmentREF_1();
            Ref.setOrdinal("430");
            Ref.parse(eis);
        }
        // The current number already points past the last consumed segment; if the start was 10
        // and the count advanced by 3 segments, the end is 12.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        if (Lin != null) {
            Lin.emit(eos);
        } else {
            // The error is reported, but CTP and REF are still written.
            eos.addError("Missing mandatory segment 'LIN'");
        }
        if (Ctp != null) Ctp.emit(eos);
        if (Ref != null) Ref.emit(eos);
    }

    public EDIElement createCopy() {
        // Each present segment gets its own copy, while absent ones stay null.
        Loop2410 copy = new Loop2410();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Lin != null) copy.setLin((SegmentLIN_1) Lin.createCopy());
        if (Ctp != null) copy.setCtp((SegmentCTP_1) Ctp.createCopy());
        if (Ref != null) copy.setRef((SegmentREF_1) Ref.createCopy());
        return copy;
    }

    public EDISegment getSegmentAtLine(int line) {
        // Checked in order LIN, CTP, REF, so the first match wins.
        if (Lin != null && Lin.getLineNumber() == line) return Lin;
        if (Ctp != null && Ctp.getLineNumber() == line) return Ctp;
        if (Ref != null && Ref.getLineNumber() == line) return Ref;
        return null;
    }

    public EDILoop getLoopContainingLine(int line) {
        // With no nested loops, the answer is this loop or null.
        return contains(line) ? this : null;
    }
}
