/*
 * Parses, writes, copies and searches one 837 Professional transaction set: the ST, BHT and REF
 * segments, loops 1000A and 1000B, a list of 2000A loops, and SE. parse reads these in that order
 * from the input stream and picks each loop by peeking at its trigger segment. Any missing or
 * repeated part is recorded as an error rather than thrown. emit writes the parts in the same
 * order, and createCopy rebuilds the tree. The line numbers set during parse let getSegmentAtLine
 * and getLoopContainingLine map a segment number back to the part that holds it.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.EDITransaction;
import com.galvofen.shared.edi.model.hipaa837p.Hipaa837pDocument;
import com.galvofen.shared.edi.model.hipaa837p.Loop1000A;
import com.galvofen.shared.edi.model.hipaa837p.Loop1000B;
import com.galvofen.shared.edi.model.hipaa837p.Loop2000A;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the 837 Professional transaction set: ST, BHT, REF, loops 1000A, 1000B and 2000A, SE.
 */
public abstract class BaseHipaa837pDocument extends EDITransaction {
    public static final String DOCUMENT_ID = "837";
    /**
     * This static list is mutable; the static block adds its one entry when the class loads.
     */
    public final static List STANDARDS_IDS = new ArrayList();
    private static final Log log = LogFactory.getLog(Hipaa837pDocument.class);

    static {
        STANDARDS_IDS.add("004010X098A1,837");
    }

