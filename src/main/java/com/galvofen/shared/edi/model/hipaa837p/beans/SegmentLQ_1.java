/*
 * Holds the two required text elements of an LQ segment. parse reads positions 1 and 2 and records
 * an error for each one that is null or blank. emit writes them in the same order; for a null
 * value it records an error but still writes the field, so a partly filled bean still produces a
 * segment. createCopy gives a new bean with the same values and line number.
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
 * LQ segment, Form Identification Code: LQ01, LQ02.
 */
public class SegmentLQ_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentLQ_1.class);
    public static final String SEGMENT_NAME = "LQ";
    public static final int FIELD_COUNT = 2;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Lq01;
    private String Lq02;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getLq01() { return Lq01; }
    public void setLq01(String val) { Lq01 = val; }
    public String getLq02() { return Lq02; }
    public void setLq02(String val) { Lq02 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment LQ on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // The two checks run independently, so a segment missing both elements adds two errors,
        // one per element, and parsing continues.
        Lq01 = eis.getStringValue(fields, 1, 1, 3, true);
        if (Lq01 == null || "".equals(fields[1].trim())) eis.addError("Field 'LQ01' missing");
        Lq02 = eis.getStringValue(fields, 2, 1, 30, true);
        if (Lq02 == null || "".equals(fields[2].trim())) eis.addError("Field 'LQ02' missing");
    }

    /**
     * Errors for null fields are collected on the output stream and nothing is thrown here, so
     * callers learn of them only through that stream.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Lq01 == null) eos.addError("Emitting null mandatory field 'LQ01'");
        eos.writeField(Lq01);
        if (Lq02 == null) eos.addError("Emitting null mandatory field 'LQ02'");
        eos.writeField(Lq02);
        eos.endSegment();
    }

    /**
     * ordinal is not copied.
     */
    public EDIElement createCopy() {
        SegmentLQ_1 copy = new SegmentLQ_1();
        copy.setLineNumber(lineNumber);
        copy.Lq01 = Lq01;
        copy.Lq02 = Lq02;
        return copy;
    }
}
