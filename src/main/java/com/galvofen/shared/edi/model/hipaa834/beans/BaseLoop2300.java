/*
 * Reads, writes, copies and searches one 834 loop-2300 block: an optional HD segment, one or more
 * DTP segments, optional AMT, REF and IDC segments, then any mix of LX-started Loop2310 and
 * COB-started Loop2320 child loops. parse pulls segments from an EDIInputStream in that fixed
 * order and stores each kind in its own field or list. It records problems on the stream as errors
 * rather than throwing. emit writes the same fields back in the same order, and createCopy
 * rebuilds the tree one segment and child loop at a time. The two line lookups use the line
 * numbers captured during parsing to find a segment, or the innermost loop that holds a given
 * line.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa834.Loop2300;
import com.galvofen.shared.edi.model.hipaa834.Loop2310;
import com.galvofen.shared.edi.model.hipaa834.Loop2320;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fields stay null until parse meets at least one matching segment or a setter supplies a value,
 * so every method here null-checks a field before using it.
 */
public class BaseLoop2300 extends EDILoop
{
    private static final Log log = LogFactory.getLog(Loop2300.class);
    /**
     * Segment numbers of the first and last input segments this loop read; parse sets them and
     * createCopy carries them over.
     */
    private int _startLineNumber;
    private int _endLineNumber;
    private SegmentHD_1 _hd;
    /**
     * Raw List of SegmentDTP_1 instances in input order; getDtp(int) casts on read, so an element
     * of another type added through setDtp or getDtp().add fails only when it is fetched.
     */
    private List _dtp;
    private List _amt;
    private List _ref;
    private List _idc;
    /**
     * LX and COB child loops go into separate lists even when they alternate in the input, so
     * their relative order is not kept.
     */
    private List _loop2310;
    private List _loop2320;

    public int getStartLineNumber() { return this._startLineNumber; }
    public int getEndLineNumber() { return this._endLineNumber; }
    public void setEndLineNumber(int value) { this._endLineNumber = value; }
    public void setStartLineNumber(int value) { this._startLineNumber = value; }

    public SegmentHD_1 getHd() { return this._hd; }
    public void setHd(SegmentHD_1 segment) { this._hd = segment; }

    /**
     * Throws ArrayIndexOutOfBoundsException when the list is null or idx is at or past its size; a
     * negative idx passes this check and goes on to List.get. The other indexed getters in this
     * class follow the same pattern.
     */
    public SegmentDTP_1 getDtp(int idx)
    {
        if (this._dtp != null && idx < this._dtp.size())
        {
            return (SegmentDTP_1) this._dtp.get(idx);
        }
        throw new ArrayIndexOutOfBoundsException(idx);
    }

    public List getDtp() { return this._dtp; }
    public void setDtp(List segments) { this._dtp = segments; }

    public SegmentAMT_1 getAmt(int idx)
    {
        if (this._amt != null && idx < this._amt.size())
        {
            return (SegmentAMT_1) this._amt.get(idx);
        }
        throw new ArrayIndexOutOfBoundsException(idx);
    }

    public List getAmt() { return this._amt; }
    public void setAmt(List segments) { this._amt = segments; }

    public SegmentREF_1 getRef(int idx)
    {
        if (this._ref != null && idx < this._ref.size())
        {
            return (SegmentREF_1) this._ref.get(idx);
        }
        throw new ArrayIndexOutOfBoundsException(idx);
    }

    public List getRef() { return this._ref; }
    public void setRef(List segments) { this._ref = segments; }

    public SegmentIDC_1 getIdc(int idx)
    {
        if (this._idc != null && idx < this._idc.size())
        {
            return (SegmentIDC_1) this._idc.get(idx);
        }
        throw new ArrayIndexOutOfBoundsException(idx);
    }

    public List getIdc() { return this._idc; }
    public void setIdc(List segments) { this._idc = segments; }

    public Loop2310 getLoop2310(int idx)
    {
        if (this._loop2310 != null && idx < this._loop2310.size())
        {
            return (Loop2310) this._loop2310.get(idx);
        }
        throw new ArrayIndexOutOfBoundsException(idx);
    }

