/*
 * Reads and writes a PS1 segment holding a string and a decimal amount. parse converts field 2
 * through the stream's decimal reader, so Ps102 stays a BigDecimal rather than text. It reports
 * each empty required field on the stream without aborting. emit writes both fields in order; when
 * either is unset it logs an error but still writes a null.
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
 * PS1 segment, Purchased Service: PS101, PS102.
 */
public class SegmentPS1_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentPS1_1.class);
    public static final String SEGMENT_NAME = "PS1";
    public static final int FIELD_COUNT = 2;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Ps101;
    private BigDecimal Ps102;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getPs101() { return Ps101; }
    public void setPs101(String val) { Ps101 = val; }
    public BigDecimal getPs102() { return Ps102; }
    public void setPs102(BigDecimal val) { Ps102 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment PS1 on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Ps101 = eis.getStringValue(fields, 1, 1, 30, true);
        if (Ps101 == null || "".equals(fields[1].trim())) eis.addError("Field 'PS101' missing");
        // If the decimal reader returns null, the check below records PS102 as missing, whatever
        // the raw text held. A blank raw field is reported even if a value came back.
        Ps102 = eis.getDecimalValue(fields, 2, true);
        if (Ps102 == null || "".equals(fields[2].trim())) eis.addError("Field 'PS102' missing");
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Ps101 == null) eos.addError("Emitting null mandatory field 'PS101'");
        eos.writeField(Ps101);
        if (Ps102 == null) eos.addError("Emitting null mandatory field 'PS102'");
        eos.writeField(Ps102);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentPS1_1 copy = new SegmentPS1_1();
        copy.setLineNumber(lineNumber);
        copy.Ps101 = Ps101;
        // BigDecimal is immutable, so sharing the reference with the copy cannot let one bean
        // alter the other's amount.
        copy.Ps102 = Ps102;
        return copy;
    }
}
