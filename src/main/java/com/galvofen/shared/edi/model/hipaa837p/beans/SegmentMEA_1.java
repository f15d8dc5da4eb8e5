/*
 * Holds the three required elements of an MEA segment: two strings, plus a BigDecimal read from
 * position 3. parse converts each element in order and adds an error for each one that is missing,
 * so one bad segment can add up to three errors. emit mirrors this: it records an error for each
 * null field while still writing all three in order.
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
 * MEA segment, Measurements: MEA01, MEA02, MEA03.
 */
public class SegmentMEA_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentMEA_1.class);
    public static final String SEGMENT_NAME = "MEA";
    public static final int FIELD_COUNT = 3;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Mea01;
    private String Mea02;
    private BigDecimal Mea03;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getMea01() { return Mea01; }
    public void setMea01(String val) { Mea01 = val; }
    public String getMea02() { return Mea02; }
    public void setMea02(String val) { Mea02 = val; }
    public BigDecimal getMea03() { return Mea03; }
    public void setMea03(BigDecimal val) { Mea03 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment MEA on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Mea01 = eis.getStringValue(fields, 1, 2, 2, true);
        if (Mea01 == null || "".equals(fields[1].trim())) eis.addError("Field 'MEA01' missing");
        Mea02 = eis.getStringValue(fields, 2, 1, 3, true);
        if (Mea02 == null || "".equals(fields[2].trim())) eis.addError("Field 'MEA02' missing");
        // The value is held as a BigDecimal, and a null result from the decimal helper raises the
        // same missing error as the string elements.
        Mea03 = eis.getDecimalValue(fields, 3, true);
        if (Mea03 == null || "".equals(fields[3].trim())) eis.addError("Field 'MEA03' missing");
    }

    /**
     * The order of the writeField calls fixes the element positions, so MEA01 to MEA03 go out as
     * the first three elements.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Mea01 == null) eos.addError("Emitting null mandatory field 'MEA01'");
        eos.writeField(Mea01);
        if (Mea02 == null) eos.addError("Emitting null mandatory field 'MEA02'");
        eos.writeField(Mea02);
        if (Mea03 == null) eos.addError("Emitting null mandatory field 'MEA03'");
        eos.writeField(Mea03);
        eos.endSegment();
    }

    /**
     * Shares the BigDecimal and String references with the original; ordinal is not copied.
     */
    public EDIElement createCopy() {
        SegmentMEA_1 copy = new SegmentMEA_1();
        copy.setLineNumber(lineNumber);
        copy.Mea01 = Mea01;
        copy.Mea02 = Mea02;
        copy.Mea03 = Mea03;
        return copy;
    }
}
