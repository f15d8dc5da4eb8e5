/*
 * Parses one hierarchical level with required HL and PAT segments followed, in any order, by a
 * required 2010CA loop allowed once and any number of 2300 loops started by CLM. parse hands each
 * child loop the stream so it consumes its own segments, records this loop's first and last
 * segment numbers, and reports problems to the stream's error list. emit writes HL, PAT, 2010CA
 * and then the 2300 loops in that order. The enclosing 2000B sets the parent link before parsing
 * and again on each copy it makes.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop2000B;
import com.galvofen.shared.edi.model.hipaa837p.Loop2000C;
import com.galvofen.shared.edi.model.hipaa837p.Loop2010CA;
import com.galvofen.shared.edi.model.hipaa837p.Loop2300;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2000C, Patient Hierarchical Level.
 */
public class BaseLoop2000C extends EDILoop {
    private static final Log log = LogFactory.getLog(Loop2000C.class);
    /**
     * Checked by the enclosing BaseLoop2000B against the HL segment at position 3 to decide that
     * this loop starts.
     */
    public static final String[] TRIGGER_VALUES = {"23"};
    private int startLineNumber;
    private int endLineNumber;
    /**
     * Uses the same HL segment type as the subscriber level; the ordinal set in parse is what
     * differs.
     */
    private SegmentHL_2 Hl;
    private SegmentPAT_2 Pat;
    private Loop2010CA loop2010CA;
    /**
     * Null until the first CLM is parsed, and readers check for null.
     */
    private List loop2300;
    private Loop2000B parent;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentHL_2 getHl() { return Hl; }
    public void setHl(SegmentHL_2 val) { Hl = val; }
    public SegmentPAT_2 getPat() { return Pat; }
    public void setPat(SegmentPAT_2 val) { Pat = val; }
    public Loop2010CA getLoop2010CA() { return loop2010CA; }
    public void setLoop2010CA(Loop2010CA val) { loop2010CA = val; }
    /**
     * Throws ArrayIndexOutOfBoundsException when the list is null or idx is past the end; a
     * negative idx reaches List.get and its IndexOutOfBoundsException.
     */
    public Loop2300 getLoop2300(int idx) {
        if (loop2300 == null || idx >= loop2300.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (Loop2300) loop2300.get(idx);
    }
    public List getLoop2300() { return loop2300; }
    public void setLoop2300(List val) { loop2300 = val; }
    /** The subscriber loop holding this patient; set by that loop, not copied by createCopy. */
    public void setParent(Loop2000B val) { parent = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2000C");
        startLineNumber = eis.getCurrentSegmentNumber();
        // A missing HL or PAT is reported and parsing moves on; nothing is consumed for the absent
        // segment.
        if (!eis.peekSegment("HL")) {
            eis.addError("A single instance of Segment HL is required.");
        } else {
            Hl = new SegmentHL_2();
            Hl.setOrdinal("231");
            Hl.parse(eis);
        }
        if (!eis.peekSegment("PAT")) {
            eis.addError("A single instance of Segment PAT is required.");
        } else {
            Pat = new SegmentPAT_2();
            Pat.setOrdinal("232");
            Pat.parse(eis);
        }
        // Repeats until the next segment is neither an NM1 matching 2010CA nor a CLM. That segment
        // is left unread for the enclosing loop.
        for (;;) {
            if (eis.peekSegment("NM1", 1, Loop2010CA.TRIGGER_VALUES)) {
                // A duplicate consumes only its NM1; the segments after it are tested again by
                // these branches.
                if (loop2010CA != null) {
                    eis.addError("Only one instance of Loop 2010CA is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2010CA = new Loop2010CA();
                    loop2010CA.parse(eis);
                }
            } else if (eis.peekSegment("CLM")) {
                if (loop2300 == null) loop2300 = new ArrayList();
                Loop2300 tmp = new Loop2300();
                tmp.parse(eis);
                loop2300.add(tmp);
            } else {
                break;
            }
        }
        if (loop2010CA == null) eis.addError("An instance of Loop 2010CA is required.");
        // Checked after parsing, so every extra 2300 loop is still read and kept. Only one error
        // is added, however many exceed 100.
        if (loop2300 != null && loop2300.size() > 100) {
            eis.addError("Loop 2300 has too many instances.  It can repeat only 100 times");
        }
        // Minus one because the stream has already moved past the last segment consumed by this
        // loop or its children.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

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
        if (loop2300 != null) for (int idx = 0; idx < loop2300.size(); idx++) getLoop2300(idx).emit(eos);
    }

    /**
     * A copy made directly, rather than through BaseLoop2000B.createCopy, has no parent until
     * setParent is called on it.
     */
    public EDIElement createCopy() {
        Loop2000C copy = new Loop2000C();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Hl != null) copy.setHl((SegmentHL_2) Hl.createCopy());
        if (Pat != null) copy.setPat((SegmentPAT_2) Pat.createCopy());
        if (loop2010CA != null) copy.setLoop2010CA((Loop2010CA) loop2010CA.createCopy());
        if (loop2300 != null) {
            copy.setLoop2300(new ArrayList());
            for (int idx = 0; idx < loop2300.size(); idx++) copy.getLoop2300().add(getLoop2300(idx).createCopy());
        }
        return copy;
    }

    /**
     * Child loops are tried first. The first whose span contains the line returns its answer, even
     * null, before HL and PAT are compared.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (loop2010CA != null && loop2010CA.contains(line)) return loop2010CA.getSegmentAtLine(line);
        for (int idx = 0; loop2300 != null && idx < loop2300.size(); idx++) {
            if (getLoop2300(idx).contains(line)) return getLoop2300(idx).getSegmentAtLine(line);
        }
        if (Hl != null && Hl.getLineNumber() == line) return Hl;
        if (Pat != null && Pat.getLineNumber() == line) return Pat;
        return null;
    }

    /**
     * Recurses into the first containing child for the innermost loop, otherwise returns this loop
     * or null.
     */
    public EDILoop getLoopContainingLine(int line) {
        if (loop2010CA != null && loop2010CA.contains(line)) return loop2010CA.getLoopContainingLine(line);
        for (int idx = 0; loop2300 != null && idx < loop2300.size(); idx++) {
            if (getLoop2300(idx).contains(line)) return getLoop2300(idx).getLoopContainingLine(line);
        }
        return contains(line) ? this : null;
    }
}