    private int startLineNumber;
    private int endLineNumber;
    private SegmentST_1 St;
    private SegmentBHT_1 Bht;
    private SegmentREF_1 Ref;
    private SegmentSE_1 Se;
    private Loop1000A loop1000A;
    private Loop1000B loop1000B;
    private List loop2000A;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentST_1 getSt() { return St; }
    public void setSt(SegmentST_1 val) { St = val; }
    public SegmentBHT_1 getBht() { return Bht; }
    public void setBht(SegmentBHT_1 val) { Bht = val; }
    public SegmentREF_1 getRef() { return Ref; }
    public void setRef(SegmentREF_1 val) { Ref = val; }
    public SegmentSE_1 getSe() { return Se; }
    public void setSe(SegmentSE_1 val) { Se = val; }
    public Loop1000A getLoop1000A() { return loop1000A; }
    public void setLoop1000A(Loop1000A val) { loop1000A = val; }
    public Loop1000B getLoop1000B() { return loop1000B; }
    public void setLoop1000B(Loop1000B val) { loop1000B = val; }
    public Loop2000A getLoop2000A(int idx) {
        // Throws ArrayIndexOutOfBoundsException both when no 2000A list exists and when idx is at
        // or past its end, for example idx 2 on a two-element list.
        if (loop2000A == null || idx >= loop2000A.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (Loop2000A) loop2000A.get(idx);
    }
    public List getLoop2000A() { return loop2000A; }
    public void setLoop2000A(List val) { loop2000A = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 837");
        // This is taken before ST is read, so it is the number of the transaction's first segment.
        startLineNumber = eis.getCurrentSegmentNumber();
        if (!eis.peekSegment("ST")) {
            eis.addError("A single instance of Segment ST is required.");
        } else {
            St = new SegmentST_1();
            // Ordinals are fixed strings set before each parse: "1", "2" and "3" here and "425"
            // for SE.
            St.setOrdinal("1");
            St.parse(eis);
        }
        if (!eis.peekSegment("BHT")) {
            eis.addError("A single instance of Segment BHT is required.");
        } else {
            Bht = new SegmentBHT_1();
            Bht.setOrdinal("2");
            Bht.parse(eis);
        }
        if (!eis.peekSegment("REF")) {
            eis.addError("A single instance of Segment REF is required.");
        } else {
            Ref = new SegmentREF_1();
            Ref.setOrdinal("3");
            Ref.parse(eis);
        }
        // Loops may come in any order and may repeat. The scan stops at the first segment that
        // matches none of the three triggers. The order of the checks matters: an NM1 that matches
        // both trigger sets goes to 1000A.
        for (;;) {
            if (eis.peekSegment("NM1", 1, Loop1000A.TRIGGER_VALUES)) {
                if (loop1000A != null) {
                    eis.addError("Only one instance of Loop 1000A is allowed.");
                    // Only the repeated NM1 segment is consumed so the scan can move on, and no
                    // second Loop1000A is built.
                    eis.eatSegment("NM1");
                } else {
                    loop1000A = new Loop1000A();
                    loop1000A.parse(eis);
                }
            } else if (eis.peekSegment("NM1", 1, Loop1000B.TRIGGER_VALUES)) {
                if (loop1000B != null) {
                    eis.addError("Only one instance of Loop 1000B is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop1000B = new Loop1000B();
                    loop1000B.parse(eis);
                }
            } else if (eis.peekSegment("HL", 3, Loop2000A.TRIGGER_VALUES)) {
                // The list is created lazily, so it stays null, not empty, when no HL matches.
                // That null is what raises the required-loop error below.
                if (loop2000A == null) loop2000A = new ArrayList();
                Loop2000A tmp = new Loop2000A();
                tmp.parse(eis);
                loop2000A.add(tmp);
            } else {
                break;
            }
        }
        if (loop1000A == null) eis.addError("An instance of Loop 1000A is required.");
        if (loop1000B == null) eis.addError("An instance of Loop 1000B is required.");
        if (loop2000A == null) eis.addError("Loop 2000A must be used.");
        if (!eis.peekSegment("SE")) {
            eis.addError("A single instance of Segment SE is required.");
        } else {
            Se = new SegmentSE_1();
            Se.setOrdinal("425");
            Se.parse(eis);
        }
        // The stream's current number points past the last segment consumed, so one is taken off.
        // A current number of 41 gives an end line of 40.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        // This runs only after every part has been parsed and the line range has been set.
        validate(eis);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        // A missing mandatory part adds an error, and emission goes on with the next part, in the
        // same order that parse reads them.
        if (St != null) {
            St.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'ST'");
        }
        if (Bht != null) {
            Bht.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'BHT'");
        }
        if (Ref != null) {
            Ref.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'REF'");
        }
        if (loop1000A != null) {
            loop1000A.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'LOOP1000A'");
        }
        if (loop1000B != null) {
            loop1000B.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'LOOP1000B'");
        }
        // An empty 2000A list writes nothing and adds no error; only a null list is reported.
        if (loop2000A != null) {
            for (int idx = 0; idx < loop2000A.size(); idx++) getLoop2000A(idx).emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'LOOP2000A'");
        }
        if (Se != null) {
            Se.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'SE'");
        }
    }

    public EDIElement createCopy() {
        // Always builds a Hipaa837pDocument, whatever subclass this is, and copies each part
        // through its own createCopy. A new list holds the copied 2000A loops.
        Hipaa837pDocument copy = new Hipaa837pDocument();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (St != null) copy.setSt((SegmentST_1) St.createCopy());
        if (Bht != null) copy.setBht((SegmentBHT_1) Bht.createCopy());
        if (Ref != null) copy.setRef((SegmentREF_1) Ref.createCopy());
        if (loop1000A != null) copy.setLoop1000A((Loop1000A) loop1000A.createCopy());
        if (loop1000B != null) copy.setLoop1000B((Loop1000B) loop1000B.createCopy());
        if (loop2000A != null) {
            copy.setLoop2000A(new ArrayList());
            for (int idx = 0; idx < loop2000A.size(); idx++) copy.getLoop2000A().add(getLoop2000A(idx).createCopy());
        }
        if (Se != null) copy.setSe((SegmentSE_1) Se.createCopy());
        return copy;
    }

    public EDISegment getSegmentAtLine(int line) {
        // Child loops are searched first, in document order, and the first loop whose contains
        // accepts the line gives the answer. The document's own segments are then matched by exact
        // line number, and null means nothing matched.
        if (loop1000A != null && loop1000A.contains(line)) return loop1000A.getSegmentAtLine(line);
        if (loop1000B != null && loop1000B.contains(line)) return loop1000B.getSegmentAtLine(line);
        for (int idx = 0; loop2000A != null && idx < loop2000A.size(); idx++) {
            if (getLoop2000A(idx).contains(line)) return getLoop2000A(idx).getSegmentAtLine(line);
        }
        if (St != null && St.getLineNumber() == line) return St;
        if (Bht != null && Bht.getLineNumber() == line) return Bht;
        if (Ref != null && Ref.getLineNumber() == line) return Ref;
        if (Se != null && Se.getLineNumber() == line) return Se;
        return null;
    }

    public EDILoop getLoopContainingLine(int line) {
        if (loop1000A != null && loop1000A.contains(line)) return loop1000A.getLoopContainingLine(line);
        if (loop1000B != null && loop1000B.contains(line)) return loop1000B.getLoopContainingLine(line);
        for (int idx = 0; loop2000A != null && idx < loop2000A.size(); idx++) {
            if (getLoop2000A(idx).contains(line)) return getLoop2000A(idx).getLoopContainingLine(line);
        }
        // A line inside this document but outside every child loop resolves to the document
        // itself. contains is inherited.
        return contains(line) ? this : null;
    }
}
