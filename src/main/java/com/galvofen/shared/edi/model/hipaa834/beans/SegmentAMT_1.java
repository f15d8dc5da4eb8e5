/*
 * Holds one AMT segment with two fields: a qualifier code checked by Field522 and a decimal
 * amount. parse records the stream's current segment number, reads both fields, and reports
 * missing or rejected values as errors on the input stream rather than throwing. emit writes the
 * fields back in order and reports null values the same way. The setters instead throw on a null
 * or rejected qualifier. The ordinal, settable only within the package, is passed to each
 * qualifier check, so it should be set before setAmt01 or parse.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentAMT_1 extends EDISegment {

    private static final Log log = LogFactory.getLog(SegmentAMT_1.class);

    public static final String SEGMENT_NAME = "AMT";
    public static final int FIELD_COUNT = 2;

    private int lineNumber = 0;
    private String ordinal = null;

    private String Amt01;
    private BigDecimal Amt02;

    public int getLineNumber() {
        return lineNumber;
    }
    public void setLineNumber(int value) {
        this.lineNumber = value;
    }
    public String getOrdinal() {
        return ordinal;
    }
    void setOrdinal(String value) {
        this.ordinal = value;
    }
    /**
     * Amount Qualifier Code Code qualifying the amount
     * @return
     */
    public String getAmt01() {
        return Amt01;
    }
    /**
     * Amount Qualifier Code Code qualifying the amount
     * @param val
     */
    public void setAmt01(String val) {
        if (val == null)
        {
            throw new NullPointerException("Field 'AMT01' may not be null");
        }
        // The ordinal and position 1 are handed to Field522, which alone decides whether the code
        // is accepted here.
        if (Field522.validateValue(val, ordinal, 1)) {
            this.Amt01 = val;
        } else {
            throw new IllegalArgumentException("Field 'AMT01' cannot have value: " + val);
        }
    }
    /**
     * Monetary Amount Monetary amount
     * @return
     */
    public BigDecimal getAmt02() {
        return Amt02;
    }
    /**
     * Monetary Amount Monetary amount
     * @param val
     */
    public void setAmt02(BigDecimal val) {
        this.Amt02 = val;
    }
    public void parse(EDIInputStream eis) throws IOException {
        // The number is taken before readSegment, so the debug line and getLineNumber refer to
        // this segment.
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment AMT on line " + lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        //  Amount Qualifier Code Code qualifying the amount
        Amt01 = eis.getStringValue(fields, 1, 1, 3, true);
        Field522.validateInputValue(eis, "AMT01", Amt01, ordinal, 1);
        // Checking the trimmed raw field also reports a field that is present but blank, even when
        // getStringValue returns a non-null value.
        if (Amt01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'AMT01' missing");
        }
        //  Monetary Amount Monetary amount
        Amt02 = eis.getDecimalValue(fields, 2, true);
        if (Amt02 == null || "".equals(fields[2].trim())) {
            eis.addError("Field 'AMT02' missing");
        }
    }
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // A null mandatory field is reported but still written, so emitting carries on to the end
        // of the segment.
        if (Amt01 == null)
        {
            eos.addError("Emitting null mandatory field 'AMT01'");
        }
        eos.writeField(Amt01);
        if (Amt02 == null)
        {
            eos.addError("Emitting null mandatory field 'AMT02'");
        }
        eos.writeField(Amt02);
        eos.writeNullField();
        eos.endSegment();
    }

    /**
     * Implementation of
     * 	{@link com.galvofen.shared.edi.model.EDIElement#createCopy()}
     * @return copy of this object
     */
    public EDIElement createCopy() {
        // The ordinal is not copied, so it stays null on the copy, and both fields are assigned
        // directly, skipping setAmt01's checks.
        final SegmentAMT_1 copyInstance = new SegmentAMT_1();
        copyInstance.setLineNumber(lineNumber);
        copyInstance.Amt01 = Amt01;
        copyInstance.Amt02 = Amt02;
        return copyInstance;
    }

}
