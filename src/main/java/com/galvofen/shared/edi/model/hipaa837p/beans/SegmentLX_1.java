/*
 * Holds the one numeric element of an LX segment as an Integer. parse converts position 1 through
 * the stream's integer helper and emit writes it back. On both sides a missing value is reported
 * as an error on the stream instead of being thrown.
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
 * LX segment, Assigned Number: LX01.
 */
public class SegmentLX_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentLX_1.class);
    public static final String SEGMENT_NAME = "LX";
    public static final int FIELD_COUNT = 1;

    private int lineNumber = 0;
    private String ordinal = null;
    private Integer Lx01;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public Integer getLx01() { return Lx01; }
    public void setLx01(Integer val) { Lx01 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment LX on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // The field is an Integer rather than an int, so an absent value can be held as null and
        // caught by the check below.
        Lx01 = eis.getIntegerValue(fields, 1, true);
        // The blank check also catches a non-null result whose raw field trims to empty.
        if (Lx01 == null || "".equals(fields[1].trim())) eis.addError("Field 'LX01' missing");
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Lx01 == null) eos.addError("Emitting null mandatory field 'LX01'");
        eos.writeField(Lx01);
        eos.endSegment();
    }

    /**
     * The copy refers to the same Integer object as the original, and its ordinal is left null.
     */
    public EDIElement createCopy() {
        SegmentLX_1 copy = new SegmentLX_1();
        copy.setLineNumber(lineNumber);
        copy.Lx01 = Lx01;
        return copy;
    }
}
