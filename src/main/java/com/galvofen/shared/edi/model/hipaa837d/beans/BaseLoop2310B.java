package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2310B;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for loop 2310B: an optional NM1, a required PRV, an optional N2 and up to five REF
 * segments, always handled in that order.
 */
public class BaseLoop2310B extends EDILoop {

    /**
     * Messages are logged under the Loop2310B category.
     */
    private static final Log log = LogFactory.getLog(Loop2310B.class);
    private int startLineNumber;
    private int endLineNumber;

    // Loop trigger values
    public static final String[] TRIGGER_VALUES = {"82"};

    private SegmentNM1_3 Nm1;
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
    public SegmentNM1_3 getNm1() {
        return Nm1;
    }

    /**
     * Sets the Nm1 segment.
     *
     * @param seg Nm1 segment
     */
    public void setNm1(SegmentNM1_3 seg) {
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
        // A null list means no REF was parsed or set. Negative indexes are not checked here.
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
        // The live list is returned, or null if no REF was seen.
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

        if (log.isDebugEnabled()) log.debug("Starting loop 2310B");
        // Taken before reading so the loop's range starts at its first segment.
        startLineNumber = eis.getCurrentSegmentNumber();

        // Check for segment NM1
        if (eis.peekSegment("NM1")) {
            // Each single segment is read only when it is next in the stream. Nothing looks ahead
            // past a segment of another type.
            Nm1 = new SegmentNM1_3();
            Nm1.setOrdinal("151");
            Nm1.parse(eis);
        }

        // Check for segment PRV
        if (!eis.peekSegment("PRV")) {
            eis.addError("A single instance of Segment PRV is required.");
        } else {
            Prv = new SegmentPRV_1();
            Prv.setOrdinal("152");
            Prv.parse(eis);
        }

        // Check for segment N2
        if (eis.peekSegment("N2")) {
            N2 = new SegmentN2_1();
            N2.setOrdinal("153");
            N2.parse(eis);
        }

        // Check for segment REF
        while (eis.peekSegment("REF")) {
            // Lazy creation keeps null meaning "no REF segments".
            if (Ref == null) { Ref = new ArrayList(); }
            SegmentREF_1 tmp = new SegmentREF_1();
            tmp.setOrdinal("154");
            tmp.parse(eis);
            Ref.add(tmp);

            // The error fires on the sixth REF, which is already in the list. The rest of the REF
            // run is skipped so that later segments still parse.
            if (Ref.size() > 5) {
                eis.addError("Segment REF has too many instances.  It can only repeat 5 times");
                eis.eatSegments("REF");
                break;
            }
        }

        // The segment count already points past the last segment read. For example, a start of 20
        // with four segments read gives a count of 24 and an end of 23.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        // Validation sees the final line range.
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

        if (Prv != null) {
            Prv.emit(eos);
        } else {
            // A missing PRV is reported on the output stream, and the other segments are still
            // written.
            eos.addError("Missing mandatory segment 'PRV'");
        }
        if (N2 != null) { N2.emit(eos); }

        if (Ref != null) {
            int idx = 0;
            int size = Ref.size();
            while(idx < size) {
                // Entries set through setRef must be SegmentREF_1, or this cast fails.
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

        // Builds the concrete Loop2310B, with a fresh copy of each segment.
        Loop2310B thisCopy = new Loop2310B();
        thisCopy.setStartLineNumber(startLineNumber);
        thisCopy.setEndLineNumber(endLineNumber);

        if (Nm1 != null) {
            thisCopy.setNm1((SegmentNM1_3) Nm1.createCopy());
        }

        if (Prv != null) {
            thisCopy.setPrv((SegmentPRV_1) Prv.createCopy());
        }

        if (N2 != null) {
            thisCopy.setN2((SegmentN2_1) N2.createCopy());
        }

        // The copy gets its own list, so changes to it do not reach this loop. A null list is kept
        // null.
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

        // Returns the first segment whose line matches, searched in parse order.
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
        // There are no child loops, so the answer is this loop or null.
        if (contains(line)) {
            return this;
        } else {
            return null;
        }
    }
}
