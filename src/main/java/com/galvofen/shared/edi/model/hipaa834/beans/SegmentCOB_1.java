package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Coordination of Benefits
 */
public class SegmentCOB_1 extends EDISegment {

    private static final Log log = LogFactory.getLog(SegmentCOB_1.class);

    public static final String SEGMENT_NAME = "COB";
    public static final int FIELD_COUNT = 3;

    private int lineNumber = 0;
    private String ordinal = null;

    /**
     * Cob01 and Cob03 are mandatory coded values. Cob02 is optional free text with no validator.
     */
    private String Cob01;
    private String Cob02;
    private String Cob03;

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
     * Payer Responsibility Sequence Number Code Code identifying insurance
     * layer
     * @return
     */
    public String getCob01() {
        return Cob01;
    }
    /**
     * Payer Responsibility Sequence Number Code Code identifying insurance
     * layer
     * @param val
     */
    public void setCob01(String val) {
        // Null throws. Other values go through Field1138 for position 1, and a rejected value
        // leaves the field unchanged.
        if (val == null)
        {
            throw new NullPointerException("Field 'COB01' may not be null");
        }
        if (Field1138.validateValue(val, ordinal, 1)) {
            this.Cob01 = val;
        } else {
            throw new IllegalArgumentException("Field 'COB01' cannot have value: " + val);
        }
    }
    /**
     * Reference Identifier Reference information as defined for a
     * particular Transaction Set or as specified by the
     * REF02-127
     * @return
     */
    public String getCob02() {
        return Cob02;
    }
    /**
     * Reference Identifier Reference information as defined for a
     * particular Transaction Set or as specified by the
     * REF02-127
     * @param val
     */
    public void setCob02(String val) {
        // Optional and unchecked: null is accepted here, and emit adds no error for it.
        this.Cob02 = val;
    }
    /**
     * Claim Filing Indicator Code Code identifying type of claim and the
     * insurance program under which the insured party's claim will be
     * processed
     * @return
     */
    public String getCob03() {
        return Cob03;
    }
    /**
     * Claim Filing Indicator Code Code identifying type of claim and the
     * insurance program under which the insured party's claim will be
     * processed
     * @param val
     */
    public void setCob03(String val) {
        if (val == null)
        {
            throw new NullPointerException("Field 'COB03' may not be null");
        }
        if (Field1143.validateValue(val, ordinal, 3)) {
            this.Cob03 = val;
        } else {
            throw new IllegalArgumentException("Field 'COB03' cannot have value: " + val);
        }
    }
    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment COB on line " + lineNumber);
        }
        // Values are taken from fields[1] to fields[3], matching a FIELD_COUNT of 3.
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        //  Payer Responsibility Sequence Number Code Code identifying
        // insurance layer
        Cob01 = eis.getStringValue(fields, 1, 1, 1, true);
        Field1138.validateInputValue(eis, "COB01", Cob01, ordinal, 1);
        // Null or blank raw text counts as missing. The error is recorded and parsing continues to
        // COB02 and COB03.
        if (Cob01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'COB01' missing");
        }
        //  Reference Identifier Reference information as defined for a
        // particular Transaction Set or as specified by the
        //  REF02-127
        Cob02 = eis.getStringValue(fields, 2, 1, 30, false);
        //  Claim Filing Indicator Code Code identifying type of claim and
        // the insurance program under which the insured party's claim
        //  will be processed
        Cob03 = eis.getStringValue(fields, 3, 1, 1, true);
        // Cob03 is passed to the validator even when null, before the missing check runs.
        Field1143.validateInputValue(eis, "COB03", Cob03, ordinal, 3);
        if (Cob03 == null || "".equals(fields[3].trim())) {
            eis.addError("Field 'COB03' missing");
        }
    }
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // A null mandatory field adds an error, but emit still writes it and carries on.
        if (Cob01 == null)
        {
            eos.addError("Emitting null mandatory field 'COB01'");
        }
        eos.writeField(Cob01);
        eos.writeField(Cob02);
        if (Cob03 == null)
        {
            eos.addError("Emitting null mandatory field 'COB03'");
        }
        eos.writeField(Cob03);
        // No trailing empty positions here: exactly three fields are written, matching
        // FIELD_COUNT.
        eos.endSegment();
    }

    /**
     * Implementation of
     * 	{@link com.galvofen.shared.edi.model.EDIElement#createCopy()}
     * @return copy of this object
     */
    public EDIElement createCopy() {
        // ordinal is not copied, so the copy's setters validate with a null ordinal.
        final SegmentCOB_1 copyInstance = new SegmentCOB_1();
        copyInstance.setLineNumber(lineNumber);
        copyInstance.Cob01 = Cob01;
        copyInstance.Cob02 = Cob02;
        copyInstance.Cob03 = Cob03;
        return copyInstance;
    }

}
