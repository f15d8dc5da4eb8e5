/*
 * Reads, writes, copies and searches one group of segments from an 837 claim stream: a required
 * NM1, an optional N2, up to two PER, an optional DTP, and REF segments sorted into three slots by
 * their first-element qualifier. parse fills the segment fields from an EDIInputStream in that
 * fixed order and records the range of segment numbers it consumed. emit writes the fields back in
 * the same order, and createCopy and getSegmentAtLine walk the same fields. Problems are reported
 * through addError on the stream rather than thrown, so parsing carries on past a missing or
 * surplus segment.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2330B;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseLoop2330B extends EDILoop
{
	/**
	 * Log entries from this class are filed under Loop2330B's category, not the base class name.
	 */
	private static final Log log = LogFactory.getLog(Loop2330B.class);
    /**
     * Set by parse: the start is the stream's segment number on entry, and the end is the number
     * after the last segment read, minus one.
     */
    private int startLineNumber;
    private int endLineNumber;
    
    public int getStartLineNumber() { return startLineNumber; }
    public int getEndLineNumber() { return endLineNumber; }

    public void setEndLineNumber(int line) {this.endLineNumber = line;}
    public void setStartLineNumber(int line) {this.startLineNumber = line;}

    public static final String[] TRIGGER_VALUES = new String[] {"PR"};

    private SegmentNM1_2 Nm1;
    private SegmentN2_1 N2;
    /**
     * Per, Ref01 and Ref02 stay null until their first segment is parsed, so null means none was
     * seen; the indexed getters cast their items to SegmentPER_1 or SegmentREF_1.
     */
    private List Per;
    private SegmentDTP_1 Dtp;
    private List Ref01;
    private List Ref02;
    private SegmentREF_1 Ref03;

    public SegmentNM1_2 getNm1() { return this.Nm1; }
    public void setNm1(SegmentNM1_2 seg) { this.Nm1 = seg; }

    public SegmentN2_1 getN2() { return this.N2; }
    public void setN2(SegmentN2_1 seg) { this.N2 = seg; }

    /**
     * Throws ArrayIndexOutOfBoundsException when the list was never created or idx is at or past
     * its size; a negative idx passes the check and is left to List.get.
     */
    public SegmentPER_1 getPer(int idx) {
        if(Per != null && idx < Per.size()) {
            return (SegmentPER_1)Per.get(idx);
        } else {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    public List getPer() {
        return this.Per;
    }
    public void setPer(List segs) { this.Per = segs; }

    public SegmentDTP_1 getDtp() { return this.Dtp; }
    public void setDtp(SegmentDTP_1 seg) { this.Dtp = seg; }

    public SegmentREF_1 getRef01(int idx) {
        if(Ref01 != null && idx < Ref01.size()) {
            return (SegmentREF_1)Ref01.get(idx);
        } else {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    public List getRef01() {
        return this.Ref01;
    }
    public void setRef01(List segs) { this.Ref01 = segs; }

    public SegmentREF_1 getRef02(int idx) {
        if(Ref02 != null && idx < Ref02.size()) {
            return (SegmentREF_1)Ref02.get(idx);
        } else {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    public List getRef02() {
        return this.Ref02;
    }
    public void setRef02(List segs) { this.Ref02 = segs; }

    public SegmentREF_1 getRef03() { return this.Ref03; }
    public void setRef03(SegmentREF_1 seg) { this.Ref03 = seg; }

        public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2330B");
        this.startLineNumber = eis.getCurrentSegmentNumber();
        // A missing NM1 is only recorded as an error, and parsing goes on to N2.
        if(!eis.peekSegment("NM1")) {
            eis.addError("A single instance of Segment NM1 is required.");
        } else {
            //NM1 - Individual or Organizational Name (mandatory)
            this.Nm1 = new SegmentNM1_2();
            this.Nm1.setOrdinal("174");
            this.Nm1.parse(eis);
        }
        if(eis.peekSegment("N2")) {
            //N2 - Additional Payee Name Information (optional)
            this.N2 = new SegmentN2_1();
            this.N2.setOrdinal("175");
            this.N2.parse(eis);
        }
        // Each PER is added before the count is checked. With three PER in a row, the third stays
        // in the list, the error is logged, and eatSegments is handed the PER tag before the loop
        // exits.
        while( eis.peekSegment("PER") ) {
            if(Per == null) { Per = new ArrayList(); }
            SegmentPER_1 tmp = new SegmentPER_1();
            tmp.setOrdinal("176");
            tmp.parse(eis);
            Per.add(tmp);

            if(Per.size() > 2) {
                eis.addError("Segment PER has too many instances.  It can only repeat 2 times");
                eis.eatSegments("PER");
                break;
            }
        }

        if(eis.peekSegment("DTP")) {
            //DTP - Date or Time or Period (optional)
            this.Dtp = new SegmentDTP_1();
            this.Dtp.setOrdinal("177");
            this.Dtp.parse(eis);
        }
        // Each pass of the outer loop tries the three qualifier groups in order, so REF segments
        // may arrive in any order. For example, T4 then 2U then 9F takes two passes: T4 fills
        // Ref03 in the first pass, and 2U and 9F fill Ref01 and Ref02 in the second.
        while( eis.peekSegment("REF") ) {
            boolean read = false;

            while( eis.peekSegment("REF", 1, new String[] {"2U","D8","F8","FY","NF","TJ"}) ) {
                if(Ref01 == null) { Ref01 = new ArrayList(); }
                SegmentREF_1 tmp = new SegmentREF_1();
                tmp.setOrdinal("178");
                tmp.parse(eis);
                Ref01.add(tmp);
                read = true;

                // Uses the same add-then-check as PER, so a fourth matching REF is kept before the
                // error; eatSegments is given the bare REF tag, not the qualifier list.
                if(Ref01.size() > 3) {
                    eis.addError("Segment REF has too many instances.  It can only repeat 3 times");
                    eis.eatSegments("REF");
                    break;
                }
            }

            while( eis.peekSegment("REF", 1, new String[] {"9F","G1"}) ) {
                if(Ref02 == null) { Ref02 = new ArrayList(); }
                SegmentREF_1 tmp = new SegmentREF_1();
                tmp.setOrdinal("179");
                tmp.parse(eis);
                Ref02.add(tmp);
                read = true;

                if(Ref02.size() > 2) {
                    eis.addError("Segment REF has too many instances.  It can only repeat 2 times");
                    eis.eatSegments("REF");
                    break;
                }
            }

            if(eis.peekSegment("REF", 1, "T4")) {
                //REF - Reference Identification (optional)
                this.Ref03 = new SegmentREF_1();
                this.Ref03.setOrdinal("180");
                this.Ref03.parse(eis);
                read = true;
            }

            // A REF whose qualifier is in none of the three lists is consumed here. Without this,
            // the stream would stay where it is and the outer loop would never end.
            if( !read ) {
                eis.eatSegment("REF");
                eis.addError("Skipping unknown REF segment");
            }
        }

        // The minus one makes the end the last segment this loop consumed rather than the one
        // after it; validate runs only once both ends of the range are set.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        this.validate(eis);
    }

    /**
     * Writes segments in the order parse reads them. A missing NM1 is reported to the output
     * stream, but the remaining segments are still written.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if(Nm1 != null) {
            Nm1.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'NM1'");
        }

        if(N2 != null) {
            N2.emit(eos);
        }

        if(Per != null) {
            int idx = 0;
            int size = Per.size();
            while(idx < size) {
                getPer(idx++).emit(eos);
            }
        }

        if(Dtp != null) {
            Dtp.emit(eos);
        }

        if(Ref01 != null) {
            int idx = 0;
            int size = Ref01.size();
            while(idx < size) {
                getRef01(idx++).emit(eos);
            }
        }

        if(Ref02 != null) {
            int idx = 0;
            int size = Ref02.size();
            while(idx < size) {
                getRef02(idx++).emit(eos);
            }
        }

        if(Ref03 != null) {
            Ref03.emit(eos);
        }
    }

    /**
     * Builds a Loop2330B from each segment's own createCopy, with lists rebuilt as new ArrayLists
     * in the same order. A null list stays null in the copy, and the line range carries over
     * unchanged.
     */
    public EDIElement createCopy() {
        Loop2330B thisCopy = new Loop2330B();

        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
        if(this.Nm1 != null) {
            thisCopy.setNm1((SegmentNM1_2)this.Nm1.createCopy());
        }
        if(this.N2 != null) {
            thisCopy.setN2((SegmentN2_1)this.N2.createCopy());
        }
        if(this.Per != null) {
            thisCopy.setPer(new ArrayList());
            int idx = 0;
            int size = Per.size();
            while(idx < size) {
                thisCopy.getPer().add(getPer(idx++).createCopy());
            }
        }
        if(this.Dtp != null) {
            thisCopy.setDtp((SegmentDTP_1)this.Dtp.createCopy());
        }
        if(this.Ref01 != null) {
            thisCopy.setRef01(new ArrayList());
            int idx = 0;
            int size = Ref01.size();
            while(idx < size) {
                thisCopy.getRef01().add(getRef01(idx++).createCopy());
            }
        }
        if(this.Ref02 != null) {
            thisCopy.setRef02(new ArrayList());
            int idx = 0;
            int size = Ref02.size();
            while(idx < size) {
                thisCopy.getRef02().add(getRef02(idx++).createCopy());
            }
        }
        if(this.Ref03 != null) {
            thisCopy.setRef03((SegmentREF_1)this.Ref03.createCopy());
        }

        return thisCopy;
    }
	/**
	 * Checks the fields in emit order and returns the first segment whose line number equals line,
	 * or null when none matches.
	 */
	public EDISegment getSegmentAtLine(int line)
	{
		if (Nm1!=null && Nm1.getLineNumber() == line) return Nm1;
		if (N2!=null && N2.getLineNumber() == line) return N2;
		if (Per!=null) {
			for (Iterator it = Per.iterator(); it.hasNext(); ) {
				EDISegment segInst = (EDISegment)it.next();
				if (segInst.getLineNumber() == line) return segInst;
			}
		}
		if (Dtp!=null && Dtp.getLineNumber() == line) return Dtp;
		if (Ref01!=null) {
			for (Iterator it = Ref01.iterator(); it.hasNext(); ) {
				EDISegment segInst = (EDISegment)it.next();
				if (segInst.getLineNumber() == line) return segInst;
			}
		}
		if (Ref02!=null) {
			for (Iterator it = Ref02.iterator(); it.hasNext(); ) {
				EDISegment segInst = (EDISegment)it.next();
				if (segInst.getLineNumber() == line) return segInst;
			}
		}
		if (Ref03!=null && Ref03.getLineNumber() == line) return Ref03;
		return null;
	}
	/**
	 * This loop holds only segments, so when contains accepts the line the loop itself is returned
	 * and nothing deeper is searched.
	 */
	public EDILoop getLoopContainingLine(int line)
	{
		if (contains(line)) return this;
		return null;
	}
}
