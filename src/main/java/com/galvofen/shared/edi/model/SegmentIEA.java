package com.galvofen.shared.edi.model;

import java.io.IOException;

public class SegmentIEA extends EDISegment {
    public static final String SEGMENT_NAME = "IEA";
    public static final int FIELD_COUNT = 2;

    private String iea01;
    private String iea02;

    /**
     * Gets the line number of this element as defined by the X12 specification.
     */
    public int getLineNumber() {
        // This is the trailer position, after the opening segment at 1.
        return 2;
    }

    /**
     * Parse the segment from the input stream.
     */
    public void parse(EDIInputStream eis) throws IOException {
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        iea01 = eis.getStringValue(fields, 1, 1, 5, true);
        // IEA02 is read with 9 passed for both length arguments.
        iea02 = eis.getStringValue(fields, 2, 9, 9, true);
    }

    /**
     * Write the segment to the output stream.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        eos.writeField(iea01);
        // Unlike IEA01, IEA02 is written with a width argument of 9, matching the 9, 9 passed for
        // it in parse.
        eos.writeField(iea02, 9);
        eos.endSegment();
    }

    /**
     * Creates a duplicate of this element.
     */
    public EDIElement createCopy() {
        SegmentIEA copy = new SegmentIEA();
        // Strings are immutable, so copying the fields makes an independent copy.
        copy.iea01 = iea01;
        copy.iea02 = iea02;
        return copy;
    }

    public String getIea01() {
        return iea01;
    }

    public void setIea01(String val) {
        check(val, "IEA01");
        iea01 = val;
    }

    public String getIea02() {
        return iea02;
    }

    public void setIea02(String val) {
        check(val, "IEA02");
        iea02 = val;
    }

    private void check(String val, String field) {
        // Setters reject null and report the field name; parse assigns fields directly without
        // this check.
        if (val == null) {
            throw new NullPointerException("Field '" + field + "' may not be null");
        }
    }
}
