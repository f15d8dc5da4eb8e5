/*
 * Parses a loop made of required NM1, N3 and N4 segments, then REF segments sorted into two lists
 * by peekSegment checks at position 1 against two code sets, then up to two PER segments. parse
 * reads these in that fixed order, records the first and last segment numbers covered, then calls
 * validate. Absent required segments and surplus or unmatched REF segments are reported to the
 * stream's error list rather than thrown. emit writes the same order back, so REFs come out
 * grouped with Ref01 first. There are no child loops, so line lookups search only this loop's own
 * segments.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop2010AA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2010AA, Billing Provider Name.
 */
public class BaseLoop2010AA extends EDILoop {
    private static final Log log = LogFactory.getLog(Loop2010AA.class);
    public static final String[] TRIGGER_VALUES = {"85"};
    private int startLineNumber;
    private int endLineNumber;
    private SegmentNM1_3 Nm1;
    private SegmentN3_1 N3;
    private SegmentN4_1 N4;
    /**
     * Both REF lists hold SegmentREF_1 and stay null until their first entry. The code set a REF
     * matches decides which list it joins.
     */
    private List Ref01;
    private List Ref02;
    private List Per;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentNM1_3 getNm1() { return Nm1; }
    public void setNm1(SegmentNM1_3 val) { Nm1 = val; }
    public SegmentN3_1 getN3() { return N3; }
    public void setN3(SegmentN3_1 val) { N3 = val; }
    public SegmentN4_1 getN4() { return N4; }
    public void setN4(SegmentN4_1 val) { N4 = val; }
    public SegmentREF_1 getRef01(int idx) {
        if (Ref01 == null || idx >= Ref01.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentREF_1) Ref01.get(idx);
    }
    public List getRef01() { return Ref01; }
    public void setRef01(List val) { Ref01 = val; }
    public SegmentREF_1 getRef02(int idx) {
        if (Ref02 == null || idx >= Ref02.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentREF_1) Ref02.get(idx);
    }
    public List getRef02() { return Ref02; }
    public void setRef02(List val) { Ref02 = val; }
    public SegmentPER_1 getPer(int idx) {
        if (Per == null || idx >= Per.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentPER_1) Per.get(idx);
    }
    public List getPer() { return Per; }
    public void setPer(List val) { Per = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2010AA");
        startLineNumber = eis.getCurrentSegmentNumber();
        if (!eis.peekSegment("NM1")) {
            eis.addError("A single instance of Segment NM1 is required.");
        } else {
            Nm1 = new SegmentNM1_3();
            Nm1.setOrdinal("12");
            Nm1.parse(eis);
        }
        if (!eis.peekSegment("N3")) {
            eis.addError("A single instance of Segment N3 is required.");
        } else {
            N3 = new SegmentN3_1();
            N3.setOrdinal("14");
            N3.parse(eis);
        }
        if (!eis.peekSegment("N4")) {
            eis.addError("A single instance of Segment N4 is required.");
        } else {
            N4 = new SegmentN4_1();
            N4.setOrdinal("15");
            N4.parse(eis);
        }
        // The outer loop runs while any REF is next, and each pass drains a Ref01 run and then a
        // Ref02 run. For REFs with EI, 06, EI, the first pass puts EI in Ref01 and 06 in Ref02,
        // and the second pass adds the last EI to Ref01, so each eight-instance limit counts
        // across passes.
        while (eis.peekSegment("REF")) {
            boolean read = false;
            // LU is in both sets. Because this run is tried first, a REF with LU joins Ref01.
            while (eis.peekSegment("REF", 1, new String[] {"0B", "1A", "1B", "1C", "1D", "1G", "1H", "1J", "B3", "BQ", "EI", "FH", "G2", "G5", "LU", "SY", "U3", "X5"})) {
                if (Ref01 == null) Ref01 = new ArrayList();
                SegmentREF_1 tmp = new SegmentREF_1();
                tmp.setOrdinal("16");
                tmp.parse(eis);
                Ref01.add(tmp);
                read = true;
                // Checked after the add, so the error comes with the ninth entry. eatSegments then
                // skips the REF segments that follow, and the outer loop stops once no REF is
                // next.
                if (Ref01.size() > 8) {
                    eis.addError("Segment REF has too many instances.  It can only repeat 8 times");
                    eis.eatSegments("REF");
                    break;
                }
            }
            while (eis.peekSegment("REF", 1, new String[] {"06", "8U", "EM", "IJ", "LU", "RB", "ST", "TT"})) {
                if (Ref02 == null) Ref02 = new ArrayList();
                SegmentREF_1 tmp = new SegmentREF_1();
                tmp.setOrdinal("17");
                tmp.parse(eis);
                Ref02.add(tmp);
                read = true;
                if (Ref02.size() > 8) {
                    eis.addError("Segment REF has too many instances.  It can only repeat 8 times");
                    eis.eatSegments("REF");
                    break;
                }
            }
            // A REF matching neither set would stay next and keep the outer loop spinning.
            // Consuming it ensures each pass makes progress.
            if (!read) {
                eis.eatSegment("REF");
                eis.addError("Skipping unknown REF segment");
            }
        }
        // PER is optional here, and no error is raised when none is found. The third PER triggers
        // the error, and the rest are skipped.
        while (eis.peekSegment("PER")) {
            if (Per == null) Per = new ArrayList();
            SegmentPER_1 tmp = new SegmentPER_1();
            tmp.setOrdinal("18");
            tmp.parse(eis);
            Per.add(tmp);
            if (Per.size() > 2) {
                eis.addError("Segment PER has too many instances.  It can only repeat 2 times");
                eis.eatSegments("PER");
                break;
            }
        }
        // Minus one because the stream has already moved past the last segment consumed.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    /**
     * NM1, N3 and N4 are reported when missing. REF and PER are written only if present, with all
     * Ref01 entries before all Ref02 entries, whatever their input order.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if (Nm1 != null) {
            Nm1.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'NM1'");
        }
        if (N3 != null) {
            N3.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'N3'");
        }
        if (N4 != null) {
            N4.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'N4'");
        }
        if (Ref01 != null) for (int idx = 0; idx < Ref01.size(); idx++) getRef01(idx).emit(eos);
        if (Ref02 != null) for (int idx = 0; idx < Ref02.size(); idx++) getRef02(idx).emit(eos);
        if (Per != null) for (int idx = 0; idx < Per.size(); idx++) getPer(idx).emit(eos);
    }

