package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2310D;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for loop 2310D: an optional NM1 and PRV followed by up to five REF segments. It has no N2.
 */
public class BaseLoop2310D extends EDILoop {

    /**
     * Messages are logged under the Loop2310D category.
     */
    private static final Log log = LogFactory.getLog(Loop2310D.class);
    private int startLineNumber;
    private int endLineNumber;

    // Loop trigger values
    public static final String[] TRIGGER_VALUES = {"DD"};

    private SegmentNM1_9 Nm1;
    private SegmentPRV_2 Prv;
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
    public SegmentNM1_9 getNm1() {
        return Nm1;
    }

    /**
     * Sets the Nm1 segment.
     *
     * @param seg Nm1 segment
     */
    public void setNm1(SegmentNM1_9 seg) {
        Nm1 = seg;
    }

    /**
     * Gets the Prv segment.
     *
     * @return Prv segment
     */
    public SegmentPRV_2 getPrv() {
        return Prv;
    }

    /**
     * Sets the Prv segment.
     *
     * @param seg Prv segment
     */
    public void setPrv(SegmentPRV_2 seg) {
        Prv = seg;
    }

    /**
     * Gets a Ref segment.
     *
     * @param idx Instance number (zero-based)
     * @return Ref segment
     */
    public SegmentREF_1 getRef(int idx) {
        // A null list means no REF was parsed or set. A negative index is not rejected here.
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
        // The list is returned as is, and is null when empty of REF segments.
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

        if (log.isDebugEnabled()) log.debug("Starting loop 2310D");
        // Recorded before reading so the range covers this loop's first segment.
        startLineNumber = eis.getCurrentSegmentNumber();

        // Check for segment NM1
        if (eis.peekSegment("NM1")) {
            // Each optional segment is read once at most, and only when it is next in the stream.
            Nm1 = new SegmentNM1_9();
            Nm1.setOrdinal("210");
            Nm1.parse(eis);
        }

        // Check for segment PRV
        if (eis.peekSegment("PRV")) {
            Prv = new SegmentPRV_2();
            Prv.setOrdinal("213");
            Prv.parse(eis);
        }

        // Check for segment REF
        while (eis.peekSegment("REF")) {
            // Null is kept until a REF is found, so null means none.
            if (Ref == null) { Ref = new ArrayList(); }
            SegmentREF_1 tmp = new SegmentREF_1();
            tmp.setOrdinal("212");
            tmp.parse(eis);
            Ref.add(tmp);

            // By the time this fires the sixth REF is in the list. Remaining REF segments are
            // consumed so parsing picks up at the next segment type.
            if (Ref.size() > 5) {
                eis.addError("Segment REF has too many instances.  It can only repeat 5 times");
                eis.eatSegments("REF");
                break;
            }
        }

        // The count points at the next unread segment. A start of 30 with three segments read
        // gives a count of 33 and an end of 32.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        // Validation runs with the final line range in place.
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

        if (Ref != null) {
            int idx = 0;
            int size = Ref.size();
            while(idx < size) {
                // The cast fails for any entry that is not a SegmentREF_1.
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

        // Builds the concrete Loop2310D, copying each segment through its createCopy.
        Loop2310D thisCopy = new Loop2310D();
        thisCopy.setStartLineNumber(startLineNumber);
        thisCopy.setEndLineNumber(endLineNumber);

        if (Nm1 != null) {
            thisCopy.setNm1((SegmentNM1_9) Nm1.createCopy());
        }

        if (Prv != null) {
            thisCopy.setPrv((SegmentPRV_2) Prv.createCopy());
        }

        // The copy gets a new list only when this one has one, so null stays null.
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

        // Checked in parse order, and the first matching line wins.
        if ( (Nm1 != null) && (Nm1.getLineNumber() == line) ) {
            return Nm1;
        }

        if ( (Prv != null) && (Prv.getLineNumber() == line) ) {
            return Prv;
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
        // No child loops exist here, so this loop or null is returned.
        if (contains(line)) {
            return this;
        } else {
            return null;
        }
    }
}
