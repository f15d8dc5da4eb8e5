package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Beginning Segment
 */
public class SegmentBGN_1 extends EDISegment {

    private static final Log log = LogFactory.getLog(SegmentBGN_1.class);

    public static final String SEGMENT_NAME = "BGN";
    public static final int FIELD_COUNT = 8;

    /**
     * Set from the stream's current segment number when parsing starts; it is 0 until then.
     */
    private int lineNumber = 0;
    private String ordinal = null;

    private String Bgn01;
    private String Bgn02;
    private Date Bgn03;
    private String Bgn04;
    private String Bgn05;
    private String Bgn06;
    /**
     * There is no BGN07 field. Parse never reads position 7, and emit writes an empty field in its
     * place.
     */
    private String Bgn08;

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
     * Transaction Set Purpose Code Code identifying purpose of transaction
     * set
     * @return
     */
    public String getBgn01() {
        return Bgn01;
    }
    /**
     * Transaction Set Purpose Code Code identifying purpose of transaction
     * set
     * @param val
     */
    public void setBgn01(String val) {
        // Mandatory: null throws. Other values must pass Field353 for position 1; otherwise an
        // IllegalArgumentException is thrown and the old value stays.
        if (val == null)
        {
            throw new NullPointerException("Field 'BGN01' may not be null");
        }
        if (Field353.validateValue(val, ordinal, 1)) {
            this.Bgn01 = val;
        } else {
            throw new IllegalArgumentException("Field 'BGN01' cannot have value: " + val);
        }
    }
    /**
     * Reference Identification Reference information as defined for a
     * particular Transaction Set or as specified by the
     * Reference Identification Qualifier
     * @return
     */
    public String getBgn02() {
        return Bgn02;
    }
    /**
     * Reference Identification Reference information as defined for a
     * particular Transaction Set or as specified by the
     * Reference Identification Qualifier
     * @param val
     */
    public void setBgn02(String val) {
        // BGN02, BGN03 and BGN04 are mandatory, but their setters accept any value, including
        // null. A null is only reported when emitting.
        this.Bgn02 = val;
    }
    /**
     * Date Date expressed as CCYYMMDD
     * @return
     */
    public Date getBgn03() {
        return Bgn03;
    }
    /**
     * Date Date expressed as CCYYMMDD
     * @param val
     */
    public void setBgn03(Date val) {
        this.Bgn03 = val;
    }
    /**
     * Time Time expressed in 24-hour clock time as follows: HHMM, or
     * HHMMSS, or HHMMSSD, or HHMMSSDD, where H = hours (00-23), M =
     * minutes (00-59), S = integer seconds (00-59) and DD = decimal
     * seconds
     * @return
     */
    public String getBgn04() {
        return Bgn04;
    }
    /**
     * Time Time expressed in 24-hour clock time as follows: HHMM, or
     * HHMMSS, or HHMMSSD, or HHMMSSDD, where H = hours (00-23), M =
     * minutes (00-59), S = integer seconds (00-59) and DD = decimal
     * seconds
     * @param val
     */
    public void setBgn04(String val) {
        this.Bgn04 = val;
    }
    /**
     * Time Code Code identifying the code of a time zone
     * @return
     */
    public String getBgn05() {
        return Bgn05;
    }
    /**
     * Time Code Code identifying the code of a time zone
     * @param val
     */
    public void setBgn05(String val) {
        // Optional field: null is not rejected here but handed to Field623, which decides whether
        // it is accepted.
        if (Field623.validateValue(val, ordinal, 5)) {
            this.Bgn05 = val;
        } else {
            throw new IllegalArgumentException("Field 'BGN05' cannot have value: " + val);
        }
    }
    /**
     * Reference Identification Reference information as defined for a
     * particular Transaction Set or as specified by the
     * Reference Identification Qualifier
     * @return
     */
    public String getBgn06() {
        return Bgn06;
    }
    /**
     * Reference Identification Reference information as defined for a
     * particular Transaction Set or as specified by the
     * Reference Identification Qualifier
     * @param val
     */
    public void setBgn06(String val) {
        this.Bgn06 = val;
    }
    /**
     * Transaction Type Code Code identifying the type of transaction
     * @return
     */
    public String getBgn08() {
        return Bgn08;
    }
    /**
     * Transaction Type Code Code identifying the type of transaction
     * @param val
     */
    public void setBgn08(String val) {
        if (val == null)
        {
            throw new NullPointerException("Field 'BGN08' may not be null");
        }
        // Field306 checks BGN08 as position 8, its real place in the segment, even though BGN07 is
        // absent.
        if (Field306.validateValue(val, ordinal, 8)) {
            this.Bgn08 = val;
        } else {
            throw new IllegalArgumentException("Field 'BGN08' cannot have value: " + val);
        }
    }
    public void parse(EDIInputStream eis) throws IOException {
        // Recorded before the segment is read, so the debug message names the segment's own
        // number.
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment BGN on line " + lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        //  Transaction Set Purpose Code Code identifying purpose of
        // transaction set
        Bgn01 = eis.getStringValue(fields, 1, 2, 2, true);
        Field353.validateInputValue(eis, "BGN01", Bgn01, ordinal, 1);
        // Null or blank raw text counts as missing. An error is added and parsing continues with
        // the next field.
        if (Bgn01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'BGN01' missing");
        }
        //  Reference Identification Reference information as defined for
        // a particular Transaction Set or as specified
        //  by the Reference Identification Qualifier
        Bgn02 = eis.getStringValue(fields, 2, 1, 30, true);
        if (Bgn02 == null || "".equals(fields[2].trim())) {
            eis.addError("Field 'BGN02' missing");
        }
        //  Date Date expressed as CCYYMMDD
        Bgn03 = eis.getDateValue(fields, 3, true);
        if (Bgn03 == null || "".equals(fields[3].trim())) {
            eis.addError("Field 'BGN03' missing");
        }
        //  Time Time expressed in 24-hour clock time as follows: HHMM, or
        // HHMMSS, or HHMMSSD, or HHMMSSDD, where H = hours
        //  (00-23), M = minutes (00-59), S = integer seconds (00-59) and
        // DD = decimal seconds
        Bgn04 = eis.getStringValue(fields, 4, 4, 8, true);
        if (Bgn04 == null || "".equals(fields[4].trim())) {
            eis.addError("Field 'BGN04' missing");
        }
        //  Time Code Code identifying the code of a time zone
        Bgn05 = eis.getStringValue(fields, 5, 2, 2, false);
        Field623.validateInputValue(eis, "BGN05", Bgn05, ordinal, 5);
        //  Reference Identification Reference information as defined for
        // a particular Transaction Set or as specified
        //  by the Reference Identification Qualifier
        Bgn06 = eis.getStringValue(fields, 6, 1, 30, false);
        //  Transaction Type Code Code identifying the type of transaction
        Bgn08 = eis.getStringValue(fields, 8, 1, 2, true);
        // Position 7 is skipped; BGN08 comes from fields[8].
        Field306.validateInputValue(eis, "BGN08", Bgn08, ordinal, 8);
        if (Bgn08 == null || "".equals(fields[8].trim())) {
            eis.addError("Field 'BGN08' missing");
        }
        // Cross-field rules run only after every field is read, so they see the final values.
        validate(eis);
    }
    protected void validate(EDIInputStream eis) {
        // BGN05 depends on BGN04: a time code without a time is an error. BGN04 without BGN05 is
        // allowed.
        if (Bgn05 != null && Bgn04 == null) {
            eis.addError("If 'Bgn05' is set, the following must be set also: Bgn04");
        }
    }
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // A null mandatory field adds an error but is still written; emit does not stop.
        if (Bgn01 == null)
        {
            eos.addError("Emitting null mandatory field 'BGN01'");
        }
        eos.writeField(Bgn01);
        if (Bgn02 == null)
        {
            eos.addError("Emitting null mandatory field 'BGN02'");
        }
        eos.writeField(Bgn02);
        if (Bgn03 == null)
        {
            eos.addError("Emitting null mandatory field 'BGN03'");
        }
        eos.writeField(Bgn03);
        if (Bgn04 == null)
        {
            eos.addError("Emitting null mandatory field 'BGN04'");
        }
        eos.writeField(Bgn04);
        eos.writeField(Bgn05);
        eos.writeField(Bgn06);
        // This empty BGN07 keeps BGN08 at position 8.
        eos.writeNullField();
        if (Bgn08 == null)
        {
            eos.addError("Emitting null mandatory field 'BGN08'");
        }
        eos.writeField(Bgn08);
        // Another empty position follows BGN08, so nine positions are written against a
        // FIELD_COUNT of 8.
        eos.writeNullField();
        eos.endSegment();
    }

    /**
     * Implementation of
     * 	{@link com.galvofen.shared.edi.model.EDIElement#createCopy()}
     * @return copy of this object
     */
    public EDIElement createCopy() {
        // ordinal is not copied, and BGN03 refers to the same Date object in both instances.
        final SegmentBGN_1 copyInstance = new SegmentBGN_1();
        copyInstance.setLineNumber(lineNumber);
        copyInstance.Bgn01 = Bgn01;
        copyInstance.Bgn02 = Bgn02;
        copyInstance.Bgn03 = Bgn03;
        copyInstance.Bgn04 = Bgn04;
        copyInstance.Bgn05 = Bgn05;
        copyInstance.Bgn06 = Bgn06;
        copyInstance.Bgn08 = Bgn08;
        return copyInstance;
    }

}
