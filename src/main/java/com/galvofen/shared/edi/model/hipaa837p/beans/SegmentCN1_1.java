/*
 * Maps one CN1 segment to typed properties: parse reads six elements from an EDIInputStream, emit
 * writes them back in the same order, and createCopy duplicates them. Only CN101 is mandatory, and
 * its absence is recorded as a stream error rather than thrown.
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
 * CN1 segment, Contract Information: CN101, CN102, CN103, CN104, CN105, CN106.
 */
public class SegmentCN1_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentCN1_1.class);
    public static final String SEGMENT_NAME = "CN1";
    /**
     * Matches the six elements read and written, so emit needs no placeholder fields.
     */
    public static final int FIELD_COUNT = 6;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Cn101;
    private BigDecimal Cn102;
    private BigDecimal Cn103;
    private String Cn104;
    private BigDecimal Cn105;
    private String Cn106;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getCn101() { return Cn101; }
    public void setCn101(String val) { Cn101 = val; }
    public BigDecimal getCn102() { return Cn102; }
    public void setCn102(BigDecimal val) { Cn102 = val; }
    public BigDecimal getCn103() { return Cn103; }
    public void setCn103(BigDecimal val) { Cn103 = val; }
    public String getCn104() { return Cn104; }
    public void setCn104(String val) { Cn104 = val; }
    public BigDecimal getCn105() { return Cn105; }
    public void setCn105(BigDecimal val) { Cn105 = val; }
    public String getCn106() { return Cn106; }
    public void setCn106(String val) { Cn106 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment CN1 on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Cn101 = eis.getStringValue(fields, 1, 2, 2, true);
        // Reported missing when the value is null or the raw text trims to empty; parsing still
        // goes on to the optional elements.
        if (Cn101 == null || "".equals(fields[1].trim())) eis.addError("Field 'CN101' missing");
        // Optional decimals stay null when absent, and no error is raised for them.
        Cn102 = eis.getDecimalValue(fields, 2, false);
        Cn103 = eis.getDecimalValue(fields, 3, false);
        Cn104 = eis.getStringValue(fields, 4, 1, 30, false);
        Cn105 = eis.getDecimalValue(fields, 5, false);
        Cn106 = eis.getStringValue(fields, 6, 1, 30, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // A null CN101 is reported but still written as a field, so the five after it keep their
        // positions.
        if (Cn101 == null) eos.addError("Emitting null mandatory field 'CN101'");
        eos.writeField(Cn101);
        eos.writeField(Cn102);
        eos.writeField(Cn103);
        eos.writeField(Cn104);
        eos.writeField(Cn105);
        eos.writeField(Cn106);
        eos.endSegment();
    }

    /**
     * Values are shared rather than cloned, which is enough for immutable String and BigDecimal.
     * Ordinal is not copied and stays null.
     */
    public EDIElement createCopy() {
        SegmentCN1_1 copy = new SegmentCN1_1();
        copy.setLineNumber(lineNumber);
        copy.Cn101 = Cn101;
        copy.Cn102 = Cn102;
        copy.Cn103 = Cn103;
        copy.Cn104 = Cn104;
        copy.Cn105 = Cn105;
        copy.Cn106 = Cn106;
        return copy;
    }
}
