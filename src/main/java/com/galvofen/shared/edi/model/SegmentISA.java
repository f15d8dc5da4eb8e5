/*
 * Holds the sixteen elements of an ISA segment as strings and moves them between EDIInputStream
 * and EDIOutputStream. parse reads the segment by name and fills every field from positions 1 to
 * 16. emit writes the fields back in the same order with the same widths, and createCopy
 * duplicates all sixteen values. Setters enforce only non-null, while parse assigns whatever the
 * stream returns.
 */
package com.galvofen.shared.edi.model;

import java.io.IOException;

public class SegmentISA extends EDISegment {

    public static final String SEGMENT_NAME = "ISA";
    /**
     * Passed to readSegment as the expected element count. It equals the sixteen positions parse
     * reads and the sixteen writeField calls in emit, so all three must change together.
     */
    public static final int FIELD_COUNT = 16;

    /**
     * Each isaNN field keeps element NN in text form. It is null on a new instance until parse, a
     * setter or createCopy assigns it.
     */
    private String isa01;
    private String isa02;
    private String isa03;
    private String isa04;
    private String isa05;
    private String isa06;
    private String isa07;
    private String isa08;
    private String isa09;
    private String isa10;
    private String isa11;
    private String isa12;
    private String isa13;
    private String isa14;
    private String isa15;
    private String isa16;

    /**
     * Returns the constant 1 for every instance, whatever position the segment was read from.
     */
    public int getLineNumber() {
        return 1;
    }

    /**
     * Fields are addressed by element index starting at 1. Every call passes the same value for
     * both numeric arguments, and that value equals the width emit uses for the field, e.g. 15 for
     * ISA06 and ISA08. Only ISA02 and ISA04 pass false as the last argument.
     */
    public void parse(EDIInputStream eis) throws IOException {
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        isa01 = eis.getStringValue(fields, 1,2,2,true);
        isa02 = eis.getStringValue(fields, 2,10,10,false);
        isa03 = eis.getStringValue(fields, 3,2,2,true);
        isa04 = eis.getStringValue(fields, 4,10,10,false);
        isa05 = eis.getStringValue(fields, 5,2,2,true);
        isa06 = eis.getStringValue(fields, 6,15,15,true);
        isa07 = eis.getStringValue(fields, 7,2,2,true);
        isa08 = eis.getStringValue(fields, 8,15,15,true);
        isa09 = eis.getStringValue(fields, 9,6,6,true);
        isa10 = eis.getStringValue(fields, 10,4,4,true);
        isa11 = eis.getStringValue(fields, 11,1,1,true);
        isa12 = eis.getStringValue(fields, 12,5,5,true);
        isa13 = eis.getStringValue(fields, 13,9,9,true);
        isa14 = eis.getStringValue(fields, 14,1,1,true);
        isa15 = eis.getStringValue(fields, 15,1,1,true);
        isa16 = eis.getStringValue(fields, 16,1,1,true);
    }

    /**
     * Output is positional, so the writeField calls must stay in ISA01 to ISA16 order between
     * startSegment and endSegment. Values are written as held: emit does no check of its own, so a
     * field never set is passed as null.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        eos.writeField(isa01, 2);
        eos.writeField(isa02, 10);
        eos.writeField(isa03, 2);
        eos.writeField(isa04, 10);
        eos.writeField(isa05, 2);
        eos.writeField(isa06, 15);
        eos.writeField(isa07, 2);
        eos.writeField(isa08, 15);
        eos.writeField(isa09, 6);
        eos.writeField(isa10, 4);
        eos.writeField(isa11, 1);
        eos.writeField(isa12, 5);
        eos.writeField(isa13, 9);
        eos.writeField(isa14, 1);
        eos.writeField(isa15, 1);
        eos.writeField(isa16, 1);
        eos.endSegment();
    }

    /**
     * Copies the sixteen references straight into a new instance, bypassing the setters, so null
     * fields copy as null instead of throwing. Sharing the strings is enough because String is
     * immutable.
     */
    public EDIElement createCopy() {
        SegmentISA isa = new SegmentISA();
        isa.isa01 = isa01;
        isa.isa02 = isa02;
        isa.isa03 = isa03;
        isa.isa04 = isa04;
        isa.isa05 = isa05;
        isa.isa06 = isa06;
        isa.isa07 = isa07;
        isa.isa08 = isa08;
        isa.isa09 = isa09;
        isa.isa10 = isa10;
        isa.isa11 = isa11;
        isa.isa12 = isa12;
        isa.isa13 = isa13;
        isa.isa14 = isa14;
        isa.isa15 = isa15;
        isa.isa16 = isa16;
        return isa;
    }

