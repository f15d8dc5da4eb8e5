/*
 * Models a loop holding a single N1 segment: parse reads it from the stream, emit writes it back,
 * createCopy duplicates it into a Loop1000A, and the line lookups answer from the N1 line and the
 * loop's range. A missing N1 is recorded as an error on the stream rather than thrown.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa834.Loop1000A;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseLoop1000A extends EDILoop {
	private static final Log log = LogFactory.getLog(Loop1000A.class);

	private int startLineNumber;

	private int endLineNumber;

	/**
	 * Passed by the document parser along with an N1 check to choose this loop over the other N1
	 * loops.
	 */
	public static final String[] TRIGGER_VALUES = new String[] { "P5" };

	private SegmentN1_1 N1;

	public BaseLoop1000A() {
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
	 * Segment: N1
	 */
	public SegmentN1_1 getN1() {
		return this.N1;
	}

	public void setN1(final SegmentN1_1 seg) {
		this.N1 = seg;
	}

	public void parse(final EDIInputStream eis) throws IOException {
		if (BaseLoop1000A.log.isDebugEnabled()) {
			BaseLoop1000A.log
					.debug("Starting loop 1000A");
		}
		// Taken before N1 is read; with the minus one below, a loop whose N1 is segment 7 records
		// the range 7 to 7.
		this.startLineNumber = eis.getCurrentSegmentNumber();

		// When N1 is not next, the field stays null and emit later reports it as missing.
		if (!eis.peekSegment("N1")) {
			eis.addError("A single instance of Segment N1 is required.");
		} else {
			this.N1 = new SegmentN1_1();
			this.N1.setOrdinal("5");
			this.N1.parse(eis);
		}

		this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
		validate(eis);
	}

	public void emit(final EDIOutputStream eos) throws IOException {
		if (this.N1 != null) {
			this.N1.emit(eos);
		} else {
			eos.addError("Missing mandatory segment 'N1'");
		}
	}

	/**
	 * Returns a Loop1000A, not this base type, carrying the line numbers and a copy of N1 when
	 * present.
	 */
	public EDIElement createCopy() {
		Loop1000A thisCopy = new Loop1000A();
		thisCopy.setStartLineNumber(this.startLineNumber);
		thisCopy.setEndLineNumber(this.endLineNumber);

		if (this.N1 != null) {
			thisCopy.setN1((SegmentN1_1) this.N1.createCopy());
		}

		return thisCopy;
	}

	public EDISegment getSegmentAtLine(int line) {
		if ((this.N1 != null) && (this.N1.getLineNumber() == line)) {
			return this.N1;
		}

		return null;
	}

	/**
	 * With no nested loops, the answer is this loop when its contains test accepts the line,
	 * otherwise null.
	 */
	public EDILoop getLoopContainingLine(int line) {
		if (this.contains(line)) {
			return this;
		}

		return null;
	}
}
