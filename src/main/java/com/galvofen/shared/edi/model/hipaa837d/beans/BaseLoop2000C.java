/*
 * Reads, writes, copies and searches the patient level of the claim document: an HL segment, a PAT
 * segment, one 2010CA loop and one or more 2300 claim loops. parse pulls these from an
 * EDIInputStream in that order and records problems on the stream instead of throwing. It stores
 * the children in fields that emit and createCopy later walk in the same fixed order. The two line
 * lookups ask each child loop whether it contains a line before checking this loop's own segments.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2000C;
import com.galvofen.shared.edi.model.hipaa837d.Loop2010CA;
import com.galvofen.shared.edi.model.hipaa837d.Loop2300;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2000C (patient hierarchical level): HL, PAT, loop 2010CA and the patient's claims (2300).
 */
public class BaseLoop2000C extends EDILoop {

    private static final Log log = LogFactory.getLog(Loop2000C.class);

    /**
     * Values a parent loop can pass to peekSegment to decide that the next segment opens this
     * loop, the same way parse below uses Loop2010CA.TRIGGER_VALUES on element 1 of an NM1.
     */
    public static final String[] TRIGGER_VALUES = new String[] {"23"};

    /**
     * Segment numbers of the first and last segments this loop read, set by parse and copied
     * unchanged by createCopy.
     */
    private int startLineNumber;
    private int endLineNumber;

    private SegmentHL_1 Hl;
    private SegmentPAT_1 Pat;
    private Loop2010CA loop2010CA;
    /**
     * List of Loop2300 objects in input order; it stays null until the first CLM is seen, and
     * parse, emit and createCopy treat null as "no claims".
     */
    private List loop2300;

