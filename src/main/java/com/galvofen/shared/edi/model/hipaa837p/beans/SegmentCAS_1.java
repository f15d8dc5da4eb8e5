/*
 * Holds one CAS segment of nineteen fields plus the segment number it was read from. After CAS01,
 * the fields form six groups of three, each a string followed by two decimals: CAS02 to CAS04,
 * CAS05 to CAS07 and so on up to CAS17 to CAS19. Only CAS01, CAS02 and CAS03 are checked: parse
 * reports them when absent and emit reports them when null. The other sixteen are read and written
 * without checks.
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
 * CAS segment, Claims Adjustment: CAS01, CAS02, CAS03, CAS04, CAS05, CAS06, CAS07, CAS08, CAS09, CAS10, CAS11, CAS12, CAS13, CAS14, CAS15, CAS16, CAS17, CAS18, CAS19.
 */
public class SegmentCAS_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentCAS_1.class);
    public static final String SEGMENT_NAME = "CAS";
    /**
     * Equals the highest field index that parse reads; the fields sit at indexes 1 to 19 of the
     * array from readSegment.
     */
    public static final int FIELD_COUNT = 19;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Cas01;
    private String Cas02;
    private BigDecimal Cas03;
    private BigDecimal Cas04;
    private String Cas05;
    private BigDecimal Cas06;
    private BigDecimal Cas07;
    private String Cas08;
    private BigDecimal Cas09;
    private BigDecimal Cas10;
    private String Cas11;
    private BigDecimal Cas12;
    private BigDecimal Cas13;
    private String Cas14;
    private BigDecimal Cas15;
    private BigDecimal Cas16;
    private String Cas17;
    private BigDecimal Cas18;
    private BigDecimal Cas19;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getCas01() { return Cas01; }
    public void setCas01(String val) { Cas01 = val; }
    public String getCas02() { return Cas02; }
    public void setCas02(String val) { Cas02 = val; }
    public BigDecimal getCas03() { return Cas03; }
    public void setCas03(BigDecimal val) { Cas03 = val; }
    public BigDecimal getCas04() { return Cas04; }
    public void setCas04(BigDecimal val) { Cas04 = val; }
    public String getCas05() { return Cas05; }
    public void setCas05(String val) { Cas05 = val; }
    public BigDecimal getCas06() { return Cas06; }
    public void setCas06(BigDecimal val) { Cas06 = val; }
    public BigDecimal getCas07() { return Cas07; }
    public void setCas07(BigDecimal val) { Cas07 = val; }
    public String getCas08() { return Cas08; }
    public void setCas08(String val) { Cas08 = val; }
    public BigDecimal getCas09() { return Cas09; }
    public void setCas09(BigDecimal val) { Cas09 = val; }
    public BigDecimal getCas10() { return Cas10; }
    public void setCas10(BigDecimal val) { Cas10 = val; }
    public String getCas11() { return Cas11; }
    public void setCas11(String val) { Cas11 = val; }
    public BigDecimal getCas12() { return Cas12; }
    public void setCas12(BigDecimal val) { Cas12 = val; }
    public BigDecimal getCas13() { return Cas13; }
    public void setCas13(BigDecimal val) { Cas13 = val; }
    public String getCas14() { return Cas14; }
    public void setCas14(String val) { Cas14 = val; }
    public BigDecimal getCas15() { return Cas15; }
    public void setCas15(BigDecimal val) { Cas15 = val; }
    public BigDecimal getCas16() { return Cas16; }
    public void setCas16(BigDecimal val) { Cas16 = val; }
    public String getCas17() { return Cas17; }
    public void setCas17(String val) { Cas17 = val; }
    public BigDecimal getCas18() { return Cas18; }
    public void setCas18(BigDecimal val) { Cas18 = val; }
    public BigDecimal getCas19() { return Cas19; }
    public void setCas19(BigDecimal val) { Cas19 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        // Taken before readSegment, so it is the number of this CAS segment.
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment CAS on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // CAS01 has bounds 1 and 2; every other string field in the segment uses 1 and 5.
        Cas01 = eis.getStringValue(fields, 1, 1, 2, true);
        if (Cas01 == null || "".equals(fields[1].trim())) eis.addError("Field 'CAS01' missing");
        Cas02 = eis.getStringValue(fields, 2, 1, 5, true);
        if (Cas02 == null || "".equals(fields[2].trim())) eis.addError("Field 'CAS02' missing");
        // CAS03 is read as a decimal with the true flag and checked for absence; CAS04, the second
        // decimal of the same group, is optional and gets no check.
        Cas03 = eis.getDecimalValue(fields, 3, true);
        // As with the string fields, an amount whose raw text is blank after trimming counts as
        // missing even if getDecimalValue returned a value.
        if (Cas03 == null || "".equals(fields[3].trim())) eis.addError("Field 'CAS03' missing");
        // From here on every field passes false and no missing check follows, so an optional field
        // is left as whatever getDecimalValue or getStringValue returns for it.
        Cas04 = eis.getDecimalValue(fields, 4, false);
        // Second group: CAS05 is a string, and CAS06 and CAS07 are decimals; groups three to six
        // repeat this shape starting at CAS08, CAS11, CAS14 and CAS17.
        Cas05 = eis.getStringValue(fields, 5, 1, 5, false);
        Cas06 = eis.getDecimalValue(fields, 6, false);
        Cas07 = eis.getDecimalValue(fields, 7, false);
        Cas08 = eis.getStringValue(fields, 8, 1, 5, false);
        Cas09 = eis.getDecimalValue(fields, 9, false);
        Cas10 = eis.getDecimalValue(fields, 10, false);
        Cas11 = eis.getStringValue(fields, 11, 1, 5, false);
        Cas12 = eis.getDecimalValue(fields, 12, false);
        Cas13 = eis.getDecimalValue(fields, 13, false);
        Cas14 = eis.getStringValue(fields, 14, 1, 5, false);
        Cas15 = eis.getDecimalValue(fields, 15, false);
        Cas16 = eis.getDecimalValue(fields, 16, false);
        Cas17 = eis.getStringValue(fields, 17, 1, 5, false);
        Cas18 = eis.getDecimalValue(fields, 18, false);
        Cas19 = eis.getDecimalValue(fields, 19, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // Only the three mandatory fields are checked for null, and a reported null is still
        // written, so emission continues.
        if (Cas01 == null) eos.addError("Emitting null mandatory field 'CAS01'");
        eos.writeField(Cas01);
        if (Cas02 == null) eos.addError("Emitting null mandatory field 'CAS02'");
        eos.writeField(Cas02);
        if (Cas03 == null) eos.addError("Emitting null mandatory field 'CAS03'");
        eos.writeField(Cas03);
        // The sixteen optional fields are written in index order with no checks, and writeField is
        // called for each even when its value is null.
        eos.writeField(Cas04);
        eos.writeField(Cas05);
        eos.writeField(Cas06);
        eos.writeField(Cas07);
        eos.writeField(Cas08);
        eos.writeField(Cas09);
        eos.writeField(Cas10);
        eos.writeField(Cas11);
        eos.writeField(Cas12);
        eos.writeField(Cas13);
        eos.writeField(Cas14);
        eos.writeField(Cas15);
        eos.writeField(Cas16);
        eos.writeField(Cas17);
        eos.writeField(Cas18);
        eos.writeField(Cas19);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        // BigDecimal and String are immutable, so the copied references give a copy that cannot be
        // changed through this segment.
        SegmentCAS_1 copy = new SegmentCAS_1();
        copy.setLineNumber(lineNumber);
        copy.Cas01 = Cas01;
        copy.Cas02 = Cas02;
        copy.Cas03 = Cas03;
        copy.Cas04 = Cas04;
        copy.Cas05 = Cas05;
        copy.Cas06 = Cas06;
        copy.Cas07 = Cas07;
        copy.Cas08 = Cas08;
        copy.Cas09 = Cas09;
        copy.Cas10 = Cas10;
        copy.Cas11 = Cas11;
        copy.Cas12 = Cas12;
        copy.Cas13 = Cas13;
        copy.Cas14 = Cas14;
        copy.Cas15 = Cas15;
        copy.Cas16 = Cas16;
        copy.Cas17 = Cas17;
        copy.Cas18 = Cas18;
        copy.Cas19 = Cas19;
        return copy;
    }
}
