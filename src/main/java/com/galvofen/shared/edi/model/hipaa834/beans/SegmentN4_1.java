/*
 * Holds one six-value N4 segment, read by parse, checked by validate and written by emit. parse
 * records the segment number and reads N401 to N403 as required values, recording a 'missing'
 * error for each one that is null or blank. It reads N404 to N406 as optional and checks N405
 * through Field309 using the ordinal before validate runs. Errors during parse and emit go to the
 * streams' addError instead of being thrown; among the setters, only setN405 throws.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

public class SegmentN4_1 extends com.galvofen.shared.edi.model.EDISegment {
	private static final org.apache.commons.logging.Log log = org.apache.commons.logging.LogFactory.getLog(SegmentN4_1.class);
	
	
	public static final String SEGMENT_NAME = "N4";
	public static final int FIELD_COUNT = 6;
	
	private int lineNumber = 0;
	/**
	 * Passed to Field309 in setN405 and in parse; it is null unless setOrdinal, which only classes
	 * in this package can call, assigns it.
	 */
	private String ordinal = null;
	
	/* Namespace Code = N4 - */
	private java.lang.String N401;
	private java.lang.String N402;
	private java.lang.String N403;
	private java.lang.String N404;
	private java.lang.String N405;
	private java.lang.String N406;
	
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
	public java.lang.String getN405() {
		return this.N405;
	}
	public void setN405(java.lang.String val) {
		// A value rejected by Field309 throws IllegalArgumentException and keeps the previous
		// N405.
		if (Field309.validateValue(val,ordinal,5)) {
			this.N405 = val;
		} else {
			throw new IllegalArgumentException("Field 'N405' cannot have value: " + val);
		}
	}
	public java.lang.String getN406() {
		return this.N406;
	}
	public void setN406(java.lang.String val) {	
		this.N406 = val;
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
		// The raw field is also checked after trimming, so a field of only spaces counts as
		// missing even if the read returned a value.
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
		N404 = eis.getStringValue(fields, 4, 2, 3, false);
		
		N405 = eis.getStringValue(fields, 5, 1, 2, false);
		Field309.validateInputValue(eis, "N405", N405, ordinal,5);
		
		N406 = eis.getStringValue(fields, 6, 1, 30, false);
		
		validate(eis);
	}
	protected void validate(com.galvofen.shared.edi.model.EDIInputStream eis) {
		// Validate any dependent field logic
		if (N406 != null && N405==null) {
			eis.addError("If 'N406' is set, the following must be set also: N405");
		}
	}
	public void emit(com.galvofen.shared.edi.model.EDIOutputStream eos) throws java.io.IOException {
		eos.startSegment(SEGMENT_NAME);
		// Each required value is still written after its error is recorded, so a missing value
		// does not stop the segment from being written.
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
		eos.writeField(N405);
		eos.writeField(N406);
		eos.endSegment();
	}
	/**
	 * Copies the line number and all six values into a new instance.
	 */
	public com.galvofen.shared.edi.model.EDIElement createCopy() {
		SegmentN4_1 copy = new SegmentN4_1();
		copy.setLineNumber(this.lineNumber);
		copy.N401 = this.N401;
		copy.N402 = this.N402;
		copy.N403 = this.N403;
		copy.N404 = this.N404;
		copy.N405 = this.N405;
		copy.N406 = this.N406;
		return copy;
	}
}
