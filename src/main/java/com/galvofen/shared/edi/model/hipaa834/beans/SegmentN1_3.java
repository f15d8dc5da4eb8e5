/*
 * Holds a four-field N1 segment, parses it from an EDIInputStream, emits it to an EDIOutputStream
 * and copies it. Only N101 is mandatory; N102, N103 and N104 are optional, and validate, called at
 * the end of parse, requires N103 and N104 to be both set or both absent. N101 and N103 are
 * checked against the Field98 and Field66 code lists with the ordinal from setOrdinal.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * N1 of loop 2320 (other insurance company).
 */
public class SegmentN1_3 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentN1_3.class);

    public static final String SEGMENT_NAME = "N1";
    public static final int FIELD_COUNT = 4;

    private int lineNumber = 0;
    private String ordinal = null;

    private String N101;
    private String N102;
    private String N103;
    private String N104;

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int line) {
        this.lineNumber = line;
    }

    public String getOrdinal() {
        return this.ordinal;
    }

    void setOrdinal(String ord) {
        this.ordinal = ord;
    }

    public String getN101() {
        return this.N101;
    }

    public void setN101(String val) {
        if (val == null) {
            throw new NullPointerException("Field 'N101' may not be null");
        }
        if (!Field98.validateValue(val, ordinal, 1)) {
            throw new IllegalArgumentException("Field 'N101' cannot have value: " + val);
        }
        this.N101 = val;
    }

    public String getN102() {
        return this.N102;
    }

    public void setN102(String val) {
        this.N102 = val;
    }

    public String getN103() {
        return this.N103;
    }

    /**
     * There is no null check: a null is passed straight to Field66.validateValue, so whether it is
     * stored depends on that check alone.
     */
    public void setN103(String val) {
        if (!Field66.validateValue(val, ordinal, 3)) {
            throw new IllegalArgumentException("Field 'N103' cannot have value: " + val);
        }
        this.N103 = val;
    }

    public String getN104() {
        return this.N104;
    }

    public void setN104(String val) {
        this.N104 = val;
    }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        N101 = eis.getStringValue(fields, 1, 2, 3, true);
        Field98.validateInputValue(eis, "N101", N101, ordinal, 1);
        if (N101 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'N101' missing");
        }
        N102 = eis.getStringValue(fields, 2, 1, 60, false);
        // N103 and N104 are optional here, read with the flag false and without missing checks;
        // N103 still goes through the Field66 check even when it is null.
        N103 = eis.getStringValue(fields, 3, 1, 2, false);
        Field66.validateInputValue(eis, "N103", N103, ordinal, 3);
        N104 = eis.getStringValue(fields, 4, 2, 80, false);
        validate(eis);
    }

    /**
     * The pair rule is the only check that ties N103 and N104 in this variant. For example, N104
     * set with N103 blank gives setCount 1 and one error; both blank gives 0 and no error.
     */
    protected void validate(EDIInputStream eis) {
        int setCount = 0;
        if (N103 != null) setCount++;
        if (N104 != null) setCount++;
        if (setCount > 0 && setCount < 2) {
            eis.addError("If any of the following properties are set, all must be set: N103, N104");
        }
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (N101 == null) {
            eos.addError("Emitting null mandatory field 'N101'");
        }
        eos.writeField(N101);
        // Only N101 is reported when null; the optional fields are written as they are, null or
        // not.
        eos.writeField(N102);
        eos.writeField(N103);
        eos.writeField(N104);
        // Two empty fields follow N104, so six positions are written against a FIELD_COUNT of 4.
        eos.writeNullField();
        eos.writeNullField();
        eos.endSegment();
    }

    /**
     * The ordinal is not copied, so setter checks on the copy run with a null ordinal until
     * setOrdinal is called.
     */
    public EDIElement createCopy() {
        SegmentN1_3 copy = new SegmentN1_3();
        copy.setLineNumber(lineNumber);
        copy.N101 = N101;
        copy.N102 = N102;
        copy.N103 = N103;
        copy.N104 = N104;
        return copy;
    }
}
