/*
 * Holds one 834 transaction as a tree of segments and loops, and reads, writes, copies and
 * searches that tree. parse reads ST, BGN, an optional REF and any DTP segments, then repeatedly
 * takes N1 and INS segments to fill loops 1000A, 1000B, 1000C and 2000, and finally reads SE; emit
 * writes the same members back in that order. Problems found by either are recorded as errors on
 * the stream rather than thrown, so a caller can receive a partly filled document. createCopy and
 * the two line lookups walk the same fields as parse and emit, so a member added to one usually
 * needs adding to the others.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.EDITransaction;
import com.galvofen.shared.edi.model.hipaa834.Hipaa834Document;
import com.galvofen.shared.edi.model.hipaa834.Loop1000A;
import com.galvofen.shared.edi.model.hipaa834.Loop1000B;
import com.galvofen.shared.edi.model.hipaa834.Loop1000C;
import com.galvofen.shared.edi.model.hipaa834.Loop2000;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseHipaa834Document extends EDITransaction {

	public static final String DOCUMENT_ID = "834";

	/**
	 * Holds a single entry, added once by the static block below.
	 */
	public static final List STANDARDS_IDS = new ArrayList();

	static {
		STANDARDS_IDS.add("004010X095A1,834");
	}

	/**
	 * Logs under the Hipaa834Document category rather than under this base class's own name.
	 */
	private static final Log log = LogFactory.getLog(Hipaa834Document.class);

	/**
	 * Segment numbers taken from the input stream during parse; createCopy carries both over to
	 * the copy.
	 */
	private int startLineNumber;

	private int endLineNumber;

	private SegmentST_1 St;

	private SegmentBGN_1 Bgn;

	private SegmentREF_1 Ref;

	/**
	 * List of SegmentDTP_1, or null when parse met no DTP segment, so getDtp() can return null
	 * rather than an empty list.
	 */
	private List Dtp;

	private SegmentSE_1 Se;

	private Loop1000A loop1000A;

	private Loop1000B loop1000B;

	/**
	 * List of Loop1000C, null until the first one is parsed; parse reports more than two as an
	 * error but still keeps every instance.
	 */
	private List loop1000C;

	/**
	 * List of Loop2000, null when no INS segment was found, which parse reports as an error.
	 */
	private List loop2000;

	public BaseHipaa834Document() {
	}

	public int getStartLineNumber() {
		return this.startLineNumber;
	}

	public int getEndLineNumber() {
		return this.endLineNumber;
	}

	public void setEndLineNumber(final int line) {
		this.endLineNumber = line;
	}

	public void setStartLineNumber(final int line) {
		this.startLineNumber = line;
	}

	/**
	 * Segment: ST
	 */
	public SegmentST_1 getSt() {
		return this.St;
	}

	public void setSt(final SegmentST_1 seg) {
		this.St = seg;
	}

	/**
	 * Segment: BGN
	 */
	public SegmentBGN_1 getBgn() {
		return this.Bgn;
	}

	public void setBgn(final SegmentBGN_1 seg) {
		this.Bgn = seg;
	}

	/**
	 * Segment: REF
	 */
	public SegmentREF_1 getRef() {
		return this.Ref;
	}

	public void setRef(final SegmentREF_1 seg) {
		this.Ref = seg;
	}

	/**
	 * Segment: DTP
	 */
	public SegmentDTP_1 getDtp(final int idx) {
		// Throws ArrayIndexOutOfBoundsException both for an index past the end and when no DTP
		// segment was ever parsed, so callers that may see an empty document should check getDtp()
		// for null first.
		if ((this.Dtp != null) && (idx < this.Dtp.size())) {
			return (SegmentDTP_1) this.Dtp.get(idx);
		}
		throw new ArrayIndexOutOfBoundsException(idx);
	}

	public List getDtp() {
		return this.Dtp;
	}

	public void setDtp(final List segs) {
		this.Dtp = segs;
	}

	/**
	 * Segment: SE
	 */
	public SegmentSE_1 getSe() {
		return this.Se;
	}

	public void setSe(final SegmentSE_1 seg) {
		this.Se = seg;
	}

	/**
	 * Loop: LOOP1000A
	 */
	public Loop1000A getLoop1000A() {
		return this.loop1000A;
	}

	public void setLoop1000A(final Loop1000A loop) {
		this.loop1000A = loop;
	}

	/**
	 * Loop: LOOP1000B
	 */
	public Loop1000B getLoop1000B() {
		return this.loop1000B;
	}

	public void setLoop1000B(final Loop1000B loop) {
		this.loop1000B = loop;
	}

	/**
	 * Loop: LOOP1000C
	 */
	public Loop1000C getLoop1000C(final int idx) {
		if ((this.loop1000C != null) && (idx < this.loop1000C.size())) {
			return (Loop1000C) this.loop1000C.get(idx);
		}
		throw new ArrayIndexOutOfBoundsException(idx);
	}

	public List getLoop1000C() {
		return this.loop1000C;
	}

	public void setLoop1000C(final List loop) {
		this.loop1000C = loop;
	}

	/**
	 * Loop: LOOP2000
	 */
	public Loop2000 getLoop2000(final int idx) {
		if ((this.loop2000 != null) && (idx < this.loop2000.size())) {
			return (Loop2000) this.loop2000.get(idx);
		}
		throw new ArrayIndexOutOfBoundsException(idx);
	}

	public List getLoop2000() {
		return this.loop2000;
	}

	public void setLoop2000(final List loop) {
		this.loop2000 = loop;
	}

	/**
	 * Reads segments strictly in transaction order and records each problem with addError on the
	 * stream instead of throwing, so parsing carries on past a missing or misplaced segment.
	 */
	public void parse(final EDIInputStream eis) throws IOException {
		if (BaseHipaa834Document.log.isDebugEnabled()) {
			BaseHipaa834Document.log
					.debug("Starting loop 834");
		}
		// Taken before ST is read, so the recorded range starts at the transaction's first
		// segment.
		this.startLineNumber = eis.getCurrentSegmentNumber();

		// A missing ST or BGN leaves that field null, and parsing moves straight on to the next
		// expected segment.
		if (!eis.peekSegment("ST")) {
			eis.addError("A single instance of Segment ST is required.");
		} else {
			this.St = new SegmentST_1();
			this.St.setOrdinal("1");
			this.St.parse(eis);
		}

		if (!eis.peekSegment("BGN")) {
			eis.addError("A single instance of Segment BGN is required.");
		} else {
			this.Bgn = new SegmentBGN_1();
			this.Bgn.setOrdinal("2");
			this.Bgn.parse(eis);
		}

		if (eis.peekSegment("REF")) {
			this.Ref = new SegmentREF_1();
			this.Ref.setOrdinal("3");
			this.Ref.parse(eis);
		}

		// Consumes every consecutive DTP segment; the list is created only when at least one is
		// found.
		while (eis.peekSegment("DTP")) {
			if (this.Dtp == null) {
				this.Dtp = new ArrayList();
			}
			{
				SegmentDTP_1 tmp = new SegmentDTP_1();
				tmp.setOrdinal("4");
				tmp.parse(eis);
				this.Dtp.add(tmp);
			}
		}

		// Each pass takes one N1 or INS loop and then restarts all the checks, so these loops may
		// arrive in any order relative to each other; the first segment matching none of the
		// checks ends the loop and is left for the SE check.
		while (true) {
			// The three N1 checks differ only in the trigger values passed, which decide which
			// loop class takes the segment.
			if (eis.peekSegment("N1", 1, Loop1000A.TRIGGER_VALUES)) {
				if (this.loop1000A != null) {
					eis
							.addError("Only one instance of Loop 1000A is allowed.");
					// Eating the duplicate N1 moves the stream past it so the loop can progress;
					// the first instance is kept and the duplicate is dropped.
					eis.eatSegment("N1");

				} else {
					this.loop1000A = new Loop1000A();
					this.loop1000A.parse(eis);
				}
				continue;
			}

			if (eis.peekSegment("N1", 1, Loop1000B.TRIGGER_VALUES)) {
				if (this.loop1000B != null) {
					eis
							.addError("Only one instance of Loop 1000B is allowed.");
					eis.eatSegment("N1");

				} else {
					this.loop1000B = new Loop1000B();
					this.loop1000B.parse(eis);
				}
				continue;
			}

			if (eis.peekSegment("N1", 1, Loop1000C.TRIGGER_VALUES)) {
				// No count limit applies while reading; the number of 1000C loops is checked only
				// after the loop ends.
				if (this.loop1000C == null) {
					this.loop1000C = new ArrayList();
				}
				{
					Loop1000C tmp = new Loop1000C();
					tmp.parse(eis);
					this.loop1000C.add(tmp);
				}
				continue;
			}

			if (eis.peekSegment("INS")) {
				if (this.loop2000 == null) {
					this.loop2000 = new ArrayList();
				}
				{
					Loop2000 tmp = new Loop2000();
					tmp.parse(eis);
					this.loop2000.add(tmp);
				}
				continue;
			}
			break;
		}
		// Required-loop checks run only after every N1 and INS segment has been read, because
		// those loops may appear in any order.
		if (this.loop1000A == null) {
			eis.addError("An instance of Loop 1000A is required.");
		}

		if (this.loop1000B == null) {
			eis.addError("An instance of Loop 1000B is required.");
		}

		// Example: three 1000C loops give a size of 3 and one error, yet all three stay in the
		// list and are later emitted.
		if ((this.loop1000C != null) && (this.loop1000C.size() > 2)) {
			eis
					.addError("Loop 1000C has too many instances.  It can repeat only 2 times");
		}

		if (this.loop2000 == null) {
			eis.addError("Loop 2000 must be used.");
		}

		// If the segment after the loops is not SE, for example an N1 matching none of the trigger
		// values, this reports SE missing and leaves that segment unread.
		if (!eis.peekSegment("SE")) {
			eis.addError("A single instance of Segment SE is required.");
		} else {
			this.Se = new SegmentSE_1();
			this.Se.setOrdinal("61");
			this.Se.parse(eis);
		}

		// The stream counter now points past the last segment read, hence the minus one: if SE was
		// segment 40 the counter reads 41 and endLineNumber becomes 40.
		this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
		// Runs after both line numbers are set, so validation sees the transaction's full range.
		validate(eis);
	}

	/**
	 * Writes members in the order parse reads them; a missing ST, BGN, 1000A, 1000B, 2000 or SE is
	 * recorded as an error on the output stream and skipped while everything else is still
	 * written, whereas a missing REF, DTP or 1000C is not an error.
	 */
	public void emit(final EDIOutputStream eos) throws IOException {
		if (this.St != null) {
			this.St.emit(eos);
		} else {
			eos.addError("Missing mandatory segment 'ST'");
		}

		if (this.Bgn != null) {
			this.Bgn.emit(eos);
		} else {
			eos.addError("Missing mandatory segment 'BGN'");
		}

		if (this.Ref != null) {
			this.Ref.emit(eos);
		}

		if (this.Dtp != null) {
			int idx = 0;
			int size = this.Dtp.size();
			while (idx < size) {
				getDtp(idx++).emit(eos);
			}
		}

		if (this.loop1000A != null) {
			this.loop1000A.emit(eos);
		} else {
			eos.addError("Missing mandatory segment 'LOOP1000A'");
		}

		if (this.loop1000B != null) {
			this.loop1000B.emit(eos);
		} else {
			eos.addError("Missing mandatory segment 'LOOP1000B'");
		}

		if (this.loop1000C != null) {
			int idx = 0;
			int size = this.loop1000C.size();
			while (idx < size) {
				getLoop1000C(idx++).emit(eos);
			}
		}

		if (this.loop2000 != null) {
			int idx = 0;
			int size = this.loop2000.size();
			while (idx < size) {
				getLoop2000(idx++).emit(eos);
			}
		} else {
			eos.addError("Missing mandatory segment 'LOOP2000'");
		}

		if (this.Se != null) {
			this.Se.emit(eos);
		} else {
			eos.addError("Missing mandatory segment 'SE'");
		}
	}

	/**
	 * Builds a concrete Hipaa834Document rather than this abstract type, copies the line numbers,
	 * and fills fresh lists with each element's own createCopy, so adding to or removing from the
	 * copy's lists leaves this document's lists unchanged; null members stay null.
	 */
	public EDIElement createCopy() {
		Hipaa834Document thisCopy = new Hipaa834Document();
		thisCopy.setStartLineNumber(this.startLineNumber);
		thisCopy.setEndLineNumber(this.endLineNumber);

		if (this.St != null) {
			thisCopy.setSt((SegmentST_1) this.St.createCopy());
		}

		if (this.Bgn != null) {
			thisCopy.setBgn((SegmentBGN_1) this.Bgn.createCopy());
		}

		if (this.Ref != null) {
			thisCopy.setRef((SegmentREF_1) this.Ref.createCopy());
		}

		if (this.Dtp != null) {
			thisCopy.setDtp(new ArrayList());
			int idx = 0;
			int size = this.Dtp.size();
			while (idx < size) {
				thisCopy.getDtp().add(getDtp(idx++).createCopy());
			}
		}

		if (this.loop1000A != null) {
			thisCopy.setLoop1000A((Loop1000A) this.loop1000A.createCopy());
		}

		if (this.loop1000B != null) {
			thisCopy.setLoop1000B((Loop1000B) this.loop1000B.createCopy());
		}

		if (this.loop1000C != null) {
			thisCopy.setLoop1000C(new ArrayList());
			int idx = 0;
			int size = this.loop1000C.size();
			while (idx < size) {
				thisCopy.getLoop1000C().add(getLoop1000C(idx++).createCopy());
			}
		}

		if (this.loop2000 != null) {
			thisCopy.setLoop2000(new ArrayList());
			int idx = 0;
			int size = this.loop2000.size();
			while (idx < size) {
				thisCopy.getLoop2000().add(getLoop2000(idx++).createCopy());
			}
		}

		if (this.Se != null) {
			thisCopy.setSe((SegmentSE_1) this.Se.createCopy());
		}

		return thisCopy;
	}

	/**
	 * Asks each loop whose contains test accepts the line, in field order, and returns whatever
	 * that loop finds even when it is null; only when no loop claims the line are the document's
	 * own segments matched by exact line number, and null is returned if none matches.
	 */
	public EDISegment getSegmentAtLine(int line) {
		if ((this.loop1000A != null) && (this.loop1000A.contains(line))) {
			return this.loop1000A.getSegmentAtLine(line);
		}
		if ((this.loop1000B != null) && (this.loop1000B.contains(line))) {
			return this.loop1000B.getSegmentAtLine(line);
		}
		if (this.loop1000C != null) {
			Iterator it = this.loop1000C.iterator();
			while (it.hasNext()) {
				EDILoop loopInst = (EDILoop) it.next();
				if (loopInst.contains(line)) {
					return loopInst.getSegmentAtLine(line);
				}
			}
		}
		if (this.loop2000 != null) {
			Iterator it = this.loop2000.iterator();
			while (it.hasNext()) {
				EDILoop loopInst = (EDILoop) it.next();
				if (loopInst.contains(line)) {
					return loopInst.getSegmentAtLine(line);
				}
			}
		}
		if ((this.St != null) && (this.St.getLineNumber() == line)) {
			return this.St;
		}
		if ((this.Bgn != null) && (this.Bgn.getLineNumber() == line)) {
			return this.Bgn;
		}
		if ((this.Ref != null) && (this.Ref.getLineNumber() == line)) {
			return this.Ref;
		}
		if (this.Dtp != null) {
			Iterator it = this.Dtp.iterator();
			while (it.hasNext()) {
				EDISegment segInst = (EDISegment) it.next();
				if (segInst.getLineNumber() == line) {
					return segInst;
				}
			}
		}
		if ((this.Se != null) && (this.Se.getLineNumber() == line)) {
			return this.Se;
		}

		return null;
	}

	/**
	 * Returns the innermost loop reported by the first child loop that claims the line, else this
	 * document when its own contains test accepts the line, else null.
	 */
	public EDILoop getLoopContainingLine(int line) {
		if ((this.loop1000A != null) && (this.loop1000A.contains(line))) {
			return this.loop1000A.getLoopContainingLine(line);
		}
		if ((this.loop1000B != null) && (this.loop1000B.contains(line))) {
			return this.loop1000B.getLoopContainingLine(line);
		}
		if (this.loop1000C != null) {
			Iterator it = this.loop1000C.iterator();
			while (it.hasNext()) {
				EDILoop loopInst = (EDILoop) it.next();
				if (loopInst.contains(line)) {
					return loopInst.getLoopContainingLine(line);
				}
			}
		}
		if (this.loop2000 != null) {
			Iterator it = this.loop2000.iterator();
			while (it.hasNext()) {					
				EDILoop loopInst = (EDILoop) it.next();
				if (loopInst.contains(line)) {
					return loopInst.getLoopContainingLine(line);
				}
			}
		}

		if (this.contains(line)) {
			return this;
		}

		return null;
	}
}
