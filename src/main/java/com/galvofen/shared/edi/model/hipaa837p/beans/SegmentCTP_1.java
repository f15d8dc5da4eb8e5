/*
 * Maps a CTP segment in which only positions 3 to 5 are modeled: two decimal amounts and a
 * CompositeC001 that parses its own sub-fields from the raw slot text. parse skips slots 1 and 2.
 * emit writes two empty fields first so that CTP03 still lands in the third position. All three
 * modeled fields are treated as mandatory on both read and write.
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
 * CTP segment, Pricing Information: CTP03, CTP04, CTP05.
 */
public class SegmentCTP_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentCTP_1.class);
    public static final String SEGMENT_NAME = "CTP";
    public static final int FIELD_COUNT = 5;

    private int lineNumber = 0;
    private String ordinal = null;
    /**
     * Holds the value returned by getDecimalValue for slot 3; null when that call returns null.
     */
    private BigDecimal Ctp03;
    private BigDecimal Ctp04;
    private CompositeC001 Ctp05;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public BigDecimal getCtp03() { return Ctp03; }
    public void setCtp03(BigDecimal val) { Ctp03 = val; }
    public BigDecimal getCtp04() { return Ctp04; }
    public void setCtp04(BigDecimal val) { Ctp04 = val; }
    public CompositeC001 getCtp05() { return Ctp05; }
    public void setCtp05(CompositeC001 val) { Ctp05 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment CTP on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Ctp03 = eis.getDecimalValue(fields, 3, true);
        if (Ctp03 == null || "".equals(fields[3].trim())) eis.addError("Field 'CTP03' missing");
        Ctp04 = eis.getDecimalValue(fields, 4, true);
        if (Ctp04 == null || "".equals(fields[4].trim())) eis.addError("Field 'CTP04' missing");
        // The composite is created only when checkBounds returns true for slot 5. Its ordinal is
        // this segment's ordinal plus "-5", so with no ordinal set it becomes "null-5".
        if (eis.checkBounds(fields, 5, true)) {
            Ctp05 = new CompositeC001();
            Ctp05.setOrdinal(ordinal + "-" + 5);
            Ctp05.parse(eis, fields[5]);
        }
        // Ctp05 remains null whenever the checkBounds branch was skipped, and that case is
        // reported here.
        if (Ctp05 == null) eis.addError("Field 'CTP05' missing");
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // Placeholders for CTP01 and CTP02, which this class does not hold; without them every
        // later field would shift two positions left.
        eos.writeNullField();
        eos.writeNullField();
        if (Ctp03 == null) eos.addError("Emitting null mandatory field 'CTP03'");
        eos.writeField(Ctp03);
        if (Ctp04 == null) eos.addError("Emitting null mandatory field 'CTP04'");
        eos.writeField(Ctp04);
        if (Ctp05 == null) eos.addError("Emitting null mandatory field 'CTP05'");
        // A null composite still gets an empty field, keeping the segment at five positions.
        if (Ctp05 != null) Ctp05.emit(eos); else eos.writeNullField();
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentCTP_1 copy = new SegmentCTP_1();
        copy.setLineNumber(lineNumber);
        copy.Ctp03 = Ctp03;
        copy.Ctp04 = Ctp04;
        // The composite is duplicated through its own createCopy, so changes to the copy's CTP05
        // do not reach the original.
        if (Ctp05 != null) copy.Ctp05 = (CompositeC001) Ctp05.createCopy();
        return copy;
    }
}
