/*
 * Maps an HCP segment of fifteen positions, of which fourteen are modeled. Position 8 has no
 * field: parse never reads fields[8], and emit writes an empty field in its place, so HCP09 onward
 * stay aligned. Values are split between strings and BigDecimals by position. Only HCP01 and HCP02
 * are mandatory, and missing ones are reported through the stream's addError instead of thrown.
 * createCopy duplicates all fourteen values.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HCP segment, Health Care Pricing: HCP01, HCP02, HCP03, HCP04, HCP05, HCP06, HCP07, HCP09, HCP10, HCP11, HCP12, HCP13, HCP14, HCP15.
 */
public class SegmentHCP_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentHCP_1.class);
    public static final String SEGMENT_NAME = "HCP";
    /**
     * Fifteen positions are passed to readSegment even though only fourteen are stored, because
     * the unmodeled slot 8 still occupies a place.
     */
    public static final int FIELD_COUNT = 15;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Hcp01;
    private BigDecimal Hcp02;
    private BigDecimal Hcp03;
    private String Hcp04;
    private BigDecimal Hcp05;
    private String Hcp06;
    private BigDecimal Hcp07;
    /**
     * No Hcp08 field exists; this is the element read from slot 9.
     */
    private String Hcp09;
    private String Hcp10;
    private String Hcp11;
    private BigDecimal Hcp12;
    private String Hcp13;
    private String Hcp14;
    private String Hcp15;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getHcp01() { return Hcp01; }
    public void setHcp01(String val) { Hcp01 = val; }
    public BigDecimal getHcp02() { return Hcp02; }
    public void setHcp02(BigDecimal val) { Hcp02 = val; }
    public BigDecimal getHcp03() { return Hcp03; }
    public void setHcp03(BigDecimal val) { Hcp03 = val; }
    public String getHcp04() { return Hcp04; }
    public void setHcp04(String val) { Hcp04 = val; }
    public BigDecimal getHcp05() { return Hcp05; }
    public void setHcp05(BigDecimal val) { Hcp05 = val; }
    public String getHcp06() { return Hcp06; }
    public void setHcp06(String val) { Hcp06 = val; }
    public BigDecimal getHcp07() { return Hcp07; }
    public void setHcp07(BigDecimal val) { Hcp07 = val; }
    public String getHcp09() { return Hcp09; }
    public void setHcp09(String val) { Hcp09 = val; }
    public String getHcp10() { return Hcp10; }
    public void setHcp10(String val) { Hcp10 = val; }
    public String getHcp11() { return Hcp11; }
    public void setHcp11(String val) { Hcp11 = val; }
    public BigDecimal getHcp12() { return Hcp12; }
    public void setHcp12(BigDecimal val) { Hcp12 = val; }
    public String getHcp13() { return Hcp13; }
    public void setHcp13(String val) { Hcp13 = val; }
    public String getHcp14() { return Hcp14; }
    public void setHcp14(String val) { Hcp14 = val; }
    public String getHcp15() { return Hcp15; }
    public void setHcp15(String val) { Hcp15 = val; }

    /**
     * Slots are read by element number, so after fields[7] the next read is fields[9]. HCP01 and
     * HCP02 are reported missing when the converted value is null or the raw slot trims to empty.
     * HCP03 onward are passed false and produce no missing-field error.
     */
    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment HCP on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Hcp01 = eis.getStringValue(fields, 1, 2, 2, true);
        if (Hcp01 == null || "".equals(fields[1].trim())) eis.addError("Field 'HCP01' missing");
        // getDecimalValue handles the conversion, so a blank slot and an unparseable one are not
        // told apart here beyond the null check.
        Hcp02 = eis.getDecimalValue(fields, 2, true);
        if (Hcp02 == null || "".equals(fields[2].trim())) eis.addError("Field 'HCP02' missing");
        Hcp03 = eis.getDecimalValue(fields, 3, false);
        Hcp04 = eis.getStringValue(fields, 4, 1, 30, false);
        Hcp05 = eis.getDecimalValue(fields, 5, false);
        Hcp06 = eis.getStringValue(fields, 6, 1, 30, false);
        Hcp07 = eis.getDecimalValue(fields, 7, false);
        Hcp09 = eis.getStringValue(fields, 9, 2, 2, false);
        Hcp10 = eis.getStringValue(fields, 10, 1, 48, false);
        Hcp11 = eis.getStringValue(fields, 11, 2, 2, false);
        Hcp12 = eis.getDecimalValue(fields, 12, false);
        Hcp13 = eis.getStringValue(fields, 13, 2, 2, false);
        Hcp14 = eis.getStringValue(fields, 14, 1, 2, false);
        Hcp15 = eis.getStringValue(fields, 15, 1, 2, false);
    }

    /**
     * Writes fifteen positions in order. A null mandatory field is reported and still written, and
     * null optional fields keep their slots.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Hcp01 == null) eos.addError("Emitting null mandatory field 'HCP01'");
        eos.writeField(Hcp01);
        if (Hcp02 == null) eos.addError("Emitting null mandatory field 'HCP02'");
        eos.writeField(Hcp02);
        eos.writeField(Hcp03);
        eos.writeField(Hcp04);
        eos.writeField(Hcp05);
        eos.writeField(Hcp06);
        eos.writeField(Hcp07);
        // Placeholder for position 8, which this class does not hold; removing it would move HCP09
        // to HCP15 one position left.
        eos.writeNullField();
        eos.writeField(Hcp09);
        eos.writeField(Hcp10);
        eos.writeField(Hcp11);
        eos.writeField(Hcp12);
        eos.writeField(Hcp13);
        eos.writeField(Hcp14);
        eos.writeField(Hcp15);
        eos.endSegment();
    }

    /**
     * Strings and BigDecimals are immutable, so copying references gives an independent instance;
     * ordinal is not copied.
     */
    public EDIElement createCopy() {
        SegmentHCP_1 copy = new SegmentHCP_1();
        copy.setLineNumber(lineNumber);
        copy.Hcp01 = Hcp01;
        copy.Hcp02 = Hcp02;
        copy.Hcp03 = Hcp03;
        copy.Hcp04 = Hcp04;
        copy.Hcp05 = Hcp05;
        copy.Hcp06 = Hcp06;
        copy.Hcp07 = Hcp07;
        copy.Hcp09 = Hcp09;
        copy.Hcp10 = Hcp10;
        copy.Hcp11 = Hcp11;
        copy.Hcp12 = Hcp12;
        copy.Hcp13 = Hcp13;
        copy.Hcp14 = Hcp14;
        copy.Hcp15 = Hcp15;
        return copy;
    }
}
