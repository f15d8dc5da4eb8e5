/*
 * Maps an FRM segment of five fields: three strings, a Date and a BigDecimal, each converted by a
 * type-specific method on the input stream. Only FRM01 is mandatory and checked for presence.
 * FRM02 to FRM05 are read with false and never raise a missing-field error. emit writes all five
 * in order, and createCopy builds a detached instance except for the Date it shares.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FRM segment, Supporting Documentation: FRM01, FRM02, FRM03, FRM04, FRM05.
 */
public class SegmentFRM_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentFRM_1.class);
    public static final String SEGMENT_NAME = "FRM";
    public static final int FIELD_COUNT = 5;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Frm01;
    private String Frm02;
    private String Frm03;
    /**
     * Parsed by getDateValue from slot 4; null when that call returns null.
     */
    private Date Frm04;
    private BigDecimal Frm05;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getFrm01() { return Frm01; }
    public void setFrm01(String val) { Frm01 = val; }
    public String getFrm02() { return Frm02; }
    public void setFrm02(String val) { Frm02 = val; }
    public String getFrm03() { return Frm03; }
    public void setFrm03(String val) { Frm03 = val; }
    public Date getFrm04() { return Frm04; }
    public void setFrm04(Date val) { Frm04 = val; }
    public BigDecimal getFrm05() { return Frm05; }
    public void setFrm05(BigDecimal val) { Frm05 = val; }

    /**
     * The segment number is captured before readSegment is called. FRM01 is reported missing if
     * its value is null or its raw slot is blank. The other four fields are accepted as whatever
     * the stream returns, including null.
     */
    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment FRM on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Frm01 = eis.getStringValue(fields, 1, 1, 20, true);
        if (Frm01 == null || "".equals(fields[1].trim())) eis.addError("Field 'FRM01' missing");
        Frm02 = eis.getStringValue(fields, 2, 1, 1, false);
        Frm03 = eis.getStringValue(fields, 3, 1, 30, false);
        Frm04 = eis.getDateValue(fields, 4, false);
        Frm05 = eis.getDecimalValue(fields, 5, false);
    }

    /**
     * Optional nulls are written as-is so that FRM05 always ends up in the fifth position.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Frm01 == null) eos.addError("Emitting null mandatory field 'FRM01'");
        eos.writeField(Frm01);
        eos.writeField(Frm02);
        eos.writeField(Frm03);
        eos.writeField(Frm04);
        eos.writeField(Frm05);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentFRM_1 copy = new SegmentFRM_1();
        copy.setLineNumber(lineNumber);
        copy.Frm01 = Frm01;
        copy.Frm02 = Frm02;
        copy.Frm03 = Frm03;
        // Date is mutable and this copies only the reference, so calling a setter on the Date from
        // getFrm04 on either instance changes both.
        copy.Frm04 = Frm04;
        copy.Frm05 = Frm05;
        return copy;
    }
}
