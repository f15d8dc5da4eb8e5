/*
 * Maps one CR2 segment, keeping only elements 8, 10, 11 and 12: parse reads them from an
 * EDIInputStream, emit writes them back padded with empty fields, and createCopy duplicates them.
 * CR208 is the only mandatory element, and its absence is recorded as a stream error rather than
 * thrown.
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
 * CR2 segment, Spinal Manipulation Service Information: CR208, CR210, CR211, CR212.
 */
public class SegmentCR2_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentCR2_1.class);
    public static final String SEGMENT_NAME = "CR2";
    /**
     * Twelve, the last position read, although nothing before position 8 is stored.
     */
    public static final int FIELD_COUNT = 12;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Cr208;
    private String Cr210;
    private String Cr211;
    private String Cr212;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getCr208() { return Cr208; }
    public void setCr208(String val) { Cr208 = val; }
    public String getCr210() { return Cr210; }
    public void setCr210(String val) { Cr210 = val; }
    public String getCr211() { return Cr211; }
    public void setCr211(String val) { Cr211 = val; }
    public String getCr212() { return Cr212; }
    public void setCr212(String val) { Cr212 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment CR2 on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // Fields is indexed by element position, so positions 1 to 7 are read past unused.
        Cr208 = eis.getStringValue(fields, 8, 1, 1, true);
        // Missing when null or blank after trimming; the error is recorded and parsing carries on
        // to the optional elements.
        if (Cr208 == null || "".equals(fields[8].trim())) eis.addError("Field 'CR208' missing");
        Cr210 = eis.getStringValue(fields, 10, 1, 80, false);
        Cr211 = eis.getStringValue(fields, 11, 1, 80, false);
        Cr212 = eis.getStringValue(fields, 12, 1, 1, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // Seven empty fields for CR201 to CR207 keep CR208 at position 8.
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        if (Cr208 == null) eos.addError("Emitting null mandatory field 'CR208'");
        eos.writeField(Cr208);
        // An empty field for CR209 puts CR210 at position 10.
        eos.writeNullField();
        eos.writeField(Cr210);
        eos.writeField(Cr211);
        eos.writeField(Cr212);
        eos.endSegment();
    }

    /**
     * Strings are shared with the original; ordinal is not copied and stays null.
     */
    public EDIElement createCopy() {
        SegmentCR2_1 copy = new SegmentCR2_1();
        copy.setLineNumber(lineNumber);
        copy.Cr208 = Cr208;
        copy.Cr210 = Cr210;
        copy.Cr211 = Cr211;
        copy.Cr212 = Cr212;
        return copy;
    }
}
