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
 * <p/>
 * Transaction: 837<br/>
 * Segment name: <b>SV3</b><br/>
 * <br/>
 * <b>Segment field details:</b><br/>
 * <table border='1' cellspacing='2'><tr><th>field</th><th>size</th><th>required</th><th>repeating</th><th>qualified</th><th>qualifier</th><th>description</th><th>comments</th></tr>
 * <tr><td>SV301</td><td>composite</td><td>yes</td><td>no</td><td>no</td><td></td><td></td><td>Subsequent Occurrence Span Information</td></tr>
 * <tr><td>SV302</td><td>1 - 9</td><td>yes</td><td>no</td><td>no</td><td></td><td></td><td>None.<p>Total cost (or amount of reduction) for claims reported in the original submission (e.g., 999-545.00 or 545.00), without commas and decimals, excluding non-covered charges and including discounts (SV203 minus discount).</p></td></tr>
 * <tr><td>SV303</td><td>1 - 2</td><td>no</td><td>no</td><td>no</td><td></td><td></td><td>Assigned Number Code. Use: For NPI provider certification numbers
 * </td></tr>
 * <tr><td>SV304</td><td>composite</td><td>no</td><td>no</td><td>no</td><td></td><td></td><td>Service Line Rate</td></tr>
 * <tr><td>SV305</td><td>1 - 1</td><td>no</td><td>no</td><td>no</td><td></td><td></td><td>3  =  Continued
 * 4  =  Discontinued
 * Use: If SV101 contains one of the Nursing Facility or Swing Bed Hospital revenue ranges of 0550 through 059X, 0655 through 0659 and 180 through 191 or 0100-200 (0190191) 0001-070 (0001001) 0155-201 (0155001) 0158-161 (0158001) 0190-191 (0190013), then this code is required
 * </td></tr>
 * <tr><td>SV306</td><td>1 - 9</td><td>yes</td><td>no</td><td>no</td><td></td><td></td><td>Non-Covered Charge Amount
 * Amount necessary to replace N/A
 * Use: When EDS=Exceptional Denial Segment REQUIRED If SV101= 0550 through 0599, 0656-0659 (Hospice days), or 180-191 (Swing bed). Total amount of nursing facility, swing bed, or hospice non-covered charges.
 * </td></tr>
 * </table>
 */
public class SegmentSV3_2 extends EDISegment {

    private static final Log log = LogFactory.getLog(SegmentSV3_2.class);

    public static final String SEGMENT_NAME = "SV3";
    public static final int FIELD_COUNT = 6;

    private int lineNumber = 0;
    /**
     * Composite ordinals are built from this value during parse, so set it before parse.
     */
    private String ordinal = null;
    private CompositeC003 Sv301;
    private BigDecimal Sv302;
    private String Sv303;
    private CompositeC006 Sv304;
    private String Sv305;
    private BigDecimal Sv306;

    /**
     * @return the line number this segment appears at in its source file
     */
    public int getLineNumber() {
        return this.lineNumber;
    }

    /**
     * @param number line number
     */
    public void setLineNumber(int number) {
        this.lineNumber = number;
    }

    /**
     * @return the ordinal of this segment within its transaction set
     */
    public String getOrdinal() {
        return this.ordinal;
    }

    /**
     * Package-private - called during parse to set ordinal.
     *
     * @param val value
     */
    void setOrdinal(String val) {
        this.ordinal = val;
    }

    /**
     * Subsequent Occurrence Span Information
     *
     * @return Sv301, EDI format composite
     */
    public CompositeC003 getSv301() {
        return this.Sv301;
    }

    /**
     * Subsequent Occurrence Span Information
     *
     * @param val value
     */
    public void setSv301(CompositeC003 val) {
          // No null check although SV301 is mandatory. A null is only reported when parse or emit
          // runs.
          this.Sv301 = val;
    }

    /**
     * None.
     * <br/><br/>
     * Total cost (or amount of reduction) for claims reported in the original submission (e.g., 999-545.00 or 545.
     * 00), without commas and decimals, excluding non-covered charges and including discounts (SV203 minus discount).
     * <br/>
     *
     * @return Sv302, EDI format n0(1-9)
     */
    public BigDecimal getSv302() {
        return this.Sv302;
    }

