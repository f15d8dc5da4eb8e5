/*
 * Holds one parsed 2430 loop: a required SVD segment, a run of up to 99 CAS segments and a
 * required DTP segment. parse reads them in that order by peeking at each tag. It records a
 * missing SVD, a missing DTP or an overlong CAS run as errors on the input stream, and then sets
 * the segment range and calls validate. emit writes SVD, the CAS segments and DTP, reporting each
 * missing required one. createCopy returns a Loop2430 of copies, and getSegmentAtLine finds a
 * segment by line number.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop2430;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2430, Line Adjudication Information.
 */
public class BaseLoop2430 extends EDILoop {
    /**
     * Logs under the Loop2430 name.
     */
    private static final Log log = LogFactory.getLog(Loop2430.class);
    private int startLineNumber;
    private int endLineNumber;
    private SegmentSVD_1 Svd;
    /**
     * Untyped list of SegmentCAS_1 objects; null until a CAS is parsed or setCas is called.
     */
    private List Cas;
    private SegmentDTP_1 Dtp;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentSVD_1 getSvd() { return Svd; }
    public void setSvd(SegmentSVD_1 val) { Svd = val; }
    /**
     * A null list or an idx at or past the size throws ArrayIndexOutOfBoundsException; a negative
     * idx is left to the list's own get.
     */
    public SegmentCAS_1 getCas(int idx) {
        if (Cas == null || idx >= Cas.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentCAS_1) Cas.get(idx);
    }
    /**
     * The internal list is returned as is, so changes through it affect emit and createCopy.
     */
    public List getCas() { return Cas; }
    public void setCas(List val) { Cas = val; }
    public SegmentDTP_1 getDtp() { return Dtp; }
    public void setDtp(SegmentDTP_1 val) { Dtp = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2430");
        startLineNumber = eis.getCurrentSegmentNumber();
        // Missing SVD adds an error and leaves Svd null; the CAS and DTP checks still run against
        // the same segment.
        if (!eis.peekSegment("SVD")) {
            eis.addError("A single instance of Segment SVD is required.");
        } else {
            Svd = new SegmentSVD_1();
            Svd.setOrdinal("420");
            Svd.parse(eis);
        }
        // CAS is checked after adding, so a hundredth CAS is kept before the error; any CAS after
        // that goes to eatSegments so the DTP check sees the following segment.
        while (eis.peekSegment("CAS")) {
            if (Cas == null) Cas = new ArrayList();
            SegmentCAS_1 tmp = new SegmentCAS_1();
            tmp.setOrdinal("421");
            tmp.parse(eis);
            Cas.add(tmp);
            if (Cas.size() > 99) {
                eis.addError("Segment CAS has too many instances.  It can only repeat 99 times");
                eis.eatSegments("CAS");
                break;
            }
        }
        // DTP must follow the CAS run; if another tag is next, an error is added and Dtp stays
        // null.
        if (!eis.peekSegment("DTP")) {
            eis.addError("A single instance of Segment DTP is required.");
        } else {
            Dtp = new SegmentDTP_1();
            Dtp.setOrdinal("422");
            Dtp.parse(eis);
        }
        // Subtracting one gives the last segment consumed; starting at 70 with SVD, two CAS and
        // DTP, the range is 70 to 73.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    /**
     * SVD and DTP each add an error to the output stream when null, and writing continues with the
     * segments that exist.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if (Svd != null) {
            Svd.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'SVD'");
        }
        if (Cas != null) for (int idx = 0; idx < Cas.size(); idx++) getCas(idx).emit(eos);
        if (Dtp != null) {
            Dtp.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'DTP'");
        }
    }

    /**
     * Returns a Loop2430; each present segment is copied with createCopy, and a non-null CAS list
     * is rebuilt as a new ArrayList.
     */
    public EDIElement createCopy() {
        Loop2430 copy = new Loop2430();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Svd != null) copy.setSvd((SegmentSVD_1) Svd.createCopy());
        if (Cas != null) {
            copy.setCas(new ArrayList());
            for (int idx = 0; idx < Cas.size(); idx++) copy.getCas().add(getCas(idx).createCopy());
        }
        if (Dtp != null) copy.setDtp((SegmentDTP_1) Dtp.createCopy());
        return copy;
    }

    /**
     * Checks SVD, each CAS and then DTP in stream order and returns the first line match, or null.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (Svd != null && Svd.getLineNumber() == line) return Svd;
        for (int idx = 0; Cas != null && idx < Cas.size(); idx++) {
            if (getCas(idx).getLineNumber() == line) return getCas(idx);
        }
        if (Dtp != null && Dtp.getLineNumber() == line) return Dtp;
        return null;
    }

    /**
     * There are no nested loops, so contains alone decides whether this loop or null comes back.
     */
    public EDILoop getLoopContainingLine(int line) {
        return contains(line) ? this : null;
    }
}
