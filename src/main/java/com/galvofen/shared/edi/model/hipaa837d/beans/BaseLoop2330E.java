/*
 * Parses, writes, copies and searches loop 2330E: an NM1 read only when present, followed by a raw
 * list of up to three REF. parse records problems on the EDIInputStream and stores the range of
 * segment numbers it consumed. emit and createCopy follow the same order and skip null fields, and
 * the line lookups check only this loop's own segments.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2330E;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2330E (other payer rendering provider): an optional NM1 followed by up to three REF.
 */
public class BaseLoop2330E extends EDILoop {

    private static final Log log = LogFactory.getLog(Loop2330E.class);

    /**
     * BaseLoop2320 picks this loop when position 1 of the upcoming NM1 matches one of these
     * values.
     */
    public static final String[] TRIGGER_VALUES = new String[] {"82"};

    private int startLineNumber;
    private int endLineNumber;

    private SegmentNM1_6 Nm1;
    private List Ref;

    public int getStartLineNumber() { return startLineNumber; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public void setEndLineNumber(int line) { endLineNumber = line; }

    public SegmentNM1_6 getNm1() { return Nm1; }
    public void setNm1(SegmentNM1_6 val) { Nm1 = val; }

    /**
     * Throws ArrayIndexOutOfBoundsException for a null list or an idx at or past its size. A
     * negative idx is left to List.get.
     */
    public SegmentREF_1 getRef(int idx) {
        if (Ref == null || idx >= Ref.size()) {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
        return (SegmentREF_1) Ref.get(idx);
    }

    public List getRef() { return Ref; }
    public void setRef(List val) { Ref = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Starting loop 2330E");
        }
        startLineNumber = eis.getCurrentSegmentNumber();
        // Unlike 2330A, no error is recorded when NM1 is absent. When BaseLoop2320 dispatches
        // here, the next segment is the matching NM1, so this branch is taken.
        if (eis.peekSegment("NM1")) {
            Nm1 = new SegmentNM1_6();
            Nm1.setOrdinal("185");
            Nm1.parse(eis);
        }
        while (eis.peekSegment("REF")) {
            if (Ref == null) {
                Ref = new ArrayList();
            }
            SegmentREF_1 tmp = new SegmentREF_1();
            tmp.setOrdinal("186");
            tmp.parse(eis);
            Ref.add(tmp);
            // The size is checked after the add. Past three, an error is recorded and eatSegments
            // is called for REF before the loop exits.
            if (Ref.size() > 3) {
                eis.addError("Segment REF has too many instances.  It can only repeat 3 times");
                eis.eatSegments("REF");
                break;
            }
        }
        // If neither NM1 nor REF was consumed, the end is one below the start.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        // A null Nm1 adds no error to eos, matching parse.
        if (Nm1 != null) {
            Nm1.emit(eos);
        }
        if (Ref != null) {
            for (int idx = 0, size = Ref.size(); idx < size; idx++) {
                getRef(idx).emit(eos);
            }
        }
    }

    public EDIElement createCopy() {
        Loop2330E thisCopy = new Loop2330E();
        thisCopy.setStartLineNumber(startLineNumber);
        thisCopy.setEndLineNumber(endLineNumber);
        if (Nm1 != null) {
            thisCopy.setNm1((SegmentNM1_6) Nm1.createCopy());
        }
        // The copy gets a new list of copied REF segments, so it never shares the original's list.
        if (Ref != null) {
            thisCopy.setRef(new ArrayList());
            for (int idx = 0, size = Ref.size(); idx < size; idx++) {
                thisCopy.getRef().add(getRef(idx).createCopy());
            }
        }
        return thisCopy;
    }

    /**
     * Checks the NM1 first, then each REF in list order, and returns the first match or null.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (Nm1 != null && Nm1.getLineNumber() == line) {
            return Nm1;
        }
        if (Ref != null) {
            for (Iterator it = Ref.iterator(); it.hasNext();) {
                EDISegment segInst = (EDISegment) it.next();
                if (segInst.getLineNumber() == line) {
                    return segInst;
                }
            }
        }
        return null;
    }

    /**
     * With no nested loops, the result is either this loop or null.
     */
    public EDILoop getLoopContainingLine(int line) {
        return contains(line) ? this : null;
    }
}
