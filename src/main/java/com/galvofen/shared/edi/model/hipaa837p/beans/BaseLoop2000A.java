/*
 * Parses one hierarchical level that opens with a required HL segment and optional PRV and CUR
 * segments, followed by child loops: a required 2010AA, an optional 2010AB and any number of 2000B
 * loops. parse hands the stream to each child's parse in turn, so the child consumes its own
 * segments and records its own span. The line lookups then descend through those spans to the
 * deepest match. Missing, duplicate or absent mandatory parts go to the stream's error list. emit
 * writes everything back in a fixed order, whatever the input order.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop2000A;
import com.galvofen.shared.edi.model.hipaa837p.Loop2000B;
import com.galvofen.shared.edi.model.hipaa837p.Loop2010AA;
import com.galvofen.shared.edi.model.hipaa837p.Loop2010AB;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2000A, Billing/Pay-to Provider Hierarchical Level.
 */
public class BaseLoop2000A extends EDILoop {
    private static final Log log = LogFactory.getLog(Loop2000A.class);
    /**
     * Compared by the enclosing loop. Here the children's arrays are used the same way, with NM1
     * checked at position 1 and HL at position 3.
     */
    public static final String[] TRIGGER_VALUES = {"20"};
    private int startLineNumber;
    private int endLineNumber;
    private SegmentHL_1 Hl;
    private SegmentPRV_1 Prv;
    private SegmentCUR_1 Cur;
    private Loop2010AA loop2010AA;
    private Loop2010AB loop2010AB;
    /**
     * Null until the first 2000B is parsed; readers treat null as no instances.
     */
    private List loop2000B;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentHL_1 getHl() { return Hl; }
    public void setHl(SegmentHL_1 val) { Hl = val; }
    public SegmentPRV_1 getPrv() { return Prv; }
    public void setPrv(SegmentPRV_1 val) { Prv = val; }
    public SegmentCUR_1 getCur() { return Cur; }
    public void setCur(SegmentCUR_1 val) { Cur = val; }
    public Loop2010AA getLoop2010AA() { return loop2010AA; }
    public void setLoop2010AA(Loop2010AA val) { loop2010AA = val; }
    public Loop2010AB getLoop2010AB() { return loop2010AB; }
    public void setLoop2010AB(Loop2010AB val) { loop2010AB = val; }
    /**
     * Throws ArrayIndexOutOfBoundsException when the list is null or idx is past the end; a
     * negative idx reaches List.get and its IndexOutOfBoundsException.
     */
    public Loop2000B getLoop2000B(int idx) {
        if (loop2000B == null || idx >= loop2000B.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (Loop2000B) loop2000B.get(idx);
    }
    public List getLoop2000B() { return loop2000B; }
    public void setLoop2000B(List val) { loop2000B = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2000A");
        // Captured before HL is read, so the span covers HL and everything the child loops
        // consume.
        startLineNumber = eis.getCurrentSegmentNumber();
        if (!eis.peekSegment("HL")) {
            eis.addError("A single instance of Segment HL is required.");
        } else {
            Hl = new SegmentHL_1();
            Hl.setOrdinal("9");
            Hl.parse(eis);
        }
        if (eis.peekSegment("PRV")) {
            Prv = new SegmentPRV_1();
            Prv.setOrdinal("10");
            Prv.parse(eis);
        }
        if (eis.peekSegment("CUR")) {
            Cur = new SegmentCUR_1();
            Cur.setOrdinal("11");
            Cur.parse(eis);
        }
        // Children may arrive in any order. Each pass dispatches on the next segment, and the
        // first segment that matches no branch ends the loop and is left unread for the caller.
        for (;;) {
            if (eis.peekSegment("NM1", 1, Loop2010AA.TRIGGER_VALUES)) {
                // A second 2010AA is not parsed and only its NM1 is consumed. The segments after
                // it are then tested by the same branches, so the loop ends at the first one that
                // matches none.
                if (loop2010AA != null) {
                    eis.addError("Only one instance of Loop 2010AA is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2010AA = new Loop2010AA();
                    loop2010AA.parse(eis);
                }
            } else if (eis.peekSegment("NM1", 1, Loop2010AB.TRIGGER_VALUES)) {
                if (loop2010AB != null) {
                    eis.addError("Only one instance of Loop 2010AB is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2010AB = new Loop2010AB();
                    loop2010AB.parse(eis);
                }
            } else if (eis.peekSegment("HL", 3, Loop2000B.TRIGGER_VALUES)) {
                if (loop2000B == null) loop2000B = new ArrayList();
                Loop2000B tmp = new Loop2000B();
                tmp.parse(eis);
                loop2000B.add(tmp);
            } else {
                break;
            }
        }
        // Checked only after the loop, so each missing child is reported once, after every segment
        // this level could take has been read.
        if (loop2010AA == null) eis.addError("An instance of Loop 2010AA is required.");
        if (loop2000B == null) eis.addError("Loop 2000B must be used.");
        // Minus one because the stream has already moved past the last segment any child consumed.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    /**
     * Output order is fixed: HL, PRV, CUR, 2010AA, 2010AB, then each 2000B. A 2010AB read before
     * 2010AA is therefore written after it.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if (Hl != null) {
            Hl.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'HL'");
        }
        if (Prv != null) Prv.emit(eos);
        if (Cur != null) Cur.emit(eos);
        if (loop2010AA != null) {
            loop2010AA.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'LOOP2010AA'");
        }
        if (loop2010AB != null) loop2010AB.emit(eos);
        if (loop2000B != null) {
            for (int idx = 0; idx < loop2000B.size(); idx++) getLoop2000B(idx).emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'LOOP2000B'");
        }
    }

    /**
     * Deep copy through each member's createCopy. The 2000B list is a new ArrayList holding copies
     * in the same order.
     */
    public EDIElement createCopy() {
        Loop2000A copy = new Loop2000A();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Hl != null) copy.setHl((SegmentHL_1) Hl.createCopy());
        if (Prv != null) copy.setPrv((SegmentPRV_1) Prv.createCopy());
        if (Cur != null) copy.setCur((SegmentCUR_1) Cur.createCopy());
        if (loop2010AA != null) copy.setLoop2010AA((Loop2010AA) loop2010AA.createCopy());
        if (loop2010AB != null) copy.setLoop2010AB((Loop2010AB) loop2010AB.createCopy());
        if (loop2000B != null) {
            copy.setLoop2000B(new ArrayList());
            for (int idx = 0; idx < loop2000B.size(); idx++) copy.getLoop2000B().add(getLoop2000B(idx).createCopy());
        }
        return copy;
    }

    /**
     * Child loops are tried before this level's own segments. Once a child's span contains the
     * line, that child's answer is returned, even null, and no later child is checked.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (loop2010AA != null && loop2010AA.contains(line)) return loop2010AA.getSegmentAtLine(line);
        if (loop2010AB != null && loop2010AB.contains(line)) return loop2010AB.getSegmentAtLine(line);
        for (int idx = 0; loop2000B != null && idx < loop2000B.size(); idx++) {
            if (getLoop2000B(idx).contains(line)) return getLoop2000B(idx).getSegmentAtLine(line);
        }
        if (Hl != null && Hl.getLineNumber() == line) return Hl;
        if (Prv != null && Prv.getLineNumber() == line) return Prv;
        if (Cur != null && Cur.getLineNumber() == line) return Cur;
        return null;
    }

    /**
     * Returns the innermost loop whose span contains the line by recursing into the first child
     * that contains it. This loop is the fallback, and null means the line lies outside it.
     */
    public EDILoop getLoopContainingLine(int line) {
        if (loop2010AA != null && loop2010AA.contains(line)) return loop2010AA.getLoopContainingLine(line);
        if (loop2010AB != null && loop2010AB.contains(line)) return loop2010AB.getLoopContainingLine(line);
        for (int idx = 0; loop2000B != null && idx < loop2000B.size(); idx++) {
            if (getLoop2000B(idx).contains(line)) return getLoop2000B(idx).getLoopContainingLine(line);
        }
        return contains(line) ? this : null;
    }
}
