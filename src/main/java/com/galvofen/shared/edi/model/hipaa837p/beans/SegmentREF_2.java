/*
 * Same REF mapping as SegmentREF_1, except that REF02 is checked against Field127 using this
 * bean's ordinal and position 2. Through setRef02, a null or rejected value throws. parse instead
 * reports the problem through Field127.validateInputValue on the stream and keeps going. Because
 * the ordinal feeds both checks, setOrdinal must run before setRef02 or parse for the check to see
 * the intended context.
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
 * REF segment, Reference Identification; REF02 is checked against Field127: REF01, REF02.
 */
public class SegmentREF_2 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentREF_2.class);
    public static final String SEGMENT_NAME = "REF";
    public static final int FIELD_COUNT = 2;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Ref01;
    private String Ref02;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getRef01() { return Ref01; }
    public void setRef01(String val) { Ref01 = val; }
    public String getRef02() { return Ref02; }
    /**
     * Null is rejected before Field127 is consulted, so the validator never receives null from
     * here. A rejected value leaves the previous Ref02 unchanged.
     */
    public void setRef02(String val) {
        if (null == val) throw new NullPointerException("Field 'REF02' may not be null");
        if (!Field127.validateValue(val, ordinal, 2)) {
            throw new IllegalArgumentException("Field 'REF02' cannot have value: " + val);
        }
        Ref02 = val;
    }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment REF on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Ref01 = eis.getStringValue(fields, 1, 2, 3, true);
        if (Ref01 == null || "".equals(fields[1].trim())) eis.addError("Field 'REF01' missing");
        // Ref02 is assigned directly rather than through setRef02, so a bad or missing value
        // becomes a reported error instead of an exception.
        Ref02 = eis.getStringValue(fields, 2, 1, 30, true);
        Field127.validateInputValue(eis, "REF02", Ref02, ordinal, 2);
        if (Ref02 == null || "".equals(fields[2].trim())) eis.addError("Field 'REF02' missing");
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Ref01 == null) eos.addError("Emitting null mandatory field 'REF01'");
        eos.writeField(Ref01);
        if (Ref02 == null) eos.addError("Emitting null mandatory field 'REF02'");
        eos.writeField(Ref02);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentREF_2 copy = new SegmentREF_2();
        copy.setLineNumber(lineNumber);
        copy.Ref01 = Ref01;
        // Direct assignment skips setRef02's Field127 check, and the copy's ordinal stays null.
        copy.Ref02 = Ref02;
        return copy;
    }
}
