/*
 * Reads, writes, copies and searches a 2200 loop made of an optional DSB segment followed by
 * repeating DTP segments. parse consumes them from the input stream in that order, records the
 * span of segment numbers it used, then calls validate. emit writes the same segments back in the
 * same order, and createCopy builds a Loop2200 holding copies of each segment. getSegmentAtLine
 * and getLoopContainingLine answer lookups by segment number.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa834.Loop2200;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseLoop2200 extends EDILoop
{
    private final static Log log = LogFactory.getLog(Loop2200.class);

    /** line number where EDI content starts in the input */
    private int startLineNumber;

    /** line number where EDI content ends in the input */
    private int endLineNumber;

    private SegmentDSB_1 Dsb;

    /**
     * Raw list whose elements getDtp(int) casts to SegmentDTP_1; it stays null until parse meets a
     * DTP or setDtp is called.
     */
    private List Dtp; // SegmentDTP_1




    public BaseLoop2200()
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

    /** @return Loop 2200, Segment DSB */
    public SegmentDSB_1 getDsb() { return this.Dsb; }
    /** @param s sets loop.2200/Segment.DSB */
    public void setDsb(SegmentDSB_1 s) {
        this.Dsb = s;
    }

    /** @return Loop 2200, Segment DTP */
    public SegmentDTP_1 getDtp(int idx) {
        // A null list and an index at or past the end both raise ArrayIndexOutOfBoundsException; a
        // negative index is left to the list's own get.
        if (this.Dtp == null || idx >= this.Dtp.size()) {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
        return (SegmentDTP_1)this.Dtp.get(idx);
    }
    /** @return List of Segments in Loop 2200, Segment DTP */
    public List getDtp() { return this.Dtp; }
    /** @param s sets loop.2200/Segment.DTP */
    public void setDtp(List s) {
        this.Dtp = s;
    }



    public void parse(EDIInputStream eis) throws IOException
    {
        if (log.isDebugEnabled()) log.debug("Starting loop 2200");
        // The start is the number of the next unread segment, and the end below is one less than
        // the next unread number after parsing, so if no segment matches, end = start - 1.
        startLineNumber = eis.getCurrentSegmentNumber();
        if (eis.peekSegment("DSB")) {
            this.Dsb = new SegmentDSB_1();
            this.Dsb.setOrdinal("45");
            this.Dsb.parse(eis);
        }
        while (eis.peekSegment("DTP")) {
            if (this.Dtp == null) { this.Dtp = new ArrayList(); }
            SegmentDTP_1 tmp = new SegmentDTP_1();
            tmp.setOrdinal("46");
            tmp.parse(eis);
            Dtp.add(tmp);
            // The size check runs after the add, so a third DTP is kept: with four DTPs in a row
            // the list holds three, an error is added, and the fourth is passed to eatSegments.
            if (Dtp.size() > 2) {
                eis.addError("Segment DTP has too many instances.  It can only repeat 2 times");
                eis.eatSegments("DTP");
                break;
            }
        }
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    public void emit(EDIOutputStream eos) throws IOException
    {
        if (this.Dsb != null) {
            this.Dsb.emit(eos);
        }
        // Segments go out in parse order: DSB first, then the DTPs in list order.
        if (this.Dtp != null) {
            int idx = 0;
            int size = this.Dtp.size();
            while (idx < size) {
                getDtp(idx++).emit(eos);
            }
        }
    }

    public EDIElement createCopy()
    {
        Loop2200 thisCopy = new Loop2200();
        thisCopy.setStartLineNumber(startLineNumber);
        thisCopy.setEndLineNumber(endLineNumber);
        if (this.Dsb != null) {
            thisCopy.setDsb((SegmentDSB_1)this.Dsb.createCopy());
        }
        if (this.Dtp != null) {
            // A fresh list means the copy never shares its DTP list with this loop.
            thisCopy.setDtp(new ArrayList());
            int idx = 0;
            int size = this.Dtp.size();
            while (idx < size) {
                thisCopy.getDtp().add(getDtp(idx++).createCopy());
            }
        }
        return thisCopy;
    }

    public EDISegment getSegmentAtLine(int line) {
        if (Dsb != null && Dsb.getLineNumber() == line) {
            return Dsb;
        }
        // Linear scan in list order; DSB is checked first, and the first segment whose line number
        // matches wins.
        if (Dtp != null) {
            for (Iterator it = Dtp.iterator(); it.hasNext();) {
                EDISegment segInst = (EDISegment) it.next();
                if (segInst.getLineNumber() == line) {
                    return segInst;
                }
            }
        }
        return null;
    }

    public EDILoop getLoopContainingLine(int line) {
        // This loop has no nested loops, so the answer is either this loop or null.
        if (this.contains(line)) {
            return this;
        } else {
            return null;
        }
    }

}