    /**
     * None.
     * <br/><br/>
     * Total cost (or amount of reduction) for claims reported in the original submission (e.g., 999-545.00 or 545.
     * 00), without commas and decimals, excluding non-covered charges and including discounts (SV203 minus discount).
     * <br/>
     *
     * @param val value
     */
    public void setSv302(BigDecimal val) {
         // Stored unchecked. A null is reported only at emit.
         this.Sv302 = val;
    }

    /**
     * Assigned Number Code. Use: For NPI provider certification numbers
     *
     * @return Sv303, EDI format n0(1-2)
     */
    public String getSv303() {
        return this.Sv303;
    }

    /**
     * Assigned Number Code. Use: For NPI provider certification numbers
     *
     * @param val value
     */
    public void setSv303(String val) {
         this.Sv303 = val;
    }

    /**
     * Service Line Rate
     *
     * @return Sv304, EDI format composite
     */
    public CompositeC006 getSv304() {
        return this.Sv304;
    }

    /**
     * Service Line Rate
     *
     * @param val value
     */
    public void setSv304(CompositeC006 val) {
          this.Sv304 = val;
    }

    /**
     * 3  =  Continued
     * 4  =  Discontinued
     * Use: If SV101 contains one of the Nursing Facility or Swing Bed Hospital revenue ranges of 0550 through 059X,
     * 0655 through 0659 and 180 through 191 or 0100-200 (0190191) 0001-070 (0001001) 0155-201 (0155001) 0158-161 (
     * 0158001) 0190-191 (0190013), then this code is required
     *
     * @return Sv305, EDI format char(1)
     */
    public String getSv305() {
        return this.Sv305;
    }

    /**
     * 3  =  Continued
     * 4  =  Discontinued
     * Use: If SV101 contains one of the Nursing Facility or Swing Bed Hospital revenue ranges of 0550 through 059X,
     * 0655 through 0659 and 180 through 191 or 0100-200 (0190191) 0001-070 (0001001) 0155-201 (0155001) 0158-161 (
     * 0158001) 0190-191 (0190013), then this code is required
     *
     * @param val value
     */
    public void setSv305(String val) {

        // No null guard, as SV305 is optional. A value failing Field1358 validation throws and
        // leaves Sv305 unchanged.
        if (Field1358.validateValue(val,ordinal,5)){
            this.Sv305 = val;
        } else {
            throw new IllegalArgumentException("Field 'SV305' cannot have value: " + val);
        }
    }

    /**
     * Non-Covered Charge Amount
     *
     * @return Sv306, EDI format n0(1-9)
     */
    public BigDecimal getSv306() {
        return this.Sv306;
    }

    /**
     * Non-Covered Charge Amount
     *
     * @param val value
     */
    public void setSv306(BigDecimal val) {
         this.Sv306 = val;
    }

/**
     * Populate this EDISegment from the readSegment stream.
     *
     * @param eis EDIInputStream, may not be null.
     * @throws java.io.IOException if a problem occurs reading from the stream
     */
    public void parse(EDIInputStream eis)throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment SV3 on line " + lineNumber);

        String[] fields = eis.readSegment(SEGMENT_NAME,FIELD_COUNT);

        // field 01 composite (R) Subsequent Occurrence Span Information.
        if (eis.checkBounds(fields,1,true)) {
            // Created only when checkBounds accepts position 1. Otherwise Sv301 keeps whatever it
            // held before parse.
            Sv301 = new CompositeC003();
            // The composite ordinal is the segment ordinal, a dash, then the position: ordinal "2"
            // gives "2-1". With ordinal still null, the concatenation uses the text "null", giving
            // "null-1".
            Sv301.setOrdinal(ordinal + "-1");
            // The composite parses the raw element text itself.
            Sv301.parse(eis,fields[1]);
        }
        // Missing when no composite was built or the raw text is blank. The error is recorded and
        // parsing goes on.
        if (Sv301 == null || "".equals(fields[1].trim())) {eis.addError("Field 'SV301' missing");}

        // field 02 containing 1-9 numeric (R) characters containing X12 data element 954. Non-structured (real).
        Sv302 = eis.getDecimalValue(fields, 2, true);
        // Reported as missing when the converted amount is null or the raw text is blank.
        if (Sv302 == null || "".equals(fields[2].trim())) {eis.addError("Field 'SV302' missing");}

