/*
 * Holds the single integer value of an LX segment, reading it in parse, writing it in emit and
 * copying it in createCopy.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

public class SegmentLX_1 extends com.galvofen.shared.edi.model.EDISegment {
	private static final org.apache.commons.logging.Log log = org.apache.commons.logging.LogFactory.getLog(SegmentLX_1.class);
	
	
	public static final String SEGMENT_NAME = "LX";
	public static final int FIELD_COUNT = 1;
	
	private int lineNumber = 0;
	private String ordinal = null;
	
	/* Namespace Code = LX - */
	private Integer Lx01;
	
	public int getLineNumber() {
		return this.lineNumber;
	}
	public void setLineNumber(int line) {
		this.lineNumber = line;
	}
	public java.lang.String getOrdinal() {
		return this.ordinal;
	}
	void setOrdinal(java.lang.String ord) {
		this.ordinal = ord;
	}
	public Integer getLx01() {
		return this.Lx01;
	}
	public void setLx01(Integer val) {	
		// No check is made here, so a null set now is reported only when emit runs.
		this.Lx01 = val;
	}
	public void parse(com.galvofen.shared.edi.model.EDIInputStream eis) throws java.io.IOException {
		// Set the current line number
		this.lineNumber = eis.getCurrentSegmentNumber();
		if (log.isDebugEnabled()) {
			log.debug("Starting segment LX on line " + this.lineNumber);
		}
		
		// Read the segment into fields
		String[] fields = eis.readSegment(SEGMENT_NAME,FIELD_COUNT);
		
		// Set any data for this segment
		Lx01 = eis.getIntegerValue(fields, 1, true);
		// LX01 is required: a null result or a blank raw field each record 'missing', and parse
		// has no separate validate step.
		if (Lx01 == null || "".equals(fields[1].trim())) {
			eis.addError("Field 'LX01' missing");
		}
	}
	public void emit(com.galvofen.shared.edi.model.EDIOutputStream eos) throws java.io.IOException {
		eos.startSegment(SEGMENT_NAME);
		// A missing value is reported to the output stream, but the field is still written and
		// emission goes on.
		if (Lx01 == null) {
			eos.addError("Emitting null mandatory field 'LX01'");
		}
		eos.writeField(Lx01);
		eos.endSegment();
	}
	public com.galvofen.shared.edi.model.EDIElement createCopy() {
		SegmentLX_1 copy = new SegmentLX_1();
		copy.setLineNumber(this.lineNumber);
		copy.Lx01 = this.Lx01;
		return copy;
	}
}
