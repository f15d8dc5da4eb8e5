package com.galvofen.shared.edi.model.hipaa997.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <pre>
 * *********************** SegmentAK9 **************************************
 *                        Functional Group Response Trailer
 * </pre>
 */
public class SegmentAK9
        extends EDISegment {

    private static final Log log = LogFactory.getLog(SegmentAK9.class);

    /**
     * Segment name.
     */
    public final static String SEGMENT_NAME = "AK9";

    /**
     * Defines how many fields are in this segment.
     */
    public final static int FIELD_COUNT = 9;

    // ***************************** Fields ****************************

    private int lineNumber = 0;
    /**
     * For debugging, indicates which segment number this was in a message.
     */
    public int getLineNumber() {
        return lineNumber;
    }

    /**
     * Sets the segment's number.  This method is only intended to be used
     * internally within EDI's.
     */
    public void setLineNumber(int line) {
        lineNumber = line;
    }

    /**
     * Stays null until package code calls setOrdinal; the setters and parse pass it to the field
     * validators as the parent ordinal.
     */
    private String ordinal = null;
    public String getOrdinal() {
        return ordinal;
    }
    void setOrdinal(String ord) {
        ordinal = ord;
    }


    private String Ak901; // Min: 1, Max: 1, Mandatory
    /**
     * Functional Group Acknowledge Code
     * The Functional Group Acknowledge Code is used to indicate
     * the situation for the functional group as a whole.
     * <p>
     * Min: 1, Max: 1, Mandatory
     * </p>
     */
    public String getAk901() {
        return Ak901;
    }

    public void setAk901(String val) {
        if (val == null) {
            // The null check comes before validation, so a null AK901 never reaches Field715.
            throw new NullPointerException(
                    "Field 'AK901' may not be null");
        }
        if (Field715.validateValue(val, ordinal, 1)) {
            Ak901 = val;
        } else {
            throw new IllegalArgumentException(
                    "Field 'AK901' cannot have value: " +
                            val);
        }
    }

    private Integer Ak902; // Min: 1, Max: 1, Mandatory
    /**
     * Number of Transaction Sets Included
     * The number of transaction sets included in this functional
     * group.
     * <p>
     * Min: 1, Max: 1, Mandatory
     * </p>
     */
    public Integer getAk902() {
        return Ak902;
    }

    public void setAk902(Integer val) {
        // Not checked here; a null only shows up as an error when emit runs.
        Ak902 = val;
    }

    private Integer Ak903; // Min: 1, Max: 1, Mandatory
    /**
     * Number of Received Transaction Sets
     * The number of Transaction Sets in the functional group.
     * <p>
     * Min: 1, Max: 1, Mandatory
     * </p>
     */
    public Integer getAk903() {
        return Ak903;
    }

    public void setAk903(Integer val) {
        Ak903 = val;
    }

    private Integer Ak904; // Min: 1, Max: 1, Mandatory
    /**
     * Number of Accepted Transactions Sets
     * The number of accepted Transactions Sets in the functional
     * group.
     * <p>
     * Min: 1, Max: 1, Mandatory
     * </p>
     */
    public Integer getAk904() {
        return Ak904;
    }

    public void setAk904(Integer val) {
        Ak904 = val;
    }

    private String Ak905; // Min: 0, Max: 1, Optional
    /**
     * Functional Group Syntax Error Code
     * A single functional group error code which applies to the
     * entire functional group.  The Functional Group level may be
     * rejected, the Transaction Sets within the Functional Group
     * are required to return their individual disposition with
     * the TA1 or AK2 - AK5 segments.
     * <p>
     * Min: 0, Max: 1, Optional
     * </p>
     */
    public String getAk905() {
        return Ak905;
    }

    public void setAk905(String val) {
        // There is no null check here, unlike setAk901, so a null is handed straight to Field716.
        if (Field716.validateValue(val, ordinal, 5)) {
            Ak905 = val;
        } else {
            throw new IllegalArgumentException(
                    "Field 'AK905' cannot have value: " +
                            val);
        }
    }

    private String Ak906; // Min: 0, Max: 1, Optional
    /**
     * Functional Group Syntax Error Code
     * A single functional group error code which applies to the
     * entire functional group.  The Functional Group level may be
     * rejected, the Transaction Sets within the Functional Group
     * are required to return their individual disposition with
     * the TA1 or AK2 - AK5 segments.
     * <p>
     * Min: 0, Max: 1, Optional
     * </p>
     */
    public String getAk906() {
        return Ak906;
    }

    public void setAk906(String val) {
        if (Field716.validateValue(val, ordinal, 6)) {
            Ak906 = val;
        } else {
            throw new IllegalArgumentException(
                    "Field 'AK906' cannot have value: " +
                            val);
        }
    }

    private String Ak907; // Min: 0, Max: 1, Optional
    /**
     * Functional Group Syntax Error Code
     * A single functional group error code which applies to the
     * entire functional group.  The Functional Group level may be
     * rejected, the Transaction Sets within the Functional Group
     * are required to return their individual disposition with
     * the TA1 or AK2 - AK5 segments.
     * <p>
     * Min: 0, Max: 1, Optional
     * </p>
     */
    public String getAk907() {
        return Ak907;
    }

    public void setAk907(String val) {
        if (Field716.validateValue(val, ordinal, 7)) {
            Ak907 = val;
        } else {
            throw new IllegalArgumentException(
                    "Field 'AK907' cannot have value: " +
                            val);
        }
    }

    private String Ak908; // Min: 0, Max: 1, Optional
    /**
     * Functional Group Syntax Error Code
     * A single functional group error code which applies to the
     * entire functional group.  The Functional Group level may be
     * rejected, the Transaction Sets within the Functional Group
     * are required to return their individual disposition with
     * the TA1 or AK2 - AK5 segments.
     * <p>
     * Min: 0, Max: 1, Optional
     * </p>
     */
    public String getAk908() {
        return Ak908;
    }

    public void setAk908(String val) {
        if (Field716.validateValue(val, ordinal, 8)) {
            Ak908 = val;
        } else {
            throw new IllegalArgumentException(
                    "Field 'AK908' cannot have value: " +
                            val);
        }
    }

    private String Ak909; // Min: 0, Max: 1, Optional
    /**
     * Functional Group Syntax Error Code
     * A single functional group error code which applies to the
     * entire functional group.  The Functional Group level may be
     * rejected, the Transaction Sets within the Functional Group
     * are required to return their individual disposition with
     * the TA1 or AK2 - AK5 segments.
     * <p>
     * Min: 0, Max: 1, Optional
     * </p>
     */
    public String getAk909() {
        return Ak909;
    }

    public void setAk909(String val) {
        if (Field716.validateValue(val, ordinal, 9)) {
            Ak909 = val;
        } else {
            throw new IllegalArgumentException(
                    "Field 'AK909' cannot have value: " +
                            val);
        }
    }

    // ******************** IO **********************
    /**
     * Populates this EDISegment from an input data stream.
     */
    public void parse(EDIInputStream eis) throws IOException {
        // Taken before readSegment is called, so it reflects the stream position before this
        // segment is consumed.
        this.lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment AK9 on line " + lineNumber);
        }

        // read the next segment
        String[] values = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        // process each field

        // field AK901
        Ak901 = eis.getStringValue(values, 1, 1, 1, true);
        // Validation runs before the missing-field check, so a blank AK901 can produce two
        // errors. Errors are only added to the stream and parsing goes on.
        Field715.validateInputValue(eis, "AK901", Ak901, ordinal, 1);
        // Covers both a null result and a raw value that is blank after trimming.
        if (Ak901 == null || "".equals(values[1].trim())) {
            // Flag as an error when mandatory field not found.
            eis.addError("Field 'AK901' missing");
        }

        // field AK902
        Ak902 = eis.getIntegerValue(values, 2, true);
        // A value that is present but not a number gives an error here only if getIntegerValue
        // returns null for it.
        if (Ak902 == null || "".equals(values[2].trim())) {
            // Flag as an error when mandatory field not found.
            eis.addError("Field 'AK902' missing");
        }

        // field AK903
        Ak903 = eis.getIntegerValue(values, 3, true);
        if (Ak903 == null || "".equals(values[3].trim())) {
            // Flag as an error when mandatory field not found.
            eis.addError("Field 'AK903' missing");
        }

        // field AK904
        Ak904 = eis.getIntegerValue(values, 4, true);
        if (Ak904 == null || "".equals(values[4].trim())) {
            // Flag as an error when mandatory field not found.
            eis.addError("Field 'AK904' missing");
        }

        // field AK905
        Ak905 = eis.getStringValue(values, 5, 1, 3, false);
        // Optional fields get a value check only; an absent value is not reported as missing.
        Field716.validateInputValue(eis, "AK905", Ak905, ordinal, 5);

        // field AK906
        Ak906 = eis.getStringValue(values, 6, 1, 3, false);
        Field716.validateInputValue(eis, "AK906", Ak906, ordinal, 6);

        // field AK907
        Ak907 = eis.getStringValue(values, 7, 1, 3, false);
        Field716.validateInputValue(eis, "AK907", Ak907, ordinal, 7);

        // field AK908
        Ak908 = eis.getStringValue(values, 8, 1, 3, false);
        Field716.validateInputValue(eis, "AK908", Ak908, ordinal, 8);

        // field AK909
        Ak909 = eis.getStringValue(values, 9, 1, 3, false);
        Field716.validateInputValue(eis, "AK909", Ak909, ordinal, 9);

    }

    /**
     * Serializes this EDISegment to an output data stream.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);

        // write field AK901
        if (Ak901 == null) {
            // The error does not stop output; the null field is still written.
            eos.addError("Emitting null mandatory field 'AK901'");
        }
        eos.writeField(Ak901);

        // write field AK902
        if (Ak902 == null) {
            eos.addError("Emitting null mandatory field 'AK902'");
        }
        eos.writeField(Ak902);

        // write field AK903
        if (Ak903 == null) {
            eos.addError("Emitting null mandatory field 'AK903'");
        }
        eos.writeField(Ak903);

        // write field AK904
        if (Ak904 == null) {
            eos.addError("Emitting null mandatory field 'AK904'");
        }
        eos.writeField(Ak904);

        // write field AK905
        eos.writeField(Ak905);

        // write field AK906
        eos.writeField(Ak906);

        // write field AK907
        eos.writeField(Ak907);

        // write field AK908
        eos.writeField(Ak908);

        // write field AK909
        eos.writeField(Ak909);

        // Closes the segment only after all nine fields, in order AK901 to AK909.
        eos.endSegment();
    }

    /**
     * Creates and returns a copy of this segment.
     */
    public EDIElement createCopy() {
        // The ordinal is not copied, so the copy's setters validate with a null parent ordinal.
        SegmentAK9 copy = new SegmentAK9();
        copy.setLineNumber(lineNumber);

        // Fields are assigned directly, bypassing the setters, so nothing is validated again; both
        // segments share the same immutable String and Integer values.
        copy.Ak901 = this.Ak901;
        copy.Ak902 = this.Ak902;
        copy.Ak903 = this.Ak903;
        copy.Ak904 = this.Ak904;
        copy.Ak905 = this.Ak905;
        copy.Ak906 = this.Ak906;
        copy.Ak907 = this.Ak907;
        copy.Ak908 = this.Ak908;
        copy.Ak909 = this.Ak909;
        return copy;
    }
}
