/*
 * Holds one CLM claim segment as typed properties: parse reads element values from an
 * EDIInputStream into the fields, emit writes them back in element order through an
 * EDIOutputStream, and createCopy builds a detached duplicate. Absent mandatory values are
 * recorded on the stream with addError rather than thrown, so both parsing and emitting carry on
 * past them. Two elements are composites (CompositeC023, CompositeC024) that parse and emit
 * themselves. Each composite gets an ordinal built from this segment's own, so setOrdinal must be
 * called before parse for that ordinal to mean anything.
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
 * CLM segment, Health Claim: CLM01, CLM02, CLM05, CLM06, CLM07, CLM08, CLM09, CLM10, CLM11, CLM12, CLM16, CLM20.
 */
public class SegmentCLM_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentCLM_1.class);
    public static final String SEGMENT_NAME = "CLM";
    /**
     * Passed to readSegment as the element count; it equals the highest position parse reads,
     * CLM20.
     */
    public static final int FIELD_COUNT = 20;

    private int lineNumber = 0;
    /**
     * Only settable from within this package; it becomes the prefix of the composites' ordinals
     * and stays null unless set.
     */
    private String ordinal = null;
    private String Clm01;
    private BigDecimal Clm02;
    private CompositeC023 Clm05;
    private String Clm06;
    private String Clm07;
    private String Clm08;
    private String Clm09;
    private String Clm10;
    private CompositeC024 Clm11;
    private String Clm12;
    private String Clm16;
    private String Clm20;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getClm01() { return Clm01; }
    public void setClm01(String val) { Clm01 = val; }
    public BigDecimal getClm02() { return Clm02; }
    public void setClm02(BigDecimal val) { Clm02 = val; }
    public CompositeC023 getClm05() { return Clm05; }
    public void setClm05(CompositeC023 val) { Clm05 = val; }
    public String getClm06() { return Clm06; }
    public void setClm06(String val) { Clm06 = val; }
    public String getClm07() { return Clm07; }
    public void setClm07(String val) { Clm07 = val; }
    public String getClm08() { return Clm08; }
    public void setClm08(String val) { Clm08 = val; }
    public String getClm09() { return Clm09; }
    public void setClm09(String val) { Clm09 = val; }
    public String getClm10() { return Clm10; }
    public void setClm10(String val) { Clm10 = val; }
    public CompositeC024 getClm11() { return Clm11; }
    public void setClm11(CompositeC024 val) { Clm11 = val; }
    public String getClm12() { return Clm12; }
    public void setClm12(String val) { Clm12 = val; }
    public String getClm16() { return Clm16; }
    public void setClm16(String val) { Clm16 = val; }
    public String getClm20() { return Clm20; }
    public void setClm20(String val) { Clm20 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment CLM on line " + lineNumber);
        // The array is indexed by element position, so fields[1] holds CLM01. Positions not
        // modelled here (CLM03, CLM04, CLM13 to CLM15, CLM17 to CLM19) are read past but never
        // stored.
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Clm01 = eis.getStringValue(fields, 1, 1, 38, true);
        // A mandatory element counts as missing when the helper returns null or the raw text trims
        // to empty, so a value of only spaces is reported too. The error is recorded and parsing
        // continues, so one segment can report several.
        if (Clm01 == null || "".equals(fields[1].trim())) eis.addError("Field 'CLM01' missing");
        Clm02 = eis.getDecimalValue(fields, 2, true);
        if (Clm02 == null || "".equals(fields[2].trim())) eis.addError("Field 'CLM02' missing");
        // The composite is built only when checkBounds accepts position 5; otherwise Clm05 stays
        // null and the check below reports it missing.
        if (eis.checkBounds(fields, 5, true)) {
            Clm05 = new CompositeC023();
            // With ordinal "3" the composite gets "3-5"; if setOrdinal was never called, string
            // concatenation yields "null-5".
            Clm05.setOrdinal(ordinal + "-" + 5);
            Clm05.parse(eis, fields[5]);
        }
        if (Clm05 == null) eis.addError("Field 'CLM05' missing");
        Clm06 = eis.getStringValue(fields, 6, 1, 1, true);
        if (Clm06 == null || "".equals(fields[6].trim())) eis.addError("Field 'CLM06' missing");
        Clm07 = eis.getStringValue(fields, 7, 1, 1, true);
        if (Clm07 == null || "".equals(fields[7].trim())) eis.addError("Field 'CLM07' missing");
        Clm08 = eis.getStringValue(fields, 8, 1, 1, true);
        if (Clm08 == null || "".equals(fields[8].trim())) eis.addError("Field 'CLM08' missing");
        Clm09 = eis.getStringValue(fields, 9, 1, 1, true);
        if (Clm09 == null || "".equals(fields[9].trim())) eis.addError("Field 'CLM09' missing");
        // From here on the trailing flag is false and no missing-error is raised, so these
        // optional elements just stay null when absent.
        Clm10 = eis.getStringValue(fields, 10, 1, 1, false);
        if (eis.checkBounds(fields, 11, false)) {
            Clm11 = new CompositeC024();
            Clm11.setOrdinal(ordinal + "-" + 11);
            Clm11.parse(eis, fields[11]);
        }
        Clm12 = eis.getStringValue(fields, 12, 2, 3, false);
        Clm16 = eis.getStringValue(fields, 16, 1, 1, false);
        Clm20 = eis.getStringValue(fields, 20, 1, 2, false);
    }

    /**
     * Writes strictly by position; a null mandatory field is reported through addError but still
     * written, so the output keeps its shape.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Clm01 == null) eos.addError("Emitting null mandatory field 'CLM01'");
        eos.writeField(Clm01);
        if (Clm02 == null) eos.addError("Emitting null mandatory field 'CLM02'");
        eos.writeField(Clm02);
        // Empty fields for CLM03 and CLM04 keep CLM05 at position 5.
        eos.writeNullField();
        eos.writeNullField();
        if (Clm05 == null) eos.addError("Emitting null mandatory field 'CLM05'");
        // A missing composite is replaced by an empty field rather than skipped, for the same
        // positional reason.
        if (Clm05 != null) Clm05.emit(eos); else eos.writeNullField();
        if (Clm06 == null) eos.addError("Emitting null mandatory field 'CLM06'");
        eos.writeField(Clm06);
        if (Clm07 == null) eos.addError("Emitting null mandatory field 'CLM07'");
        eos.writeField(Clm07);
        if (Clm08 == null) eos.addError("Emitting null mandatory field 'CLM08'");
        eos.writeField(Clm08);
        if (Clm09 == null) eos.addError("Emitting null mandatory field 'CLM09'");
        eos.writeField(Clm09);
        eos.writeField(Clm10);
        if (Clm11 != null) Clm11.emit(eos); else eos.writeNullField();
        eos.writeField(Clm12);
        // Three empty fields stand in for CLM13 to CLM15, and the three after CLM16 for CLM17 to
        // CLM19, so CLM20 lands at position 20.
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeField(Clm16);
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeField(Clm20);
        eos.endSegment();
    }

    /**
     * Strings and BigDecimals are immutable and shared with the original, while both composites
     * are duplicated through their own createCopy. Ordinal is not carried over, so the copy's
     * ordinal is null.
     */
    public EDIElement createCopy() {
        SegmentCLM_1 copy = new SegmentCLM_1();
        copy.setLineNumber(lineNumber);
        copy.Clm01 = Clm01;
        copy.Clm02 = Clm02;
        if (Clm05 != null) copy.Clm05 = (CompositeC023) Clm05.createCopy();
        copy.Clm06 = Clm06;
        copy.Clm07 = Clm07;
        copy.Clm08 = Clm08;
        copy.Clm09 = Clm09;
        copy.Clm10 = Clm10;
        if (Clm11 != null) copy.Clm11 = (CompositeC024) Clm11.createCopy();
        copy.Clm12 = Clm12;
        copy.Clm16 = Clm16;
        copy.Clm20 = Clm20;
        return copy;
    }
}
