/*
 * Holds the eight fields of a GS functional-group header as strings. parse fills them from
 * positions 1 to 8 of one read segment, emit writes them back in the same order, and createCopy
 * copies every field. Each setter rejects null through check, but parse assigns the fields
 * directly. LoopFunctionalGroup compares GS06 with GE02 and uses GS08 to choose the
 * transaction-set class.
 */
package com.galvofen.shared.edi.model;

import java.io.IOException;

public class SegmentGS extends EDISegment {
    public static final String SEGMENT_NAME = "GS"; 
    public static final int FIELD_COUNT = 8;

    private String gs01;
    private String gs02;
    private String gs03;
    private String gs04;
    private String gs05;
    private String gs06;
    private String gs07;
    private String gs08;

    /**
     * Gets the line number of this element as defined by the X12 specification.
     */
    public int getLineNumber() {
        return 1;
    }

    /**
     * Parse the segment from the input stream.
     */
    public void parse(EDIInputStream eis) throws IOException {
        // Positions 1 to 8 are read below. The field order here must match the write order in
        // emit, or a parsed segment would not round-trip.
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        gs01 = eis.getStringValue(fields, 1, 2, 2, true);
        gs02 = eis.getStringValue(fields, 2, 2, 15, true);
        gs03 = eis.getStringValue(fields, 3, 2, 15, true);
        gs04 = eis.getStringValue(fields, 4, 8, 8, true);
        gs05 = eis.getStringValue(fields, 5, 4, 8, true);
        gs06 = eis.getStringValue(fields, 6, 1, 9, true);
        gs07 = eis.getStringValue(fields, 7, 1, 2, true);
        gs08 = eis.getStringValue(fields, 8, 1, 12, true);
    }

    /**
     * Write the segment to the output stream.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        // Writes the fields in the same order parse reads them.
        eos.startSegment(SEGMENT_NAME);
        eos.writeField(gs01);
        eos.writeField(gs02);
        eos.writeField(gs03);
        eos.writeField(gs04);
        eos.writeField(gs05);
        eos.writeField(gs06);
        eos.writeField(gs07);
        eos.writeField(gs08);
        eos.endSegment();
    }

    /**
     * Creates a duplicate of this element.
     */
    public EDIElement createCopy() {
        // Copying the String references is enough, because strings are immutable, so changing the
        // copy never alters this segment.
        SegmentGS copy = new SegmentGS();
        copy.gs01 = gs01;
        copy.gs02 = gs02;
        copy.gs03 = gs03;
        copy.gs04 = gs04;
        copy.gs05 = gs05;
        copy.gs06 = gs06;
        copy.gs07 = gs07;
        copy.gs08 = gs08;
        return copy;
    }


    public String getGs01() {
        return gs01;
    }

    public void setGs01(String val) {
        check(val,"GS01");
        gs01 = val;
    }

    public String getGs02() {
        return gs02;
    }

    public void setGs02(String val) {
        check(val,"GS02");
        gs02 = val;
    }

    public String getGs03() {
        return gs03;
    }

    public void setGs03(String val) {
        check(val,"GS03");
        gs03 = val;
    }

    public String getGs04() {
        return gs04;
    }

    public void setGs04(String val) {
        check(val,"GS04");
        gs04 = val;
    }

    public String getGs05() {
        return gs05;
    }

    public void setGs05(String val) {
        check(val,"GS05");
        gs05 = val;
    }

    /**
     * GS06 is the group control number. On emit, LoopFunctionalGroup copies it into GE02.
     */
    public String getGs06() {
        return gs06;
    }

    public void setGs06(String val) {
        check(val,"GS06");
        gs06 = val;
    }

    public String getGs07() {
        return gs07;
    }

    public void setGs07(String val) {
        check(val,"GS07");
        gs07 = val;
    }

    /**
     * GS08 and ST01 are joined by a comma to form the key for the transaction-set class lookup.
     */
    public String getGs08() {
        return gs08;
    }

    public void setGs08(String val) {
        check(val,"GS08");
        gs08 = val;
    }

    /**
     * For example, setGs06(null) throws a NullPointerException with the message "Field 'GS06' may
     * not be null", and the field is left unchanged.
     */
    private void check(Object val, String field) {
        if (val == null) {
            throw new NullPointerException("Field '" + field + "' may not be null");
        }
    }
}
