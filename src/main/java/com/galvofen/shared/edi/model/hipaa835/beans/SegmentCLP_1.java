/*
 * Holds the fields of one CLP segment, reading them from an EDIInputStream and writing them in
 * field order to an EDIOutputStream. Five fields (CLP01–CLP04 and CLP06) are checked: parse
 * reports them when missing and emit when null, but both still carry on. The amount fields are
 * BigDecimal; the other fields are String. Position 10 has no field and is written as an empty
 * placeholder so that CLP11–CLP13 keep their places.
 */
package com.galvofen.shared.edi.model.hipaa835.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Segment: CLP Claim Payment Information. CLP10 is not used in 4010A1 and is written empty.
 */
public class SegmentCLP_1 extends EDISegment {

    private static final Log log = LogFactory.getLog(SegmentCLP_1.class);

    public static final String SEGMENT_NAME = "CLP";
    public static final int FIELD_COUNT = 13;

    /**
     * Segment number current when parse began, so CLP's own number; BaseLoop2100.getSegmentAtLine
     * compares lines against it.
     */
    private int lineNumber = 0;
    /**
     * Set by BaseLoop2100 through the package-private setOrdinal before parse; createCopy does not
     * carry it over.
     */
    private String ordinal = null;

    private String Clp01;
    private String Clp02;
    private BigDecimal Clp03;
    private BigDecimal Clp04;
    private BigDecimal Clp05;
    private String Clp06;
    private String Clp07;
    private String Clp08;
    private String Clp09;
    /**
     * No field for position 10 comes between CLP09 and this one; parse skips index 10 and emit
     * writes a null field there.
     */
    private String Clp11;
    private BigDecimal Clp12;
    private BigDecimal Clp13;

