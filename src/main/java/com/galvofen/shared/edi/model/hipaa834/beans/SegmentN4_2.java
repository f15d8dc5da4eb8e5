/*
 * Holds a four-value N4 segment with the same read, check and write flow as the six-value N4
 * class, without the N405 and N406 elements. parse records the segment number and reads N401 to
 * N403 as required values, recording a 'missing' error for any that is null or blank. It reads
 * N404 as optional and then calls validate, which checks nothing. None of the setters validate or
 * throw.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

public class SegmentN4_2 extends com.galvofen.shared.edi.model.EDISegment {
	private static final org.apache.commons.logging.Log log = org.apache.commons.logging.LogFactory.getLog(SegmentN4_2.class);
	
	
	public static final String SEGMENT_NAME = "N4";
	public static final int FIELD_COUNT = 4;
	
	/**
	 * Zero until parse, setLineNumber or createCopy sets it.
	 */
	private int lineNumber = 0;
	private String ordinal = null;
	
	/* Namespace Code = N4 - */
	private java.lang.String N401;
	private java.lang.String N402;
	private java.lang.String N403;
	private java.lang.String N404;
	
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
	public java.lang.String getN401() {
		return this.N401;
	}
	public void setN401(java.lang.String val) {	
		this.N401 = val;
	}
	public java.lang.String getN402() {
		return this.N402;
	}
	public void setN402(java.lang.String val) {	
		this.N402 = val;
	}
	public java.lang.String getN403() {
		return this.N403;
	}
	public void setN403(java.lang.String val) {	
		this.N403 = val;
	}
	public java.lang.String getN404() {
		return this.N404;
	}
	public void setN404(java.lang.String val) {	
		this.N404 = val;
	}
	public void parse(com.galvofen.shared.edi.model.EDIInputStream eis) throws java.io.IOException {
		// Set the current line number
		this.lineNumber = eis.getCurrentSegmentNumber();
		if (log.isDebugEnabled()) {
			log.debug("Starting segment N4 on line " + this.lineNumber);
		}
		
		// Read the segment into fields
		String[] fields = eis.readSegment(SEGMENT_NAME,FIELD_COUNT);
		
		// Set any data for this segment
		N401 = eis.getStringValue(fields, 1, 2, 30, true);
		// Trimming the raw field makes an all-space value count as missing, whatever the read
		// returned.
		if (N401 == null || "".equals(fields[1].trim())) {
			eis.addError("Field 'N401' missing");
		}
		N402 = eis.getStringValue(fields, 2, 2, 2, true);
		if (N402 == null || "".equals(fields[2].trim())) {
			eis.addError("Field 'N402' missing");
		}
		N403 = eis.getStringValue(fields, 3, 3, 15, true);
		if (N403 == null || "".equals(fields[3].trim())) {
			eis.addError("Field 'N403' missing");
		}
		// Unlike the three reads above, no missing check follows this one.
		N404 = eis.getStringValue(fields, 4, 2, 3, false);
		
		validate(eis);
	}
	protected void validate(com.galvofen.shared.edi.model.EDIInputStream eis) {
	}
	public void emit(com.galvofen.shared.edi.model.EDIOutputStream eos) throws java.io.IOException {
		eos.startSegment(SEGMENT_NAME);
		// A null required value is recorded on the output stream, and the field is written
		// regardless.
		if (N401 == null) {
			eos.addError("Emitting null mandatory field 'N401'");
		}
		eos.writeField(N401);
		if (N402 == null) {
			eos.addError("Emitting null mandatory field 'N402'");
		}
		eos.writeField(N402);
		if (N403 == null) {
			eos.addError("Emitting null mandatory field 'N403'");
		}
		eos.writeField(N403);
		eos.writeField(N404);
		eos.writeNullField();
		eos.writeNullField();
		eos.endSegment();
	}
	/**
	 * The copy gets the line number and all four values.
	 */
	public com.galvofen.shared.edi.model.EDIElement createCopy() {
		SegmentN4_2 copy = new SegmentN4_2();
		copy.setLineNumber(this.lineNumber);
		copy.N401 = this.N401;
		copy.N402 = this.N402;
		copy.N403 = this.N403;
		copy.N404 = this.N404;
		return copy;
	}
}
