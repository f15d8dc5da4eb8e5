package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa834.Loop2100G;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the optional NM1, PER, N3 and N4 segments of loop 2100G. Any of them may still be null
 * after parsing.
 */
public class BaseLoop2100G extends EDILoop
{
    /**
     * Logs under the Loop2100G category, not under this base class.
     */
    private final static Log log = LogFactory.getLog(Loop2100G.class);

    /** line number where EDI content starts in the input */
    private int startLineNumber;

    /** line number where EDI content ends in the input */
    private int endLineNumber;

    /** Values that trigger a 2100G loop */
    public final static String[] TRIGGER_VALUES = { "E1","EI","EXS","GD","J6","QD" };

    private SegmentNM1_1 Nm1;

    private SegmentPER_1 Per;

    private SegmentN3_1 N3;

    private SegmentN4_2 N4;




    public BaseLoop2100G()
    {
    }

    /** @return line number where EDI content starts in the input */
    public int getStartLineNumber() { return startLineNumber; }
    /** @return line number where EDI content ends in the input */
    public int getEndLineNumber() { return endLineNumber; }
    /** @param line sets the endLineNumber */
    public void setEndLineNumber(int line) { this.endLineNumber = line; }
    /** @param line sets the startLineNumber */
    public void setStartLineNumber(int line) { this.startLineNumber = line; }

    /** @return Loop 2100G, Segment NM1 */
    public SegmentNM1_1 getNm1() { return this.Nm1; }
    /** @param s sets loop.2100G/Segment.NM1 */
    public void setNm1(SegmentNM1_1 s) {
        this.Nm1 = s;
    }

    /** @return Loop 2100G, Segment PER */
    public SegmentPER_1 getPer() { return this.Per; }
    /** @param s sets loop.2100G/Segment.PER */
    public void setPer(SegmentPER_1 s) {
        this.Per = s;
    }

    /** @return Loop 2100G, Segment N3 */
    public SegmentN3_1 getN3() { return this.N3; }
    /** @param s sets loop.2100G/Segment.N3 */
    public void setN3(SegmentN3_1 s) {
        this.N3 = s;
    }

    /** @return Loop 2100G, Segment N4 */
    public SegmentN4_2 getN4() { return this.N4; }
    /** @param s sets loop.2100G/Segment.N4 */
    public void setN4(SegmentN4_2 s) {
        this.N4 = s;
    }



    /**
     * Reads NM1, PER, N3 and N4 in that fixed order, each at most once. A segment that turns up
     * after a later one in this order is not read by this loop.
     */
    public void parse(EDIInputStream eis) throws IOException
    {
        if (log.isDebugEnabled()) log.debug("Starting loop 2100G");
        startLineNumber = eis.getCurrentSegmentNumber();
        if (eis.peekSegment("NM1")) {
            this.Nm1 = new SegmentNM1_1();
            // Ordinals here run 41 to 44, following 37 to 40 in loop 2100F.
            this.Nm1.setOrdinal("41");
            this.Nm1.parse(eis);
        }
        if (eis.peekSegment("PER")) {
            this.Per = new SegmentPER_1();
            this.Per.setOrdinal("42");
            this.Per.parse(eis);
        }
        if (eis.peekSegment("N3")) {
            this.N3 = new SegmentN3_1();
            this.N3.setOrdinal("43");
            this.N3.parse(eis);
        }
        if (eis.peekSegment("N4")) {
            this.N4 = new SegmentN4_2();
            this.N4.setOrdinal("44");
            this.N4.parse(eis);
        }
        // This is the last segment consumed. When none was read it is one less than the start, so
        // a start of 40 gives an end of 39.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        // This runs only after both line numbers have been set.
        validate(eis);
    }

    /**
     * Writes the segments in the same order parse reads them and skips any that are null.
     */
    public void emit(EDIOutputStream eos) throws IOException
    {
        if (this.Nm1 != null) {
            this.Nm1.emit(eos);
        }
        if (this.Per != null) {
            this.Per.emit(eos);
        }
        if (this.N3 != null) {
            this.N3.emit(eos);
        }
        if (this.N4 != null) {
            this.N4.emit(eos);
        }
    }

    /**
     * Builds a Loop2100G so the copy keeps the concrete type. Each present segment is copied
     * through its own createCopy, and absent ones stay null.
     */
    public EDIElement createCopy()
    {
        Loop2100G thisCopy = new Loop2100G();
        thisCopy.setStartLineNumber(startLineNumber);
        thisCopy.setEndLineNumber(endLineNumber);
        if (this.Nm1 != null) {
            thisCopy.setNm1((SegmentNM1_1)this.Nm1.createCopy());
        }
        if (this.Per != null) {
            thisCopy.setPer((SegmentPER_1)this.Per.createCopy());
        }
        if (this.N3 != null) {
            thisCopy.setN3((SegmentN3_1)this.N3.createCopy());
        }
        if (this.N4 != null) {
            thisCopy.setN4((SegmentN4_2)this.N4.createCopy());
        }
        return thisCopy;
    }

    /**
     * Returns the first segment, in emit order, whose line number matches, or null if none does.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (Nm1 != null && Nm1.getLineNumber() == line) {
            return Nm1;
        }
        if (Per != null && Per.getLineNumber() == line) {
            return Per;
        }
        if (N3 != null && N3.getLineNumber() == line) {
            return N3;
        }
        if (N4 != null && N4.getLineNumber() == line) {
            return N4;
        }
        return null;
    }

    /**
     * This loop has no child loops, so the result is either this loop or null.
     */
    public EDILoop getLoopContainingLine(int line) {
        if (this.contains(line)) {
            return this;
        } else {
            return null;
        }
    }

}
