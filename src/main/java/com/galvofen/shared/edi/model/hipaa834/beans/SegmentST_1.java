/*
 * Holds the two fields of an 834 ST segment and moves them between the EDI streams. parse records
 * where the segment began and reports a blank ST01 or ST02 as an error on the input stream without
 * stopping. emit writes both fields in order and reports null ones on the output stream while
 * still writing them. createCopy gives a new instance with the same line number and field values.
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
 * Transaction Set Header of the 834.
 */
public class SegmentST_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentST_1.class);

    public static final String SEGMENT_NAME = "ST";
    public static final int FIELD_COUNT = 2;

    /**
     * Segment number current when parse began, which is ST's own number; 0 until parse or
     * setLineNumber sets it.
     */
    private int lineNumber = 0;
    /**
     * Set only through the package-private setOrdinal; a copy made by createCopy starts with null
     * here.
     */
    private String ordinal = null;

    private String St01;
    private String St02;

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

    public String getSt01() {
        return this.St01;
    }

    public void setSt01(String val) {
        this.St01 = val;
    }

    public String getSt02() {
        return this.St02;
    }

    public void setSt02(String val) {
        this.St02 = val;
    }

    public void parse(EDIInputStream eis) throws IOException {
        // Captured before readSegment, so it is the number of this ST segment rather than the next
        // one.
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        St01 = eis.getStringValue(fields, 1, 3, 3, true);
        // Null and blank-after-trim both produce the same message; the method does not return
        // early, so ST02 is still read and checked.
        if (St01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'ST01' missing");
        }
        // Uses the same arguments as SE02 in SegmentSE_1, so the two control-number fields are
        // read alike.
        St02 = eis.getStringValue(fields, 2, 4, 9, true);
        if (St02 == null || "".equals(fields[2].trim())) {
            eis.addError("Field 'ST02' missing");
        }
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // A missing field is recorded on the output stream but written anyway, so ST always comes
        // out with two positions.
        if (St01 == null) {
            eos.addError("Emitting null mandatory field 'ST01'");
        }
        eos.writeField(St01);
        if (St02 == null) {
            eos.addError("Emitting null mandatory field 'ST02'");
        }
        eos.writeField(St02);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentST_1 copy = new SegmentST_1();
        copy.setLineNumber(lineNumber);
        // String values are immutable, so the copy and the original can be changed independently
        // through their setters.
        copy.St01 = St01;
        copy.St02 = St02;
        return copy;
    }
}
