/*
 * Maps the form of the HL segment that has no value in position 2: it stores HL01, HL03 and HL04
 * as strings and treats all three as mandatory. parse never reads fields[2], and emit writes an
 * empty field there so that HL03 and HL04 keep their positions. Missing values are reported
 * through the stream's addError; processing does not stop.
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
 * HL segment, Hierarchical Level without a parent: HL01, HL03, HL04.
 */
public class SegmentHL_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentHL_1.class);
    public static final String SEGMENT_NAME = "HL";
    /**
     * Covers four positions although only three are stored, because slot 2 still has to be
     * counted.
     */
    public static final int FIELD_COUNT = 4;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Hl01;
    /**
     * Read from slot 3; there is no HL02 field in this class.
     */
    private String Hl03;
    private String Hl04;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getHl01() { return Hl01; }
    public void setHl01(String val) { Hl01 = val; }
    public String getHl03() { return Hl03; }
    public void setHl03(String val) { Hl03 = val; }
    public String getHl04() { return Hl04; }
    public void setHl04(String val) { Hl04 = val; }

    /**
     * Whatever appears in slot 2 of the input is ignored and is lost on a later emit, which writes
     * that position empty. Each mandatory value counts as missing when it is null or its raw slot
     * is whitespace only.
     */
    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment HL on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Hl01 = eis.getStringValue(fields, 1, 1, 12, true);
        if (Hl01 == null || "".equals(fields[1].trim())) eis.addError("Field 'HL01' missing");
        Hl03 = eis.getStringValue(fields, 3, 1, 2, true);
        if (Hl03 == null || "".equals(fields[3].trim())) eis.addError("Field 'HL03' missing");
        Hl04 = eis.getStringValue(fields, 4, 1, 1, true);
        if (Hl04 == null || "".equals(fields[4].trim())) eis.addError("Field 'HL04' missing");
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Hl01 == null) eos.addError("Emitting null mandatory field 'HL01'");
        eos.writeField(Hl01);
        // Placeholder for position 2; without it HL03 would be written second and HL04 third.
        eos.writeNullField();
        if (Hl03 == null) eos.addError("Emitting null mandatory field 'HL03'");
        eos.writeField(Hl03);
        if (Hl04 == null) eos.addError("Emitting null mandatory field 'HL04'");
        eos.writeField(Hl04);
        eos.endSegment();
    }

    /**
     * References are copied because all values are Strings; ordinal is not carried over.
     */
    public EDIElement createCopy() {
        SegmentHL_1 copy = new SegmentHL_1();
        copy.setLineNumber(lineNumber);
        copy.Hl01 = Hl01;
        copy.Hl03 = Hl03;
        copy.Hl04 = Hl04;
        return copy;
    }
}
