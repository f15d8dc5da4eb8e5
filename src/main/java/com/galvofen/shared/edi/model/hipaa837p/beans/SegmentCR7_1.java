/*
 * Maps one CR7 segment of three mandatory elements, a code and two integers: parse reads them from
 * an EDIInputStream, emit writes them back in order, and createCopy duplicates them. Absent values
 * are recorded as stream errors rather than thrown.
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
 * CR7 segment, Home Health Care Plan Information: CR701, CR702, CR703.
 */
public class SegmentCR7_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentCR7_1.class);
    public static final String SEGMENT_NAME = "CR7";
    /**
     * Matches the three elements, so emit writes no placeholders.
     */
    public static final int FIELD_COUNT = 3;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Cr701;
    private Integer Cr702;
    private Integer Cr703;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getCr701() { return Cr701; }
    public void setCr701(String val) { Cr701 = val; }
    public Integer getCr702() { return Cr702; }
    public void setCr702(Integer val) { Cr702 = val; }
    public Integer getCr703() { return Cr703; }
    public void setCr703(Integer val) { Cr703 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment CR7 on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Cr701 = eis.getStringValue(fields, 1, 2, 2, true);
        if (Cr701 == null || "".equals(fields[1].trim())) eis.addError("Field 'CR701' missing");
        // Stored as Integer, so null can mark a value that was not read, which the check below
        // tests.
        Cr702 = eis.getIntegerValue(fields, 2, true);
        // Missing when null or blank after trimming; each failing element adds its own error and
        // parsing continues.
        if (Cr702 == null || "".equals(fields[2].trim())) eis.addError("Field 'CR702' missing");
        Cr703 = eis.getIntegerValue(fields, 3, true);
        if (Cr703 == null || "".equals(fields[3].trim())) eis.addError("Field 'CR703' missing");
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // Reports a null value but still writes the field, so CR702 and CR703 stay at their
        // positions.
        if (Cr701 == null) eos.addError("Emitting null mandatory field 'CR701'");
        eos.writeField(Cr701);
        if (Cr702 == null) eos.addError("Emitting null mandatory field 'CR702'");
        eos.writeField(Cr702);
        if (Cr703 == null) eos.addError("Emitting null mandatory field 'CR703'");
        eos.writeField(Cr703);
        eos.endSegment();
    }

    /**
     * String and Integer are immutable, so sharing them with the original is enough; ordinal is
     * not copied.
     */
    public EDIElement createCopy() {
        SegmentCR7_1 copy = new SegmentCR7_1();
        copy.setLineNumber(lineNumber);
        copy.Cr701 = Cr701;
        copy.Cr702 = Cr702;
        copy.Cr703 = Cr703;
        return copy;
    }
}