    public List getLoop2310() { return this._loop2310; }
    public void setLoop2310(List loops) { this._loop2310 = loops; }

    public Loop2320 getLoop2320(int idx)
    {
        if (this._loop2320 != null && idx < this._loop2320.size())
        {
            return (Loop2320) this._loop2320.get(idx);
        }
        throw new ArrayIndexOutOfBoundsException(idx);
    }

    public List getLoop2320() { return this._loop2320; }
    public void setLoop2320(List loops) { this._loop2320 = loops; }

    /**
     * Each group is read only while the next segment carries the expected tag, so the first
     * unexpected tag ends that group and parsing moves to the next group.
     */
    public void parse(EDIInputStream eis) throws IOException
    {
        if (this.log.isDebugEnabled()) this.log.debug("Starting loop 2300");
        // Taken before any segment is read, so it is the number of this loop's first segment.
        this._startLineNumber = eis.getCurrentSegmentNumber();
        if (eis.peekSegment("HD"))
        {
            this._hd = new SegmentHD_1();
            this._hd.setOrdinal("47");
            this._hd.parse(eis);
        }
        while (eis.peekSegment("DTP"))
        {
            if (this._dtp == null)
            {
                this._dtp = new ArrayList();
            }
            SegmentDTP_1 tmp = new SegmentDTP_1();
            tmp.setOrdinal("48");
            tmp.parse(eis);
            this._dtp.add(tmp);
            // The size check comes after the add, so the error fires on the fifth DTP. For
            // example, with five DTPs in a row, sizes 1 to 4 pass and the fifth gives 5 > 4. The
            // error is then added, eatSegments is called for the rest of the DTP run and the loop
            // exits.
            if (this._dtp.size() > 4)
            {
                eis.addError("Segment DTP has too many instances.  It can only repeat 4 times");
                eis.eatSegments("DTP");
                break;
            }
        }
        
        // DTP is the only group in this block whose absence is reported during parsing; HD, AMT,
        // REF and IDC may be missing without an error.
        if (this._dtp == null || this._dtp.size() == 0)
        {
            eis.addError("Segment 'DTP' is marked MUST_USE.  It is required but no instances were found.");
        }
        // AMT, REF and IDC below use the same read-then-check pattern as DTP, with limits of 4, 2
        // and 10 respectively.
        while (eis.peekSegment("AMT"))
        {
            if (this._amt == null)
            {
                this._amt = new ArrayList();
            }
            SegmentAMT_1 tmp = new SegmentAMT_1();
            tmp.setOrdinal("49");
            tmp.parse(eis);
            this._amt.add(tmp);
            if (this._amt.size() > 4)
            {
                eis.addError("Segment AMT has too many instances.  It can only repeat 4 times");
                eis.eatSegments("AMT");
                break;
            }
        }
        while (eis.peekSegment("REF"))
        {
            if (this._ref == null)
            {
                this._ref = new ArrayList();
            }
            SegmentREF_1 tmp = new SegmentREF_1();
            tmp.setOrdinal("50");
            tmp.parse(eis);
            this._ref.add(tmp);
            if (this._ref.size() > 2)
            {
                eis.addError("Segment REF has too many instances.  It can only repeat 2 times");
                eis.eatSegments("REF");
                break;
            }
        }
        while (eis.peekSegment("IDC"))
        {
            if (this._idc == null)
            {
                this._idc = new ArrayList();
            }
            SegmentIDC_1 tmp = new SegmentIDC_1();
            tmp.setOrdinal("51");
            tmp.parse(eis);
            this._idc.add(tmp);
            if (this._idc.size() > 10)
            {
                eis.addError("Segment IDC has too many instances.  It can only repeat 10 times");
                eis.eatSegments("IDC");
                break;
            }
        }
        // Each pass hands the stream to a fresh child loop, which parses its own segments. LX and
        // COB loops may come in any order, and the first segment that is neither LX nor COB ends
        // the block.
        while (true)
        {
            if (eis.peekSegment("LX"))
            {
                if (this._loop2310 == null)
                {
                    this._loop2310 = new ArrayList();
                }
                Loop2310 tmp = new Loop2310();
                tmp.parse(eis);
                this._loop2310.add(tmp);
            }
            else if (eis.peekSegment("COB"))
            {
                if (this._loop2320 == null)
                {
                    this._loop2320 = new ArrayList();
                }
                Loop2320 tmp = new Loop2320();
                tmp.parse(eis);
                this._loop2320.add(tmp);
            }
            else
            {
                break;
            }
        }
        
        // These counts are checked once, after all child loops are read, so unlike the segment
        // groups above nothing is skipped: for example, 31 LX loops are all parsed and kept, and a
        // single error is added.
        if (this._loop2310 != null && this._loop2310.size() > 30)
        {
            eis.addError("Loop 2310 has too many instances.  It can repeat only 30 times");
        }
        if (this._loop2320 != null && this._loop2320.size() > 5)
        {
            eis.addError("Loop 2320 has too many instances.  It can repeat only 5 times");
        }
        // The counter taken at entry named this loop's first segment, so after parsing it names
        // the next unread segment. Subtracting one gives the last segment this loop consumed; a
        // loop that read nothing ends one below its start.
        this._endLineNumber = eis.getCurrentSegmentNumber() - 1;
        // Inherited check, run last so that it sees every field that parse filled in.
        validate(eis);
    }
    
