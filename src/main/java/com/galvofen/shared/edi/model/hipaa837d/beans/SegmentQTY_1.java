/*
 * Holds a QTY segment of a string qualifier and a BigDecimal quantity. parse reads both as
 * required and records an error on the stream for each one absent. emit writes them followed by
 * two empty positions. No setter validates, and the ordinal is stored but unused here.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * QTY segment (quantity): qualifier and quantity, both required.
 */
public class SegmentQTY_1 extends EDISegment {

    private static final Log log = LogFactory.getLog(SegmentQTY_1.class);

    public static final String SEGMENT_NAME = "QTY";
    public static final int FIELD_COUNT = 2;

    private int lineNumber = 0;
    private String ordinal = null;

    private String Qty01;
    /**
     * Held as BigDecimal and read with getDecimalValue rather than as text.
     */
    private BigDecimal Qty02;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int lineNum) { lineNumber = lineNum; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }

    public String getQty01() { return Qty01; }
    public void setQty01(String val) { Qty01 = val; }

    public BigDecimal getQty02() { return Qty02; }
    public void setQty02(BigDecimal val) { Qty02 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment QTY on line " + lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // The bounds 2 and 2 fix QTY01 at two characters.
        Qty01 = eis.getStringValue(fields, 1, 2, 2, true);
        if (Qty01 == null || "".equals(fields[1].trim())) { eis.addError("Field 'QTY01' missing"); }
        Qty02 = eis.getDecimalValue(fields, 2, true);
        // Unlike QTY01, only a null result counts as missing; the raw text is not trimmed and
        // tested.
        if (Qty02 == null) { eis.addError("Field 'QTY02' missing"); }
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Qty01 == null) { eos.addError("Emitting null mandatory field 'QTY01'"); }
        eos.writeField(Qty01);
        if (Qty02 == null) { eos.addError("Emitting null mandatory field 'QTY02'"); }
        eos.writeField(Qty02);
        // Two empty positions follow QTY02, so emit writes four positions while parse reads two.
        eos.writeNullField();
        eos.writeNullField();
        eos.endSegment();
    }

    /**
     * The BigDecimal is shared rather than duplicated, which is sufficient since BigDecimal is
     * immutable. The ordinal is not copied.
     */
    public EDIElement createCopy() {
        SegmentQTY_1 copy = new SegmentQTY_1();
        copy.setLineNumber(lineNumber);
        copy.Qty01 = Qty01;
        copy.Qty02 = Qty02;
        return copy;
    }
}
