package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p/>
 * Transaction: 837<br/>
 * Segment name: <b>SBR</b><br/>
 * Segment description: <em>Subscriber Information</em><br/>
 * <br/>
 * <b>Segment field details:</b><br/>
 * <table border='1' cellspacing='2'><tr><th>field</th><th>size</th><th>required</th><th>repeating</th><th>qualified</th><th>qualifier</th><th>description</th><th>comments</th></tr>
 * <tr><td>SBR01</td><td>1 - 1</td><td>yes</td><td>no</td><td>no</td><td></td><td>Payer Responsibility Sequence Number Code</td><td>Use: P=Primary
 * S=Secondary T=Tertiary
 * Syntax: <ul>
 * <li>This is not a syntax note</li>
 * </ul>
 * </td></tr>
 * <tr><td>SBR02</td><td>2 - 2</td><td>yes</td><td>no</td><td>no</td><td></td><td>Individual Relationship Code</td><td>Use: 01=Spouse
 * 19=Child
 * If QMB plan, use '18'.
 * If necessary to produce a Subscriber Level in the 837 for Spouse.
 * If CAL Medicare use 19 for Child</td></tr>
 * <tr><td>SBR03</td><td>1 - 30</td><td>no</td><td>no</td><td>no</td><td></td><td>Reference Identification</td><td>Use: Must be same as 834/2000/INS02/REF02.</td></tr>
 * <tr><td>SBR04</td><td>1 - 60</td><td>no</td><td>no</td><td>no</td><td></td><td>Name</td><td>Use: Must be same as 834/2000/INS02/NM103 and 834/2000/INS02/NM104.
 * </td></tr>
 * <tr><td>SBR09</td><td>1 - 2</td><td>no</td><td>no</td><td>no</td><td></td><td>Claim Filing Indicator Code</td><td>Use: See table 3. Note: If SBR09=02, then SBR06=OT.
 * Syntax:
 * 05 TE; 2/3/4/5/6/8 PS
 * 09 NOT USED IF SBR01 = P
 * </td></tr>
 * </table>
 */
public class SegmentSBR_2 extends EDISegment {

    private static final Log log = LogFactory.getLog(SegmentSBR_2.class);

    public static final String SEGMENT_NAME = "SBR";
    /**
     * Nine positions on the wire, but only SBR01-04 and SBR09 are kept here. Positions 05 to 08
     * are passed over on parse and written empty on emit.
     */
    public static final int FIELD_COUNT = 9;

    private int lineNumber = 0;
    /**
     * Null until setOrdinal runs. Both the setters and parse pass it to the validators.
     */
    private String ordinal = null;
    private String Sbr01;
    private String Sbr02;
    private String Sbr03;
    private String Sbr04;
    private String Sbr09;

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
     * Payer Responsibility Sequence Number Code
     *
     * @return Sbr01, EDI format char(1)
     */
    public String getSbr01() {
        return this.Sbr01;
    }

    /**
     * Payer Responsibility Sequence Number Code
     *
     * @param val value, may not be null
     */
    public void setSbr01(String val) {

        // Null is refused first with NullPointerException. A value failing validation throws and
        // leaves the stored Sbr01 as it was.
        if (null == val) throw new NullPointerException("Field 'SBR01' may not be null");

        if (Field1138.validateValue(val,ordinal,1)){
            this.Sbr01 = val;
        } else {
            throw new IllegalArgumentException("Field 'SBR01' cannot have value: " + val);
        }
    }

    /**
     * Individual Relationship Code
     *
     * @return Sbr02, EDI format char(2)
     */
    public String getSbr02() {
        return this.Sbr02;
    }

    /**
     * Individual Relationship Code
     *
     * @param val value, may not be null
     */
    public void setSbr02(String val) {

        // SBR02 is mandatory in this variant, unlike SegmentSBR_1, so null is refused here just as
        // for SBR01.
        if (null == val) throw new NullPointerException("Field 'SBR02' may not be null");

        if (Field1069.validateValue(val,ordinal,2)){
            this.Sbr02 = val;
        } else {
            throw new IllegalArgumentException("Field 'SBR02' cannot have value: " + val);
        }
    }

    /**
     * Reference Identification
     *
     * @return Sbr03, EDI format an(1-30)
     */
    public String getSbr03() {
        return this.Sbr03;
    }

    /**
     * Reference Identification
     *
     * @param val value
     */
    public void setSbr03(String val) {
         // Stored unchecked. The 1-30 bounds are only given to getStringValue during parse.
         this.Sbr03 = val;
    }

    /**
     * Name
     *
     * @return Sbr04, EDI format an(1-60)
     */
    public String getSbr04() {
        return this.Sbr04;
    }

    /**
     * Name
     *
     * @param val value
     */
    public void setSbr04(String val) {
         this.Sbr04 = val;
    }