    /**
     * Writes segments and child loops in parse order, except that all Loop2310 instances come
     * before any Loop2320, however they were interleaved on input. A null DTP list adds an error
     * to the output stream but the rest is still written; an empty, non-null DTP list writes
     * nothing and adds no error.
     */
    public void emit(EDIOutputStream eos) throws IOException
    {
        if (this._hd != null)
        {
            this._hd.emit(eos);
        }
        if (this._dtp != null)
        {
            for (int idx = 0, size = this._dtp.size(); idx < size; )
            {
                getDtp(idx++).emit(eos);
            }
        }
        else
        {
            eos.addError("Missing mandatory segment 'DTP'");
        }
        if (this._amt != null)
        {
            for (int idx = 0, size = this._amt.size(); idx < size; )
            {
                getAmt(idx++).emit(eos);
            }
        }
        if (this._ref != null)
        {
            for (int idx = 0, size = this._ref.size(); idx < size; )
            {
                getRef(idx++).emit(eos);
            }
        }
        if (this._idc != null)
        {
            for (int idx = 0, size = this._idc.size(); idx < size; )
            {
                getIdc(idx++).emit(eos);
            }
        }
        if (this._loop2310 != null)
        {
            for (int idx = 0, size = this._loop2310.size(); idx < size; )
            {
                getLoop2310(idx++).emit(eos);
            }
        }
        if (this._loop2320 != null)
        {
            for (int idx = 0, size = this._loop2320.size(); idx < size; )
            {
                getLoop2320(idx++).emit(eos);
            }
        }
    }
    
