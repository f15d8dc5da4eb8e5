/*
 * Holds a two-field N3 address segment, reads it with parse, writes it with emit and copies it
 * with createCopy. Neither setter checks its value, so N301 is mandatory only in that parse and
 * emit record an error when it is null or blank.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Address of loops 2100A, 2100C, 2100D, 2100E, 2100F and 2100G.
 */
public class SegmentN3_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentN3_1.class);

    public static final String SEGMENT_NAME = "N3";
    public static final int FIELD_COUNT = 2;

    private int lineNumber = 0;
    private String ordinal = null;

    private String N301;
    private String N302;

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int line) {
        this.lineNumber = line;
    }

    public String getOrdinal() {
        return this.ordinal;
    }

    void setOrdinal(String ord) {
        this.ordinal = ord;
    }

    public String getN301() {
        return this.N301;
    }

    public void setN301(String val) {
        this.N301 = val;
    }

    public String getN302() {
        return this.N302;
    }

    public void setN302(String val) {
        this.N302 = val;
    }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // A null result or blank raw text for N301 adds an error, and parsing still goes on to
        // N302.
        N301 = eis.getStringValue(fields, 1, 1, 55, true);
        if (N301 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'N301' missing");
        }
        // N302 is read with the flag false and has no missing check, so a blank second line is
        // accepted.
        N302 = eis.getStringValue(fields, 2, 1, 55, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (N301 == null) {
            eos.addError("Emitting null mandatory field 'N301'");
        }
        // A null N301 is reported but still written, so N302 keeps its position.
        eos.writeField(N301);
        eos.writeField(N302);
        eos.endSegment();
    }

    /**
     * The ordinal is not copied; nothing in this class reads it beyond getOrdinal.
     */
    public EDIElement createCopy() {
        SegmentN3_1 copy = new SegmentN3_1();
        copy.setLineNumber(lineNumber);
        copy.N301 = N301;
        copy.N302 = N302;
        return copy;
    }
}
