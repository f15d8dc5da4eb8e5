package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provide information required to initiate both the movement of 
 * dollars and the associated remittance advice.
 */
public class SegmentBPR_1
    extends EDISegment
{
    /**
     * Used only for the debug line at parse start.
     */
    private static final Log log = LogFactory.getLog(SegmentBPR_1.class);

    public static final String SEGMENT_NAME = "BPR";
    /**
     * Number of fields requested from the stream for this segment. parse indexes fields[1] through
     * fields[16], so the returned array must have at least FIELD_COUNT + 1 entries.
     */
    public static final int FIELD_COUNT = 16;

    private int lineNumber = 0;
    /**
     * Passed to every code-set check along with the field position. It stays null until setOrdinal
     * is called, and createCopy does not carry it over.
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

    /**
     * Package-private, so only classes in this package can set the ordinal the validators receive.
     */
    void setOrdinal(String ord) {
        this.ordinal = ord;
    }

    /**
     * Code identifying the type of payment transaction.
     *
     * Data element 305.
     */
    private String Bpr01;

    /**
     * The total actual monetary amount for which the payment instrument is to be drawn
     * or an electronic transfer initiated.
     */
    private BigDecimal Bpr02;

    /**
     * Code identifying the source of the credit if funds are to be credited to an account.
     *
     * Data element 478.
     */
    private String Bpr03;

    /**
     * Code indicating the method to be used for the settlement for the payment
     * instruction.
     *
     * Data element 591.
     */
    private String Bpr04;

    /**
     * Data element 812.
     */
    private String Bpr05;

    /**
     * Data element 506.
     */
    private String Bpr06;

    private String Bpr07;

    /**
     * Data element 569.
     */
    private String Bpr08;

    private String Bpr09;

    private String Bpr10;

    private String Bpr11;

    /**
     * Data element 506.
     */
    private String Bpr12;

    private String Bpr13;

    /**
     * Data element 569.
     */
    private String Bpr14;

    private String Bpr15;

    /**
     * The effective settlement date for the payment or non-payment.
     */
    private Date Bpr16;


    /**
     * Code identifying the type of payment transaction.
     *
     * @return the value of Bpr01
     */
    public String getBpr01() {
        return this.Bpr01;
    }
    /**
     * Code identifying the type of payment transaction.
     *
     * @param val the new value of Bpr01
     *
     * @throws IllegalArgumentException when attempting to
     *      set Bpr01 to a value not specified in its
     *      code set.
     *
     * @throws NullPointerException when attempting to
     *      set Bpr01 to null.
     */
    public void setBpr01(String val) {
        // Mandatory coded fields reject null before the code-set check. The optional coded setters
        // (BPR05, 06, 08, 12, 14) pass null to the validator instead, so whether they accept null
        // depends on that validator.
        if(val == null) {
            throw new NullPointerException("Field 'BPR01' may not be null");
        }
        if(Field305.validateValue(val, this.ordinal, 1)) {
            this.Bpr01 = val;
        } else {
            throw new IllegalArgumentException("Field 'BPR01' cannot have value: " + val);
        }
    }



    /**
     * The total actual monetary amount for which the payment instrument is to be drawn
     * or an electronic transfer initiated.
     *
     * @return the value of Bpr02
     */
    public BigDecimal getBpr02() {
        return this.Bpr02;
    }
    /**
     * The total actual monetary amount for which the payment instrument is to be drawn
     * or an electronic transfer initiated.
     *
     * @param val the new value of Bpr02
     */
    public void setBpr02(BigDecimal val) {
        // No check here, so null is accepted. emit still reports BPR02 as a missing mandatory
        // field in that case.
        this.Bpr02 = val;
    }



    /**
     * Code identifying the source of the credit if funds are to be credited to an account.
     *
     * @return the value of Bpr03
     */
    public String getBpr03() {
        return this.Bpr03;
    }
    /**
     * Code identifying the source of the credit if funds are to be credited to an account.
     *
     * @param val the new value of Bpr03
     *
     * @throws IllegalArgumentException when attempting to
     *      set Bpr03 to a value not specified in its
     *      code set.
     *
     * @throws NullPointerException when attempting to
     *      set Bpr03 to null.
     */
    public void setBpr03(String val) {
        if(val == null) {
            throw new NullPointerException("Field 'BPR03' may not be null");
        }
        if(Field478.validateValue(val, this.ordinal, 3)) {
            this.Bpr03 = val;
        } else {
            throw new IllegalArgumentException("Field 'BPR03' cannot have value: " + val);
        }
    }



    /**
     * Code indicating the method to be used for the settlement for the payment
     * instruction.
     *
     * @return the value of Bpr04
     */
    public String getBpr04() {
        return this.Bpr04;
    }
    /**
     * Code indicating the method to be used for the settlement for the payment
     * instruction.
     *
     * @param val the new value of Bpr04
     *
     * @throws IllegalArgumentException when attempting to
     *      set Bpr04 to a value not specified in its
     *      code set.
     *
     * @throws NullPointerException when attempting to
     *      set Bpr04 to null.
     */
    public void setBpr04(String val) {
        if(val == null) {
            throw new NullPointerException("Field 'BPR04' may not be null");
        }
        if(Field591.validateValue(val, this.ordinal, 4)) {
            this.Bpr04 = val;
        } else {
            throw new IllegalArgumentException("Field 'BPR04' cannot have value: " + val);
        }
    }



    /**
     * @return the value of Bpr05
     */
    public String getBpr05() {
        return this.Bpr05;
    }
    /**
     * @param val the new value of Bpr05
     *
     * @throws IllegalArgumentException when attempting to
     *      set Bpr05 to a value not specified in its
     *      code set.
     */
    public void setBpr05(String val) {
        if(Field812.validateValue(val, this.ordinal, 5)) {
            this.Bpr05 = val;
        } else {
            throw new IllegalArgumentException("Field 'BPR05' cannot have value: " + val);
        }
    }



    /**
     * @return the value of Bpr06
     */
    public String getBpr06() {
        return this.Bpr06;
    }
    /**
     * @param val the new value of Bpr06
     *
     * @throws IllegalArgumentException when attempting to
     *      set Bpr06 to a value not specified in its
     *      code set.
     */
    public void setBpr06(String val) {
        if(Field506.validateValue(val, this.ordinal, 6)) {
            this.Bpr06 = val;
        } else {
            throw new IllegalArgumentException("Field 'BPR06' cannot have value: " + val);
        }
    }



    /**
     * @return the value of Bpr07
     */
    public String getBpr07() {
        return this.Bpr07;
    }
    /**
     * @param val the new value of Bpr07
     */
    public void setBpr07(String val) {
        // No validation. The rule that BPR06 and BPR07 are set together is checked only by
        // validate during parse, not by these setters.
        this.Bpr07 = val;
    }



    /**
     * @return the value of Bpr08
     */
    public String getBpr08() {
        return this.Bpr08;
    }
    /**
     * @param val the new value of Bpr08
     *
     * @throws IllegalArgumentException when attempting to
     *      set Bpr08 to a value not specified in its
     *      code set.
     */
    public void setBpr08(String val) {
        if(Field569.validateValue(val, this.ordinal, 8)) {
            this.Bpr08 = val;
        } else {
            throw new IllegalArgumentException("Field 'BPR08' cannot have value: " + val);
        }
    }



    /**
     * @return the value of Bpr09
     */
    public String getBpr09() {
        return this.Bpr09;
    }
    /**
     * @param val the new value of Bpr09
     */
    public void setBpr09(String val) {
        this.Bpr09 = val;
    }



    /**
     * @return the value of Bpr10
     */
    public String getBpr10() {
        return this.Bpr10;
    }
    /**
     * @param val the new value of Bpr10
     */
    public void setBpr10(String val) {
        this.Bpr10 = val;
    }



    /**
     * @return the value of Bpr11
     */
    public String getBpr11() {
        return this.Bpr11;
    }
    /**
     * @param val the new value of Bpr11
     */
    public void setBpr11(String val) {
        this.Bpr11 = val;
    }



    /**
     * @return the value of Bpr12
     */
    public String getBpr12() {
        return this.Bpr12;
    }
    /**
     * @param val the new value of Bpr12
     *
     * @throws IllegalArgumentException when attempting to
     *      set Bpr12 to a value not specified in its
     *      code set.
     */
    public void setBpr12(String val) {
        if(Field506.validateValue(val, this.ordinal, 12)) {
            this.Bpr12 = val;
        } else {
            throw new IllegalArgumentException("Field 'BPR12' cannot have value: " + val);
        }
    }



    /**
     * @return the value of Bpr13
     */
    public String getBpr13() {
        return this.Bpr13;
    }
    /**
     * @param val the new value of Bpr13
     */
    public void setBpr13(String val) {
        this.Bpr13 = val;
    }



    /**
     * @return the value of Bpr14
     */
    public String getBpr14() {
        return this.Bpr14;
    }
    /**
     * @param val the new value of Bpr14
     *
     * @throws IllegalArgumentException when attempting to
     *      set Bpr14 to a value not specified in its
     *      code set.
     */
    public void setBpr14(String val) {
        if(Field569.validateValue(val, this.ordinal, 14)) {
            this.Bpr14 = val;
        } else {
            throw new IllegalArgumentException("Field 'BPR14' cannot have value: " + val);
        }
    }



    /**
     * @return the value of Bpr15
     */
    public String getBpr15() {
        return this.Bpr15;
    }
    /**
     * @param val the new value of Bpr15
     */
    public void setBpr15(String val) {
        this.Bpr15 = val;
    }



    /**
     * The effective settlement date for the payment or non-payment.
     *
     * @return the value of Bpr16
     */
    public Date getBpr16() {
        return this.Bpr16;
    }
    /**
     * The effective settlement date for the payment or non-payment.
     *
     * @param val the new value of Bpr16
     */
    public void setBpr16(Date val) {
        this.Bpr16 = val;
    }




    /**
     * Reads one BPR segment and records every problem on the stream with addError instead of
     * throwing. A bad field therefore does not stop later fields from being read.
     */
    public void parse(EDIInputStream eis)
        throws java.io.IOException
    {
        // Taken before readSegment, so the debug line and the stored line number use the stream's
        // counter at entry.
        this.lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment BPR on line " + this.lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // The final argument is true for exactly the fields this method then reports as missing
        // (BPR01-04 and BPR16).
        this.Bpr01 = eis.getStringValue(fields, 1, 1, 2, true);
        // The code-set check runs before the missing check. One empty field can therefore produce
        // two errors.
        Field305.validateInputValue(eis, "BPR01", this.Bpr01, this.ordinal, 1);
        // Whitespace-only input also counts as missing, even when the getter returned a value. The
        // trim runs only when the value is non-null, because of the short-circuit.
        if ((this.Bpr01 == null) || ("".equals(fields[1].trim()))) {
            eis.addError("Field 'BPR01' missing");
        }
        // Numeric amount, with no code-set check.
        this.Bpr02 = eis.getDecimalValue(fields, 2, true);
        if ((this.Bpr02 == null) || ("".equals(fields[2].trim()))) {
            eis.addError("Field 'BPR02' missing");
        }
        this.Bpr03 = eis.getStringValue(fields, 3, 1, 1, true);
        Field478.validateInputValue(eis, "BPR03", this.Bpr03, this.ordinal, 3);
        if ((this.Bpr03 == null) || ("".equals(fields[3].trim()))) {
            eis.addError("Field 'BPR03' missing");
        }
        this.Bpr04 = eis.getStringValue(fields, 4, 3, 3, true);
        Field591.validateInputValue(eis, "BPR04", this.Bpr04, this.ordinal, 4);
        if ((this.Bpr04 == null) || ("".equals(fields[4].trim()))) {
            eis.addError("Field 'BPR04' missing");
        }
        this.Bpr05 = eis.getStringValue(fields, 5, 1, 10, false);
        Field812.validateInputValue(eis, "BPR05", this.Bpr05, this.ordinal, 5);
        this.Bpr06 = eis.getStringValue(fields, 6, 2, 2, false);
        Field506.validateInputValue(eis, "BPR06", this.Bpr06, this.ordinal, 6);
        // BPR07, 09, 10, 11, 13 and 15 are read without any code-set check.
        this.Bpr07 = eis.getStringValue(fields, 7, 3, 12, false);
        this.Bpr08 = eis.getStringValue(fields, 8, 1, 3, false);
        Field569.validateInputValue(eis, "BPR08", this.Bpr08, this.ordinal, 8);
        this.Bpr09 = eis.getStringValue(fields, 9, 1, 35, false);
        this.Bpr10 = eis.getStringValue(fields, 10, 10, 10, false);
        this.Bpr11 = eis.getStringValue(fields, 11, 9, 9, false);
        this.Bpr12 = eis.getStringValue(fields, 12, 2, 2, false);
        Field506.validateInputValue(eis, "BPR12", this.Bpr12, this.ordinal, 12);
        this.Bpr13 = eis.getStringValue(fields, 13, 3, 12, false);
        this.Bpr14 = eis.getStringValue(fields, 14, 1, 3, false);
        Field569.validateInputValue(eis, "BPR14", this.Bpr14, this.ordinal, 14);
        this.Bpr15 = eis.getStringValue(fields, 15, 1, 35, false);
        // Only date field in the segment. It is mandatory, like BPR01-04.
        this.Bpr16 = eis.getDateValue(fields, 16, true);
        if ((this.Bpr16 == null) || ("".equals(fields[16].trim()))) {
            eis.addError("Field 'BPR16' missing");
        }
        // Runs after every field is read, because its rules compare fields with each other.
        validate(eis);
    }

    protected void validate(EDIInputStream eis) {
        // One-way rule: BPR08 requires BPR09, but BPR09 alone is allowed. BPR14 and BPR15 follow
        // the same rule below.
        if ((this.Bpr08 != null) && (this.Bpr09 == null)) {
            eis.addError("If 'Bpr08' is set, the following must be set also: Bpr09");
        }
        if ((this.Bpr14 != null) && (this.Bpr15 == null)) {
            eis.addError("If 'Bpr14' is set, the following must be set also: Bpr15");
        }
        // With two fields the count is 0, 1 or 2, and only 1 is an error. Example: BPR06 set and
        // BPR07 null gives 1, so the error is added. Both null gives 0, so no error.
        int setCount = 0;
        if (this.Bpr06 != null) setCount++;
        if (this.Bpr07 != null) setCount++;
        if ((setCount > 0) && (setCount < 2)) {
            eis.addError("If any of the following properties are set, all must be set: Bpr06, Bpr07");
        }
        // Reset before the second pair so counts from BPR06/07 do not leak into BPR12/13.
        setCount = 0;
        if (this.Bpr12 != null) setCount++;
        if (this.Bpr13 != null) setCount++;
        if ((setCount > 0) && (setCount < 2)) {
            eis.addError("If any of the following properties are set, all must be set: Bpr12, Bpr13");
        }
    }

    /**
     * The order of writeField calls fixes each element's position in the output. A null mandatory
     * field is reported but still written, so later fields keep their positions.
     */
    public void emit(EDIOutputStream eos)
        throws java.io.IOException
    {
        eos.startSegment(SEGMENT_NAME);
        if (this.Bpr01 == null) {
            eos.addError("Emitting null mandatory field 'BPR01'");
        }
        eos.writeField(this.Bpr01);
        if (this.Bpr02 == null) {
            eos.addError("Emitting null mandatory field 'BPR02'");
        }
        eos.writeField(this.Bpr02);
        if (this.Bpr03 == null) {
            eos.addError("Emitting null mandatory field 'BPR03'");
        }
        eos.writeField(this.Bpr03);
        if (this.Bpr04 == null) {
            eos.addError("Emitting null mandatory field 'BPR04'");
        }
        eos.writeField(this.Bpr04);
        eos.writeField(this.Bpr05);
        eos.writeField(this.Bpr06);
        eos.writeField(this.Bpr07);
        eos.writeField(this.Bpr08);
        eos.writeField(this.Bpr09);
        eos.writeField(this.Bpr10);
        eos.writeField(this.Bpr11);
        eos.writeField(this.Bpr12);
        eos.writeField(this.Bpr13);
        eos.writeField(this.Bpr14);
        eos.writeField(this.Bpr15);
        if (this.Bpr16 == null) {
            eos.addError("Emitting null mandatory field 'BPR16'");
        }
        eos.writeField(this.Bpr16);
        // Five empty fields follow BPR16, so the emitted segment has 21 positions while parse
        // requests 16.
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.endSegment();
    }

    /**
     * Assigns fields directly, bypassing setter validation. The ordinal is not copied. Bpr16 is a
     * mutable Date, and the copy shares the same instance.
     */
    public EDIElement createCopy() {
        SegmentBPR_1 copy = new SegmentBPR_1();

        copy.setLineNumber(this.lineNumber);
        copy.Bpr01 = this.Bpr01;
        copy.Bpr02 = this.Bpr02;
        copy.Bpr03 = this.Bpr03;
        copy.Bpr04 = this.Bpr04;
        copy.Bpr05 = this.Bpr05;
        copy.Bpr06 = this.Bpr06;
        copy.Bpr07 = this.Bpr07;
        copy.Bpr08 = this.Bpr08;
        copy.Bpr09 = this.Bpr09;
        copy.Bpr10 = this.Bpr10;
        copy.Bpr11 = this.Bpr11;
        copy.Bpr12 = this.Bpr12;
        copy.Bpr13 = this.Bpr13;
        copy.Bpr14 = this.Bpr14;
        copy.Bpr15 = this.Bpr15;
        copy.Bpr16 = this.Bpr16;

        return copy;
    }
}
