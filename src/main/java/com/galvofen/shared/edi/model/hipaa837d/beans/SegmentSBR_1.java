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
 * S=Secondary T=Tertiary (HIPAA=R)
 * Syntax: <ul>
 * <li>This is not a syntax note</li>
 * </ul>
 * </td></tr>
 * <tr><td>SBR02</td><td>2 - 2</td><td>no</td><td>no</td><td>no</td><td></td><td>Individual Relationship Code</td><td>Use: 18=Self</td></tr>
 * <tr><td>SBR03</td><td>1 - 30</td><td>no</td><td>no</td><td>no</td><td></td><td>Reference Identification</td><td>Use: Must be same as 834/2000/INS02/REF02.</td></tr>
 * <tr><td>SBR04</td><td>1 - 60</td><td>no</td><td>no</td><td>no</td><td></td><td>Name</td><td>Use: Must be same as 834/2000/INS02/NM103 and 834/2000/INS02/NM104</td></tr>
 * <tr><td>SBR06</td><td>1 - 1</td><td>yes</td><td>no</td><td>no</td><td></td><td>Claim Filing Indicator Code</td><td>Use: See table 3 Note: If SBR09=02, then SBR06=OT.
 * </td></tr>
 * <tr><td>SBR09</td><td>1 - 2</td><td>no</td><td>no</td><td>no</td><td></td><td>Claim Filing Indicator Code</td><td>Note: This field is applicable only if the Report Type Code and Organization NM108=sect 7.10.2, BHT06=31.
 * );syntax( 05 TE, 2/3/4/5/6/8 PS );semantic( 09 NOT USED IF SBR01 = P );
 * </td></tr>
 * </table>
 */
public class SegmentSBR_1 extends EDISegment {

    private static final Log log = LogFactory.getLog(SegmentSBR_1.class);

    public static final String SEGMENT_NAME = "SBR";
    /**
     * Nine positions are read and written, but only six are kept. SBR05, SBR07 and SBR08 are
     * passed over on parse and written empty on emit.
     */
    public static final int FIELD_COUNT = 9;

    private int lineNumber = 0;
    /**
     * Stays null until the package-private setOrdinal runs. The setters and parse both hand it to
     * the field validators, so set it first if they are to see it.
     */
    private String ordinal = null;
    private String Sbr01;
    private String Sbr02;
    private String Sbr03;
    private String Sbr04;
    private String Sbr06;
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

        // Null is refused before validation, so a missing value raises NullPointerException rather
        // than IllegalArgumentException. A refused value leaves the previous Sbr01 unchanged.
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
     * @param val value
     */
    public void setSbr02(String val) {

        // SBR02 is optional here, so there is no null check. Whether null passes is left to
        // Field1069.validateValue.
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
         // Stored without any check. The 1-30 length bounds appear only in the parse call.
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
     * @return Sbr06, EDI format char(1)
     */
    public String getSbr06() {
        return this.Sbr06;
    }

    /**
     * Claim Filing Indicator Code
     *
     * @param val value, may not be null
     */
    public void setSbr06(String val) {

        // Same order as SBR01: the null check comes first, and a failed validation keeps the old
        // value.
        if (null == val) throw new NullPointerException("Field 'SBR06' may not be null");

        if (Field1143.validateValue(val,ordinal,6)){
            this.Sbr06 = val;
        } else {
            throw new IllegalArgumentException("Field 'SBR06' cannot have value: " + val);
        }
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

        // SBR09 is optional, so null is not filtered before validation.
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

        // Later steps index the array directly by element position, as in fields[1] and fields[6].
        String[] fields = eis.readSegment(SEGMENT_NAME,FIELD_COUNT);

        // field 01 character (R) Payer Responsibility Sequence Number Code containing X12 data element 1138.
        Sbr01 = eis.getStringValue(fields,1,1,1,true);
        // ordinal may still be null here if setOrdinal has not run before parse.
        Field1138.validateInputValue(eis,"SBR01", Sbr01, ordinal, 1);
        // Checks the raw text as well as the converted value, so a field of only spaces counts as
        // missing. The error is recorded and parsing goes on instead of throwing.
        if (Sbr01 == null || "".equals(fields[1].trim())) {eis.addError("Field 'SBR01' missing");}

        // field 02 character (S) Individual Relationship Code containing X12 data element 1069.
        Sbr02 = eis.getStringValue(fields,2,2,2,false);
        Field1069.validateInputValue(eis,"SBR02", Sbr02, ordinal, 2);

        // field 03 containing 1-30 alpha-numeric characters (S) Reference Identification.
        Sbr03 = eis.getStringValue(fields,3,1,30,false);

        // field 04 containing 1-60 alpha-numeric characters (S) Name.
        Sbr04 = eis.getStringValue(fields,4,1,60,false);

        // field 05 retrieved but not processed => {sbr05}

        // field 06 character (R) Claim Filing Indicator Code containing X12 data element 1143.
        Sbr06 = eis.getStringValue(fields,6,1,1,true);
        Field1143.validateInputValue(eis,"SBR06", Sbr06, ordinal, 6);
        // Same missing rule as SBR01: a null result or blank raw text adds an error without
        // stopping the parse.
        if (Sbr06 == null || "".equals(fields[6].trim())) {eis.addError("Field 'SBR06' missing");}

        // field 07 retrieved but not processed => {sbr07}

        // field 08 retrieved but not processed => {sbr08}

        // field 09 character (S) Claim Filing Indicator Code containing X12 data element 1032.
        Sbr09 = eis.getStringValue(fields,9,1,2,false);
        // Optional field, so there is no missing check after validation.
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
        // Fields go out strictly in position order. The empty writes for 05, 07 and 08 hold those
        // places so SBR06 stays sixth and SBR09 ninth.
        eos.startSegment(SEGMENT_NAME);

        // field 01 character (R) Payer Responsibility Sequence Number Code.
        if (Sbr01 == null) {eos.addError("Emitting null mandatory field 'SBR01'");}
        // A null mandatory field is reported but still written, so emit does not stop on missing
        // data.
        eos.writeField(Sbr01);

        // field 02 character (S) Individual Relationship Code.
        eos.writeField(Sbr02);

        // field 03 containing 1-30 alpha-numeric characters (S) Reference Identification.
        eos.writeField(Sbr03);

        // field 04 containing 1-60 alpha-numeric characters (S) Name.
        eos.writeField(Sbr04);

        // field 05 retrieved but not processed => {sbr05}
        eos.writeNullField();

        // field 06 character (R) Claim Filing Indicator Code.
        if (Sbr06 == null) {eos.addError("Emitting null mandatory field 'SBR06'");}
        eos.writeField(Sbr06);

        // field 07 retrieved but not processed => {sbr07}
        eos.writeNullField();

        // field 08 retrieved but not processed => {sbr08}
        eos.writeNullField();

        // field 09 character (S) Claim Filing Indicator Code.
        eos.writeField(Sbr09);

        eos.endSegment();

    }

/**
 * Assigns the fields directly instead of through the setters, so no validation reruns and null
 * mandatory values copy as they are. ordinal is not carried over, so the copy starts with null.
 * Strings are immutable, so sharing them is enough.
 */
public EDIElement createCopy(){
	SegmentSBR_1 copy = new SegmentSBR_1();
	copy.setLineNumber(this.lineNumber);
	copy.Sbr01 = this.Sbr01;
	copy.Sbr02 = this.Sbr02;
	copy.Sbr03 = this.Sbr03;
	copy.Sbr04 = this.Sbr04;
	copy.Sbr06 = this.Sbr06;
	copy.Sbr09 = this.Sbr09;
	return copy;
}
}
