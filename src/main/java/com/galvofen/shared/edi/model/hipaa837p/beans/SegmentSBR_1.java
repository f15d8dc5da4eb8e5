/*
 * Represents an SBR segment in which SBR01 is the only required field and SBR06 to SBR08 are not
 * kept. parse reads nine positions and records an error only when SBR01 is absent or blank. It
 * stores the other five fields as optional, so they may be null. emit writes fields 1 to 5, then
 * three empty placeholders, then SBR09 so it stays in the ninth position. createCopy copies the
 * line number and the six values but leaves the ordinal null.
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
 * SBR segment, Subscriber Information: SBR01, SBR02, SBR03, SBR04, SBR05, SBR09.
 */
public class SegmentSBR_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentSBR_1.class);
    public static final String SEGMENT_NAME = "SBR";
    /**
     * The count covers positions up to SBR09, including the three that are not stored.
     */
    public static final int FIELD_COUNT = 9;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Sbr01;
    private String Sbr02;
    private String Sbr03;
    private String Sbr04;
    private String Sbr05;
    private String Sbr09;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getSbr01() { return Sbr01; }
    public void setSbr01(String val) { Sbr01 = val; }
    public String getSbr02() { return Sbr02; }
    public void setSbr02(String val) { Sbr02 = val; }
    public String getSbr03() { return Sbr03; }
    public void setSbr03(String val) { Sbr03 = val; }
    public String getSbr04() { return Sbr04; }
    public void setSbr04(String val) { Sbr04 = val; }
    public String getSbr05() { return Sbr05; }
    public void setSbr05(String val) { Sbr05 = val; }
    public String getSbr09() { return Sbr09; }
    public void setSbr09(String val) { Sbr09 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment SBR on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Sbr01 = eis.getStringValue(fields, 1, 1, 1, true);
        if (Sbr01 == null || "".equals(fields[1].trim())) eis.addError("Field 'SBR01' missing");
        // Optional fields get no missing check, so a blank or absent value leaves the field null
        // without any error.
        Sbr02 = eis.getStringValue(fields, 2, 2, 2, false);
        Sbr03 = eis.getStringValue(fields, 3, 1, 30, false);
        Sbr04 = eis.getStringValue(fields, 4, 1, 60, false);
        Sbr05 = eis.getStringValue(fields, 5, 1, 3, false);
        Sbr09 = eis.getStringValue(fields, 9, 1, 2, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Sbr01 == null) eos.addError("Emitting null mandatory field 'SBR01'");
        eos.writeField(Sbr01);
        eos.writeField(Sbr02);
        eos.writeField(Sbr03);
        eos.writeField(Sbr04);
        eos.writeField(Sbr05);
        // These are placeholders for SBR06, SBR07 and SBR08. Dropping one would shift Sbr09 out of
        // place; for example, with only two nulls it would be written as the eighth field.
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        // Sbr09 is written whether or not it is null, with no error, because SBR01 is the only
        // field checked on output.
        eos.writeField(Sbr09);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentSBR_1 copy = new SegmentSBR_1();
        copy.setLineNumber(lineNumber);
        copy.Sbr01 = Sbr01;
        copy.Sbr02 = Sbr02;
        copy.Sbr03 = Sbr03;
        copy.Sbr04 = Sbr04;
        copy.Sbr05 = Sbr05;
        copy.Sbr09 = Sbr09;
        return copy;
    }
}