    /**
     * Claim Filing Indicator Code
     *
     * @return Sbr09, EDI format char(1-2)
     */
    public String getSbr09() {
        return this.Sbr09;
    }

    /**
     * Claim Filing Indicator Code
     *
     * @param val value
     */
    public void setSbr09(String val) {

        // Optional field with no null guard. Acceptance of null rests with
        // Field1032.validateValue.
        if (Field1032.validateValue(val,ordinal,9)){
            this.Sbr09 = val;
        } else {
            throw new IllegalArgumentException("Field 'SBR09' cannot have value: " + val);
        }
    }

/**
     * Populate this EDISegment from the readSegment stream.
     *
     * @param eis EDIInputStream, may not be null.
     * @throws java.io.IOException if a problem occurs reading from the stream
     */
    public void parse(EDIInputStream eis)throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment SBR on line " + lineNumber);

        // The array is indexed by element position in the steps below.
        String[] fields = eis.readSegment(SEGMENT_NAME,FIELD_COUNT);

        // field 01 character (R) Payer Responsibility Sequence Number Code containing X12 data element 1138.
        Sbr01 = eis.getStringValue(fields,1,1,1,true);
        Field1138.validateInputValue(eis,"SBR01", Sbr01, ordinal, 1);
        // A field holding only spaces counts as missing even when a value was returned. The error
        // is recorded and parsing continues.
        if (Sbr01 == null || "".equals(fields[1].trim())) {eis.addError("Field 'SBR01' missing");}

        // field 02 character (R) Individual Relationship Code containing X12 data element 1069.
        Sbr02 = eis.getStringValue(fields,2,2,2,true);
        Field1069.validateInputValue(eis,"SBR02", Sbr02, ordinal, 2);
        // Same rule for SBR02, and the getStringValue call above passes true because the field is
        // required in this variant.
        if (Sbr02 == null || "".equals(fields[2].trim())) {eis.addError("Field 'SBR02' missing");}

        // field 03 containing 1-30 alpha-numeric characters (S) Reference Identification.
        Sbr03 = eis.getStringValue(fields,3,1,30,false);

        // field 04 containing 1-60 alpha-numeric characters (S) Name.
        Sbr04 = eis.getStringValue(fields,4,1,60,false);

        // field 05 retrieved but not processed => {sbr05}

        // field 06 retrieved but not processed => {sbr06}

        // field 07 retrieved but not processed => {sbr07}

        // field 08 retrieved but not processed => {sbr08}

        // field 09 character (S) Claim Filing Indicator Code containing X12 data element 1032.
        Sbr09 = eis.getStringValue(fields,9,1,2,false);
        // SBR09 is optional, so no missing error follows the validation.
        Field1032.validateInputValue(eis,"SBR09", Sbr09, ordinal, 9);

    }

/**
     * Write the EDI formatted text for this object to the
     * passed EDIOutputStream.
     *
     * @param eos EDIOutputStream, may not be null.
     * @throws java.io.IOException if a problem occurs writing to the stream
     */
    public void emit(EDIOutputStream eos)throws IOException {
        // Position order matters. Four empty writes for 05 to 08 keep SBR09 in the ninth place.
        eos.startSegment(SEGMENT_NAME);

        // field 01 character (R) Payer Responsibility Sequence Number Code.
        if (Sbr01 == null) {eos.addError("Emitting null mandatory field 'SBR01'");}
        // Reported when null but written anyway; the same applies to SBR02 below.
        eos.writeField(Sbr01);

        // field 02 character (R) Individual Relationship Code.
        if (Sbr02 == null) {eos.addError("Emitting null mandatory field 'SBR02'");}
        eos.writeField(Sbr02);

        // field 03 containing 1-30 alpha-numeric characters (S) Reference Identification.
        eos.writeField(Sbr03);

        // field 04 containing 1-60 alpha-numeric characters (S) Name.
        eos.writeField(Sbr04);

        // field 05 retrieved but not processed => {sbr05}
        eos.writeNullField();

        // field 06 retrieved but not processed => {sbr06}
        eos.writeNullField();

        // field 07 retrieved but not processed => {sbr07}
        eos.writeNullField();

        // field 08 retrieved but not processed => {sbr08}
        eos.writeNullField();

        // field 09 character (S) Claim Filing Indicator Code.
        eos.writeField(Sbr09);

        eos.endSegment();

    }

/**
 * Direct field assignment skips setter validation, so null mandatory fields copy unchanged.
 * ordinal is not copied.
 */
public EDIElement createCopy(){
	SegmentSBR_2 copy = new SegmentSBR_2();
	copy.setLineNumber(this.lineNumber);
	copy.Sbr01 = this.Sbr01;
	copy.Sbr02 = this.Sbr02;
	copy.Sbr03 = this.Sbr03;
	copy.Sbr04 = this.Sbr04;
	copy.Sbr09 = this.Sbr09;
	return copy;
}
}
