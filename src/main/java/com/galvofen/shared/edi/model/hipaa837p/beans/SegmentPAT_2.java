/*
 * Maps a PAT segment that holds PAT01 and elements 5 to 9. Only PAT01 is mandatory: parse adds an
 * error for it when it is missing, and emit adds one when it is null. Elements 2 to 4 are skipped
 * on input and written as empty placeholders on output. PAT08 is held as a BigDecimal.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PAT segment, Patient Information (patient): PAT01, PAT05, PAT06, PAT07, PAT08, PAT09.
 */
public class SegmentPAT_2 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentPAT_2.class);
    public static final String SEGMENT_NAME = "PAT";
    /**
     * Set to 9 because PAT09 is the highest element read.
     */
    public static final int FIELD_COUNT = 9;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Pat01;
    private String Pat05;
    private String Pat06;
    private String Pat07;
    /**
     * Numeric element, parsed with getDecimalValue and written with the BigDecimal overload of
     * writeField.
     */
    private BigDecimal Pat08;
    private String Pat09;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getPat01() { return Pat01; }
    public void setPat01(String val) { Pat01 = val; }
    public String getPat05() { return Pat05; }
    public void setPat05(String val) { Pat05 = val; }
    public String getPat06() { return Pat06; }
    public void setPat06(String val) { Pat06 = val; }
    public String getPat07() { return Pat07; }
    public void setPat07(String val) { Pat07 = val; }
    public BigDecimal getPat08() { return Pat08; }
    public void setPat08(BigDecimal val) { Pat08 = val; }
    public String getPat09() { return Pat09; }
    public void setPat09(String val) { Pat09 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        // Read before readSegment so the number belongs to the start of this segment.
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment PAT on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // fields[1] is PAT01, read with the mandatory flag set.
        Pat01 = eis.getStringValue(fields, 1, 2, 2, true);
        // Both a null result and a raw element that trims to "" add an error. Parsing continues
        // with the optional elements.
        if (Pat01 == null || "".equals(fields[1].trim())) eis.addError("Field 'PAT01' missing");
        // Elements 2 to 4 are never read, so any values there are lost when the segment is written
        // back.
        Pat05 = eis.getStringValue(fields, 5, 2, 3, false);
        Pat06 = eis.getStringValue(fields, 6, 1, 35, false);
        Pat07 = eis.getStringValue(fields, 7, 2, 2, false);
        // Decimal read with the flag false; no error is recorded when it is absent.
        Pat08 = eis.getDecimalValue(fields, 8, false);
        Pat09 = eis.getStringValue(fields, 9, 1, 1, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // Reported, then written anyway, so the segment is still emitted with PAT01 in its slot.
        if (Pat01 == null) eos.addError("Emitting null mandatory field 'PAT01'");
        eos.writeField(Pat01);
        // Three placeholders for PAT02 through PAT04, which put PAT05 at position 5.
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeField(Pat05);
        eos.writeField(Pat06);
        eos.writeField(Pat07);
        eos.writeField(Pat08);
        eos.writeField(Pat09);
        eos.endSegment();
    }

    /**
     * Copies the line number and the six element fields; the String and BigDecimal values are
     * immutable and shared.
     */
    public EDIElement createCopy() {
        SegmentPAT_2 copy = new SegmentPAT_2();
        copy.setLineNumber(lineNumber);
        copy.Pat01 = Pat01;
        copy.Pat05 = Pat05;
        copy.Pat06 = Pat06;
        copy.Pat07 = Pat07;
        copy.Pat08 = Pat08;
        copy.Pat09 = Pat09;
        return copy;
    }
}
