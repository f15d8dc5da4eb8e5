/*
 * Reads, writes, copies and searches an 834 loop-2310 block: an optional LX, one required NM1, an
 * optional N4, up to two PER segments and an optional PLA. parse fills one field per segment kind
 * in that order and reports problems on the input stream. emit writes the fields back in the same
 * order, and createCopy and the line lookups walk the same fields. The loop has no child loops, so
 * its line lookups end here.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa834.Loop2310;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Single-segment fields are null when their segment was absent; only _per holds repeated segments.
 */
public class BaseLoop2310 extends EDILoop
{
    private static final Log log = LogFactory.getLog(Loop2310.class);
    private int _startLineNumber;
    private int _endLineNumber;
    private SegmentLX_1 _lx;
    private SegmentNM1_5 _nm1;
    private SegmentN4_1 _n4;
    private List _per;
    private SegmentPLA_1 _pla;

    public int getStartLineNumber() { return this._startLineNumber; }
    public int getEndLineNumber() { return this._endLineNumber; }
    public void setEndLineNumber(int value) { this._endLineNumber = value; }
    public void setStartLineNumber(int value) { this._startLineNumber = value; }

    public SegmentLX_1 getLx() { return this._lx; }
    public void setLx(SegmentLX_1 segment) { this._lx = segment; }

    public SegmentNM1_5 getNm1() { return this._nm1; }
    public void setNm1(SegmentNM1_5 segment) { this._nm1 = segment; }

    public SegmentN4_1 getN4() { return this._n4; }
    public void setN4(SegmentN4_1 segment) { this._n4 = segment; }

    /**
     * Throws ArrayIndexOutOfBoundsException when no PER list exists or idx is at or past its size;
     * a negative idx passes through to List.get.
     */
    public SegmentPER_1 getPer(int idx)
    {
        if (this._per != null && idx < this._per.size())
        {
            return (SegmentPER_1) this._per.get(idx);
        }
        throw new ArrayIndexOutOfBoundsException(idx);
    }

    public List getPer() { return this._per; }
    public void setPer(List segments) { this._per = segments; }

    public SegmentPLA_1 getPla() { return this._pla; }
    public void setPla(SegmentPLA_1 segment) { this._pla = segment; }

    /**
     * The start number is taken before anything is read, and each optional segment is read only
     * when the next tag matches.
     */
    public void parse(EDIInputStream eis) throws IOException
    {
        if (this.log.isDebugEnabled()) this.log.debug("Starting loop 2310");
        this._startLineNumber = eis.getCurrentSegmentNumber();
        if (eis.peekSegment("LX"))
        {
            this._lx = new SegmentLX_1();
            this._lx.setOrdinal("52");
            this._lx.parse(eis);
        }
        // A missing NM1 adds an error but parsing continues with N4. This leaves _nm1 null, and
        // emit later reports it again as a missing mandatory segment.
        if (!eis.peekSegment("NM1"))
        {
            eis.addError("A single instance of Segment NM1 is required.");
        }
        else
        {
            this._nm1 = new SegmentNM1_5();
            this._nm1.setOrdinal("53");
            this._nm1.parse(eis);
        }
        if (eis.peekSegment("N4"))
        {
            this._n4 = new SegmentN4_1();
            this._n4.setOrdinal("54");
            this._n4.parse(eis);
        }
        while (eis.peekSegment("PER"))
        {
            if (this._per == null)
            {
                this._per = new ArrayList();
            }
            SegmentPER_1 tmp = new SegmentPER_1();
            tmp.setOrdinal("55");
            tmp.parse(eis);
            this._per.add(tmp);
            // The limit is checked after the add, so a third PER triggers the error, and the rest
            // of the PER run is passed to eatSegments before the loop exits.
            if (this._per.size() > 2)
            {
                eis.addError("Segment PER has too many instances.  It can only repeat 2 times");
                eis.eatSegments("PER");
                break;
            }
        }
        
        if (eis.peekSegment("PLA"))
        {
            this._pla = new SegmentPLA_1();
            this._pla.setOrdinal("56");
            this._pla.parse(eis);
        }
        // The counter now names the next unread segment, so subtracting one gives the last segment
        // this loop read.
        this._endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }
    
    /**
     * Writes in parse order; only a null NM1 adds an error, and other null fields are simply
     * skipped.
     */
    public void emit(EDIOutputStream eos) throws IOException
    {
        if (this._lx != null)
        {
            this._lx.emit(eos);
        }
        if (this._nm1 != null)
        {
            this._nm1.emit(eos);
        }
        else
        {
            eos.addError("Missing mandatory segment 'NM1'");
        }
        if (this._n4 != null)
        {
            this._n4.emit(eos);
        }
        if (this._per != null)
        {
            for (int idx = 0, size = this._per.size(); idx < size; )
            {
                getPer(idx++).emit(eos);
            }
        }
        if (this._pla != null)
        {
            this._pla.emit(eos);
        }
    }
    
    /**
     * Builds a new Loop2310 holding a createCopy of each present segment and a new PER list;
     * absent fields stay null.
     */
    public EDIElement createCopy()
    {
        Loop2310 thisCopy = new Loop2310();
        thisCopy.setStartLineNumber(this._startLineNumber);
        thisCopy.setEndLineNumber(this._endLineNumber);
        if (this._lx != null)
        {
            thisCopy.setLx((SegmentLX_1) this._lx.createCopy());
        }
        if (this._nm1 != null)
        {
            thisCopy.setNm1((SegmentNM1_5) this._nm1.createCopy());
        }
        if (this._n4 != null)
        {
            thisCopy.setN4((SegmentN4_1) this._n4.createCopy());
        }
        if (this._per != null)
        {
            thisCopy.setPer(new ArrayList());
            for (int idx = 0, size = this._per.size(); idx < size; )
            {
                thisCopy.getPer().add(getPer(idx++).createCopy());
            }
        }
        if (this._pla != null)
        {
            thisCopy.setPla((SegmentPLA_1) this._pla.createCopy());
        }
        return thisCopy;
    }

    /**
     * Compares each own segment's line number in field order and returns the first match, or null
     * when none matches.
     */
    public EDISegment getSegmentAtLine(int line)
    {
        if (this._lx != null && this._lx.getLineNumber() == line)
        {
            return this._lx;
        }
        if (this._nm1 != null && this._nm1.getLineNumber() == line)
        {
            return this._nm1;
        }
        if (this._n4 != null && this._n4.getLineNumber() == line)
        {
            return this._n4;
        }
        if (this._per != null)
        {
            for (Iterator it = this._per.iterator(); it.hasNext(); )
            {
                EDISegment segInst = (EDISegment) it.next();
                if (segInst.getLineNumber() == line)
                    return segInst;
            }
        }
        if (this._pla != null && this._pla.getLineNumber() == line)
        {
            return this._pla;
        }
        return null;
    }

    /**
     * With no child loops to descend into, the answer is this loop or null, decided by the
     * inherited contains check.
     */
    public EDILoop getLoopContainingLine(int line)
    {
        if (contains(line))
            return this;
        return null;
    }

};
