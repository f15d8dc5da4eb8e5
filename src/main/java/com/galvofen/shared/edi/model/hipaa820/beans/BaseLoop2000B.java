/*
 * Reads, writes, copies and searches a loop holding an optional ENT segment followed by any mix of
 * Loop2100B children, which start at NM1, and Loop2300B children, which start at RMR. parse sorts
 * each child into its own list as it arrives. emit writes all 2100B children before all 2300B
 * children, and the line lookups search 2100B children, then 2300B children, then ENT. No child is
 * required, so parse and emit add no errors of their own.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa820.Loop2000B;
import com.galvofen.shared.edi.model.hipaa820.Loop2100B;
import com.galvofen.shared.edi.model.hipaa820.Loop2300B;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Bean class for Loop 2000B.
 */
public class BaseLoop2000B extends EDILoop 
{
	private static final Log log = LogFactory.getLog(Loop2000B.class);

	private int startLineNumber;
	private int endLineNumber;
	public static final String[] TRIGGER_VALUES={"2J"};
	private SegmentENT_2 Ent;
	/**
	 * Both child lists are null until their first child is parsed or set.
	 */
	private List loop2100B;
	private List loop2300B;

	public BaseLoop2000B() {
		super();
	}
	
	public int getStartLineNumber() { return startLineNumber; }
	public int getEndLineNumber() { return endLineNumber; }

	public void setEndLineNumber(int lineNumber) { endLineNumber = lineNumber; }
	public void setStartLineNumber(int lineNumber) { startLineNumber = lineNumber; }

	public SegmentENT_2 getEnt() {
		return Ent;
	}
				
	public void setEnt(SegmentENT_2 seg) {
		Ent = seg;
	}

	public Loop2100B getLoop2100B(int index) {
		if(loop2100B == null || index >= loop2100B.size()) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		return (Loop2100B)loop2100B.get(index);
	}
	
	public List getLoop2100B() {
		return loop2100B;
	}
	
	public void setLoop2100B(List loop) {
		loop2100B = loop;
	}
			
				
	public Loop2300B getLoop2300B(int index) {
		if(loop2300B == null || index >= loop2300B.size()) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		return (Loop2300B)loop2300B.get(index);
	}
	
	public List getLoop2300B() {
		return loop2300B;
	}
	
	public void setLoop2300B(List loop) {
		loop2300B = loop;
	}
			
	public void parse(EDIInputStream eis) throws IOException {
		if(log.isDebugEnabled()) log.debug("Starting loop 2000B");
	
		startLineNumber = eis.getCurrentSegmentNumber();
	
		if(eis.peekSegment("ENT")) {
			Ent = new SegmentENT_2();
			Ent.setOrdinal("23");
			Ent.parse(eis);
		}
		
		// Keeps reading children in whatever order NM1 and RMR segments appear and stops at the
		// first segment that is neither. Each child parse must consume the segment peeked here, or
		// the loop would not end.
		while(true) {
			if(eis.peekSegment("NM1")) {
				if(loop2100B == null) {
					loop2100B = new ArrayList();
				}
				Loop2100B tmp = new Loop2100B();
				tmp.parse(eis);
				loop2100B.add(tmp);	
			} else if(eis.peekSegment("RMR")) {
				if(loop2300B == null) {
					loop2300B = new ArrayList();
				}
				Loop2300B tmp = new Loop2300B();
				tmp.parse(eis);
				loop2300B.add(tmp);	
			} else {
				break;
			}
		}

		// For example, a segment number of 20 at the start and 26 now gives a span of 20 to 25.
		endLineNumber = eis.getCurrentSegmentNumber() - 1;
		
		validate(eis);
	}

	/**
	 * Because each kind is written as a block, input with NM1, RMR and NM1 children comes out as
	 * both NM1 children followed by the RMR child.
	 */
	public void emit(EDIOutputStream eos) throws IOException {
		if(Ent != null) {
			Ent.emit(eos);
		}
		
		if(loop2100B != null) {
			for(int i = 0, n = loop2100B.size(); i < n ; i++) {
				getLoop2100B(i).emit(eos);
			}
		}
		if(loop2300B != null) {
			for(int i = 0, n = loop2300B.size(); i < n ; i++) {
				getLoop2300B(i).emit(eos);
			}
		}
		
	}

	/**
	 * Each list is rebuilt as a new ArrayList of per-child copies, so the copy shares neither list
	 * with this loop.
	 */
	public EDIElement createCopy() {

		Loop2000B thisCopy = new Loop2000B();

		thisCopy.setStartLineNumber(startLineNumber);
		thisCopy.setEndLineNumber(endLineNumber);

		if(Ent != null) {
			thisCopy.setEnt((SegmentENT_2)Ent.createCopy());
		}
		if(loop2100B != null) {
			thisCopy.setLoop2100B(new ArrayList());
			for(int i = 0, n = loop2100B.size(); i < n; i ++) {
				thisCopy.getLoop2100B().add(getLoop2100B(i).createCopy());
			}
		}
		if(loop2300B != null) {
			thisCopy.setLoop2300B(new ArrayList());
			for(int i = 0, n = loop2300B.size(); i < n; i ++) {
				thisCopy.getLoop2300B().add(getLoop2300B(i).createCopy());
			}
		}
		return thisCopy;
	}

	/**
	 * The first child whose span contains the line decides the result, even when it returns null;
	 * ENT is compared only when no child claims the line.
	 */
	public EDISegment getSegmentAtLine(int line) {		
		
		if(loop2100B != null) {
			for(Iterator it = loop2100B.iterator(); it.hasNext();) {
				EDILoop loopInst = (EDILoop)it.next();
				
				if(loopInst.contains(line)) {
					return loopInst.getSegmentAtLine(line);
				}
			}		
		}
		
		if(loop2300B != null) {
			for(Iterator it = loop2300B.iterator(); it.hasNext();) {
				EDILoop loopInst = (EDILoop)it.next();
				
				if(loopInst.contains(line)) {
					return loopInst.getSegmentAtLine(line);
				}
			}		
		}
		
		
		if (Ent != null && Ent.getLineNumber() == line) {
			return Ent;
		}
		return null;
	}
	
	/**
	 * Delegates to the first child containing the line, so the innermost loop is returned, and
	 * otherwise falls back to this loop or null.
	 */
	public EDILoop getLoopContainingLine(int line) {
		EDILoop loopInst = null;

		if(loop2100B != null) {
			for(Iterator it = loop2100B.iterator(); it.hasNext();) {
				EDILoop tmpLoopInst = (EDILoop)it.next();
				if(tmpLoopInst.contains(line)) {
					return tmpLoopInst.getLoopContainingLine(line);
				}
			}		
		}
		if(loop2300B != null) {
			for(Iterator it = loop2300B.iterator(); it.hasNext();) {
				EDILoop tmpLoopInst = (EDILoop)it.next();
				if(tmpLoopInst.contains(line)) {
					return tmpLoopInst.getLoopContainingLine(line);
				}
			}		
		}
		
		if (this.contains(line) ) {
			loopInst = this;
		}
	
		return loopInst;
	}	
}
