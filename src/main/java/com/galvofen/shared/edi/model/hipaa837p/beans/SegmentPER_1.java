/*
 * Maps a PER segment with eight elements, each held in its own field. The first four are
 * mandatory: parse adds an error for each one that is missing, and emit adds one for each null one
 * but still writes it. The last four are optional and pass through without checks. No element is
 * skipped, so emit writes every field in order without placeholders.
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
 * PER segment, Administrative Communications Contact: PER01, PER02, PER03, PER04, PER05, PER06, PER07, PER08.
 */
public class SegmentPER_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentPER_1.class);
    public static final String SEGMENT_NAME = "PER";
    /**
     * All eight elements are stored, so the count equals the highest element read.
     */
    public static final int FIELD_COUNT = 8;

    /**
     * Segment number captured at the start of parse; zero on a new instance until parse or
     * setLineNumber sets it.
     */
    private int lineNumber = 0;
    private String ordinal = null;
    private String Per01;
    private String Per02;
    private String Per03;
    private String Per04;
    private String Per05;
    private String Per06;
    private String Per07;
    private String Per08;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    /**
     * Package access, so only classes in this package can assign the ordinal; parse does not set
     * it.
     */
    void setOrdinal(String ord) { ordinal = ord; }
    public String getPer01() { return Per01; }
    public void setPer01(String val) { Per01 = val; }
    public String getPer02() { return Per02; }
    public void setPer02(String val) { Per02 = val; }
    public String getPer03() { return Per03; }
    public void setPer03(String val) { Per03 = val; }
    public String getPer04() { return Per04; }
    public void setPer04(String val) { Per04 = val; }
    public String getPer05() { return Per05; }
    public void setPer05(String val) { Per05 = val; }
    public String getPer06() { return Per06; }
    public void setPer06(String val) { Per06 = val; }
    public String getPer07() { return Per07; }
    public void setPer07(String val) { Per07 = val; }
    public String getPer08() { return Per08; }
    public void setPer08(String val) { Per08 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        // Taken before readSegment so the recorded number marks the start of this segment.
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment PER on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // fields[1] is PER01. The values after the index are passed through to getStringValue,
        // with true marking the element as mandatory.
        Per01 = eis.getStringValue(fields, 1, 2, 2, true);
        // Records an error when the value is null or the raw element trims to "". The remaining
        // elements are still read.
        if (Per01 == null || "".equals(fields[1].trim())) eis.addError("Field 'PER01' missing");
        Per02 = eis.getStringValue(fields, 2, 1, 60, true);
        if (Per02 == null || "".equals(fields[2].trim())) eis.addError("Field 'PER02' missing");
        Per03 = eis.getStringValue(fields, 3, 2, 2, true);
        if (Per03 == null || "".equals(fields[3].trim())) eis.addError("Field 'PER03' missing");
        // PER04 is the last mandatory element; anything after it is optional.
        Per04 = eis.getStringValue(fields, 4, 1, 80, true);
        if (Per04 == null || "".equals(fields[4].trim())) eis.addError("Field 'PER04' missing");
        // PER05 to PER08 are read with the flag false and no missing check, so a segment that
        // stops after PER04 parses without errors.
        Per05 = eis.getStringValue(fields, 5, 2, 2, false);
        Per06 = eis.getStringValue(fields, 6, 1, 80, false);
        Per07 = eis.getStringValue(fields, 7, 2, 2, false);
        Per08 = eis.getStringValue(fields, 8, 1, 80, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // Each null mandatory field is reported on the output stream, then written anyway so that
        // the later positions do not shift.
        if (Per01 == null) eos.addError("Emitting null mandatory field 'PER01'");
        eos.writeField(Per01);
        if (Per02 == null) eos.addError("Emitting null mandatory field 'PER02'");
        eos.writeField(Per02);
        if (Per03 == null) eos.addError("Emitting null mandatory field 'PER03'");
        eos.writeField(Per03);
        if (Per04 == null) eos.addError("Emitting null mandatory field 'PER04'");
        eos.writeField(Per04);
        // Optional fields are written as they are; how a null is rendered is left to writeField.
        eos.writeField(Per05);
        eos.writeField(Per06);
        eos.writeField(Per07);
        eos.writeField(Per08);
        eos.endSegment();
    }

    /**
     * Copies the line number and all eight element fields into a new instance; the String values
     * are shared.
     */
    public EDIElement createCopy() {
        SegmentPER_1 copy = new SegmentPER_1();
        copy.setLineNumber(lineNumber);
        copy.Per01 = Per01;
        copy.Per02 = Per02;
        copy.Per03 = Per03;
        copy.Per04 = Per04;
        copy.Per05 = Per05;
        copy.Per06 = Per06;
        copy.Per07 = Per07;
        copy.Per08 = Per08;
        return copy;
    }
}
