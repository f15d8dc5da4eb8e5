package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Demographic Information
 */
public class SegmentDMG_1 extends EDISegment {

    private static final Log log = LogFactory.getLog(SegmentDMG_1.class);

    public static final String SEGMENT_NAME = "DMG";
    public static final int FIELD_COUNT = 6;

    private int lineNumber = 0;
    private String ordinal = null;

    /**
     * DMG01 to DMG03 are mandatory. DMG04 to DMG06 are optional coded values, each with its own
     * validator.
     */
    private String Dmg01;
    private String Dmg02;
    private String Dmg03;
    private String Dmg04;
    private String Dmg05;
    private String Dmg06;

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
     * Date/Time Qualifier Code specifying type of date or time, or both date
     * and time
     * @return
     */
    public String getDmg01() {
        return Dmg01;
    }
    /**
     * Date/Time Qualifier Code specifying type of date or time, or both date
     * and time
     * @param val
     */
    public void setDmg01(String val) {
        // Null throws. Other values must pass Field1250 for position 1; otherwise an
        // IllegalArgumentException leaves the field unchanged.
        if (val == null)
        {
            throw new NullPointerException("Field 'DMG01' may not be null");
        }
        if (Field1250.validateValue(val, ordinal, 1)) {
            this.Dmg01 = val;
        } else {
            throw new IllegalArgumentException("Field 'DMG01' cannot have value: " + val);
        }
    }
    /**
     * Date Time Period Expression of a date, a range of dates, a start date,
     * an end date, or a single occurrence of a time or range of
     * times
     * @return
     */
    public String getDmg02() {
        return Dmg02;
    }
    /**
     * Date Time Period Expression of a date, a range of dates, a start date,
     * an end date, or a single occurrence of a time or range of
     * times
     * @param val
     */
    public void setDmg02(String val) {
        // Mandatory on parse and emit, yet this setter accepts any value, including null.
        this.Dmg02 = val;
    }
    /**
     * Gender Code Code indicating the sex of the employee or employer
     * @return
     */
    public String getDmg03() {
        return Dmg03;
    }
    /**
     * Gender Code Code indicating the sex of the employee or employer
     * @param val
     */
    public void setDmg03(String val) {
        if (val == null)
        {
            throw new NullPointerException("Field 'DMG03' may not be null");
        }
        if (Field1068.validateValue(val, ordinal, 3)) {
            this.Dmg03 = val;
        } else {
            throw new IllegalArgumentException("Field 'DMG03' cannot have value: " + val);
        }
    }
    /**
     * Marital Status Code Code specifying the marital status of a person
     * @return
     */
    public String getDmg04() {
        return Dmg04;
    }
    /**
     * Marital Status Code Code specifying the marital status of a person
     * @param val
     */
    public void setDmg04(String val) {
        // Optional: null is not rejected here but passed to Field1067, which decides. The same
        // holds for DMG05 and DMG06.
        if (Field1067.validateValue(val, ordinal, 4)) {
            this.Dmg04 = val;
        } else {
            throw new IllegalArgumentException("Field 'DMG04' cannot have value: " + val);
        }
    }
    /**
     * Citizenship Status Code Code indicating the citizenship status of a
     * person
     * @return
     */
    public String getDmg05() {
        return Dmg05;
    }
    /**
     * Citizenship Status Code Code indicating the citizenship status of a
     * person
     * @param val
     */
    public void setDmg05(String val) {
        if (Field1109.validateValue(val, ordinal, 5)) {
            this.Dmg05 = val;
        } else {
            throw new IllegalArgumentException("Field 'DMG05' cannot have value: " + val);
        }
    }
    /**
     * Country Code Code identifying the country
     * @return
     */
    public String getDmg06() {
        return Dmg06;
    }
    /**
     * Country Code Code identifying the country
     * @param val
     */
    public void setDmg06(String val) {
        if (Field1066.validateValue(val, ordinal, 6)) {
            this.Dmg06 = val;
        } else {
            throw new IllegalArgumentException("Field 'DMG06' cannot have value: " + val);
        }
    }
    public void parse(EDIInputStream eis) throws IOException {
        // Taken from the stream's current segment number before the segment is read.
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment DMG on line " + lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        //  Date/Time Qualifier Code specifying type of date or time, or
        // both date and time
        Dmg01 = eis.getStringValue(fields, 1, 2, 3, true);
        Field1250.validateInputValue(eis, "DMG01", Dmg01, ordinal, 1);
        // Null or blank raw text counts as missing. An error is added and parsing goes on.
        if (Dmg01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'DMG01' missing");
        }
        //  Date Time Period Expression of a date, a range of dates, a
        // start date, an end date, or a single occurrence of a
        //  time or range of times
        Dmg02 = eis.getStringValue(fields, 2, 1, 35, true);
        if (Dmg02 == null || "".equals(fields[2].trim())) {
            eis.addError("Field 'DMG02' missing");
        }
        //  Gender Code Code indicating the sex of the employee or employer
        Dmg03 = eis.getStringValue(fields, 3, 1, 1, true);
        Field1068.validateInputValue(eis, "DMG03", Dmg03, ordinal, 3);
        if (Dmg03 == null || "".equals(fields[3].trim())) {
            eis.addError("Field 'DMG03' missing");
        }
        //  Marital Status Code Code specifying the marital status of a
        // person
        Dmg04 = eis.getStringValue(fields, 4, 1, 1, false);
        // Optional codes are still validated, null included, but no missing error is raised for
        // them.
        Field1067.validateInputValue(eis, "DMG04", Dmg04, ordinal, 4);
        //  Citizenship Status Code Code indicating the citizenship status
        // of a person
        Dmg05 = eis.getStringValue(fields, 5, 1, 1, false);
        Field1109.validateInputValue(eis, "DMG05", Dmg05, ordinal, 5);
        //  Country Code Code identifying the country
        Dmg06 = eis.getStringValue(fields, 6, 1, 2, false);
        Field1066.validateInputValue(eis, "DMG06", Dmg06, ordinal, 6);
        // Runs after all six fields are set, so the pairing rule sees the final values.
        validate(eis);
    }
    protected void validate(EDIInputStream eis) {
        // Counts which of DMG01 and DMG02 are non-null, and only a count of exactly 1 is an error.
        // With DMG01 set and DMG02 null, the count is 1 and an error is added. With both null, the
        // count is 0 and this rule passes, though parse has already reported each as missing.
        int setCount = 0;
        if (Dmg01 != null)
        {
            setCount += 1;
        }
        if (Dmg02 != null)
        {
            setCount += 1;
        }
        if (setCount > 0 && setCount < 2) {
            eis.addError("If any of the following properties are set, all must be set: Dmg01, Dmg02");
        }
    }
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // Null mandatory fields add an error but are still written, in order.
        if (Dmg01 == null)
        {
            eos.addError("Emitting null mandatory field 'DMG01'");
        }
        eos.writeField(Dmg01);
        if (Dmg02 == null)
        {
            eos.addError("Emitting null mandatory field 'DMG02'");
        }
        eos.writeField(Dmg02);
        if (Dmg03 == null)
        {
            eos.addError("Emitting null mandatory field 'DMG03'");
        }
        eos.writeField(Dmg03);
        eos.writeField(Dmg04);
        eos.writeField(Dmg05);
        eos.writeField(Dmg06);
        // Three empty positions follow DMG06, so nine positions are written against a FIELD_COUNT
        // of 6.
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.endSegment();
    }

    /**
     * Implementation of
     * 	{@link com.galvofen.shared.edi.model.EDIElement#createCopy()}
     * @return copy of this object
     */
    public EDIElement createCopy() {
        // Copies lineNumber and the six fields; ordinal stays null in the copy.
        final SegmentDMG_1 copyInstance = new SegmentDMG_1();
        copyInstance.setLineNumber(lineNumber);
        copyInstance.Dmg01 = Dmg01;
        copyInstance.Dmg02 = Dmg02;
        copyInstance.Dmg03 = Dmg03;
        copyInstance.Dmg04 = Dmg04;
        copyInstance.Dmg05 = Dmg05;
        copyInstance.Dmg06 = Dmg06;
        return copyInstance;
    }

}
