/*
 * Holds a nine-field NM1 segment, reads it from an EDIInputStream in parse, writes it to an
 * EDIOutputStream in emit, and copies it in createCopy. NM101, NM102 and NM108 are checked against
 * the Field98, Field1065 and Field66 code lists, using the ordinal from setOrdinal, in both the
 * setters and parse. NM101 to NM103 are mandatory in parse and emit; NM104 to NM109 are optional,
 * and validate, called at the end of parse, requires NM108 and NM109 to be set together. Parse and
 * emit record errors on the stream; only the setters throw.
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
 * NM1 of loops 2100A, 2100B, 2100F and 2100G (member, incorrect member, custodial parent and
 * responsible person).
 */
public class SegmentNM1_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentNM1_1.class);

    public static final String SEGMENT_NAME = "NM1";
    public static final int FIELD_COUNT = 9;

    private int lineNumber = 0;
    private String ordinal = null;

    private String Nm101;
    private String Nm102;
    private String Nm103;
    private String Nm104;
    private String Nm105;
    private String Nm106;
    private String Nm107;
    private String Nm108;
    private String Nm109;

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

    public String getNm101() {
        return this.Nm101;
    }

    /**
     * Null and codes outside Field98's list both throw, and the stored value changes only after
     * both checks pass.
     */
    public void setNm101(String val) {
        if (val == null) {
            throw new NullPointerException("Field 'NM101' may not be null");
        }
        if (!Field98.validateValue(val, ordinal, 1)) {
            throw new IllegalArgumentException("Field 'NM101' cannot have value: " + val);
        }
        this.Nm101 = val;
    }

    public String getNm102() {
        return this.Nm102;
    }

    public void setNm102(String val) {
        if (val == null) {
            throw new NullPointerException("Field 'NM102' may not be null");
        }
        if (!Field1065.validateValue(val, ordinal, 2)) {
            throw new IllegalArgumentException("Field 'NM102' cannot have value: " + val);
        }
        this.Nm102 = val;
    }

    public String getNm103() {
        return this.Nm103;
    }

    /**
     * Accepts null although parse and emit treat NM103 as mandatory; a null set here is reported
     * only at emit.
     */
    public void setNm103(String val) {
        this.Nm103 = val;
    }

    public String getNm104() {
        return this.Nm104;
    }

    /**
     * NM104 to NM107 and NM109 are stored unchecked, with no null or code test.
     */
    public void setNm104(String val) {
        this.Nm104 = val;
    }

    public String getNm105() {
        return this.Nm105;
    }

    public void setNm105(String val) {
        this.Nm105 = val;
    }

    public String getNm106() {
        return this.Nm106;
    }

    public void setNm106(String val) {
        this.Nm106 = val;
    }

    public String getNm107() {
        return this.Nm107;
    }

    public void setNm107(String val) {
        this.Nm107 = val;
    }

    public String getNm108() {
        return this.Nm108;
    }

    public void setNm108(String val) {
        // There is no null check, so a null goes straight to Field66.validateValue; setters can
        // leave NM109 set alone, which only validate reports, during parse.
        if (!Field66.validateValue(val, ordinal, 8)) {
            throw new IllegalArgumentException("Field 'NM108' cannot have value: " + val);
        }
        this.Nm108 = val;
    }

    public String getNm109() {
        return this.Nm109;
    }

    public void setNm109(String val) {
        this.Nm109 = val;
    }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Nm101 = eis.getStringValue(fields, 1, 2, 3, true);
        // Each coded mandatory field is code-checked before its missing check, and both run
        // regardless of the other, so one pass reports every problem.
        Field98.validateInputValue(eis, "NM101", Nm101, ordinal, 1);
        if (Nm101 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'NM101' missing");
        }
        Nm102 = eis.getStringValue(fields, 2, 1, 1, true);
        Field1065.validateInputValue(eis, "NM102", Nm102, ordinal, 2);
        if (Nm102 == null || "".equals(fields[2].trim())) {
            eis.addError("Field 'NM102' missing");
        }
        Nm103 = eis.getStringValue(fields, 3, 1, 35, true);
        if (Nm103 == null || "".equals(fields[3].trim())) {
            eis.addError("Field 'NM103' missing");
        }
        // NM104 to NM109 are read with the flag false and no missing checks; blanks raise errors
        // only through the NM108 code check and validate.
        Nm104 = eis.getStringValue(fields, 4, 1, 25, false);
        Nm105 = eis.getStringValue(fields, 5, 1, 25, false);
        Nm106 = eis.getStringValue(fields, 6, 1, 10, false);
        Nm107 = eis.getStringValue(fields, 7, 1, 10, false);
        Nm108 = eis.getStringValue(fields, 8, 1, 2, false);
        // NM108 is optional but still passes through the Field66 check, even when it is null.
        Field66.validateInputValue(eis, "NM108", Nm108, ordinal, 8);
        Nm109 = eis.getStringValue(fields, 9, 2, 80, false);
        validate(eis);
    }

    protected void validate(EDIInputStream eis) {
        // setCount is 1 only when exactly one of NM108 and NM109 is non-null, the single case that
        // adds the error. Example: NM109 present with NM108 blank gives 1 and an error; both blank
        // gives 0.
        int setCount = 0;
        if (Nm108 != null) setCount++;
        if (Nm109 != null) setCount++;
        if (setCount > 0 && setCount < 2) {
            eis.addError("If any of the following properties are set, all must be set: Nm108, Nm109");
        }
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // Each null mandatory field adds an error but is still written, so the later fields keep
        // their positions.
        if (Nm101 == null) {
            eos.addError("Emitting null mandatory field 'NM101'");
        }
        eos.writeField(Nm101);
        if (Nm102 == null) {
            eos.addError("Emitting null mandatory field 'NM102'");
        }
        eos.writeField(Nm102);
        if (Nm103 == null) {
            eos.addError("Emitting null mandatory field 'NM103'");
        }
        eos.writeField(Nm103);
        eos.writeField(Nm104);
        eos.writeField(Nm105);
        eos.writeField(Nm106);
        eos.writeField(Nm107);
        eos.writeField(Nm108);
        eos.writeField(Nm109);
        // Two empty fields follow NM109, so eleven positions are written against a FIELD_COUNT of
        // 9.
        eos.writeNullField();
        eos.writeNullField();
        eos.endSegment();
    }

    /**
     * The ordinal is not copied, so code checks in the copy's setters run with a null ordinal
     * until setOrdinal is called.
     */
    public EDIElement createCopy() {
        SegmentNM1_1 copy = new SegmentNM1_1();
        copy.setLineNumber(lineNumber);
        copy.Nm101 = Nm101;
        copy.Nm102 = Nm102;
        copy.Nm103 = Nm103;
        copy.Nm104 = Nm104;
        copy.Nm105 = Nm105;
        copy.Nm106 = Nm106;
        copy.Nm107 = Nm107;
        copy.Nm108 = Nm108;
        copy.Nm109 = Nm109;
        return copy;
    }
}
