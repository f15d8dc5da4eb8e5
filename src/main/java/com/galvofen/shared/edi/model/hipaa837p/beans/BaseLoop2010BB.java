/*
 * Parses, writes, copies and searches a loop holding a required NM1, an optional N3 and N4, and up
 * to a capped run of REF segments. parse consumes segments from an EDIInputStream in that order
 * and records a stream error, instead of throwing, when NM1 is missing. emit, createCopy and
 * getSegmentAtLine walk the same fields in the same order. The line range set in parse decides
 * getLoopContainingLine.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop2010BB;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2010BB, Payer Name.
 */
public class BaseLoop2010BB extends EDILoop {
    private static final Log log = LogFactory.getLog(Loop2010BB.class);
    public static final String[] TRIGGER_VALUES = {"PR"};
    private int startLineNumber;
    private int endLineNumber;
    private SegmentNM1_2 Nm1;
    private SegmentN3_1 N3;
    private SegmentN4_1 N4;
    /**
     * List of SegmentREF_1 that stays null until parse reads a REF or setRef is called.
     */
    private List Ref;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentNM1_2 getNm1() { return Nm1; }
    public void setNm1(SegmentNM1_2 val) { Nm1 = val; }
    public SegmentN3_1 getN3() { return N3; }
    public void setN3(SegmentN3_1 val) { N3 = val; }
    public SegmentN4_1 getN4() { return N4; }
    public void setN4(SegmentN4_1 val) { N4 = val; }
    /**
     * Throws ArrayIndexOutOfBoundsException when the list is null or idx is at or past its end; a
     * negative idx is left to List.get.
     */
    public SegmentREF_1 getRef(int idx) {
        if (Ref == null || idx >= Ref.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentREF_1) Ref.get(idx);
    }
    public List getRef() { return Ref; }
    public void setRef(List val) { Ref = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2010BB");
        startLineNumber = eis.getCurrentSegmentNumber();
        if (!eis.peekSegment("NM1")) {
            eis.addError("A single instance of Segment NM1 is required.");
        } else {
            Nm1 = new SegmentNM1_2();
            Nm1.setOrdinal("34");
            Nm1.parse(eis);
        }
        // N3 and N4 are optional: a missing one logs nothing and leaves the field null.
        if (eis.peekSegment("N3")) {
            N3 = new SegmentN3_1();
            N3.setOrdinal("36");
            N3.parse(eis);
        }
        if (eis.peekSegment("N4")) {
            N4 = new SegmentN4_1();
            N4.setOrdinal("37");
            N4.parse(eis);
        }
        // The cap is checked after the add, so the fourth REF is parsed and kept before the error
        // is logged and eatSegments is called. For example, five REFs leave four in the list.
        while (eis.peekSegment("REF")) {
            if (Ref == null) Ref = new ArrayList();
            SegmentREF_1 tmp = new SegmentREF_1();
            tmp.setOrdinal("38");
            tmp.parse(eis);
            Ref.add(tmp);
            if (Ref.size() > 3) {
                eis.addError("Segment REF has too many instances.  It can only repeat 3 times");
                eis.eatSegments("REF");
                break;
            }
        }
        // The stream counter is already past the last segment read, hence the minus one.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    /**
     * A null NM1 adds an error to the output stream but the optional segments are still written.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if (Nm1 != null) {
            Nm1.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'NM1'");
        }
        if (N3 != null) N3.emit(eos);
        if (N4 != null) N4.emit(eos);
        if (Ref != null) for (int idx = 0; idx < Ref.size(); idx++) getRef(idx).emit(eos);
    }

    /**
     * Fills a new Loop2010BB with the line range and each present segment's createCopy result; the
     * REF list is a new ArrayList.
     */
    public EDIElement createCopy() {
        Loop2010BB copy = new Loop2010BB();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Nm1 != null) copy.setNm1((SegmentNM1_2) Nm1.createCopy());
        if (N3 != null) copy.setN3((SegmentN3_1) N3.createCopy());
        if (N4 != null) copy.setN4((SegmentN4_1) N4.createCopy());
        if (Ref != null) {
            copy.setRef(new ArrayList());
            for (int idx = 0; idx < Ref.size(); idx++) copy.getRef().add(getRef(idx).createCopy());
        }
        return copy;
    }

    public EDISegment getSegmentAtLine(int line) {
        if (Nm1 != null && Nm1.getLineNumber() == line) return Nm1;
        if (N3 != null && N3.getLineNumber() == line) return N3;
        if (N4 != null && N4.getLineNumber() == line) return N4;
        for (int idx = 0; Ref != null && idx < Ref.size(); idx++) {
            if (getRef(idx).getLineNumber() == line) return getRef(idx);
        }
        return null;
    }

    /**
     * No child loops exist, so the result is this loop when the inherited contains accepts the
     * line, else null.
     */
    public EDILoop getLoopContainingLine(int line) {
        return contains(line) ? this : null;
    }
}
