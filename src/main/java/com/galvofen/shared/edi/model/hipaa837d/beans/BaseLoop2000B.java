/*
 * Reads, writes, copies and searches the hierarchical level started by an HL whose field 3 is
 * "22". It holds HL, SBR, the 2010BA, 2010BB and 2010BC loops, claim loops started by CLM, and
 * patient loops started by an HL whose field 3 is "23". parse keeps claims and patient loops in
 * two separate lists, each in input order. emit writes all claims before all patient loops.
 * getChildList and getChild expose the patient loops, and Loop2000B uses them to gather claims.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2000B;
import com.galvofen.shared.edi.model.hipaa837d.Loop2000C;
import com.galvofen.shared.edi.model.hipaa837d.Loop2010BA;
import com.galvofen.shared.edi.model.hipaa837d.Loop2010BB;
import com.galvofen.shared.edi.model.hipaa837d.Loop2010BC;
import com.galvofen.shared.edi.model.hipaa837d.Loop2300;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2000B (subscriber hierarchical level): HL, SBR, loops 2010BA, 2010BB, 2010BC, the
 * subscriber's claims (2300) and the patient loops (2000C).
 */
public class BaseLoop2000B extends EDILoop {

    private static final Log log = LogFactory.getLog(Loop2000B.class);

    /**
     * The parent 2000A loop compares these values with field 3 of the next HL.
     */
    public static final String[] TRIGGER_VALUES = new String[] {"22"};

    private int startLineNumber;
    private int endLineNumber;

    private SegmentHL_1 Hl;
    private SegmentSBR_1 Sbr;
    private Loop2010BA loop2010BA;
    private Loop2010BB loop2010BB;
    private Loop2010BC loop2010BC;
    /**
     * Both lists stay null until their first loop is parsed; a null list here is not an error.
     */
    private List loop2300;
    private List loop2000C;