    public int getStartLineNumber() { return startLineNumber; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public void setEndLineNumber(int line) { endLineNumber = line; }

    public SegmentHL_1 getHl() { return Hl; }
    public void setHl(SegmentHL_1 val) { Hl = val; }

    public SegmentPAT_1 getPat() { return Pat; }
    public void setPat(SegmentPAT_1 val) { Pat = val; }

    public Loop2010CA getLoop2010CA() { return loop2010CA; }
    public void setLoop2010CA(Loop2010CA val) { loop2010CA = val; }

    /**
     * Throws ArrayIndexOutOfBoundsException when no claim loop was read or idx is at or past the
     * end; emit and createCopy only call it with idx below the size.
     */
    public Loop2300 getLoop2300(int idx) {
        if (loop2300 == null || idx >= loop2300.size()) {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
        return (Loop2300) loop2300.get(idx);
    }

    public List getLoop2300() { return loop2300; }
    public void setLoop2300(List val) { loop2300 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Starting loop 2000C");
        }
        // Taken before HL is read, so it names the first segment of this loop even when HL itself
        // is missing.
        startLineNumber = eis.getCurrentSegmentNumber();
        // A missing HL or PAT is recorded as an error, the field stays null, and parsing goes on
        // with the next segment.
        if (!eis.peekSegment("HL")) {
            eis.addError("A single instance of Segment HL is required.");
        } else {
            Hl = new SegmentHL_1();
            Hl.setOrdinal("120");
            Hl.parse(eis);
        }
        if (!eis.peekSegment("PAT")) {
            eis.addError("A single instance of Segment PAT is required.");
        } else {
            Pat = new SegmentPAT_1();
            Pat.setOrdinal("121");
            Pat.parse(eis);
        }
        // Reads child loops until a segment is neither an NM1 whose element 1 matches
        // Loop2010CA.TRIGGER_VALUES nor a CLM, so 2010CA and the claims may arrive in any order;
        // for example, CLM, NM1, CLM gives one 2010CA and a list of two claims.
        while (true) {
            if (eis.peekSegment("NM1", 1, Loop2010CA.TRIGGER_VALUES)) {
                // A second matching NM1 is reported and passed over with eatSegment, so the first
                // 2010CA is kept and reading does not stop on the repeat.
                if (loop2010CA != null) {
                    eis.addError("Only one instance of Loop 2010CA is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2010CA = new Loop2010CA();
                    loop2010CA.parse(eis);
                }
            } else if (eis.peekSegment("CLM")) {
                if (loop2300 == null) {
                    loop2300 = new ArrayList();
                }
                Loop2300 tmp = new Loop2300();
                tmp.parse(eis);
                loop2300.add(tmp);
            } else {
                break;
            }
        }
        // Presence and the 100-claim limit are checked only after the loop, so every claim is
        // still read and stored; with 101 claims the list holds all 101 and one error is added.
        if (loop2010CA == null) {
            eis.addError("An instance of Loop 2010CA is required.");
        }
        if (loop2300 == null) {
            eis.addError("Loop 2300 must be used.");
        }
        if (loop2300 != null && loop2300.size() > 100) {
            eis.addError("Loop 2300 has too many instances.  It can repeat only 100 times");
        }
        // The current number now belongs to the next unread segment, so one less is the last
        // segment this loop read; if parse began at 40 and the next unread segment is 45, the end
        // is 44.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    /**
     * Writes HL, PAT, 2010CA and then each claim in list order; a missing mandatory part adds an
     * error to the stream, the rest is still written, and the output lacks that part.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if (Hl != null) {
            Hl.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'HL'");
        }
        if (Pat != null) {
            Pat.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'PAT'");
        }
        if (loop2010CA != null) {
            loop2010CA.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'LOOP2010CA'");
        }
        if (loop2300 != null) {
            for (int idx = 0, size = loop2300.size(); idx < size; idx++) {
                getLoop2300(idx).emit(eos);
            }
        } else {
            eos.addError("Missing mandatory segment 'LOOP2300'");
        }
    }

    /**
     * Builds a new Loop2000C with the same line bounds and a createCopy of each present child; a
     * null child stays null in the copy.
     */
    public EDIElement createCopy() {
        Loop2000C thisCopy = new Loop2000C();
        thisCopy.setStartLineNumber(startLineNumber);
        thisCopy.setEndLineNumber(endLineNumber);
        if (Hl != null) {
            thisCopy.setHl((SegmentHL_1) Hl.createCopy());
        }
        if (Pat != null) {
            thisCopy.setPat((SegmentPAT_1) Pat.createCopy());
        }
        if (loop2010CA != null) {
            thisCopy.setLoop2010CA((Loop2010CA) loop2010CA.createCopy());
        }
        if (loop2300 != null) {
            // A fresh list is made, so adding or removing claims in the copy leaves this loop's
            // list untouched.
            thisCopy.setLoop2300(new ArrayList());
            for (int idx = 0, size = loop2300.size(); idx < size; idx++) {
                thisCopy.getLoop2300().add(getLoop2300(idx).createCopy());
            }
        }
        return thisCopy;
    }

    /**
     * Child loops are asked first through contains, then HL and PAT are matched by exact line
     * number; null means nothing here has that number.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (loop2010CA != null && loop2010CA.contains(line)) {
            return loop2010CA.getSegmentAtLine(line);
        }
        if (loop2300 != null) {
            for (Iterator it = loop2300.iterator(); it.hasNext();) {
                EDILoop loopInst = (EDILoop) it.next();
                if (loopInst.contains(line)) {
                    return loopInst.getSegmentAtLine(line);
                }
            }
        }
        if (Hl != null && Hl.getLineNumber() == line) {
            return Hl;
        }
        if (Pat != null && Pat.getLineNumber() == line) {
            return Pat;
        }
        return null;
    }

    /**
     * A child whose contains accepts the line answers through its own getLoopContainingLine;
     * otherwise this loop is returned if its contains accepts the line, else null.
     */
    public EDILoop getLoopContainingLine(int line) {
        if (loop2010CA != null && loop2010CA.contains(line)) {
            return loop2010CA.getLoopContainingLine(line);
        }
        if (loop2300 != null) {
            for (Iterator it = loop2300.iterator(); it.hasNext();) {
                EDILoop loopInst = (EDILoop) it.next();
                if (loopInst.contains(line)) {
                    return loopInst.getLoopContainingLine(line);
                }
            }
        }
        return contains(line) ? this : null;
    }
}
