/*
 * Holds an NM1 segment reduced to NM101 and NM102 and moves it between the EDI stream and this
 * object. parse reads only two positions and reports blank values, emit writes both values
 * followed by nine empty placeholders, and createCopy duplicates them. Errors go to the stream
 * through addError; only the NM101 setter throws.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * NM1 segment that keeps only NM101 and NM102, both required.
 */
public class SegmentNM1_6 extends EDISegment {

    private static final Log log = LogFactory.getLog(SegmentNM1_6.class);

    public static final String SEGMENT_NAME = "NM1";
    /**
     * Only two positions are read, while emit writes 11.
     */
    public static final int FIELD_COUNT = 2;

    private int lineNumber = 0;
    private String ordinal = null;

    private String Nm101;
    private String Nm102;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int lineNum) { lineNumber = lineNum; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }

    public String getNm101() { return Nm101; }
    public void setNm101(String val) {
        // Null is rejected first; Field98.validateValue then decides with the current ordinal and
        // position 1, and a false result throws IllegalArgumentException without changing Nm101.
        if (val == null) {
            throw new NullPointerException("Field 'NM101' may not be null");
        }
        if (Field98.validateValue(val, ordinal, 1)) {
            Nm101 = val;
        } else {
            throw new IllegalArgumentException("Field 'NM101' cannot have value: " + val);
        }
    }

    public String getNm102() { return Nm102; }
    public void setNm102(String val) { Nm102 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment NM1 on line " + lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Nm101 = eis.getStringValue(fields, 1, 2, 3, true);
        // Runs before the missing check and receives the value even when it is null.
        Field98.validateInputValue(eis, "NM101", Nm101, ordinal, 1);
        if (Nm101 == null || "".equals(fields[1].trim())) { eis.addError("Field 'NM101' missing"); }
        Nm102 = eis.getStringValue(fields, 2, 1, 1, true);
        if (Nm102 == null || "".equals(fields[2].trim())) { eis.addError("Field 'NM102' missing"); }
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Nm101 == null) { eos.addError("Emitting null mandatory field 'NM101'"); }
        eos.writeField(Nm101);
        if (Nm102 == null) { eos.addError("Emitting null mandatory field 'NM102'"); }
        eos.writeField(Nm102);
        // The loop from 3 to 11 writes nine empty placeholders, so the emitted segment has 11
        // positions like the other NM1 classes here.
        for (int i = 3; i <= 11; i++) {
            eos.writeNullField();
        }
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentNM1_6 copy = new SegmentNM1_6();
        // Fields are copied directly, skipping the NM101 check; the ordinal is not copied.
        copy.setLineNumber(lineNumber);
        copy.Nm101 = Nm101;
        copy.Nm102 = Nm102;
        return copy;
    }
}
