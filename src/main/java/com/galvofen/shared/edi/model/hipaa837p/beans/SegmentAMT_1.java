/*
 * Holds one AMT segment, made of a mandatory code string and a mandatory decimal amount, plus the
 * segment number it was read from. parse reads the fields through the input stream and records any
 * missing field as an error. emit writes them back in order, and createCopy duplicates the values
 * and the number.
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
 * AMT segment, Monetary Amount: AMT01, AMT02.
 */
public class SegmentAMT_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentAMT_1.class);
    public static final String SEGMENT_NAME = "AMT";
    public static final int FIELD_COUNT = 2;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Amt01;
    private BigDecimal Amt02;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getAmt01() { return Amt01; }
    public void setAmt01(String val) { Amt01 = val; }
    public BigDecimal getAmt02() { return Amt02; }
    public void setAmt02(BigDecimal val) { Amt02 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        // Recorded before readSegment is called, so it holds the number of the AMT segment itself.
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment AMT on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // Segment field indexes start at 1; slot 0 of the array is not read here.
        Amt01 = eis.getStringValue(fields, 1, 1, 3, true);
        // Reports a missing field both when conversion yields null and when the raw text is blank
        // after trimming, so a field of two spaces counts as missing.
        if (Amt01 == null || "".equals(fields[1].trim())) eis.addError("Field 'AMT01' missing");
        Amt02 = eis.getDecimalValue(fields, 2, true);
        if (Amt02 == null || "".equals(fields[2].trim())) eis.addError("Field 'AMT02' missing");
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // A null mandatory field is reported, but writing goes on and the segment is still
        // emitted.
        if (Amt01 == null) eos.addError("Emitting null mandatory field 'AMT01'");
        eos.writeField(Amt01);
        if (Amt02 == null) eos.addError("Emitting null mandatory field 'AMT02'");
        eos.writeField(Amt02);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentAMT_1 copy = new SegmentAMT_1();
        copy.setLineNumber(lineNumber);
        copy.Amt01 = Amt01;
        copy.Amt02 = Amt02;
        return copy;
    }
}
