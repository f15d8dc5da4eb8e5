/*
 * Reads, writes, copies and searches a loop made of a required N1 segment, optional N2, N3 and N4
 * segments and any number of PER segments. parse consumes them from an EDIInputStream in that
 * fixed order and records the span of segment numbers it used. emit writes them back in the same
 * order, and the line lookups use the stored line numbers. Problems are added to the stream as
 * errors instead of being thrown.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa820.Loop1000B;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Bean class for Loop 1000B.
 */
public class BaseLoop1000B extends EDILoop 
{
	private static final Log log = LogFactory.getLog(Loop1000B.class);

	private int startLineNumber;
	private int endLineNumber;
	public static final String[] TRIGGER_VALUES={"PR"};
	private SegmentN1_1 N1;
	private SegmentN2_1 N2;
	private SegmentN3_1 N3;
	private SegmentN4_1 N4;
	/**
	 * Stays null until a PER segment is parsed or setPer is called, so null means there are no PER
	 * entries.
	 */
	private List Per;

	public BaseLoop1000B() {
		super();
	}
	
	public int getStartLineNumber() { return startLineNumber; }
	public int getEndLineNumber() { return endLineNumber; }

	public void setEndLineNumber(int lineNumber) { endLineNumber = lineNumber; }
	public void setStartLineNumber(int lineNumber) { startLineNumber = lineNumber; }

	public SegmentN1_1 getN1() {
		return N1;
	}
				
	public void setN1(SegmentN1_1 seg) {
		N1 = seg;
	}
	public SegmentN2_1 getN2() {
		return N2;
	}
				
	public void setN2(SegmentN2_1 seg) {
		N2 = seg;
	}
	public SegmentN3_1 getN3() {
		return N3;
	}
				
	public void setN3(SegmentN3_1 seg) {
		N3 = seg;
	}
	public SegmentN4_1 getN4() {
		return N4;
	}
				
	public void setN4(SegmentN4_1 seg) {
		N4 = seg;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException when there is no list or the index is at or past its
	 * size.
	 */
	public SegmentPER_1 getPer(int index) {
		if(Per == null || index >= Per.size()) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		return (SegmentPER_1)Per.get(index);
	}
	
	public List getPer() {
		return Per;
	}
	
	public void setPer(List seg) {
		Per = seg;
	}
			
	public void parse(EDIInputStream eis) throws IOException {
		if(log.isDebugEnabled()) log.debug("Starting loop 1000B");
	
		startLineNumber = eis.getCurrentSegmentNumber();
	
		// A missing N1 only adds an error; parsing goes on with the optional segments and N1 stays
		// null.
		if(!(eis.peekSegment("N1"))) {
			eis.addError("A single instance of Segment N1 is required.");
		} else {
			N1 = new SegmentN1_1();
			N1.setOrdinal("13");
			N1.parse(eis);
		}
		
		if(eis.peekSegment("N2")) {
			N2 = new SegmentN2_1();
			N2.setOrdinal("14");
			N2.parse(eis);
		}
		
		if(eis.peekSegment("N3")) {
			N3 = new SegmentN3_1();
			N3.setOrdinal("15");
			N3.parse(eis);
		}
		
		if(eis.peekSegment("N4")) {
			N4 = new SegmentN4_1();
			N4.setOrdinal("16");
			N4.parse(eis);
		}
		
		// Each SegmentPER_1 parse must move the stream past the PER segment peeked here, or this
		// loop would not end.
		while(eis.peekSegment("PER")) {
			if(Per == null) {
				Per = new ArrayList();
			}
			SegmentPER_1 tmp = new SegmentPER_1();
			tmp.setOrdinal("17");
			tmp.parse(eis);
			Per.add(tmp);	
		}

		// For example, a segment number of 10 at the start and 15 now gives a span of 10 to 14; if
		// nothing was read, the end falls one below the start.
		endLineNumber = eis.getCurrentSegmentNumber() - 1;
		
		validate(eis);
	}

	public void emit(EDIOutputStream eos) throws IOException {
		if(N1 != null) {
			N1.emit(eos);
		} else {
			eos.addError("Missing mandatory segment 'N1'");
		}
		
		if(N2 != null) {
			N2.emit(eos);
		}
		
		if(N3 != null) {
			N3.emit(eos);
		}
		
		if(N4 != null) {
			N4.emit(eos);
		}
		
		if(Per != null) {
			for(int i = 0, n = Per.size(); i < n ; i++) {
				getPer(i).emit(eos);
			}
		}
		
	}

	/**
	 * The copy is a Loop1000B. Present segments are copied through their own createCopy, and PER
	 * entries go into a new list, so the copy never shares this loop's list.
	 */
	public EDIElement createCopy() {

		Loop1000B thisCopy = new Loop1000B();

		thisCopy.setStartLineNumber(startLineNumber);
		thisCopy.setEndLineNumber(endLineNumber);

		if(N1 != null) {
			thisCopy.setN1((SegmentN1_1)N1.createCopy());
		}
		if(N2 != null) {
			thisCopy.setN2((SegmentN2_1)N2.createCopy());
		}
		if(N3 != null) {
			thisCopy.setN3((SegmentN3_1)N3.createCopy());
		}
		if(N4 != null) {
			thisCopy.setN4((SegmentN4_1)N4.createCopy());
		}
		if(Per != null) {
			thisCopy.setPer(new ArrayList());
			for(int i = 0, n = Per.size(); i < n; i ++) {
				thisCopy.getPer().add(getPer(i).createCopy());
			}
		}
		return thisCopy;
	}

	/**
	 * Checks N1, N2, N3, N4 and then the PER entries in that order, and returns the first whose
	 * line number matches, or null.
	 */
	public EDISegment getSegmentAtLine(int line) {		
		if (N1 != null && N1.getLineNumber() == line) {
			return N1;
		}
		
		if (N2 != null && N2.getLineNumber() == line) {
			return N2;
		}
		
		if (N3 != null && N3.getLineNumber() == line) {
			return N3;
		}
		
		if (N4 != null && N4.getLineNumber() == line) {
			return N4;
		}
		
		if(Per != null) {
			for(Iterator it = Per.iterator(); it.hasNext();) {
				EDISegment segInst = (EDISegment)it.next();

				if(segInst.getLineNumber() == line) {
					return segInst;
				}
			}
		}
		
		return null;
	}
	
	public EDILoop getLoopContainingLine(int line) {
		EDILoop loopInst = null;

		if (this.contains(line) ) {
			loopInst = this;
		}
		
		return loopInst;
	}	
}
