/*
 * Parses, writes, copies and searches the Loop1000A group of an 820 transaction: one required N1,
 * then optional N2, N3 and N4, each at most once and only in that order. The document's parse
 * enters it when an N1 carries a value from TRIGGER_VALUES in element 1, and it records its own
 * segment range the same way the document does.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa820.Loop1000A;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseLoop1000A extends EDILoop {

    /**
     * The logger is named after the Loop1000A subclass rather than this base class.
     */
    private static final Log log = LogFactory.getLog(Loop1000A.class);

    private int startLineNumber;

    private int endLineNumber;

    /**
     * Values that the document parser matches against element 1 of an N1 segment to start this
     * loop.
     */
    public final static String[] TRIGGER_VALUES = new String[]  { 
        "PE" , 
    } ;

    private SegmentN1_1 N1;

    private SegmentN2_1 N2;

    private SegmentN3_1 N3;

    private SegmentN4_1 N4;

    public BaseLoop1000A () {
    }

    public int getStartLineNumber () {
        return this.startLineNumber;
    }

    public int getEndLineNumber () {
        return this.endLineNumber;
    }

    public void setEndLineNumber (final int line) {
        this.endLineNumber = line;
    }

    public void setStartLineNumber (final int line) {
        this.startLineNumber = line;
    }

    public SegmentN1_1 getN1 () {
        return this.N1;
    }

    public void setN1 (final SegmentN1_1 seg) {
        this.N1 = seg;
    }

    public SegmentN2_1 getN2 () {
        return this.N2;
    }

    public void setN2 (final SegmentN2_1 seg) {
        this.N2 = seg;
    }

    public SegmentN3_1 getN3 () {
        return this.N3;
    }

    public void setN3 (final SegmentN3_1 seg) {
        this.N3 = seg;
    }

    public SegmentN4_1 getN4 () {
        return this.N4;
    }

    public void setN4 (final SegmentN4_1 seg) {
        this.N4 = seg;
    }

    /**
     * A missing N1 is recorded as an error without consuming input. Each optional segment is read
     * only when it is next, so an out-of-order segment, such as an N2 after an N3, is left
     * unconsumed for the caller.
     */
    public void parse (final EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Starting loop 1000A");
        }
        // set the starting line number
        this.startLineNumber = eis.getCurrentSegmentNumber();
        // start parsing child segments
        if (!eis.peekSegment("N1")) {
            eis.addError("A single instance of Segment N1 is required.");
        }
        else {
            this.N1 = new SegmentN1_1();
            this.N1.setOrdinal("9");
            this.N1.parse(eis);
        }
        if (eis.peekSegment("N2")) {
            this.N2 = new SegmentN2_1();
            this.N2.setOrdinal("10");
            this.N2.parse(eis);
        }
        if (eis.peekSegment("N3")) {
            this.N3 = new SegmentN3_1();
            this.N3.setOrdinal("11");
            this.N3.parse(eis);
        }
        if (eis.peekSegment("N4")) {
            this.N4 = new SegmentN4_1();
            this.N4.setOrdinal("12");
            this.N4.parse(eis);
        }
        // Points at the last consumed segment: an N1 at segment 12 followed by N2 and N4 gives a
        // range of 12 to 14.
        this.endLineNumber = eis.getCurrentSegmentNumber()-1;
        validate(eis);
    }

    /**
     * Writes N1 to N4 in parse order. A missing N1 adds an error to eos, and the optional segments
     * are still written.
     */
    public void emit (final EDIOutputStream eos) throws IOException {
        if (this.N1 != null) {
            this.N1.emit(eos);
        }
        else {
            eos.addError("Missing mandatory segment 'N1'");
        }

        if (this.N2 != null) {
            this.N2.emit(eos);
        }

        if (this.N3 != null) {
            this.N3.emit(eos);
        }

        if (this.N4 != null) {
            this.N4.emit(eos);
        }

    }

    /**
     * Builds a Loop1000A with the same line range and a createCopy of each non-null segment.
     */
    public EDIElement createCopy () {
        final Loop1000A thisCopy = new Loop1000A();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
        if (this.N1 != null) {
            thisCopy.setN1((SegmentN1_1)this.N1.createCopy());
        }
        if (this.N2 != null) {
            thisCopy.setN2((SegmentN2_1)this.N2.createCopy());
        }
        if (this.N3 != null) {
            thisCopy.setN3((SegmentN3_1)this.N3.createCopy());
        }
        if (this.N4 != null) {
            thisCopy.setN4((SegmentN4_1)this.N4.createCopy());
        }
        return thisCopy;
    }

    /**
     * Matches only this loop's own segments by line number, and returns null when none matches,
     * even for a line inside the loop's range.
     */
    public EDISegment getSegmentAtLine (final int line) {
        if ((this.N1 != null) && (this.N1.getLineNumber()==line)) {
            return this.N1;
        }
        if ((this.N2 != null) && (this.N2.getLineNumber()==line)) {
            return this.N2;
        }
        if ((this.N3 != null) && (this.N3.getLineNumber()==line)) {
            return this.N3;
        }
        if ((this.N4 != null) && (this.N4.getLineNumber()==line)) {
            return this.N4;
        }
        return null;
    }

    /**
     * Because this loop has no nested loops, it is the innermost match whenever the inherited
     * contains accepts the line.
     */
    public EDILoop getLoopContainingLine (final int line) {
        if (contains(line)) {
            return this;
        }
        return null;
    }
}
