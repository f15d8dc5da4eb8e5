/*
 * Reads, writes, copies and searches a group of an optional NM1 and at most three REF segments.
 * parse takes them from the stream in that order, records which segment numbers it covered and
 * logs surplus REF as errors. emit, createCopy and getSegmentAtLine then walk NM1 first and the
 * REF list after.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2330D;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseLoop2330D extends EDILoop
{
	private static final Log log = LogFactory.getLog(Loop2330D.class);
    private int startLineNumber;
    private int endLineNumber;
    
    public int getStartLineNumber() { return startLineNumber; }
    public int getEndLineNumber() { return endLineNumber; }

    public void setEndLineNumber(int line) {this.endLineNumber = line;}
    public void setStartLineNumber(int line) {this.startLineNumber = line;}

    public static final String[] TRIGGER_VALUES = new String[] {"DN","P3"};

    private SegmentNM1_6 Nm1;
    /**
     * Remains null until a REF is parsed, so callers of getRef() must allow for null; items are
     * SegmentREF_1.
     */
    private List Ref;

    public SegmentNM1_6 getNm1() { return this.Nm1; }
    public void setNm1(SegmentNM1_6 seg) { this.Nm1 = seg; }

    /**
     * Both a missing list and an idx at or beyond its size give ArrayIndexOutOfBoundsException;
     * negative values fall through to List.get.
     */
    public SegmentREF_1 getRef(int idx) {
        if(Ref != null && idx < Ref.size()) {
            return (SegmentREF_1)Ref.get(idx);
        } else {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    public List getRef() {
        return this.Ref;
    }
    public void setRef(List segs) { this.Ref = segs; }

        public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2330D");
        this.startLineNumber = eis.getCurrentSegmentNumber();
        // With no NM1 next, the field stays null and no error is added.
        if(eis.peekSegment("NM1")) {
            //NM1 - Individual or Organizational Name (optional)
            this.Nm1 = new SegmentNM1_6();
            this.Nm1.setOrdinal("183");
            this.Nm1.parse(eis);
        }
        // REF qualifiers are not checked. The fourth REF is parsed and stored before the size test
        // fails, then the error is logged and eatSegments receives the REF tag.
        while( eis.peekSegment("REF") ) {
            if(Ref == null) { Ref = new ArrayList(); }
            SegmentREF_1 tmp = new SegmentREF_1();
            tmp.setOrdinal("184");
            tmp.parse(eis);
            Ref.add(tmp);

            if(Ref.size() > 3) {
                eis.addError("Segment REF has too many instances.  It can only repeat 3 times");
                eis.eatSegments("REF");
                break;
            }
        }

        // Subtracting one leaves the end on the last segment read here, and validate is called
        // only after that.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        this.validate(eis);
    }

    /**
     * Both fields are optional, so nothing is written and no error is raised for an empty loop.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if(Nm1 != null) {
            Nm1.emit(eos);
        }

        if(Ref != null) {
            int idx = 0;
            int size = Ref.size();
            while(idx < size) {
                getRef(idx++).emit(eos);
            }
        }
    }

    /**
     * Fills a new Loop2330D with copies from each segment's createCopy, keeping REF order. A null
     * list is not created in the copy.
     */
    public EDIElement createCopy() {
        Loop2330D thisCopy = new Loop2330D();

        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
        if(this.Nm1 != null) {
            thisCopy.setNm1((SegmentNM1_6)this.Nm1.createCopy());
        }
        if(this.Ref != null) {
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
	 * Gives back the first segment on the given line, trying NM1 and then each REF, or null if
	 * there is none.
	 */
	public EDISegment getSegmentAtLine(int line)
	{
		if (Nm1!=null && Nm1.getLineNumber() == line) return Nm1;
		if (Ref!=null) {
			for (Iterator it = Ref.iterator(); it.hasNext(); ) {
				EDISegment segInst = (EDISegment)it.next();
				if (segInst.getLineNumber() == line) return segInst;
			}
		}
		return null;
	}
	/**
	 * With no child loops, a line inside this loop's range resolves to the loop itself.
	 */
	public EDILoop getLoopContainingLine(int line)
	{
		if (contains(line)) return this;
		return null;
	}
}
