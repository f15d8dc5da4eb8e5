/*
 * Maps an SV5 segment of six positions, all of them kept: a composite in position 1, then strings
 * and decimal amounts. parse builds the composite only when the bounds check on position 1 passes
 * and gives it this bean's ordinal plus "-1". It then reads SV502 and SV503 as required and the
 * rest as optional, turning missing required values into errors on the stream. emit writes every
 * position in order with no gaps, handing position 1 to the composite or writing an empty field
 * there. createCopy runs the composite's own createCopy and assigns the other values.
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
 * SV5 segment, Durable Medical Equipment Service: SV501, SV502, SV503, SV504, SV505, SV506.
 */
public class SegmentSV5_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentSV5_1.class);
    public static final String SEGMENT_NAME = "SV5";
    public static final int FIELD_COUNT = 6;

    private int lineNumber = 0;
    private String ordinal = null;
    private CompositeC003 Sv501;
    private String Sv502;
    private BigDecimal Sv503;
    private BigDecimal Sv504;
    private BigDecimal Sv505;
    private String Sv506;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public CompositeC003 getSv501() { return Sv501; }
    public void setSv501(CompositeC003 val) { Sv501 = val; }
    public String getSv502() { return Sv502; }
    public void setSv502(String val) { Sv502 = val; }
    public BigDecimal getSv503() { return Sv503; }
    public void setSv503(BigDecimal val) { Sv503 = val; }
    public BigDecimal getSv504() { return Sv504; }
    public void setSv504(BigDecimal val) { Sv504 = val; }
    public BigDecimal getSv505() { return Sv505; }
    public void setSv505(BigDecimal val) { Sv505 = val; }
    public String getSv506() { return Sv506; }
    public void setSv506(String val) { Sv506 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment SV5 on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        if (eis.checkBounds(fields, 1, true)) {
            Sv501 = new CompositeC003();
            // With ordinal "5" the composite gets "5-1"; an unset ordinal yields "null-1".
            Sv501.setOrdinal(ordinal + "-" + 1);
            Sv501.parse(eis, fields[1]);
        }
        // This tests only whether the composite was created.
        if (Sv501 == null) eis.addError("Field 'SV501' missing");
        Sv502 = eis.getStringValue(fields, 2, 2, 2, true);
        if (Sv502 == null || "".equals(fields[2].trim())) eis.addError("Field 'SV502' missing");
        Sv503 = eis.getDecimalValue(fields, 3, true);
        if (Sv503 == null || "".equals(fields[3].trim())) eis.addError("Field 'SV503' missing");
        // The optional amounts pass false and skip the missing check, so blanks leave them null
        // without an error.
        Sv504 = eis.getDecimalValue(fields, 4, false);
        Sv505 = eis.getDecimalValue(fields, 5, false);
        Sv506 = eis.getStringValue(fields, 6, 1, 1, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Sv501 == null) eos.addError("Emitting null mandatory field 'SV501'");
        // A null composite is replaced by one empty field, so Sv502 stays in the second position.
        if (Sv501 != null) Sv501.emit(eos); else eos.writeNullField();
        if (Sv502 == null) eos.addError("Emitting null mandatory field 'SV502'");
        eos.writeField(Sv502);
        if (Sv503 == null) eos.addError("Emitting null mandatory field 'SV503'");
        eos.writeField(Sv503);
        // Optional values are written without a null check. Because SV506 is the last position,
        // this segment needs no placeholders anywhere.
        eos.writeField(Sv504);
        eos.writeField(Sv505);
        eos.writeField(Sv506);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentSV5_1 copy = new SegmentSV5_1();
        copy.setLineNumber(lineNumber);
        // A null Sv501 leaves the copy's field null, because createCopy is called only on a
        // composite that is present.
        if (Sv501 != null) copy.Sv501 = (CompositeC003) Sv501.createCopy();
        copy.Sv502 = Sv502;
        copy.Sv503 = Sv503;
        copy.Sv504 = Sv504;
        copy.Sv505 = Sv505;
        copy.Sv506 = Sv506;
        return copy;
    }
}
