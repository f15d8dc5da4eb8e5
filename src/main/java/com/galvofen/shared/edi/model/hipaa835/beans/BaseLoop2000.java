/*
 * Models one 835 header-number group: the field Lx followed by a list of Loop2100 claims. parse
 * takes LX, skips segments up to the next tag in LOOP_ENDS (or GE, IEA or end of input), then
 * builds one Loop2100 for each CLP in a row. Having no claim is reported as an error in both parse
 * and emit. The line lookups hand the line to the claim that contains it before checking LX.
 */
package com.galvofen.shared.edi.model.hipaa835.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa835.Loop2000;
import com.galvofen.shared.edi.model.hipaa835.Loop2100;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for Loop2000 (Header Number) looping element. LX and the 2100 claims are held; TS3 and
 * TS2 are skipped.
 */
public class BaseLoop2000 extends EDILoop {

    /**
     * Uses Loop2000.class, so messages appear under the subclass name.
     */
    private static final Log log = LogFactory.getLog(Loop2000.class);

    /** Tags that end the segments skipped inside a 2000 or 2100 loop. */
    static final String[] LOOP_ENDS = {"CLP", "LX", "PLB", "SE"};

    /**
     * Segment number current at the start of parse, which is LX's own number when LX is present.
     */
    private int startLineNumber;

    private int endLineNumber;

    private SegmentLX_1 Lx;

    /**
     * Raw List of Loop2100; it is created only when the first CLP is seen, so after parse a null
     * list means no claim was found.
     */
    private List loop2100;

    public BaseLoop2000() {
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

    /* LX LoopObject Methods */
    public SegmentLX_1 getLx() {
        return this.Lx;
    }

    public void setLx(SegmentLX_1 seg) {
        this.Lx = seg;
    }

    /* 2100 Loop Methods */
    public Loop2100 getLoop2100(int idx) {
        // Throws ArrayIndexOutOfBoundsException for a null list or an idx at or past the size; a
        // negative idx is rejected by the list's get instead.
        if (this.loop2100 != null && idx < this.loop2100.size()) {
            return (Loop2100) this.loop2100.get(idx);
        }
        throw new ArrayIndexOutOfBoundsException(idx);
    }

    public List getLoop2100() {
        return this.loop2100;
    }

    public void setLoop2100(List loop) {
        this.loop2100 = loop;
    }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Starting loop 2000");
        }
        this.startLineNumber = eis.getCurrentSegmentNumber();

        // Without LX the error is recorded and parsing goes on, so the claims that follow are
        // still read into this loop.
        if (!eis.peekSegment("LX")) {
            eis.addError("A single instance of Segment LX is required.");
        } else {
            this.Lx = new SegmentLX_1();
            this.Lx.setOrdinal("17");
            this.Lx.parse(eis);
        }

        // Skips the segments between LX and the first claim, stopping on CLP, LX, PLB or SE; a
        // stop other than CLP leaves the loop without claims.
        BaseHipaa835Document.skipSegments(eis, LOOP_ENDS);

        // Each Loop2100.parse stops on the next tag in LOOP_ENDS, so a following CLP starts
        // another claim here, while LX, PLB or SE ends this loop.
        while (eis.peekSegment("CLP")) {
            if (this.loop2100 == null) {
                this.loop2100 = new ArrayList();
            }
            Loop2100 tmp = new Loop2100();
            tmp.parse(eis);
            this.loop2100.add(tmp);
        }
        // The error is recorded, but the end line and validate below still run.
        if (this.loop2100 == null) {
            eis.addError("Loop 2100 must be used.");
        }

        // One less than the next segment's number: if the stream is at 30, the last claim's
        // skipped segments ended at 29.
        this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
        this.validate(eis);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        if (this.Lx != null) {
            this.Lx.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'LX'");
        }
        // Only a null list is reported; an empty list given through setLoop2100 writes nothing and
        // reports nothing.
        if (this.loop2100 != null) {
            int idx = 0;
            int size = this.loop2100.size();
            while (idx < size) {
                this.getLoop2100(idx++).emit(eos);
            }
        } else {
            eos.addError("Missing mandatory segment 'LOOP2100'");
        }
    }

    public EDIElement createCopy() {
        // Each claim is copied through its createCopy into a new list, so the copy does not share
        // claim objects with the original.
        Loop2000 thisCopy = new Loop2000();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
        if (this.Lx != null) {
            thisCopy.setLx((SegmentLX_1) this.Lx.createCopy());
        }
        if (this.loop2100 != null) {
            int idx = 0;
            int size = this.loop2100.size();
            thisCopy.setLoop2100(new ArrayList());
            while (idx < size) {
                thisCopy.getLoop2100().add(this.getLoop2100(idx++).createCopy());
            }
        }
        return thisCopy;
    }

    /**
     * Claims are searched first; a line that a claim contains but that is not its CLP yields null
     * without checking LX.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (this.loop2100 != null) {
            Iterator i = this.loop2100.iterator();
            while (i.hasNext()) {
                EDILoop loopInst = (EDILoop) i.next();
                if (loopInst.contains(line)) {
                    return loopInst.getSegmentAtLine(line);
                }
            }
        }
        if (this.Lx != null && this.Lx.getLineNumber() == line) {
            return this.Lx;
        }
        return null;
    }

    /**
     * The innermost match wins: a claim containing the line, then this loop, then null.
     */
    public EDILoop getLoopContainingLine(int line) {
        if (this.loop2100 != null) {
            Iterator i = this.loop2100.iterator();
            while (i.hasNext()) {
                EDILoop loopInst = (EDILoop) i.next();
                if (loopInst.contains(line)) {
                    return loopInst.getLoopContainingLine(line);
                }
            }
        }
        if (this.contains(line)) {
            return this;
        } else {
            return null;
        }
    }
}