        // field 03 character (S) Assigned Number Code containing X12 data element 127.
        Sv303 = eis.getStringValue(fields,3,1,2,false);

        // field 04 composite (S) Service Line Rate.
        if (eis.checkBounds(fields,4,false)) {
            // Optional composite, so checkBounds is called with false and no missing error
            // follows.
            Sv304 = new CompositeC006();
            // Same ordinal scheme as SV301: ordinal "2" gives "2-4".
            Sv304.setOrdinal(ordinal + "-4");
            Sv304.parse(eis,fields[4]);
        }

        // field 05 character (S) Assigned Number Code containing X12 data element 1358.
        Sv305 = eis.getStringValue(fields,5,1,1,false);
        // SV305 is optional, so only the validator runs; there is no missing check.
        Field1358.validateInputValue(eis,"SV305", Sv305, ordinal, 5);

        // field 06 containing 1-9 numeric (R) characters containing X12 data element 954. Non-structured (real).
        Sv306 = eis.getDecimalValue(fields, 6, true);
        // SV306 is treated as required here, with the same blank-or-null rule as SV302.
        if (Sv306 == null || "".equals(fields[6].trim())) {eis.addError("Field 'SV306' missing");}

    }

/**
     * Write the EDI formatted text for this object to the
     * passed EDIOutputStream.
     *
     * @param eos EDIOutputStream, may not be null.
     * @throws java.io.IOException if a problem occurs writing to the stream
     */
    public void emit(EDIOutputStream eos)throws IOException {
        // Fields must be written in position order, each composite in its own slot.
        eos.startSegment(SEGMENT_NAME);

        // field 01 composite (R) Subsequent Occurrence Span Information.
        if (Sv301 == null) {eos.addError("Emitting null mandatory field 'SV301'");}
        // A missing composite becomes an empty field so SV302 still lands second.
        if (Sv301 != null) {
            Sv301.emit(eos);
        } else {
            eos.writeNullField();
        }

        // field 02 containing 1-9 numeric (R) characters containing X12 data element 954. Non-structured (real).
        if (Sv302 == null) {eos.addError("Emitting null mandatory field 'SV302'");}
        // A null amount is reported but still written.
        eos.writeField(Sv302);

        // field 03 character (S) Assigned Number Code.
        eos.writeField(Sv303);

        // field 04 composite (S) Service Line Rate.
        if (Sv304 != null) {
            // An absent optional composite still takes its slot, keeping SV305 fifth.
            Sv304.emit(eos);
        } else {
            eos.writeNullField();
        }

        // field 05 character (S) Assigned Number Code.
        eos.writeField(Sv305);

        // field 06 containing 1-9 numeric (R) characters containing X12 data element 954. Non-structured (real).
        if (Sv306 == null) {eos.addError("Emitting null mandatory field 'SV306'");}
        eos.writeField(Sv306);

        // field 07 retrieved but not processed => {sv307}
        eos.writeNullField();

        // field 08 retrieved but not processed => {sv308}
        eos.writeNullField();

        // field 09 containing 1-9 numeric (S) characters containing X12 data element 380.
        eos.writeNullField();

        // field 10 character (N/S) Price Identifier Code containing X12 data element 235.
        eos.writeNullField();

        // field 11 containing 1-15 numeric (S) characters (must contain two decimal places) containing X12 data element 224. Non-structured (real).
        eos.writeNullField();

        eos.endSegment();

    }

/**
 * Composites are mutable objects, so each is deep-copied through its own createCopy. Strings and
 * BigDecimals are immutable and are shared. ordinal is not carried over.
 */
public EDIElement createCopy(){
	SegmentSV3_2 copy = new SegmentSV3_2();
	copy.setLineNumber(this.lineNumber);
	// Null composites are skipped, so the copy's field stays null too.
	if (null != this.getSv301())
		copy.setSv301((CompositeC003) this.getSv301().createCopy());
	copy.Sv302 = this.Sv302;
	copy.Sv303 = this.Sv303;
	if (null != this.getSv304())
		copy.setSv304((CompositeC006) this.getSv304().createCopy());
	copy.Sv305 = this.Sv305;
	copy.Sv306 = this.Sv306;
	return copy;
}
}
