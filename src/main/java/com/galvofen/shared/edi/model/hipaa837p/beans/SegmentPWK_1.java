/*
 * Handles a PWK segment in which only positions 1, 2, 5 and 6 carry data. parse reads the
 * six-position array and requires only the first two fields, accepting blanks in positions 5 and
 * 6. emit writes null fields in positions 3 and 4 so the later values land at their numbered
 * positions, and createCopy duplicates the four values. Problems with the required fields are
 * reported through the stream in both directions rather than thrown.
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
 * PWK segment, Paperwork: PWK01, PWK02, PWK05, PWK06.
 */
public class SegmentPWK_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentPWK_1.class);
    public static final String SEGMENT_NAME = "PWK";
    public static final int FIELD_COUNT = 6;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Pwk01;
    private String Pwk02;
    private String Pwk05;
    private String Pwk06;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getPwk01() { return Pwk01; }
    public void setPwk01(String val) { Pwk01 = val; }
    public String getPwk02() { return Pwk02; }
    public void setPwk02(String val) { Pwk02 = val; }
    public String getPwk05() { return Pwk05; }
    public void setPwk05(String val) { Pwk05 = val; }
    public String getPwk06() { return Pwk06; }
    public void setPwk06(String val) { Pwk06 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment PWK on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Pwk01 = eis.getStringValue(fields, 1, 2, 2, true);
        if (Pwk01 == null || "".equals(fields[1].trim())) eis.addError("Field 'PWK01' missing");
        Pwk02 = eis.getStringValue(fields, 2, 1, 2, true);
        if (Pwk02 == null || "".equals(fields[2].trim())) eis.addError("Field 'PWK02' missing");
        // These are optional fields: passing false and skipping the blank check lets them stay
        // null with no error.
        Pwk05 = eis.getStringValue(fields, 5, 1, 2, false);
        Pwk06 = eis.getStringValue(fields, 6, 2, 80, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Pwk01 == null) eos.addError("Emitting null mandatory field 'PWK01'");
        eos.writeField(Pwk01);
        if (Pwk02 == null) eos.addError("Emitting null mandatory field 'PWK02'");
        eos.writeField(Pwk02);
        // These two placeholders stand for PWK03 and PWK04. Without them Pwk05 would be written as
        // the third field and Pwk06 as the fourth.
        eos.writeNullField();
        eos.writeNullField();
        // There is no null check here, because PWK05 and PWK06 are optional and a null adds no
        // error.
        eos.writeField(Pwk05);
        eos.writeField(Pwk06);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentPWK_1 copy = new SegmentPWK_1();
        copy.setLineNumber(lineNumber);
        copy.Pwk01 = Pwk01;
        copy.Pwk02 = Pwk02;
        copy.Pwk05 = Pwk05;
        copy.Pwk06 = Pwk06;
        return copy;
    }
}