    public int getStartLineNumber() { return startLineNumber; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public void setEndLineNumber(int line) { endLineNumber = line; }

    public SegmentHL_1 getHl() { return Hl; }
    public void setHl(SegmentHL_1 val) { Hl = val; }

    public SegmentSBR_1 getSbr() { return Sbr; }
    public void setSbr(SegmentSBR_1 val) { Sbr = val; }

    public Loop2010BA getLoop2010BA() { return loop2010BA; }
    public void setLoop2010BA(Loop2010BA val) { loop2010BA = val; }

    public Loop2010BB getLoop2010BB() { return loop2010BB; }
    public void setLoop2010BB(Loop2010BB val) { loop2010BB = val; }

    public Loop2010BC getLoop2010BC() { return loop2010BC; }
    public void setLoop2010BC(Loop2010BC val) { loop2010BC = val; }

    /**
     * Only the upper bound is checked; a negative idx reaches List.get and throws
     * IndexOutOfBoundsException.
     */
    public Loop2300 getLoop2300(int idx) {
        if (loop2300 == null || idx >= loop2300.size()) {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
        return (Loop2300) loop2300.get(idx);
    }

    public List getLoop2300() { return loop2300; }
    public void setLoop2300(List val) { loop2300 = val; }

    /**
     * Only the upper bound is checked, as in getLoop2300.
     */
    public Loop2000C getLoop2000C(int idx) {
        if (loop2000C == null || idx >= loop2000C.size()) {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
        return (Loop2000C) loop2000C.get(idx);
    }

    public List getLoop2000C() { return loop2000C; }
    public void setLoop2000C(List val) { loop2000C = val; }

    /**
     * The patient loops; an empty list when there are none.
     */
    public List getChildList() {
        // When no patient loops exist, the result is a fresh list, so anything added to it is not
        // kept.
        return (loop2000C == null) ? new ArrayList() : loop2000C;
    }

    /**
     * An out-of-range idx throws IndexOutOfBoundsException from List.get, not the
     * ArrayIndexOutOfBoundsException thrown by getLoop2000C.
     */
    public Loop2000C getChild(int idx) {
        return (Loop2000C) getChildList().get(idx);
    }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Starting loop 2000B");
        }
        startLineNumber = eis.getCurrentSegmentNumber();
        if (!eis.peekSegment("HL")) {
            eis.addError("A single instance of Segment HL is required.");
        } else {
            Hl = new SegmentHL_1();
            Hl.setOrdinal("23");
            Hl.parse(eis);
        }
        // SBR is required, so a missing one is reported and parsing goes on.
        if (!eis.peekSegment("SBR")) {
            eis.addError("A single instance of Segment SBR is required.");
        } else {
            Sbr = new SegmentSBR_1();
            Sbr.setOrdinal("24");
            Sbr.parse(eis);
        }
        // Repeats until the next segment matches no trigger, so claims and patient loops may
        // interleave. An HL whose field 3 is "22" or "20" matches nothing here, so the loop ends
        // and the parent 2000A handles it.
        while (true) {
            if (eis.peekSegment("NM1", 1, Loop2010BA.TRIGGER_VALUES)) {
                // A repeated name loop only has its NM1 eaten; the segments after it are matched
                // against the triggers again.
                if (loop2010BA != null) {
                    eis.addError("Only one instance of Loop 2010BA is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2010BA = new Loop2010BA();
                    loop2010BA.parse(eis);
                }
            } else if (eis.peekSegment("NM1", 1, Loop2010BB.TRIGGER_VALUES)) {
                if (loop2010BB != null) {
                    eis.addError("Only one instance of Loop 2010BB is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2010BB = new Loop2010BB();
                    loop2010BB.parse(eis);
                }
            } else if (eis.peekSegment("NM1", 1, Loop2010BC.TRIGGER_VALUES)) {
                if (loop2010BC != null) {
                    eis.addError("Only one instance of Loop 2010BC is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2010BC = new Loop2010BC();
                    loop2010BC.parse(eis);
                }
            } else if (eis.peekSegment("CLM")) {
                if (loop2300 == null) {
                    loop2300 = new ArrayList();
                }
                Loop2300 tmp = new Loop2300();
                tmp.parse(eis);
                loop2300.add(tmp);
            } else if (eis.peekSegment("HL", 3, Loop2000C.TRIGGER_VALUES)) {
                if (loop2000C == null) {
                    loop2000C = new ArrayList();
                }
                Loop2000C tmp = new Loop2000C();
                tmp.parse(eis);
                loop2000C.add(tmp);
            } else {
                break;
            }
        }
        // 2010BC, claims and patient loops are optional, so only 2010BA and 2010BB are checked
        // here.
        if (loop2010BA == null) {
            eis.addError("An instance of Loop 2010BA is required.");
        }
        if (loop2010BB == null) {
            eis.addError("An instance of Loop 2010BB is required.");
        }
        // The count is checked after every claim is parsed, so all claims are kept and one error
        // is raised. For example, 101 CLM segments give 101 claim loops and one error.
        if (loop2300 != null && loop2300.size() > 100) {
            eis.addError("Loop 2300 has too many instances.  It can repeat only 100 times");
        }
        // One below the stream's number, that is, the last segment consumed, including those of
        // child loops.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    /**
     * Writes all claim loops first and then all patient loops, so interleaved input comes out
     * grouped. A null claim or patient list writes nothing and raises no error.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if (Hl != null) {
            Hl.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'HL'");
        }
        if (Sbr != null) {
            Sbr.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'SBR'");
        }
        if (loop2010BA != null) {
            loop2010BA.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'LOOP2010BA'");
        }
        if (loop2010BB != null) {
            loop2010BB.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'LOOP2010BB'");
        }
        if (loop2010BC != null) {
            loop2010BC.emit(eos);
        }
        if (loop2300 != null) {
            for (int idx = 0, size = loop2300.size(); idx < size; idx++) {
                getLoop2300(idx).emit(eos);
            }
        }
        if (loop2000C != null) {
            for (int idx = 0, size = loop2000C.size(); idx < size; idx++) {
                getLoop2000C(idx).emit(eos);
            }
        }
    }

    public EDIElement createCopy() {
        // Builds the subclass type; each child is copied through its own createCopy, and null
        // lists stay null.
        Loop2000B thisCopy = new Loop2000B();
        thisCopy.setStartLineNumber(startLineNumber);
        thisCopy.setEndLineNumber(endLineNumber);
        if (Hl != null) {
            thisCopy.setHl((SegmentHL_1) Hl.createCopy());
        }
        if (Sbr != null) {
            thisCopy.setSbr((SegmentSBR_1) Sbr.createCopy());
        }
        if (loop2010BA != null) {
            thisCopy.setLoop2010BA((Loop2010BA) loop2010BA.createCopy());
        }
        if (loop2010BB != null) {
            thisCopy.setLoop2010BB((Loop2010BB) loop2010BB.createCopy());
        }
        if (loop2010BC != null) {
            thisCopy.setLoop2010BC((Loop2010BC) loop2010BC.createCopy());
        }
        if (loop2300 != null) {
            thisCopy.setLoop2300(new ArrayList());
            for (int idx = 0, size = loop2300.size(); idx < size; idx++) {
                thisCopy.getLoop2300().add(getLoop2300(idx).createCopy());
            }
        }
        if (loop2000C != null) {
            thisCopy.setLoop2000C(new ArrayList());
            for (int idx = 0, size = loop2000C.size(); idx < size; idx++) {
                thisCopy.getLoop2000C().add(getLoop2000C(idx).createCopy());
            }
        }
        return thisCopy;
    }

    /**
     * Child loops are searched by range, with claims before patient loops. HL and SBR are then
     * matched by exact line, and null is returned when nothing matches.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (loop2010BA != null && loop2010BA.contains(line)) {
            return loop2010BA.getSegmentAtLine(line);
        }
        if (loop2010BB != null && loop2010BB.contains(line)) {
            return loop2010BB.getSegmentAtLine(line);
        }
        if (loop2010BC != null && loop2010BC.contains(line)) {
            return loop2010BC.getSegmentAtLine(line);
        }
        if (loop2300 != null) {
            for (Iterator it = loop2300.iterator(); it.hasNext();) {
                EDILoop loopInst = (EDILoop) it.next();
                if (loopInst.contains(line)) {
                    return loopInst.getSegmentAtLine(line);
                }
            }
        }
        if (loop2000C != null) {
            for (Iterator it = loop2000C.iterator(); it.hasNext();) {
                EDILoop loopInst = (EDILoop) it.next();
                if (loopInst.contains(line)) {
                    return loopInst.getSegmentAtLine(line);
                }
            }
        }
        if (Hl != null && Hl.getLineNumber() == line) {
            return Hl;
        }
        if (Sbr != null && Sbr.getLineNumber() == line) {
            return Sbr;
        }
        return null;
    }

    public EDILoop getLoopContainingLine(int line) {
        if (loop2010BA != null && loop2010BA.contains(line)) {
            return loop2010BA.getLoopContainingLine(line);
        }
        if (loop2010BB != null && loop2010BB.contains(line)) {
            return loop2010BB.getLoopContainingLine(line);
        }
        if (loop2010BC != null && loop2010BC.contains(line)) {
            return loop2010BC.getLoopContainingLine(line);
        }
        if (loop2300 != null) {
            for (Iterator it = loop2300.iterator(); it.hasNext();) {
                EDILoop loopInst = (EDILoop) it.next();
                if (loopInst.contains(line)) {
                    return loopInst.getLoopContainingLine(line);
                }
            }
        }
        if (loop2000C != null) {
            for (Iterator it = loop2000C.iterator(); it.hasNext();) {
                EDILoop loopInst = (EDILoop) it.next();
                if (loopInst.contains(line)) {
                    return loopInst.getLoopContainingLine(line);
                }
            }
        }
        // Returns this loop for a line in its range that no child holds, such as the SBR line.
        return contains(line) ? this : null;
    }
}