    /**
     * Builds a new Loop2300 with the same line numbers and a createCopy of each segment and child
     * loop. Every list is a new ArrayList, so adding to or removing from the copy's lists leaves
     * this object's lists unchanged. Null fields stay null in the copy.
     */
    public EDIElement createCopy()
    {
        Loop2300 thisCopy = new Loop2300();
        thisCopy.setStartLineNumber(this._startLineNumber);
        thisCopy.setEndLineNumber(this._endLineNumber);
        if (this._hd != null)
        {
            thisCopy.setHd((SegmentHD_1) this._hd.createCopy());
        }
        if (this._dtp != null)
        {
            thisCopy.setDtp(new ArrayList());
            for (int idx = 0, size = this._dtp.size(); idx < size; )
            {
                thisCopy.getDtp().add(getDtp(idx++).createCopy());
            }
        }
        if (this._amt != null)
        {
            thisCopy.setAmt(new ArrayList());
            for (int idx = 0, size = this._amt.size(); idx < size; )
            {
                thisCopy.getAmt().add(getAmt(idx++).createCopy());
            }
        }
        if (this._ref != null)
        {
            thisCopy.setRef(new ArrayList());
            for (int idx = 0, size = this._ref.size(); idx < size; )
            {
                thisCopy.getRef().add(getRef(idx++).createCopy());
            }
        }
        if (this._idc != null)
        {
            thisCopy.setIdc(new ArrayList());
            for (int idx = 0, size = this._idc.size(); idx < size; )
            {
                thisCopy.getIdc().add(getIdc(idx++).createCopy());
            }
        }
        if (this._loop2310 != null)
        {
            thisCopy.setLoop2310(new ArrayList());
            for (int idx = 0, size = this._loop2310.size(); idx < size; )
            {
                thisCopy.getLoop2310().add(getLoop2310(idx++).createCopy());
            }
        }
        if (this._loop2320 != null)
        {
            thisCopy.setLoop2320(new ArrayList());
            for (int idx = 0, size = this._loop2320.size(); idx < size; )
            {
                thisCopy.getLoop2320().add(getLoop2320(idx++).createCopy());
            }
        }
        return thisCopy;
    }

    /**
     * Child loops are searched first. The first child whose contains accepts the line decides the
     * result, even when that child returns null. Only when no child contains the line are this
     * loop's own HD, DTP, AMT, REF and IDC segments compared by line number; null means nothing
     * matched.
     */
    public EDISegment getSegmentAtLine(int line)
    {
        if (this._loop2310 != null)
        {
            for (Iterator it = this._loop2310.iterator(); it.hasNext(); )
            {
                EDILoop loopInst = (EDILoop) it.next();
                if (loopInst.contains(line))
                    return loopInst.getSegmentAtLine(line);
            }
        }
        if (this._loop2320 != null)
        {
            for (Iterator it = this._loop2320.iterator(); it.hasNext(); )
            {
                EDILoop loopInst = (EDILoop) it.next();
                if (loopInst.contains(line))
                    return loopInst.getSegmentAtLine(line);
            }
        }
        if (this._hd != null && this._hd.getLineNumber() == line)
        {
            return this._hd;
        }
        if (this._dtp != null)
        {
            for (Iterator it = this._dtp.iterator(); it.hasNext(); )
            {
                EDISegment segInst = (EDISegment) it.next();
                if (segInst.getLineNumber() == line)
                    return segInst;
            }
        }
        if (this._amt != null)
        {
            for (Iterator it = this._amt.iterator(); it.hasNext(); )
            {
                EDISegment segInst = (EDISegment) it.next();
                if (segInst.getLineNumber() == line)
                    return segInst;
            }
        }
        if (this._ref != null)
        {
            for (Iterator it = this._ref.iterator(); it.hasNext(); )
            {
                EDISegment segInst = (EDISegment) it.next();
                if (segInst.getLineNumber() == line)
                    return segInst;
            }
        }
        if (this._idc != null)
        {
            for (Iterator it = this._idc.iterator(); it.hasNext(); )
            {
                EDISegment segInst = (EDISegment) it.next();
                if (segInst.getLineNumber() == line)
                    return segInst;
            }
        }
        return null;
    }

    /**
     * Descends into the first child loop whose contains accepts the line and returns that child's
     * answer, so the innermost loop wins; otherwise it returns this loop when its own contains
     * accepts the line, else null.
     */
    public EDILoop getLoopContainingLine(int line)
    {
        if (this._loop2310 != null)
        {
            for (Iterator it = this._loop2310.iterator(); it.hasNext(); )
            {
                EDILoop loopInst = (EDILoop) it.next();
                if (loopInst.contains(line))
                    return loopInst.getLoopContainingLine(line);
            }
        }
        if (this._loop2320 != null)
        {
            for (Iterator it = this._loop2320.iterator(); it.hasNext(); )
            {
                EDILoop loopInst = (EDILoop) it.next();
                if (loopInst.contains(line))
                    return loopInst.getLoopContainingLine(line);
            }
        }
        if (contains(line))
            return this;
        return null;
    }

};