    /**
     * Deep copy: segments are copied through their own createCopy, and each list is a new
     * ArrayList in the same order.
     */
    public EDIElement createCopy() {
        Loop2010AA copy = new Loop2010AA();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Nm1 != null) copy.setNm1((SegmentNM1_3) Nm1.createCopy());
        if (N3 != null) copy.setN3((SegmentN3_1) N3.createCopy());
        if (N4 != null) copy.setN4((SegmentN4_1) N4.createCopy());
        if (Ref01 != null) {
            copy.setRef01(new ArrayList());
            for (int idx = 0; idx < Ref01.size(); idx++) copy.getRef01().add(getRef01(idx).createCopy());
        }
        if (Ref02 != null) {
            copy.setRef02(new ArrayList());
            for (int idx = 0; idx < Ref02.size(); idx++) copy.getRef02().add(getRef02(idx).createCopy());
        }
        if (Per != null) {
            copy.setPer(new ArrayList());
            for (int idx = 0; idx < Per.size(); idx++) copy.getPer().add(getPer(idx).createCopy());
        }
        return copy;
    }

    /**
     * Searches segments in emit order and returns the first with a matching line number, or null.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (Nm1 != null && Nm1.getLineNumber() == line) return Nm1;
        if (N3 != null && N3.getLineNumber() == line) return N3;
        if (N4 != null && N4.getLineNumber() == line) return N4;
        for (int idx = 0; Ref01 != null && idx < Ref01.size(); idx++) {
            if (getRef01(idx).getLineNumber() == line) return getRef01(idx);
        }
        for (int idx = 0; Ref02 != null && idx < Ref02.size(); idx++) {
            if (getRef02(idx).getLineNumber() == line) return getRef02(idx);
        }
        for (int idx = 0; Per != null && idx < Per.size(); idx++) {
            if (getPer(idx).getLineNumber() == line) return getPer(idx);
        }
        return null;
    }

    /**
     * There are no child loops, so the answer is this loop or null.
     */
    public EDILoop getLoopContainingLine(int line) {
        return contains(line) ? this : null;
    }
}
