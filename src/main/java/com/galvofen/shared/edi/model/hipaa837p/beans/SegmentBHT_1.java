/*
 * Holds one BHT segment of six mandatory fields, five strings and a Date, plus the segment number
 * it was read from. parse reads each field through the input stream and reports any that is absent
 * or blank. emit writes all six in order and reports nulls without stopping, and createCopy
 * duplicates the values and the number.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * BHT segment, Beginning of Hierarchical Transaction: BHT01, BHT02, BHT03, BHT04, BHT05, BHT06.
 */
public class SegmentBHT_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentBHT_1.class);
    public static final String SEGMENT_NAME = "BHT";
    public static final int FIELD_COUNT = 6;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Bht01;
    private String Bht02;
    private String Bht03;
    /**
     * Parsed through getDateValue and written back through writeField, so the stream classes
     * decide its text form.
     */
    private Date Bht04;
    private String Bht05;
    private String Bht06;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getBht01() { return Bht01; }
    public void setBht01(String val) { Bht01 = val; }
    public String getBht02() { return Bht02; }
    public void setBht02(String val) { Bht02 = val; }
    public String getBht03() { return Bht03; }
    public void setBht03(String val) { Bht03 = val; }
    public Date getBht04() { return Bht04; }
    public void setBht04(Date val) { Bht04 = val; }
    public String getBht05() { return Bht05; }
    public void setBht05(String val) { Bht05 = val; }
    public String getBht06() { return Bht06; }
    public void setBht06(String val) { Bht06 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment BHT on line " + lineNumber);
        // readSegment is asked for six fields, which are read here at indexes 1 to 6, so the array
        // must reach index 6; slot 0 is not read.
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // Bounds per field are BHT01 4 and 4, BHT02 and BHT06 2 and 2, BHT03 1 and 30, and BHT05 4
        // and 8; every field passes the true flag.
        Bht01 = eis.getStringValue(fields, 1, 4, 4, true);
        // An error is added when the value is null or the raw text trims to empty, so a field of
        // spaces counts as missing; parsing carries on to the next field either way.
        if (Bht01 == null || "".equals(fields[1].trim())) eis.addError("Field 'BHT01' missing");
        Bht02 = eis.getStringValue(fields, 2, 2, 2, true);
        if (Bht02 == null || "".equals(fields[2].trim())) eis.addError("Field 'BHT02' missing");
        Bht03 = eis.getStringValue(fields, 3, 1, 30, true);
        if (Bht03 == null || "".equals(fields[3].trim())) eis.addError("Field 'BHT03' missing");
        Bht04 = eis.getDateValue(fields, 4, true);
        if (Bht04 == null || "".equals(fields[4].trim())) eis.addError("Field 'BHT04' missing");
        Bht05 = eis.getStringValue(fields, 5, 4, 8, true);
        if (Bht05 == null || "".equals(fields[5].trim())) eis.addError("Field 'BHT05' missing");
        Bht06 = eis.getStringValue(fields, 6, 2, 2, true);
        if (Bht06 == null || "".equals(fields[6].trim())) eis.addError("Field 'BHT06' missing");
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // Each null field adds an error and is still handed to writeField, so all six writes
        // happen between startSegment and endSegment.
        if (Bht01 == null) eos.addError("Emitting null mandatory field 'BHT01'");
        eos.writeField(Bht01);
        if (Bht02 == null) eos.addError("Emitting null mandatory field 'BHT02'");
        eos.writeField(Bht02);
        if (Bht03 == null) eos.addError("Emitting null mandatory field 'BHT03'");
        eos.writeField(Bht03);
        if (Bht04 == null) eos.addError("Emitting null mandatory field 'BHT04'");
        eos.writeField(Bht04);
        if (Bht05 == null) eos.addError("Emitting null mandatory field 'BHT05'");
        eos.writeField(Bht05);
        if (Bht06 == null) eos.addError("Emitting null mandatory field 'BHT06'");
        eos.writeField(Bht06);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentBHT_1 copy = new SegmentBHT_1();
        copy.setLineNumber(lineNumber);
        copy.Bht01 = Bht01;
        copy.Bht02 = Bht02;
        copy.Bht03 = Bht03;
        // The copy shares this Date object, so mutating the Date through either segment changes
        // both; the strings are immutable.
        copy.Bht04 = Bht04;
        copy.Bht05 = Bht05;
        copy.Bht06 = Bht06;
        return copy;
    }
}
