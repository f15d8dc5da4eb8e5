/*
 * Parses, writes, copies and searches a loop made of a required NM1, then an optional N3, N4 and
 * DMG, then REF segments sorted by element 1 into a capped list and a single extra slot. parse
 * reads from an EDIInputStream in that order. It logs a stream error rather than throwing when NM1
 * is absent, and leaves optional segments that were not seen as null. emit, createCopy and
 * getSegmentAtLine walk the same fields in the same order. The start and end lines set in parse
 * back getLoopContainingLine.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop2010BA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2010BA, Subscriber Name.
 */
public class BaseLoop2010BA extends EDILoop {
    private static final Log log = LogFactory.getLog(Loop2010BA.class);
    public static final String[] TRIGGER_VALUES = {"IL"};
    private int startLineNumber;
    private int endLineNumber;
    private SegmentNM1_4 Nm1;
    private SegmentN3_1 N3;
    private SegmentN4_1 N4;
    private SegmentDMG_1 Dmg;
    /**
     * List of SegmentREF_1 whose element 1 matched the four-code set in parse; null until the
     * first such REF.
     */
    private List Ref01;
    /**
     * Single slot for the REF whose element 1 matched Y4.
     */
    private SegmentREF_1 Ref02;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentNM1_4 getNm1() { return Nm1; }
    public void setNm1(SegmentNM1_4 val) { Nm1 = val; }
    public SegmentN3_1 getN3() { return N3; }
    public void setN3(SegmentN3_1 val) { N3 = val; }
    public SegmentN4_1 getN4() { return N4; }
    public void setN4(SegmentN4_1 val) { N4 = val; }
    public SegmentDMG_1 getDmg() { return Dmg; }
    public void setDmg(SegmentDMG_1 val) { Dmg = val; }
    /**
     * Throws ArrayIndexOutOfBoundsException for a null list or an idx at or past its end; a
     * negative idx reaches List.get unchecked.
     */
    public SegmentREF_1 getRef01(int idx) {
        if (Ref01 == null || idx >= Ref01.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentREF_1) Ref01.get(idx);
    }
    public List getRef01() { return Ref01; }
    public void setRef01(List val) { Ref01 = val; }
    public SegmentREF_1 getRef02() { return Ref02; }
    public void setRef02(SegmentREF_1 val) { Ref02 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2010BA");
        startLineNumber = eis.getCurrentSegmentNumber();
        if (!eis.peekSegment("NM1")) {
            eis.addError("A single instance of Segment NM1 is required.");
        } else {
            Nm1 = new SegmentNM1_4();
            Nm1.setOrdinal("27");
            Nm1.parse(eis);
        }
        // N3, N4 and DMG are optional here: when one is absent nothing is logged and its field
        // stays null.
        if (eis.peekSegment("N3")) {
            N3 = new SegmentN3_1();
            N3.setOrdinal("29");
            N3.parse(eis);
        }
        if (eis.peekSegment("N4")) {
            N4 = new SegmentN4_1();
            N4.setOrdinal("30");
            N4.parse(eis);
        }
        if (eis.peekSegment("DMG")) {
            Dmg = new SegmentDMG_1();
            Dmg.setOrdinal("31");
            Dmg.parse(eis);
        }
        // Each pass takes any run of REFs whose element 1 is 1W, 23, IG or SY into Ref01, then at
        // most one Y4 REF into Ref02, and repeats while REFs remain, so the two kinds may be
        // interleaved. For example, SY, Y4, 1W is read in two passes: SY and Y4 in the first, then
        // 1W.
        while (eis.peekSegment("REF")) {
            boolean read = false;
            while (eis.peekSegment("REF", 1, new String[] {"1W", "23", "IG", "SY"})) {
                if (Ref01 == null) Ref01 = new ArrayList();
                SegmentREF_1 tmp = new SegmentREF_1();
                tmp.setOrdinal("32");
                tmp.parse(eis);
                Ref01.add(tmp);
                read = true;
                // The count is cumulative across passes and checked after the add, so the fifth
                // matching REF is kept before the error is logged and eatSegments is called.
                if (Ref01.size() > 4) {
                    eis.addError("Segment REF has too many instances.  It can only repeat 4 times");
                    eis.eatSegments("REF");
                    break;
                }
            }
            // There is only one slot, so a Y4 REF found in a later pass replaces the earlier one
            // without any error.
            if (eis.peekSegment("REF", 1, "Y4")) {
                Ref02 = new SegmentREF_1();
                Ref02.setOrdinal("33");
                Ref02.parse(eis);
                read = true;
            }
            // A REF that matches neither set must still be consumed; otherwise the outer while
            // would peek the same REF forever.
            if (!read) {
                eis.eatSegment("REF");
                eis.addError("Skipping unknown REF segment");
            }
        }
        // The counter points at the next unread segment, so the last segment of this loop is one
        // less.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    /**
     * All Ref01 entries are written before Ref02, so interleaved input such as SY, Y4, 1W is
     * written out as SY, 1W, Y4.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if (Nm1 != null) {
            Nm1.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'NM1'");
        }
        if (N3 != null) N3.emit(eos);
        if (N4 != null) N4.emit(eos);
        if (Dmg != null) Dmg.emit(eos);
        if (Ref01 != null) for (int idx = 0; idx < Ref01.size(); idx++) getRef01(idx).emit(eos);
        if (Ref02 != null) Ref02.emit(eos);
    }

    /**
     * Builds a Loop2010BA carrying the same line range and each present segment's createCopy
     * result. Ref01 gets a new ArrayList, so the copy's list can change without touching this one.
     */
    public EDIElement createCopy() {
        Loop2010BA copy = new Loop2010BA();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Nm1 != null) copy.setNm1((SegmentNM1_4) Nm1.createCopy());
        if (N3 != null) copy.setN3((SegmentN3_1) N3.createCopy());
        if (N4 != null) copy.setN4((SegmentN4_1) N4.createCopy());
        if (Dmg != null) copy.setDmg((SegmentDMG_1) Dmg.createCopy());
        if (Ref01 != null) {
            copy.setRef01(new ArrayList());
            for (int idx = 0; idx < Ref01.size(); idx++) copy.getRef01().add(getRef01(idx).createCopy());
        }
        if (Ref02 != null) copy.setRef02((SegmentREF_1) Ref02.createCopy());
        return copy;
    }

    /**
     * Searches in emit order and returns the first segment whose line matches, or null when none
     * does.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (Nm1 != null && Nm1.getLineNumber() == line) return Nm1;
        if (N3 != null && N3.getLineNumber() == line) return N3;
        if (N4 != null && N4.getLineNumber() == line) return N4;
        if (Dmg != null && Dmg.getLineNumber() == line) return Dmg;
        for (int idx = 0; Ref01 != null && idx < Ref01.size(); idx++) {
            if (getRef01(idx).getLineNumber() == line) return getRef01(idx);
        }
        if (Ref02 != null && Ref02.getLineNumber() == line) return Ref02;
        return null;
    }

    public EDILoop getLoopContainingLine(int line) {
        return contains(line) ? this : null;
    }
}