    public int getLineNumber() {
        return lineNumber;
    }
    public void setLineNumber(int value) {
        this.lineNumber = value;
    }
    public String getOrdinal() {
        return ordinal;
    }
    void setOrdinal(String value) {
        this.ordinal = value;
    }
    /**
     * Claim Submitter's Identifier
     */
    public String getClp01() {
        return Clp01;
    }
    public void setClp01(String val) {
        this.Clp01 = val;
    }
    /**
     * Claim Status Code
     */
    public String getClp02() {
        return Clp02;
    }
    public void setClp02(String val) {
        // Only the setter rejects null. parse and createCopy assign the field directly, so it can
        // still be null, which emit then reports.
        if (val == null) {
            throw new NullPointerException("Field 'CLP02' may not be null");
        }
        this.Clp02 = val;
    }
    /**
     * Monetary Amount (total claim charge)
     */
    public BigDecimal getClp03() {
        return Clp03;
    }
    public void setClp03(BigDecimal val) {
        this.Clp03 = val;
    }
    /**
     * Monetary Amount (claim payment)
     */
    public BigDecimal getClp04() {
        return Clp04;
    }
    public void setClp04(BigDecimal val) {
        this.Clp04 = val;
    }
    /**
     * Monetary Amount (patient responsibility)
     */
    public BigDecimal getClp05() {
        return Clp05;
    }
    public void setClp05(BigDecimal val) {
        this.Clp05 = val;
    }
    /**
     * Claim Filing Indicator Code
     */
    public String getClp06() {
        return Clp06;
    }
    public void setClp06(String val) {
        // As with CLP02, only this setter enforces non-null; parse can leave the field null after
        // recording an error.
        if (val == null) {
            throw new NullPointerException("Field 'CLP06' may not be null");
        }
        this.Clp06 = val;
    }
    /**
     * Reference Identification (payer claim control number)
     */
    public String getClp07() {
        return Clp07;
    }
    public void setClp07(String val) {
        this.Clp07 = val;
    }
    /**
     * Facility Code Value
     */
    public String getClp08() {
        return Clp08;
    }
    public void setClp08(String val) {
        this.Clp08 = val;
    }
    /**
     * Claim Frequency Type Code
     */
    public String getClp09() {
        return Clp09;
    }
    public void setClp09(String val) {
        this.Clp09 = val;
    }
    /**
     * Product/Service ID (DRG code)
     */
    public String getClp11() {
        return Clp11;
    }
    public void setClp11(String val) {
        this.Clp11 = val;
    }
    /**
     * Quantity (DRG weight)
     */
    public BigDecimal getClp12() {
        return Clp12;
    }
    public void setClp12(BigDecimal val) {
        this.Clp12 = val;
    }
    /**
     * Percent (discharge fraction)
     */
    public BigDecimal getClp13() {
        return Clp13;
    }
    public void setClp13(BigDecimal val) {
        this.Clp13 = val;
    }
    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment CLP on line " + lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // The last argument is true for exactly the five fields that this method also reports as
        // missing, and false for the others.
        Clp01 = eis.getStringValue(fields, 1, 1, 38, true);
        if (Clp01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'CLP01' missing");
        }
        Clp02 = eis.getStringValue(fields, 2, 1, 2, true);
        if (Clp02 == null || "".equals(fields[2].trim())) {
            eis.addError("Field 'CLP02' missing");
        }
        Clp03 = eis.getDecimalValue(fields, 3, true);
        if (Clp03 == null || "".equals(fields[3].trim())) {
            eis.addError("Field 'CLP03' missing");
        }
        Clp04 = eis.getDecimalValue(fields, 4, true);
        if (Clp04 == null || "".equals(fields[4].trim())) {
            eis.addError("Field 'CLP04' missing");
        }
        // Optional: no missing check, and emit writes it without one.
        Clp05 = eis.getDecimalValue(fields, 5, false);
        Clp06 = eis.getStringValue(fields, 6, 1, 2, true);
        if (Clp06 == null || "".equals(fields[6].trim())) {
            eis.addError("Field 'CLP06' missing");
        }
        Clp07 = eis.getStringValue(fields, 7, 1, 30, false);
        Clp08 = eis.getStringValue(fields, 8, 1, 2, false);
        Clp09 = eis.getStringValue(fields, 9, 1, 1, false);
        // Reads index 11 directly after 9, so whatever is at index 10 of the input is dropped.
        Clp11 = eis.getStringValue(fields, 11, 1, 4, false);
        Clp12 = eis.getDecimalValue(fields, 12, false);
        Clp13 = eis.getDecimalValue(fields, 13, false);
    }
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // A null mandatory field is reported but still written, so the field positions after it do
        // not shift.
        if (Clp01 == null) {
            eos.addError("Emitting null mandatory field 'CLP01'");
        }
        eos.writeField(Clp01);
        if (Clp02 == null) {
            eos.addError("Emitting null mandatory field 'CLP02'");
        }
        eos.writeField(Clp02);
        if (Clp03 == null) {
            eos.addError("Emitting null mandatory field 'CLP03'");
        }
        eos.writeField(Clp03);
        if (Clp04 == null) {
            eos.addError("Emitting null mandatory field 'CLP04'");
        }
        eos.writeField(Clp04);
        eos.writeField(Clp05);
        if (Clp06 == null) {
            eos.addError("Emitting null mandatory field 'CLP06'");
        }
        eos.writeField(Clp06);
        eos.writeField(Clp07);
        eos.writeField(Clp08);
        eos.writeField(Clp09);
        // Keeps the count of positions: without it, CLP11 would come out as the tenth element and
        // CLP12 and CLP13 would each move one place left.
        eos.writeNullField();
        eos.writeField(Clp11);
        eos.writeField(Clp12);
        eos.writeField(Clp13);
        eos.endSegment();
    }
    /**
     * All values are String or BigDecimal, both immutable, so the shared references cannot change
     * through the original.
     */
    public EDIElement createCopy() {
        SegmentCLP_1 copy = new SegmentCLP_1();
        copy.setLineNumber(lineNumber);
        copy.Clp01 = Clp01;
        copy.Clp02 = Clp02;
        copy.Clp03 = Clp03;
        copy.Clp04 = Clp04;
        copy.Clp05 = Clp05;
        copy.Clp06 = Clp06;
        copy.Clp07 = Clp07;
        copy.Clp08 = Clp08;
        copy.Clp09 = Clp09;
        copy.Clp11 = Clp11;
        copy.Clp12 = Clp12;
        copy.Clp13 = Clp13;
        return copy;
    }
}
