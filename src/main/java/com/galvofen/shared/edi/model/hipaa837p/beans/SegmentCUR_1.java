/*
 * Holds the two CUR elements as strings, reading them from slots 1 and 2 of the segment array and
 * writing them back in that order. Both are mandatory. A null or blank value is recorded through
 * the stream's addError during parse, and a null value is recorded during emit, without stopping
 * processing.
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
 * CUR segment, Currency: CUR01, CUR02.
 */
public class SegmentCUR_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentCUR_1.class);
    public static final String SEGMENT_NAME = "CUR";
    public static final int FIELD_COUNT = 2;

    /**
     * Segment number from the input stream at the start of parse; zero for instances built in
     * code.
     */
    private int lineNumber = 0;
    private String ordinal = null;
    private String Cur01;
    private String Cur02;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getCur01() { return Cur01; }
    public void setCur01(String val) { Cur01 = val; }
    public String getCur02() { return Cur02; }
    public void setCur02(String val) { Cur02 = val; }

    /**
     * The segment number is taken before readSegment is called. Each field is then checked twice:
     * a null from getStringValue and a raw slot that trims to empty both count as missing.
     */
    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment CUR on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Cur01 = eis.getStringValue(fields, 1, 2, 3, true);
        if (Cur01 == null || "".equals(fields[1].trim())) eis.addError("Field 'CUR01' missing");
        Cur02 = eis.getStringValue(fields, 2, 3, 3, true);
        if (Cur02 == null || "".equals(fields[2].trim())) eis.addError("Field 'CUR02' missing");
    }

    /**
     * A null value is still written after its error is recorded, so the output segment always has
     * two positions.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Cur01 == null) eos.addError("Emitting null mandatory field 'CUR01'");
        eos.writeField(Cur01);
        if (Cur02 == null) eos.addError("Emitting null mandatory field 'CUR02'");
        eos.writeField(Cur02);
        eos.endSegment();
    }

    /**
     * Strings are immutable, so copying references gives an independent instance; ordinal is not
     * copied.
     */
    public EDIElement createCopy() {
        SegmentCUR_1 copy = new SegmentCUR_1();
        copy.setLineNumber(lineNumber);
        copy.Cur01 = Cur01;
        copy.Cur02 = Cur02;
        return copy;
    }
}
