/*
 * Reads, writes, copies and searches a loop holding an optional ENT segment followed by one or
 * more Loop2300A children, each starting at an RMR segment. parse fills the children in input
 * order and emit writes them back in that order. The line lookups first delegate to whichever
 * child's span contains the line, and only then consider this loop's own ENT segment.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa820.Loop2000A;
import com.galvofen.shared.edi.model.hipaa820.Loop2300A;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Bean class for Loop 2000A.
 */
public class BaseLoop2000A extends EDILoop 
{
	private static final Log log = LogFactory.getLog(Loop2000A.class);

	private int startLineNumber;
	private int endLineNumber;
	public static final String[] TRIGGER_VALUES={"2L"};
	private SegmentENT_1 Ent;
	/**
	 * Raw list of Loop2300A children; it is null until one is parsed or set.
	 */
	private List loop2300A;

	public BaseLoop2000A() {
		super();
	}
	
	public int getStartLineNumber() { return startLineNumber; }
	public int getEndLineNumber() { return endLineNumber; }

	public void setEndLineNumber(int lineNumber) { endLineNumber = lineNumber; }
	public void setStartLineNumber(int lineNumber) { startLineNumber = lineNumber; }

	public SegmentENT_1 getEnt() {
		return Ent;
	}
				
	public void setEnt(SegmentENT_1 seg) {
		Ent = seg;
	}

	public Loop2300A getLoop2300A(int index) {
		if(loop2300A == null || index >= loop2300A.size()) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		return (Loop2300A)loop2300A.get(index);
	}
	
	public List getLoop2300A() {
		return loop2300A;
	}
	
	public void setLoop2300A(List loop) {
		loop2300A = loop;
	}
			
	public void parse(EDIInputStream eis) throws IOException {
		if(log.isDebugEnabled()) log.debug("Starting loop 2000A");
	
		startLineNumber = eis.getCurrentSegmentNumber();
	
		if(eis.peekSegment("ENT")) {
			Ent = new SegmentENT_1();
			Ent.setOrdinal("18");
			Ent.parse(eis);
		}
		
		// Each child begins at an RMR segment and its own parse consumes the rest of it; peeking
		// again decides whether another child follows.
		while(eis.peekSegment("RMR")) {
			if(loop2300A == null) {
				loop2300A = new ArrayList();
			}
			Loop2300A tmp = new Loop2300A();
			tmp.parse(eis);
			loop2300A.add(tmp);	
		}

		// Having no children is reported as an error, but the span is still recorded and
		// validation still runs.
		if(loop2300A == null) {
			eis.addError("Loop 2300A must be used.");
		}

		endLineNumber = eis.getCurrentSegmentNumber() - 1;
		
		validate(eis);
	}

	public void emit(EDIOutputStream eos) throws IOException {
		if(Ent != null) {
			Ent.emit(eos);
		}
		
		if(loop2300A != null) {
			for(int i = 0, n = loop2300A.size(); i < n ; i++) {
				getLoop2300A(i).emit(eos);
			}
		} else {
			// Only a null list is reported; an empty list set through setLoop2300A emits nothing
			// and adds no error.
			eos.addError("Missing mandatory segment 'LOOP2300A'");
		}
		
	}

	public EDIElement createCopy() {

		// Copies into a new Loop2000A with a new child list, each child copied through its own
		// createCopy.
		Loop2000A thisCopy = new Loop2000A();

		thisCopy.setStartLineNumber(startLineNumber);
		thisCopy.setEndLineNumber(endLineNumber);

		if(Ent != null) {
			thisCopy.setEnt((SegmentENT_1)Ent.createCopy());
		}
		if(loop2300A != null) {
			thisCopy.setLoop2300A(new ArrayList());
			for(int i = 0, n = loop2300A.size(); i < n; i ++) {
				thisCopy.getLoop2300A().add(getLoop2300A(i).createCopy());
			}
		}
		return thisCopy;
	}

	/**
	 * Once a child's span contains the line, that child's answer is returned even if it is null,
	 * so ENT is checked only when no child claims the line.
	 */
	public EDISegment getSegmentAtLine(int line) {		
		
		if(loop2300A != null) {
			for(Iterator it = loop2300A.iterator(); it.hasNext();) {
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
	 * Returns the innermost loop: a child containing the line answers for itself; otherwise this
	 * loop is returned if it contains the line, else null.
	 */
	public EDILoop getLoopContainingLine(int line) {
		EDILoop loopInst = null;

		if(loop2300A != null) {
			for(Iterator it = loop2300A.iterator(); it.hasNext();) {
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
