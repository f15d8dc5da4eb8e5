/*
 * Maps one CRC segment between the raw field array read from an EDIInputStream and seven string
 * properties, and writes them back through an EDIOutputStream. parse records the segment number,
 * reads the fields and checks CRC01 to CRC03 for presence. emit writes all seven positions in
 * order. createCopy builds a detached instance. Problems in either direction go to the stream's
 * addError instead of being thrown, so a bad segment does not stop processing.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * CRC segment, Conditions Indicator: CRC01, CRC02, CRC03, CRC04, CRC05, CRC06, CRC07.
 */
public class SegmentCRC_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentCRC_1.class);
    public static final String SEGMENT_NAME = "CRC";
    public static final int FIELD_COUNT = 7;

    /**
     * Segment number captured by parse; stays zero until parse or setLineNumber runs.
     */
    private int lineNumber = 0;
    /**
     * Set only through the package-private setOrdinal; parse here does not use it and createCopy
     * does not carry it over.
     */
    private String ordinal = null;
    private String Crc01;
    private String Crc02;
    private String Crc03;
    private String Crc04;
    private String Crc05;
    private String Crc06;
    private String Crc07;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getCrc01() { return Crc01; }
    public void setCrc01(String val) { Crc01 = val; }
    public String getCrc02() { return Crc02; }
    public void setCrc02(String val) { Crc02 = val; }
    public String getCrc03() { return Crc03; }
    public void setCrc03(String val) { Crc03 = val; }
    public String getCrc04() { return Crc04; }
    public void setCrc04(String val) { Crc04 = val; }
    public String getCrc05() { return Crc05; }
    public void setCrc05(String val) { Crc05 = val; }
    public String getCrc06() { return Crc06; }
    public void setCrc06(String val) { Crc06 = val; }
    public String getCrc07() { return Crc07; }
    public void setCrc07(String val) { Crc07 = val; }

    /**
     * Captures the segment number before readSegment is called, then converts array slots 1 to 7
     * into CRC01 to CRC07, so slot index equals element number. CRC04 to CRC07 are passed false
     * and never produce a missing-field error here.
     */
    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment CRC on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Crc01 = eis.getStringValue(fields, 1, 2, 2, true);
        // Missing means either a null result or a raw slot that trims to empty, so a slot of only
        // spaces is reported even if getStringValue returned a value.
        if (Crc01 == null || "".equals(fields[1].trim())) eis.addError("Field 'CRC01' missing");
        Crc02 = eis.getStringValue(fields, 2, 1, 1, true);
        if (Crc02 == null || "".equals(fields[2].trim())) eis.addError("Field 'CRC02' missing");
        Crc03 = eis.getStringValue(fields, 3, 2, 2, true);
        if (Crc03 == null || "".equals(fields[3].trim())) eis.addError("Field 'CRC03' missing");
        Crc04 = eis.getStringValue(fields, 4, 2, 2, false);
        Crc05 = eis.getStringValue(fields, 5, 2, 2, false);
        Crc06 = eis.getStringValue(fields, 6, 2, 2, false);
        Crc07 = eis.getStringValue(fields, 7, 2, 2, false);
    }

    /**
     * Every position is written even when null, so a missing CRC05 still leaves CRC06 and CRC07 in
     * their own slots. A null mandatory field is recorded as an error and then written anyway.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Crc01 == null) eos.addError("Emitting null mandatory field 'CRC01'");
        eos.writeField(Crc01);
        if (Crc02 == null) eos.addError("Emitting null mandatory field 'CRC02'");
        eos.writeField(Crc02);
        if (Crc03 == null) eos.addError("Emitting null mandatory field 'CRC03'");
        eos.writeField(Crc03);
        eos.writeField(Crc04);
        eos.writeField(Crc05);
        eos.writeField(Crc06);
        eos.writeField(Crc07);
        eos.endSegment();
    }

    /**
     * All values are immutable Strings, so sharing references is enough for an independent copy;
     * the copy's ordinal stays null.
     */
    public EDIElement createCopy() {
        SegmentCRC_1 copy = new SegmentCRC_1();
        copy.setLineNumber(lineNumber);
        copy.Crc01 = Crc01;
        copy.Crc02 = Crc02;
        copy.Crc03 = Crc03;
        copy.Crc04 = Crc04;
        copy.Crc05 = Crc05;
        copy.Crc06 = Crc06;
        copy.Crc07 = Crc07;
        return copy;
    }
}
