/*
 * Reads, writes, copies and searches a loop holding a single optional NM1 segment. parse records
 * the span of segment numbers it consumed around that segment, and emit writes the segment back
 * when present. The line lookups compare against its line number or against this loop's span.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa820.Loop2100B;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Bean class for Loop 2100B.
 */
public class BaseLoop2100B extends EDILoop 
{
	private static final Log log = LogFactory.getLog(Loop2100B.class);

	private int startLineNumber;
	private int endLineNumber;
	private SegmentNM1_1 Nm1;

	public BaseLoop2100B() {
		super();
	}
	
	public int getStartLineNumber() { return startLineNumber; }
	public int getEndLineNumber() { return endLineNumber; }

	public void setEndLineNumber(int lineNumber) { endLineNumber = lineNumber; }
	public void setStartLineNumber(int lineNumber) { startLineNumber = lineNumber; }

	public SegmentNM1_1 getNm1() {
		return Nm1;
	}
				
	public void setNm1(SegmentNM1_1 seg) {
		Nm1 = seg;
	}
			
	public void parse(EDIInputStream eis) throws IOException {
		if(log.isDebugEnabled()) log.debug("Starting loop 2100B");
	
		startLineNumber = eis.getCurrentSegmentNumber();
	
		// An absent NM1 adds no error; with nothing read, the end computed below falls one below
		// the start.
		if(eis.peekSegment("NM1")) {
			Nm1 = new SegmentNM1_1();
			Nm1.setOrdinal("24");
			Nm1.parse(eis);
		}
		
		endLineNumber = eis.getCurrentSegmentNumber() - 1;
		
		validate(eis);
	}

	public void emit(EDIOutputStream eos) throws IOException {
		if(Nm1 != null) {
			Nm1.emit(eos);
		}
		
	}

	public EDIElement createCopy() {

		// The copy is a Loop2100B carrying the same span and a copy of NM1 made by its own
		// createCopy.
		Loop2100B thisCopy = new Loop2100B();

		thisCopy.setStartLineNumber(startLineNumber);
		thisCopy.setEndLineNumber(endLineNumber);

		if(Nm1 != null) {
			thisCopy.setNm1((SegmentNM1_1)Nm1.createCopy());
		}
		return thisCopy;
	}

	public EDISegment getSegmentAtLine(int line) {		
		if (Nm1 != null && Nm1.getLineNumber() == line) {
			return Nm1;
		}
		return null;
	}
	
	/**
	 * With no child loops, this returns itself when the inherited contains check accepts the line,
	 * otherwise null.
	 */
	public EDILoop getLoopContainingLine(int line) {
		EDILoop loopInst = null;

		if (this.contains(line) ) {
			loopInst = this;
		}
		
		return loopInst;
	}	
}
