package com.galvofen.shared.edi.model;

import java.io.IOException;

public class SegmentGE extends EDISegment {
    
    public static final String SEGMENT_NAME = "GE"; 
    public static final int FIELD_COUNT = 2;

    private String ge01;
    private String ge02;

    /**
     * Gets the line number of this element as defined by the X12 specification.
     */
    public int getLineNumber() {
        // This matches LoopFunctionalGroup.getSegmentAtLine(2).
        return 2;
    }

    /**
     * Parse the segment from the input stream.
     */
    public void parse(EDIInputStream eis) throws IOException {
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        ge01 = eis.getStringValue(fields, 1, 1, 6, true);
        // This value is checked against GS06 in LoopFunctionalGroup.validate, and is overwritten
        // from GS06 on emit.
        ge02 = eis.getStringValue(fields, 2, 1, 9, true);
    }

    /**
     * Write the segment to the output stream.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        eos.writeField(ge01);
        eos.writeField(ge02);
        eos.endSegment();
    }

    /**
     * Creates a duplicate of this element.
     */
    public EDIElement createCopy() {
        SegmentGE copy = new SegmentGE();
        // Strings are immutable, so copying the fields makes an independent copy.
        copy.ge01 = ge01;
        copy.ge02 = ge02;
        return copy;
    }

    public String getGe01() {
        return ge01;
    }

    public void setGe01(String val) {
        check(val, "GE01");
        ge01 = val;
    }
    public String getGe02() {
        return ge02;
    }

    public void setGe02(String val) {
        check(val, "GE02");
        ge02 = val;
    }

    private void check(String val, String field) {
        // Null is rejected here so emit never writes an absent field set through a setter.
        if (val == null) {
            throw new NullPointerException("Field '" + field + "' may not be null");
        }
    }

}