    public String getIsa01() {
        return isa01;
    }

    /**
     * Each setter only rejects null through check and does not validate length. For example,
     * setIsa01("ABC") stores three characters even though parse and emit use width 2 for that
     * field.
     */
    public void setIsa01(String isa01) {
        check(isa01, "ISA01");
        this.isa01 = isa01;

    }

    public String getIsa02() {
        return isa02;
    }

    public void setIsa02(String isa02) {
        check(isa02, "ISA02");
        this.isa02 = isa02;

    }

    public String getIsa03() {
        return isa03;
    }

    public void setIsa03(String isa03) {
        check(isa03, "ISA03");
        this.isa03 = isa03;

    }

    public String getIsa04() {
        return isa04;
    }

    public void setIsa04(String isa04) {
        check(isa04, "ISA04");
        this.isa04 = isa04;

    }

    public String getIsa05() {
        return isa05;
    }

    public void setIsa05(String isa05) {
        check(isa05, "ISA05");
        this.isa05 = isa05;

    }

    public String getIsa06() {
        return isa06;
    }

    public void setIsa06(String isa06) {
        check(isa06, "ISA06");
        this.isa06 = isa06;

    }

    public String getIsa07() {
        return isa07;
    }

    public void setIsa07(String isa07) {
        check(isa07, "ISA07");
        this.isa07 = isa07;

    }

    public String getIsa08() {
        return isa08;
    }

    public void setIsa08(String isa08) {
        check(isa08, "ISA08");
        this.isa08 = isa08;

    }

    public String getIsa09() {
        return isa09;
    }

    public void setIsa09(String isa09) {
        check(isa09, "ISA09");
        this.isa09 = isa09;

    }

    public String getIsa10() {
        return isa10;
    }

    public void setIsa10(String isa10) {
        check(isa10, "ISA10");
        this.isa10 = isa10;

    }

    public String getIsa11() {
        return isa11;
    }

    public void setIsa11(String isa11) {
        check(isa11, "ISA11");
        this.isa11 = isa11;

    }

    public String getIsa12() {
        return isa12;
    }

    public void setIsa12(String isa12) {
        check(isa12, "ISA12");
        this.isa12 = isa12;

    }

    public String getIsa13() {
        return isa13;
    }

    public void setIsa13(String isa13) {
        check(isa13, "ISA13");
        this.isa13 = isa13;

    }

    public String getIsa14() {
        return isa14;
    }

    public void setIsa14(String isa14) {
        check(isa14, "ISA14");
        this.isa14 = isa14;

    }

    public String getIsa15() {
        return isa15;
    }

    public void setIsa15(String isa15) {
        check(isa15, "ISA15");
        this.isa15 = isa15;

    }

    public String getIsa16() {
        return isa16;
    }

    public void setIsa16(String isa16) {
        check(isa16, "ISA16");
        this.isa16 = isa16;

    }

    /**
     * Throws NullPointerException naming the element, e.g. check(null, "ISA09") fails with "Field
     * 'ISA09' may not be null". Any non-null value passes, including an empty string.
     */
    private void check(String str, String fieldName) {
        if (str == null) {
            throw new NullPointerException("Field '" + fieldName + "' may not be null");
        }
    }

}
