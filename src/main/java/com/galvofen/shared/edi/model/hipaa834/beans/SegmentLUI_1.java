/*
 * Holds one LUI segment's four values, read from an EDIInputStream by parse, checked across fields
 * by validate and written by emit. parse records the segment number, fills each value, checks
 * LUI01 with Field66 and LUI04 with Field1303 using the ordinal, and then calls validate. All
 * parse problems go to eis.addError instead of being thrown.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

public class SegmentLUI_1 extends com.galvofen.shared.edi.model.EDISegment {
	private static final org.apache.commons.logging.Log log = org.apache.commons.logging.LogFactory.getLog(SegmentLUI_1.class);
	
	
	public static final String SEGMENT_NAME = "LUI";
	public static final int FIELD_COUNT = 4;
	
	/**
	 * Zero until parse, setLineNumber or createCopy sets it.
	 */
	private int lineNumber = 0;
	/**
	 * Handed to the validators in the setters and in parse; it is null unless setOrdinal, which
	 * only classes in this package can call, assigns it.
	 */
	private String ordinal = null;
	
	/* Namespace Code = LUI - */
	private java.lang.String Lui01;
	private java.lang.String Lui02;
	private java.lang.String Lui03;
	private java.lang.String Lui04;
	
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
	public java.lang.String getLui01() {
		return this.Lui01;
	}
	public void setLui01(java.lang.String val) {
		// Here a rejected value throws and leaves the old value in place, whereas parse only
		// records an error for the same value.
		if (Field66.validateValue(val,ordinal,1)) {
			this.Lui01 = val;
		} else {
			throw new IllegalArgumentException("Field 'LUI01' cannot have value: " + val);
		}
	}
	public java.lang.String getLui02() {
		return this.Lui02;
	}
	public void setLui02(java.lang.String val) {	
		this.Lui02 = val;
	}
	public java.lang.String getLui03() {
		return this.Lui03;
	}
	public void setLui03(java.lang.String val) {	
		this.Lui03 = val;
	}
	public java.lang.String getLui04() {
		return this.Lui04;
	}
	public void setLui04(java.lang.String val) {
		if (Field1303.validateValue(val,ordinal,4)) {
			this.Lui04 = val;
		} else {
			throw new IllegalArgumentException("Field 'LUI04' cannot have value: " + val);
		}
	}
	public void parse(com.galvofen.shared.edi.model.EDIInputStream eis) throws java.io.IOException {
		// Set the current line number
		this.lineNumber = eis.getCurrentSegmentNumber();
		if (log.isDebugEnabled()) {
			log.debug("Starting segment LUI on line " + this.lineNumber);
		}
		
		// Read the segment into fields
		String[] fields = eis.readSegment(SEGMENT_NAME,FIELD_COUNT);
		
		// Set any data for this segment
		Lui01 = eis.getStringValue(fields, 1, 1, 2, false);
		Field66.validateInputValue(eis, "LUI01", Lui01, ordinal,1);
		Lui02 = eis.getStringValue(fields, 2, 2, 80, false);
		
		Lui03 = eis.getStringValue(fields, 3, 1, 80, false);
		
		Lui04 = eis.getStringValue(fields, 4, 1, 2, false);
		Field1303.validateInputValue(eis, "LUI04", Lui04, ordinal,4);
		
		validate(eis);
	}
	protected void validate(com.galvofen.shared.edi.model.EDIInputStream eis) {
		// Validate any dependent field logic
		int setCount = 0;
		if (Lui01 != null) {
			setCount++;
		}
		if (Lui02 != null) {
			setCount++;
		}
		// True only when exactly one of the pair is present: Lui01 set with Lui02 null gives
		// setCount 1 and an error, while both set gives 2 and no error.
		if (setCount>0 && setCount<2) {
			eis.addError("If any of the following properties are set, all must be set: Lui01, Lui02");
		}
		// Lui04 with Lui03 missing fails even when Lui02 is present.
		if (Lui04 != null && (Lui02==null || Lui03==null)) {
			eis.addError("If 'Lui04' is set, the following must be set also: Lui02, Lui03");
		}
	}
	/**
	 * Writes the fields in order without checking them, since no LUI value is required on output.
	 */
	public void emit(com.galvofen.shared.edi.model.EDIOutputStream eos) throws java.io.IOException {
		eos.startSegment(SEGMENT_NAME);
		eos.writeField(Lui01);
		eos.writeField(Lui02);
		eos.writeField(Lui03);
		eos.writeField(Lui04);
		eos.writeNullField();
		eos.endSegment();
	}
	public com.galvofen.shared.edi.model.EDIElement createCopy() {
		SegmentLUI_1 copy = new SegmentLUI_1();
		copy.setLineNumber(this.lineNumber);
		copy.Lui01 = this.Lui01;
		copy.Lui02 = this.Lui02;
		copy.Lui03 = this.Lui03;
		copy.Lui04 = this.Lui04;
		return copy;
	}
}
