/*
 * Parses one hierarchical level that starts with required HL and SBR segments and an optional PAT,
 * followed by child loops in any order. The children are four 2010 loops allowed once each (2010BA
 * and 2010BB required), repeating 2300 loops started by CLM, and repeating 2000C loops that get a
 * back-reference to this loop. parse delegates each child's segments to that child's parse,
 * records its own first and last segment numbers, and reports missing or excess parts to the
 * stream's error list. emit, createCopy and the two line lookups walk the same fields, and
 * createCopy also relinks each copied 2000C to the new copy as its parent.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop2000B;
import com.galvofen.shared.edi.model.hipaa837p.Loop2000C;
import com.galvofen.shared.edi.model.hipaa837p.Loop2010BA;
import com.galvofen.shared.edi.model.hipaa837p.Loop2010BB;
import com.galvofen.shared.edi.model.hipaa837p.Loop2010BC;
import com.galvofen.shared.edi.model.hipaa837p.Loop2010BD;
import com.galvofen.shared.edi.model.hipaa837p.Loop2300;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2000B, Subscriber Hierarchical Level.
 */
public class BaseLoop2000B extends EDILoop {
    private static final Log log = LogFactory.getLog(Loop2000B.class);
    /**
     * The enclosing loop compares this with the HL segment at position 3, as BaseLoop2000A does.
     */
    public static final String[] TRIGGER_VALUES = {"22"};
    private int startLineNumber;
    private int endLineNumber;
    private SegmentHL_2 Hl;
    private SegmentSBR_1 Sbr;
    private SegmentPAT_1 Pat;
    private Loop2010BA loop2010BA;
    private Loop2010BB loop2010BB;
    private Loop2010BC loop2010BC;
    private Loop2010BD loop2010BD;
    /**
     * Both lists stay null until their first instance is parsed, and every reader checks for null
     * before iterating.
     */
    private List loop2300;
    private List loop2000C;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentHL_2 getHl() { return Hl; }
    public void setHl(SegmentHL_2 val) { Hl = val; }
    public SegmentSBR_1 getSbr() { return Sbr; }
    public void setSbr(SegmentSBR_1 val) { Sbr = val; }
    public SegmentPAT_1 getPat() { return Pat; }
    public void setPat(SegmentPAT_1 val) { Pat = val; }
    public Loop2010BA getLoop2010BA() { return loop2010BA; }
    public void setLoop2010BA(Loop2010BA val) { loop2010BA = val; }
    public Loop2010BB getLoop2010BB() { return loop2010BB; }
    public void setLoop2010BB(Loop2010BB val) { loop2010BB = val; }
    public Loop2010BC getLoop2010BC() { return loop2010BC; }
    public void setLoop2010BC(Loop2010BC val) { loop2010BC = val; }
    public Loop2010BD getLoop2010BD() { return loop2010BD; }
    public void setLoop2010BD(Loop2010BD val) { loop2010BD = val; }
    /**
     * Throws ArrayIndexOutOfBoundsException when the list is null or idx is past the end; a
     * negative idx reaches List.get and its IndexOutOfBoundsException. getLoop2000C below follows
     * the same rule.
     */
    public Loop2300 getLoop2300(int idx) {
        if (loop2300 == null || idx >= loop2300.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (Loop2300) loop2300.get(idx);
    }
    public List getLoop2300() { return loop2300; }
    public void setLoop2300(List val) { loop2300 = val; }
    public Loop2000C getLoop2000C(int idx) {
        if (loop2000C == null || idx >= loop2000C.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (Loop2000C) loop2000C.get(idx);
    }
    public List getLoop2000C() { return loop2000C; }
    public void setLoop2000C(List val) { loop2000C = val; }
    /** The patient loops (2000C), as getLoop2000C(int). */
    public Loop2000C getChild(int idx) { return getLoop2000C(idx); }
    /** The live list of patient loops, as getLoop2000C(). */
    public List getChildList() { return loop2000C; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2000B");
        startLineNumber = eis.getCurrentSegmentNumber();
        // HL and SBR are each reported separately when missing, and parsing continues with
        // whatever segment is next, since the peek consumed nothing.
        if (!eis.peekSegment("HL")) {
            eis.addError("A single instance of Segment HL is required.");
        } else {
            Hl = new SegmentHL_2();
            Hl.setOrdinal("24");
            Hl.parse(eis);
        }
        if (!eis.peekSegment("SBR")) {
            eis.addError("A single instance of Segment SBR is required.");
        } else {
            Sbr = new SegmentSBR_1();
            Sbr.setOrdinal("25");
            Sbr.parse(eis);
        }
        if (eis.peekSegment("PAT")) {
            Pat = new SegmentPAT_1();
            Pat.setOrdinal("26");
            Pat.parse(eis);
        }
        // Each pass dispatches on the next segment. For NM1 the branches are tried in this order,
        // so if two value sets ever shared a value, the earlier loop would take the segment.
        for (;;) {
            if (eis.peekSegment("NM1", 1, Loop2010BA.TRIGGER_VALUES)) {
                // A duplicate consumes only its NM1. The segments after it are tested again by
                // these branches, and the loop ends at the first that matches none.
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
            } else if (eis.peekSegment("NM1", 1, Loop2010BD.TRIGGER_VALUES)) {
                if (loop2010BD != null) {
                    eis.addError("Only one instance of Loop 2010BD is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2010BD = new Loop2010BD();
                    loop2010BD.parse(eis);
                }
            } else if (eis.peekSegment("CLM")) {
                if (loop2300 == null) loop2300 = new ArrayList();
                Loop2300 tmp = new Loop2300();
                tmp.parse(eis);
                loop2300.add(tmp);
            } else if (eis.peekSegment("HL", 3, Loop2000C.TRIGGER_VALUES)) {
                if (loop2000C == null) loop2000C = new ArrayList();
                Loop2000C tmp = new Loop2000C();
                // The cast throws ClassCastException unless this object is a Loop2000B. The link
                // is set before the child parses.
                tmp.setParent((Loop2000B) this);
                tmp.parse(eis);
                loop2000C.add(tmp);
            } else {
                break;
            }
        }
        // Required children are checked only once the loop ends, so each absence is reported once.
        if (loop2010BA == null) eis.addError("An instance of Loop 2010BA is required.");
        if (loop2010BB == null) eis.addError("An instance of Loop 2010BB is required.");
        // Excess 2300 loops are still parsed and kept, and a single error is added. For example,
        // 101 instances give one error and a list of 101.
        if (loop2300 != null && loop2300.size() > 100) {
            eis.addError("Loop 2300 has too many instances.  It can repeat only 100 times");
        }
        // Minus one because the stream has already moved past the last segment any child consumed.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    /**
     * Output order is fixed: HL, SBR, PAT, the four 2010 loops, all 2300 loops, then all 2000C
     * loops. Children that were interleaved in the input come out grouped by kind.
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
        if (Pat != null) Pat.emit(eos);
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
        if (loop2010BC != null) loop2010BC.emit(eos);
        if (loop2010BD != null) loop2010BD.emit(eos);
        if (loop2300 != null) for (int idx = 0; idx < loop2300.size(); idx++) getLoop2300(idx).emit(eos);
        if (loop2000C != null) for (int idx = 0; idx < loop2000C.size(); idx++) getLoop2000C(idx).emit(eos);
    }

    /**
     * Deep copy. Without the setParent call, each copied 2000C would have no parent, since
     * BaseLoop2000C.createCopy does not set one.
     */
    public EDIElement createCopy() {
        // The copy is always a Loop2000B, which is what lets it be passed to setParent below.
        Loop2000B copy = new Loop2000B();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Hl != null) copy.setHl((SegmentHL_2) Hl.createCopy());
        if (Sbr != null) copy.setSbr((SegmentSBR_1) Sbr.createCopy());
        if (Pat != null) copy.setPat((SegmentPAT_1) Pat.createCopy());
        if (loop2010BA != null) copy.setLoop2010BA((Loop2010BA) loop2010BA.createCopy());
        if (loop2010BB != null) copy.setLoop2010BB((Loop2010BB) loop2010BB.createCopy());
        if (loop2010BC != null) copy.setLoop2010BC((Loop2010BC) loop2010BC.createCopy());
        if (loop2010BD != null) copy.setLoop2010BD((Loop2010BD) loop2010BD.createCopy());
        if (loop2300 != null) {
            copy.setLoop2300(new ArrayList());
            for (int idx = 0; idx < loop2300.size(); idx++) copy.getLoop2300().add(getLoop2300(idx).createCopy());
        }
        if (loop2000C != null) {
            copy.setLoop2000C(new ArrayList());
            for (int idx = 0; idx < loop2000C.size(); idx++) {
                Loop2000C child = (Loop2000C) getLoop2000C(idx).createCopy();
                child.setParent(copy);
                copy.getLoop2000C().add(child);
            }
        }
        return copy;
    }

    /**
     * Child loops are searched before HL, SBR and PAT. The first child whose span contains the
     * line decides the answer, even when it returns null.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (loop2010BA != null && loop2010BA.contains(line)) return loop2010BA.getSegmentAtLine(line);
        if (loop2010BB != null && loop2010BB.contains(line)) return loop2010BB.getSegmentAtLine(line);
        if (loop2010BC != null && loop2010BC.contains(line)) return loop2010BC.getSegmentAtLine(line);
        if (loop2010BD != null && loop2010BD.contains(line)) return loop2010BD.getSegmentAtLine(line);
        for (int idx = 0; loop2300 != null && idx < loop2300.size(); idx++) {
            if (getLoop2300(idx).contains(line)) return getLoop2300(idx).getSegmentAtLine(line);
        }
        for (int idx = 0; loop2000C != null && idx < loop2000C.size(); idx++) {
            if (getLoop2000C(idx).contains(line)) return getLoop2000C(idx).getSegmentAtLine(line);
        }
        if (Hl != null && Hl.getLineNumber() == line) return Hl;
        if (Sbr != null && Sbr.getLineNumber() == line) return Sbr;
        if (Pat != null && Pat.getLineNumber() == line) return Pat;
        return null;
    }

    /**
     * Descends into the first containing child and returns its innermost loop. It falls back to
     * this loop, or null when the line is outside its span.
     */
    public EDILoop getLoopContainingLine(int line) {
        if (loop2010BA != null && loop2010BA.contains(line)) return loop2010BA.getLoopContainingLine(line);
        if (loop2010BB != null && loop2010BB.contains(line)) return loop2010BB.getLoopContainingLine(line);
        if (loop2010BC != null && loop2010BC.contains(line)) return loop2010BC.getLoopContainingLine(line);
        if (loop2010BD != null && loop2010BD.contains(line)) return loop2010BD.getLoopContainingLine(line);
        for (int idx = 0; loop2300 != null && idx < loop2300.size(); idx++) {
            if (getLoop2300(idx).contains(line)) return getLoop2300(idx).getLoopContainingLine(line);
        }
        for (int idx = 0; loop2000C != null && idx < loop2000C.size(); idx++) {
            if (getLoop2000C(idx).contains(line)) return getLoop2000C(idx).getLoopContainingLine(line);
        }
        return contains(line) ? this : null;
    }
}
