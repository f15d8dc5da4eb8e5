/*
 * Reads, writes, copies and searches one loop made of a required NM1 segment followed by one or
 * two PER segments. parse consumes segments from an EDIInputStream in that order, records the
 * first and last segment numbers it covered, then calls validate. emit writes the same order back,
 * and createCopy, getSegmentAtLine and getLoopContainingLine work from the fields that parse
 * filled. Problems are reported through addError on the stream rather than thrown, so a missing or
 * surplus segment does not stop parsing.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop1000A;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 1000A, Submitter Name.
 */
public class BaseLoop1000A extends EDILoop {
    /**
     * Logs under the subclass's class, so messages from this base class appear in the Loop1000A
     * category.
     */
    private static final Log log = LogFactory.getLog(Loop1000A.class);
    /**
     * Public so an enclosing loop can hand it to peekSegment, as BaseLoop2000A does with the other
     * loops' arrays.
     */
    public static final String[] TRIGGER_VALUES = {"41"};
    private int startLineNumber;
    private int endLineNumber;
    private SegmentNM1_1 Nm1;
    /**
     * Null until parse sees the first PER, so an absent PER shows up as null rather than as an
     * empty list; every reader below checks for null first.
     */
    private List Per;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentNM1_1 getNm1() { return Nm1; }
    public void setNm1(SegmentNM1_1 val) { Nm1 = val; }
    /**
     * Throws ArrayIndexOutOfBoundsException when the list is null or idx is past the end. A
     * negative idx reaches List.get, which throws its own IndexOutOfBoundsException.
     */
    public SegmentPER_1 getPer(int idx) {
        if (Per == null || idx >= Per.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentPER_1) Per.get(idx);
    }
    public List getPer() { return Per; }
    public void setPer(List val) { Per = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 1000A");
        // Taken before any segment is read, so it is the number of this loop's first segment; with
        // endLineNumber it bounds this loop's span.
        startLineNumber = eis.getCurrentSegmentNumber();
        if (!eis.peekSegment("NM1")) {
            eis.addError("A single instance of Segment NM1 is required.");
        } else {
            Nm1 = new SegmentNM1_1();
            Nm1.setOrdinal("4");
            Nm1.parse(eis);
        }
        // The limit check runs after the add, so the error fires once a third PER has been parsed.
        // eatSegments then skips any further PERs, and the break ends the loop.
        while (eis.peekSegment("PER")) {
            if (Per == null) Per = new ArrayList();
            SegmentPER_1 tmp = new SegmentPER_1();
            tmp.setOrdinal("6");
            tmp.parse(eis);
            Per.add(tmp);
            if (Per.size() > 2) {
                eis.addError("Segment PER has too many instances.  It can only repeat 2 times");
                eis.eatSegments("PER");
                break;
            }
        }
        if (Per == null) {
            eis.addError("Segment 'PER' is marked MUST_USE.  It is required but no instances were found.");
        }
        // The stream has already moved past the last segment consumed, hence the minus one. For
        // example, if each segment parse advances the counter by one, a loop starting at 5 that
        // reads NM1 and two PERs leaves the counter at 8, giving an end of 7.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        // Runs after both line numbers are set, so it sees the loop's final span.
        validate(eis);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        if (Nm1 != null) {
            Nm1.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'NM1'");
        }
        if (Per != null) {
            for (int idx = 0; idx < Per.size(); idx++) getPer(idx).emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'PER'");
        }
    }

    /**
     * Deep copy: each segment is copied through its own createCopy, and the PER list is a new
     * ArrayList, so adding to or removing from the copy's list leaves this one unchanged. The
     * result is a Loop1000A whichever subclass this is.
     */
    public EDIElement createCopy() {
        Loop1000A copy = new Loop1000A();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Nm1 != null) copy.setNm1((SegmentNM1_1) Nm1.createCopy());
        if (Per != null) {
            copy.setPer(new ArrayList());
            for (int idx = 0; idx < Per.size(); idx++) copy.getPer().add(getPer(idx).createCopy());
        }
        return copy;
    }

    /**
     * Linear search of this loop's own segments by line number; returns null when none matches.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (Nm1 != null && Nm1.getLineNumber() == line) return Nm1;
        for (int idx = 0; Per != null && idx < Per.size(); idx++) {
            if (getPer(idx).getLineNumber() == line) return getPer(idx);
        }
        return null;
    }

    public EDILoop getLoopContainingLine(int line) {
        return contains(line) ? this : null;
    }
}
