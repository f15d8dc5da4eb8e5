/*
 * Holds the eight elements of one HSD segment as typed values. parse fills them from an
 * EDIInputStream and emit writes them back in the same element order. parse reads two elements as
 * BigDecimal, one as Integer and the rest as strings. It passes false as the last argument for
 * every element and records no missing-field errors, so any of them may end up null. emit writes
 * all eight fields in order without null checks, and createCopy builds a new instance with the
 * same values and line number.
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
 * HSD segment, Health Care Services Delivery: HSD01, HSD02, HSD03, HSD04, HSD05, HSD06, HSD07, HSD08.
 */
public class SegmentHSD_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentHSD_1.class);
    public static final String SEGMENT_NAME = "HSD";
    public static final int FIELD_COUNT = 8;

    /**
     * Segment number reported by the input stream when parse began. It stays 0 for a bean built by
     * hand unless setLineNumber is called.
     */
    private int lineNumber = 0;
    /**
     * Neither parse nor createCopy in this class sets it. Only code in the same package can assign
     * it, through setOrdinal.
     */
    private String ordinal = null;
    private String Hsd01;
    private BigDecimal Hsd02;
    private String Hsd03;
    private BigDecimal Hsd04;
    private String Hsd05;
    private Integer Hsd06;
    private String Hsd07;
    private String Hsd08;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getHsd01() { return Hsd01; }
    public void setHsd01(String val) { Hsd01 = val; }
    public BigDecimal getHsd02() { return Hsd02; }
    public void setHsd02(BigDecimal val) { Hsd02 = val; }
    public String getHsd03() { return Hsd03; }
    public void setHsd03(String val) { Hsd03 = val; }
    public BigDecimal getHsd04() { return Hsd04; }
    public void setHsd04(BigDecimal val) { Hsd04 = val; }
    public String getHsd05() { return Hsd05; }
    public void setHsd05(String val) { Hsd05 = val; }
    public Integer getHsd06() { return Hsd06; }
    public void setHsd06(Integer val) { Hsd06 = val; }
    public String getHsd07() { return Hsd07; }
    public void setHsd07(String val) { Hsd07 = val; }
    public String getHsd08() { return Hsd08; }
    public void setHsd08(String val) { Hsd08 = val; }

    /**
     * Takes the segment number before readSegment is called, then maps positions 1 to 8 of the
     * returned array onto the fields one to one.
     */
    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment HSD on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Hsd01 = eis.getStringValue(fields, 1, 2, 2, false);
        Hsd02 = eis.getDecimalValue(fields, 2, false);
        Hsd03 = eis.getStringValue(fields, 3, 2, 2, false);
        Hsd04 = eis.getDecimalValue(fields, 4, false);
        Hsd05 = eis.getStringValue(fields, 5, 1, 2, false);
        Hsd06 = eis.getIntegerValue(fields, 6, false);
        Hsd07 = eis.getStringValue(fields, 7, 1, 2, false);
        Hsd08 = eis.getStringValue(fields, 8, 1, 1, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        eos.writeField(Hsd01);
        eos.writeField(Hsd02);
        eos.writeField(Hsd03);
        eos.writeField(Hsd04);
        eos.writeField(Hsd05);
        eos.writeField(Hsd06);
        eos.writeField(Hsd07);
        eos.writeField(Hsd08);
        eos.endSegment();
    }

    /**
     * Copies the line number and all eight values by reference but not ordinal, so the copy starts
     * with a null ordinal.
     */
    public EDIElement createCopy() {
        SegmentHSD_1 copy = new SegmentHSD_1();
        copy.setLineNumber(lineNumber);
        copy.Hsd01 = Hsd01;
        copy.Hsd02 = Hsd02;
        copy.Hsd03 = Hsd03;
        copy.Hsd04 = Hsd04;
        copy.Hsd05 = Hsd05;
        copy.Hsd06 = Hsd06;
        copy.Hsd07 = Hsd07;
        copy.Hsd08 = Hsd08;
        return copy;
    }
}
