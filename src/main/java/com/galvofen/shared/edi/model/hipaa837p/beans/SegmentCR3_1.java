/*
 * Maps one CR3 segment of three elements, all mandatory: parse reads them from an EDIInputStream,
 * emit writes them back in order, and createCopy duplicates them. Absent values are recorded as
 * stream errors on both paths rather than thrown.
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
 * CR3 segment, Durable Medical Equipment Certification: CR301, CR302, CR303.
 */
public class SegmentCR3_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentCR3_1.class);
    public static final String SEGMENT_NAME = "CR3";
    /**
     * Matches the three elements, so emit writes no placeholders.
     */
    public static final int FIELD_COUNT = 3;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Cr301;
    private String Cr302;
    private BigDecimal Cr303;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getCr301() { return Cr301; }
    public void setCr301(String val) { Cr301 = val; }
    public String getCr302() { return Cr302; }
    public void setCr302(String val) { Cr302 = val; }
    public BigDecimal getCr303() { return Cr303; }
    public void setCr303(BigDecimal val) { Cr303 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment CR3 on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Cr301 = eis.getStringValue(fields, 1, 1, 1, true);
        // Missing when null or blank after trimming. Each check adds its own error and parsing
        // continues, so a segment with all three blank yields three errors.
        if (Cr301 == null || "".equals(fields[1].trim())) eis.addError("Field 'CR301' missing");
        Cr302 = eis.getStringValue(fields, 2, 2, 2, true);
        if (Cr302 == null || "".equals(fields[2].trim())) eis.addError("Field 'CR302' missing");
        Cr303 = eis.getDecimalValue(fields, 3, true);
        if (Cr303 == null || "".equals(fields[3].trim())) eis.addError("Field 'CR303' missing");
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // Reports a null value but still writes the field, keeping CR302 and CR303 at their
        // positions.
        if (Cr301 == null) eos.addError("Emitting null mandatory field 'CR301'");
        eos.writeField(Cr301);
        if (Cr302 == null) eos.addError("Emitting null mandatory field 'CR302'");
        eos.writeField(Cr302);
        if (Cr303 == null) eos.addError("Emitting null mandatory field 'CR303'");
        eos.writeField(Cr303);
        eos.endSegment();
    }

    /**
     * String and BigDecimal values are shared rather than cloned; ordinal is not copied.
     */
    public EDIElement createCopy() {
        SegmentCR3_1 copy = new SegmentCR3_1();
        copy.setLineNumber(lineNumber);
        copy.Cr301 = Cr301;
        copy.Cr302 = Cr302;
        copy.Cr303 = Cr303;
        return copy;
    }
}
