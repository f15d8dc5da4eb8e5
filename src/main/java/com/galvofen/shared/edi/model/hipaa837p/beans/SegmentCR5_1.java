/*
 * Maps one CR5 segment to typed properties, keeping elements 1, 2 and 10 to 15: parse reads them
 * from an EDIInputStream, emit writes them back with empty fields at 3 to 9, and createCopy
 * duplicates them. CR501, CR502 and CR512 are mandatory and are checked on both paths, with
 * problems recorded on the stream rather than thrown.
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
 * CR5 segment, Home Oxygen Therapy Information: CR501, CR502, CR510, CR511, CR512, CR513, CR514, CR515.
 */
public class SegmentCR5_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentCR5_1.class);
    public static final String SEGMENT_NAME = "CR5";
    /**
     * Fifteen, the last position read; positions 3 to 9 lie within it but are not stored.
     */
    public static final int FIELD_COUNT = 15;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Cr501;
    private BigDecimal Cr502;
    private BigDecimal Cr510;
    private BigDecimal Cr511;
    private String Cr512;
    private String Cr513;
    private String Cr514;
    private String Cr515;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getCr501() { return Cr501; }
    public void setCr501(String val) { Cr501 = val; }
    public BigDecimal getCr502() { return Cr502; }
    public void setCr502(BigDecimal val) { Cr502 = val; }
    public BigDecimal getCr510() { return Cr510; }
    public void setCr510(BigDecimal val) { Cr510 = val; }
    public BigDecimal getCr511() { return Cr511; }
    public void setCr511(BigDecimal val) { Cr511 = val; }
    public String getCr512() { return Cr512; }
    public void setCr512(String val) { Cr512 = val; }
    public String getCr513() { return Cr513; }
    public void setCr513(String val) { Cr513 = val; }
    public String getCr514() { return Cr514; }
    public void setCr514(String val) { Cr514 = val; }
    public String getCr515() { return Cr515; }
    public void setCr515(String val) { Cr515 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment CR5 on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Cr501 = eis.getStringValue(fields, 1, 1, 1, true);
        // Missing when null or blank after trimming; the error is recorded and parsing continues,
        // so several can be reported.
        if (Cr501 == null || "".equals(fields[1].trim())) eis.addError("Field 'CR501' missing");
        Cr502 = eis.getDecimalValue(fields, 2, true);
        if (Cr502 == null || "".equals(fields[2].trim())) eis.addError("Field 'CR502' missing");
        // Fields is indexed by element position, so the jump from 2 to 10 skips positions 3 to 9.
        // CR510 and CR511 are optional decimals that stay null when absent.
        Cr510 = eis.getDecimalValue(fields, 10, false);
        Cr511 = eis.getDecimalValue(fields, 11, false);
        // Mandatory even though it follows two optional elements, while the final three are
        // optional again; the true flag here pairs with the check below.
        Cr512 = eis.getStringValue(fields, 12, 1, 1, true);
        if (Cr512 == null || "".equals(fields[12].trim())) eis.addError("Field 'CR512' missing");
        Cr513 = eis.getStringValue(fields, 13, 1, 1, false);
        Cr514 = eis.getStringValue(fields, 14, 1, 1, false);
        Cr515 = eis.getStringValue(fields, 15, 1, 1, false);
    }

    /**
     * A null mandatory value is reported through addError but still written, so later elements
     * keep their positions.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Cr501 == null) eos.addError("Emitting null mandatory field 'CR501'");
        eos.writeField(Cr501);
        if (Cr502 == null) eos.addError("Emitting null mandatory field 'CR502'");
        eos.writeField(Cr502);
        // Seven empty fields for CR503 to CR509 keep CR510 at position 10.
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeField(Cr510);
        eos.writeField(Cr511);
        if (Cr512 == null) eos.addError("Emitting null mandatory field 'CR512'");
        eos.writeField(Cr512);
        eos.writeField(Cr513);
        eos.writeField(Cr514);
        eos.writeField(Cr515);
        eos.endSegment();
    }

    /**
     * Values are shared rather than cloned, which is enough for String and BigDecimal; ordinal is
     * not copied.
     */
    public EDIElement createCopy() {
        SegmentCR5_1 copy = new SegmentCR5_1();
        copy.setLineNumber(lineNumber);
        copy.Cr501 = Cr501;
        copy.Cr502 = Cr502;
        copy.Cr510 = Cr510;
        copy.Cr511 = Cr511;
        copy.Cr512 = Cr512;
        copy.Cr513 = Cr513;
        copy.Cr514 = Cr514;
        copy.Cr515 = Cr515;
        return copy;
    }
}
