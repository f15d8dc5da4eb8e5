/*
 * Maps one CR1 segment to typed properties: parse reads elements 1 to 6, 9 and 10 from an
 * EDIInputStream, emit writes them back with empty fields at 7 and 8, and createCopy duplicates
 * them. CR103 to CR106 are mandatory and are checked on both paths, with problems recorded on the
 * stream rather than thrown. CR101 and CR102 lead the segment but are optional.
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
 * CR1 segment, Ambulance Certification: CR101, CR102, CR103, CR104, CR105, CR106, CR109, CR110.
 */
public class SegmentCR1_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentCR1_1.class);
    public static final String SEGMENT_NAME = "CR1";
    /**
     * Ten, the highest position read (CR110), although positions 7 and 8 are never stored.
     */
    public static final int FIELD_COUNT = 10;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Cr101;
    private BigDecimal Cr102;
    private String Cr103;
    private String Cr104;
    private String Cr105;
    private BigDecimal Cr106;
    private String Cr109;
    private String Cr110;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getCr101() { return Cr101; }
    public void setCr101(String val) { Cr101 = val; }
    public BigDecimal getCr102() { return Cr102; }
    public void setCr102(BigDecimal val) { Cr102 = val; }
    public String getCr103() { return Cr103; }
    public void setCr103(String val) { Cr103 = val; }
    public String getCr104() { return Cr104; }
    public void setCr104(String val) { Cr104 = val; }
    public String getCr105() { return Cr105; }
    public void setCr105(String val) { Cr105 = val; }
    public BigDecimal getCr106() { return Cr106; }
    public void setCr106(BigDecimal val) { Cr106 = val; }
    public String getCr109() { return Cr109; }
    public void setCr109(String val) { Cr109 = val; }
    public String getCr110() { return Cr110; }
    public void setCr110(String val) { Cr110 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment CR1 on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // Optional leading elements: absent values become null with no error, unlike the four
        // checked elements that follow.
        Cr101 = eis.getStringValue(fields, 1, 2, 2, false);
        Cr102 = eis.getDecimalValue(fields, 2, false);
        Cr103 = eis.getStringValue(fields, 3, 1, 1, true);
        // Missing means the helper returned null or the raw text trims to empty. The error is
        // added and parsing continues, so one segment can report all four.
        if (Cr103 == null || "".equals(fields[3].trim())) eis.addError("Field 'CR103' missing");
        Cr104 = eis.getStringValue(fields, 4, 1, 1, true);
        if (Cr104 == null || "".equals(fields[4].trim())) eis.addError("Field 'CR104' missing");
        Cr105 = eis.getStringValue(fields, 5, 2, 2, true);
        if (Cr105 == null || "".equals(fields[5].trim())) eis.addError("Field 'CR105' missing");
        Cr106 = eis.getDecimalValue(fields, 6, true);
        if (Cr106 == null || "".equals(fields[6].trim())) eis.addError("Field 'CR106' missing");
        // Since fields is indexed by element position, positions 7 and 8 are skipped and these
        // come straight from fields[9] and fields[10].
        Cr109 = eis.getStringValue(fields, 9, 1, 80, false);
        Cr110 = eis.getStringValue(fields, 10, 1, 80, false);
    }

    /**
     * A null mandatory value is reported via addError but still written, so every element stays at
     * its position.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        eos.writeField(Cr101);
        eos.writeField(Cr102);
        if (Cr103 == null) eos.addError("Emitting null mandatory field 'CR103'");
        eos.writeField(Cr103);
        if (Cr104 == null) eos.addError("Emitting null mandatory field 'CR104'");
        eos.writeField(Cr104);
        if (Cr105 == null) eos.addError("Emitting null mandatory field 'CR105'");
        eos.writeField(Cr105);
        if (Cr106 == null) eos.addError("Emitting null mandatory field 'CR106'");
        eos.writeField(Cr106);
        // Empty fields for CR107 and CR108 keep CR109 at position 9.
        eos.writeNullField();
        eos.writeNullField();
        eos.writeField(Cr109);
        eos.writeField(Cr110);
        eos.endSegment();
    }

    /**
     * Values are shared rather than cloned, which suffices for String and BigDecimal; ordinal is
     * not copied.
     */
    public EDIElement createCopy() {
        SegmentCR1_1 copy = new SegmentCR1_1();
        copy.setLineNumber(lineNumber);
        copy.Cr101 = Cr101;
        copy.Cr102 = Cr102;
        copy.Cr103 = Cr103;
        copy.Cr104 = Cr104;
        copy.Cr105 = Cr105;
        copy.Cr106 = Cr106;
        copy.Cr109 = Cr109;
        copy.Cr110 = Cr110;
        return copy;
    }
}
