/*
 * Holds the first three values of an NM1 segment, reading them in parse and writing them in emit
 * followed by eight empty positions. parse treats all three as required and adds stream errors for
 * missing ones. NM101 and NM102 are also checked against Field98 and Field1065, using the ordinal
 * set through setOrdinal. The setters throw instead, but setNm103 stores any value, null included,
 * even though parse and emit both treat NM103 as required. No cross-field check runs here.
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
 * NM1 of loop 2100E (member school); NM104 to NM109 are not used.
 */
public class SegmentNM1_4 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentNM1_4.class);

    public static final String SEGMENT_NAME = "NM1";
    /**
     * Matches the three positions parse reads; emit writes eleven.
     */
    public static final int FIELD_COUNT = 3;

    /**
     * Set by parse from the stream's segment number and carried over to copies.
     */
    private int lineNumber = 0;
    /**
     * Passed to the NM101 and NM102 checks; createCopy leaves it null on the copy.
     */
    private String ordinal = null;

    private String Nm101;
    private String Nm102;
    private String Nm103;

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

    public String getNm101() {
        return this.Nm101;
    }

    public void setNm101(String val) {
        if (val == null) {
            throw new NullPointerException("Field 'NM101' may not be null");
        }
        if (!Field98.validateValue(val, ordinal, 1)) {
            throw new IllegalArgumentException("Field 'NM101' cannot have value: " + val);
        }
        this.Nm101 = val;
    }

    public String getNm102() {
        return this.Nm102;
    }

    public void setNm102(String val) {
        if (val == null) {
            throw new NullPointerException("Field 'NM102' may not be null");
        }
        if (!Field1065.validateValue(val, ordinal, 2)) {
            throw new IllegalArgumentException("Field 'NM102' cannot have value: " + val);
        }
        this.Nm102 = val;
    }

    public String getNm103() {
        return this.Nm103;
    }

    /**
     * Has no check, so a null NM103 is accepted here and only emit records an error for it.
     */
    public void setNm103(String val) {
        this.Nm103 = val;
    }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Nm101 = eis.getStringValue(fields, 1, 2, 3, true);
        Field98.validateInputValue(eis, "NM101", Nm101, ordinal, 1);
        // A whitespace-only raw field is reported as missing even if a value was parsed.
        if (Nm101 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'NM101' missing");
        }
        Nm102 = eis.getStringValue(fields, 2, 1, 1, true);
        Field1065.validateInputValue(eis, "NM102", Nm102, ordinal, 2);
        if (Nm102 == null || "".equals(fields[2].trim())) {
            eis.addError("Field 'NM102' missing");
        }
        // Unlike the other NM1 shapes, NM103 is required here, and it has no code check.
        Nm103 = eis.getStringValue(fields, 3, 1, 35, true);
        if (Nm103 == null || "".equals(fields[3].trim())) {
            eis.addError("Field 'NM103' missing");
        }
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Nm101 == null) {
            eos.addError("Emitting null mandatory field 'NM101'");
        }
        eos.writeField(Nm101);
        if (Nm102 == null) {
            eos.addError("Emitting null mandatory field 'NM102'");
        }
        eos.writeField(Nm102);
        // Each required field records an error when null but is still written, so later positions
        // stay aligned.
        if (Nm103 == null) {
            eos.addError("Emitting null mandatory field 'NM103'");
        }
        eos.writeField(Nm103);
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.endSegment();
    }

    /**
     * Direct assignment bypasses the setters, and the ordinal stays null.
     */
    public EDIElement createCopy() {
        SegmentNM1_4 copy = new SegmentNM1_4();
        copy.setLineNumber(lineNumber);
        copy.Nm101 = Nm101;
        copy.Nm102 = Nm102;
        copy.Nm103 = Nm103;
        return copy;
    }
}
