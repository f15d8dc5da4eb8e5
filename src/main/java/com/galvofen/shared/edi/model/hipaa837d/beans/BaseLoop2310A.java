package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2310A;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for loop 2310A: an optional NM1, PRV and N2 segment followed by up to five REF segments.
 * Parse, emit, copy and line lookup all keep this order.
 */
public class BaseLoop2310A extends EDILoop {

    /**
     * Messages are logged under the Loop2310A category, not the base class.
     */
    private static final Log log = LogFactory.getLog(Loop2310A.class);
    private int startLineNumber;
    private int endLineNumber;

    // Loop trigger values
    public static final String[] TRIGGER_VALUES = {"DN", "P3"};

    private SegmentNM1_4 Nm1;
    private SegmentPRV_1 Prv;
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
    public SegmentNM1_4 getNm1() {
        return Nm1;
    }

    /**
     * Sets the Nm1 segment.
     *
     * @param seg Nm1 segment
     */
    public void setNm1(SegmentNM1_4 seg) {
        Nm1 = seg;
    }

    /**
     * Gets the Prv segment.
     *
     * @return Prv segment
     */
    public SegmentPRV_1 getPrv() {
        return Prv;
    }

    /**
     * Sets the Prv segment.
     *
     * @param seg Prv segment
     */
    public void setPrv(SegmentPRV_1 seg) {
        Prv = seg;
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
        // A null list means no REF was parsed or set. A negative index passes this check and is
        // left to List.get.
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
        // Returns the live list, not a copy, or null when there are no REF segments.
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

        if (log.isDebugEnabled()) log.debug("Starting loop 2310A");
        // Recorded before any segment is read so the range begins at this loop's first segment.
        startLineNumber = eis.getCurrentSegmentNumber();

        // Check for segment NM1
        if (eis.peekSegment("NM1")) {
            // Each optional segment is read at most once, and only when it is next in the stream.
            // A segment out of order is left for the caller.
            Nm1 = new SegmentNM1_4();
            Nm1.setOrdinal("147");
            Nm1.parse(eis);
        }

        // Check for segment PRV
        if (eis.peekSegment("PRV")) {
            Prv = new SegmentPRV_1();
            Prv.setOrdinal("148");
            Prv.parse(eis);
        }

        // Check for segment N2
        if (eis.peekSegment("N2")) {
            N2 = new SegmentN2_1();
            N2.setOrdinal("149");
            N2.parse(eis);
        }

        // Check for segment REF
        while (eis.peekSegment("REF")) {
            // Created lazily so that a null list still means no REF was seen.
            if (Ref == null) { Ref = new ArrayList(); }
            SegmentREF_1 tmp = new SegmentREF_1();
            tmp.setOrdinal("150");
            tmp.parse(eis);
            Ref.add(tmp);

            // The sixth REF is added before the error, so the list can hold six entries. The
            // remaining REF segments are skipped so parsing resumes at the next segment type.
            if (Ref.size() > 5) {
                eis.addError("Segment REF has too many instances.  It can only repeat 5 times");
                eis.eatSegments("REF");
                break;
            }
        }

        // The stream points at the next unread segment, so the last one consumed is one less.
        // Starting at 10 and reading three segments leaves the count at 13 and the end at 12. If
        // nothing was read, the end is the start minus one.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        // Runs only after both line numbers are set.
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

        if (Prv != null) { Prv.emit(eos); }

        if (N2 != null) { N2.emit(eos); }

        if (Ref != null) {
            int idx = 0;
            int size = Ref.size();
            while(idx < size) {
                // Every entry must be a SegmentREF_1. Any other type set through setRef fails the
                // cast here.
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

        // The copy is the concrete Loop2310A, and each segment is copied through its own
        // createCopy.
        Loop2310A thisCopy = new Loop2310A();
        thisCopy.setStartLineNumber(startLineNumber);
        thisCopy.setEndLineNumber(endLineNumber);

        if (Nm1 != null) {
            thisCopy.setNm1((SegmentNM1_4) Nm1.createCopy());
        }

        if (Prv != null) {
            thisCopy.setPrv((SegmentPRV_1) Prv.createCopy());
        }

        if (N2 != null) {
            thisCopy.setN2((SegmentN2_1) N2.createCopy());
        }

        // A null REF list stays null in the copy rather than becoming empty.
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

        // The first segment with a matching line number wins, checked in parse order.
        if ( (Nm1 != null) && (Nm1.getLineNumber() == line) ) {
            return Nm1;
        }

        if ( (Prv != null) && (Prv.getLineNumber() == line) ) {
            return Prv;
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
        // This loop has no nested loops, so it is either the innermost match or no match.
        if (contains(line)) {
            return this;
        } else {
            return null;
        }
    }
}
