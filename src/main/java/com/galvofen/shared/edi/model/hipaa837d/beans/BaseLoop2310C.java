package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2310C;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for loop 2310C: an optional NM1 and N2 followed by up to five REF segments. It has no PRV.
 */
public class BaseLoop2310C extends EDILoop {

    /**
     * Messages are logged under the Loop2310C category.
     */
    private static final Log log = LogFactory.getLog(Loop2310C.class);
    private int startLineNumber;
    private int endLineNumber;

    // Loop trigger values
    public static final String[] TRIGGER_VALUES = {"FA"};

    private SegmentNM1_2 Nm1;
    private SegmentN2_1 N2;
    private List Ref;

    /**
     * Returns the starting line number of this segment.
     *
     * @return Starting line number
     */
    public int getStartLineNumber() {
        return startLineNumber;
    }

    /**
     * Returns the ending line number of this segment.
     *
     * @return Ending line number
     */
    public int getEndLineNumber() {
        return endLineNumber;
    }

    /**
     * Set the ending line number of this segment.
     *
     * @param line Ending line number
     */
    public void setEndLineNumber(int line) {
        endLineNumber = line;
    }

    /**
     * Set the starting line number of this segment.
     *
     * @param line Starting line number
     */
    public void setStartLineNumber(int line) {
        startLineNumber = line;
    }

    /**
     * Gets the Nm1 segment.
     *
     * @return Nm1 segment
     */
    public SegmentNM1_2 getNm1() {
        return Nm1;
    }

    /**
     * Sets the Nm1 segment.
     *
     * @param seg Nm1 segment
     */
    public void setNm1(SegmentNM1_2 seg) {
        Nm1 = seg;
    }

    /**
     * Gets the N2 segment.
     *
     * @return N2 segment
     */
    public SegmentN2_1 getN2() {
        return N2;
    }

    /**
     * Sets the N2 segment.
     *
     * @param seg N2 segment
     */
    public void setN2(SegmentN2_1 seg) {
        N2 = seg;
    }

    /**
     * Gets a Ref segment.
     *
     * @param idx Instance number (zero-based)
     * @return Ref segment
     */
    public SegmentREF_1 getRef(int idx) {
        // Throws when the list is null or the index is too large. Negative indexes fall through to
        // List.get.
        if ((Ref == null) || (idx>=Ref.size())) {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
        return ((SegmentREF_1) Ref.get(idx));
    }

    /**
     * Gets a list of Ref segments.
     *
     * @return Ref list
     */
    public List getRef() {
        // Returns the live list, which is null when no REF was seen.
        return Ref;
    }

    /**
     * Sets the list of Ref segments.
     *
     * @param segs Ref list
     */
    public void setRef(List segs) {
        Ref = segs;
    }

    /**
     * Parse method
     *
     * @param eis EDIInputStream to parse
     * @throws IOException for stream errors
     */
    public void parse(EDIInputStream eis) throws IOException {

        if (log.isDebugEnabled()) log.debug("Starting loop 2310C");
        // Taken before the first segment is consumed.
        startLineNumber = eis.getCurrentSegmentNumber();

        // Check for segment NM1
        if (eis.peekSegment("NM1")) {
            // Optional segments are taken at most once and only in this order. One found later in
            // the stream is not read here.
            Nm1 = new SegmentNM1_2();
            Nm1.setOrdinal("155");
            Nm1.parse(eis);
        }

        // Check for segment N2
        if (eis.peekSegment("N2")) {
            N2 = new SegmentN2_1();
            N2.setOrdinal("156");
            N2.parse(eis);
        }

        // Check for segment REF
        while (eis.peekSegment("REF")) {
            // The list is only created once a REF is actually present.
            if (Ref == null) { Ref = new ArrayList(); }
            SegmentREF_1 tmp = new SegmentREF_1();
            tmp.setOrdinal("157");
            tmp.parse(eis);
            Ref.add(tmp);

            // The sixth REF stays in the list alongside the error. Further REF segments are
            // consumed so the caller resumes at the next segment type.
            if (Ref.size() > 5) {
                eis.addError("Segment REF has too many instances.  It can only repeat 5 times");
                eis.eatSegments("REF");
                break;
            }
        }

        // Last segment read is one before the next unread one. A start of 5 with two segments read
        // gives a count of 7 and an end of 6.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        // Called once the line range is final.
        validate(eis);
    }

    /**
     * Emit method.  For writing 837D.
     *
     * @param eos EDIOutputStream to write
     * @throws IOException for stream errors
     */
    public void emit(EDIOutputStream eos) throws IOException {

        if (Nm1 != null) { Nm1.emit(eos); }

        if (N2 != null) { N2.emit(eos); }

        if (Ref != null) {
            int idx = 0;
            int size = Ref.size();
            while(idx < size) {
                // A non-SegmentREF_1 entry set through setRef fails the cast here.
                getRef(idx++).emit(eos);
            }
        }
    }

    /**
     * Creates a copy of this loop.
     *
     * @return A copy of this loop.
     */
    public EDIElement createCopy() {

        // Produces a Loop2310C with copied segments and the same line numbers.
        Loop2310C thisCopy = new Loop2310C();
        thisCopy.setStartLineNumber(startLineNumber);
        thisCopy.setEndLineNumber(endLineNumber);

        if (Nm1 != null) {
            thisCopy.setNm1((SegmentNM1_2) Nm1.createCopy());
        }

        if (N2 != null) {
            thisCopy.setN2((SegmentN2_1) N2.createCopy());
        }

        // A null REF list is carried over as null, and a non-null one becomes a new list.
        if (Ref != null) {
            thisCopy.setRef(new ArrayList());
            int idx = 0;
            int size = Ref.size();
            while(idx < size) {
                thisCopy.getRef().add(getRef(idx++).createCopy());
            }
        }

        return thisCopy;
    }

    /**
     * Returns the segment at the specified line number from this loop.
     *
     * @param line Line number.
     * @return Segment at the line, or null if none exists.
     */
    public EDISegment getSegmentAtLine(int line) {

        // The first match in parse order wins.
        if ( (Nm1 != null) && (Nm1.getLineNumber() == line) ) {
            return Nm1;
        }

        if ( (N2 != null) && (N2.getLineNumber() == line) ) {
            return N2;
        }

        if (Ref != null) {
            // Multiple instances
            Iterator it = Ref.iterator();
            while(it.hasNext()) {
                EDISegment segInst = (EDISegment) it.next();

                if (segInst.getLineNumber() == line) {
                    return segInst;
                }
            }
        }

        return null;
    }

    /**
     * Locate the inner-most loop within this loop that contains
     * the specified line.
     *
     * @param line Line number
     * @return Inner-most loop containing the specified line
     */
    public EDILoop getLoopContainingLine(int line) {
        // With no nested loops, this loop is the innermost match or there is none.
        if (contains(line)) {
            return this;
        } else {
            return null;
        }
    }
}
