package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * To specify any or all of date, time, time period or century.
 */
public class SegmentDTM_2
    extends EDISegment
{
    private static final Log log = LogFactory.getLog(SegmentDTM_2.class);

    public static final String SEGMENT_NAME = "DTM";
    /**
     * parse reads fields[6], so the array from readSegment must have at least 7 entries. Positions
     * 2-4 are never read.
     */
    public static final int FIELD_COUNT = 6;

    private int lineNumber = 0;
    /**
     * Given to the code-set validators. It is null until setOrdinal runs and is not copied by
     * createCopy.
     */
    private String ordinal = null;

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int line) {
        this.lineNumber = line;
    }

    public String getOrdinal() {
        return ordinal;
    }

    void setOrdinal(String ord) {
        this.ordinal = ord;
    }

    /**
     * Code specifying type of date or time, or both date and time.
     *
     * Data element 374.
     */
    private String Dtm01;

    /**
     * Code indicating the relationship between two dates.
     *
     * Data element 1250.
     */
    private String Dtm05;

    /**
     * The date on which documents are to be exchanged.
     */
    private String Dtm06;


    /**
     * Code specifying type of date or time, or both date and time.
     *
     * @return the value of Dtm01
     */
    public String getDtm01() {
        return this.Dtm01;
    }
    /**
     * Code specifying type of date or time, or both date and time.
     *
     * @param val the new value of Dtm01
     *
     * @throws IllegalArgumentException when attempting to
     *      set Dtm01 to a value not specified in its
     *      code set.
     *
     * @throws NullPointerException when attempting to
     *      set Dtm01 to null.
     */
    public void setDtm01(String val) {
        if(val == null) {
            throw new NullPointerException("Field 'DTM01' may not be null");
        }
        if(Field374.validateValue(val, this.ordinal, 1)) {
            this.Dtm01 = val;
        } else {
            throw new IllegalArgumentException("Field 'DTM01' cannot have value: " + val);
        }
    }



    /**
     * Code indicating the relationship between two dates.
     *
     * @return the value of Dtm05
     */
    public String getDtm05() {
        return this.Dtm05;
    }
    /**
     * Code indicating the relationship between two dates.
     *
     * @param val the new value of Dtm05
     *
     * @throws IllegalArgumentException when attempting to
     *      set Dtm05 to a value not specified in its
     *      code set.
     *
     * @throws NullPointerException when attempting to
     *      set Dtm05 to null.
     */
    public void setDtm05(String val) {
        if(val == null) {
            throw new NullPointerException("Field 'DTM05' may not be null");
        }
        if(Field1250.validateValue(val, this.ordinal, 5)) {
            this.Dtm05 = val;
        } else {
            throw new IllegalArgumentException("Field 'DTM05' cannot have value: " + val);
        }
    }



    /**
     * The date on which documents are to be exchanged.
     *
     * @return the value of Dtm06
     */
    public String getDtm06() {
        return this.Dtm06;
    }
    /**
     * The date on which documents are to be exchanged.
     *
     * @param val the new value of Dtm06
     */
    public void setDtm06(String val) {
        // Unlike DTM01 and DTM05, no null check and no code-set check.
        this.Dtm06 = val;
    }




    public void parse(EDIInputStream eis)
        throws java.io.IOException
    {
        this.lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment DTM on line " + this.lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // DTM05 and DTM06 are also read as required, so the pairing rule in validate can only fail
        // alongside a "missing" error for the same field.
        this.Dtm01 = eis.getStringValue(fields, 1, 3, 3, true);
        Field374.validateInputValue(eis, "DTM01", this.Dtm01, this.ordinal, 1);
        // A blank or whitespace-only raw field is reported as missing even if the getter returned
        // a value.
        if ((this.Dtm01 == null) || ("".equals(fields[1].trim()))) {
            eis.addError("Field 'DTM01' missing");
        }
        this.Dtm05 = eis.getStringValue(fields, 5, 2, 3, true);
        Field1250.validateInputValue(eis, "DTM05", this.Dtm05, this.ordinal, 5);
        if ((this.Dtm05 == null) || ("".equals(fields[5].trim()))) {
            eis.addError("Field 'DTM05' missing");
        }
        this.Dtm06 = eis.getStringValue(fields, 6, 1, 35, true);
        if ((this.Dtm06 == null) || ("".equals(fields[6].trim()))) {
            eis.addError("Field 'DTM06' missing");
        }
        validate(eis);
    }

    protected void validate(EDIInputStream eis) {
        // Count is 1 only when exactly one of DTM05 and DTM06 is present. Example: DTM05 set and
        // DTM06 null gives 1, which is an error.
        int setCount = 0;
        if (this.Dtm05 != null) setCount++;
        if (this.Dtm06 != null) setCount++;
        if ((setCount > 0) && (setCount < 2)) {
            eis.addError("If any of the following properties are set, all must be set: Dtm05, Dtm06");
        }
    }

    public void emit(EDIOutputStream eos)
        throws java.io.IOException
    {
        eos.startSegment(SEGMENT_NAME);
        if (this.Dtm01 == null) {
            eos.addError("Emitting null mandatory field 'DTM01'");
        }
        eos.writeField(this.Dtm01);
        // Three empty fields hold positions 2-4, keeping DTM05 and DTM06 at positions 5 and 6.
        // Removing them would shift both.
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        // Reported, but still written so DTM06 stays at position 6.
        if (this.Dtm05 == null) {
            eos.addError("Emitting null mandatory field 'DTM05'");
        }
        eos.writeField(this.Dtm05);
        if (this.Dtm06 == null) {
            eos.addError("Emitting null mandatory field 'DTM06'");
        }
        eos.writeField(this.Dtm06);
        // No trailing empty fields here, so six positions are written.
        eos.endSegment();
    }

    public EDIElement createCopy() {
        // Direct field assignment skips the setters' checks. The copy's ordinal stays null.
        SegmentDTM_2 copy = new SegmentDTM_2();

        copy.setLineNumber(this.lineNumber);
        copy.Dtm01 = this.Dtm01;
        copy.Dtm05 = this.Dtm05;
        copy.Dtm06 = this.Dtm06;

        return copy;
    }
}
