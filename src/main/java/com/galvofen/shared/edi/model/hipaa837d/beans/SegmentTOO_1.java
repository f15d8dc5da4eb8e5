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
 * Segment name: <b>TOO</b><br/>
 * Segment description: <em>Tooth Information</em><br/>
 * <br/>
 * <b>Segment field details:</b><br/>
 * <table border='1' cellspacing='2'><tr><th>field</th><th>size</th><th>required</th><th>repeating</th><th>qualified</th><th>qualifier</th><th>description</th><th>comments</th></tr>
 * <tr><td>TOO01</td><td>1 - 3</td><td>yes</td><td>no</td><td>no</td><td></td><td>Tooth Surface Code</td><td>Use: This data element is required if Provider Specialty Code 1P=Dentist.</td></tr>
 * <tr><td>TOO02</td><td>1 - 30</td><td>no</td><td>no</td><td>no</td><td></td><td>Oral Cavity Designation Code</td><td>Use: This data element is required if Provider Specialty Code 1P=Dentist.</td></tr>
 * <tr><td>TOO03</td><td>composite</td><td>no</td><td>no</td><td>no</td><td></td><td></td><td>Oral Cavity Code</td></tr>
 * </table>
 */
public class SegmentTOO_1 extends EDISegment {

    private static final Log log = LogFactory.getLog(SegmentTOO_1.class);

    public static final String SEGMENT_NAME = "TOO";
    /**
     * Three positions are read and written, all of them kept.
     */
    public static final int FIELD_COUNT = 3;

    private int lineNumber = 0;
    /**
     * Null until setOrdinal runs. It also builds the TOO03 composite ordinal during parse.
     */
    private String ordinal = null;
    private String Too01;
    private String Too02;
    private CompositeC005 Too03;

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
     * Tooth Surface Code
     * <br/><br/>
     * Use: This data element is required if Provider Specialty Code 1P=Dentist.
     * <br/>
     * @return Too01, EDI format char(1-3)
     */
    public String getToo01() {
        return this.Too01;
    }

    /**
     * Tooth Surface Code
     * <br/><br/>
     * Use: This data element is required if Provider Specialty Code 1P=Dentist.
     * <br/>
     * @param val value, may not be null
     */
    public void setToo01(String val) {

        // Null is refused before validation. An invalid value throws and keeps the old Too01.
        if (null == val) throw new NullPointerException("Field 'TOO01' may not be null");

        if (Field1270.validateValue(val,ordinal,1)){
            this.Too01 = val;
        } else {
            throw new IllegalArgumentException("Field 'TOO01' cannot have value: " + val);
        }
    }

    /**
     * Oral Cavity Designation Code
     * <br/><br/>
     * Use: This data element is required if Provider Specialty Code 1P=Dentist.
     * <br/>
     * @return Too02, EDI format an(1-30)
     */
    public String getToo02() {
        return this.Too02;
    }

    /**
     * Oral Cavity Designation Code
     * <br/><br/>
     * Use: This data element is required if Provider Specialty Code 1P=Dentist.
     * <br/>
     * @param val value
     */
    public void setToo02(String val) {
         // Stored unchecked. Only parse applies the 1-30 bounds.
         this.Too02 = val;
    }

    /**
     * Oral Cavity Code
     * <br/><br/>
     * <br/>
     * @return Too03, EDI format composite
     */
    public CompositeC005 getToo03() {
        return this.Too03;
    }

    /**
     * Oral Cavity Code
     * <br/><br/>
     * <br/>
     * @param val value
     */
    public void setToo03(CompositeC005 val) {
          this.Too03 = val;
    }

/**
     * Populate this EDISegment from the readSegment stream.
     *
     * @param eis EDIInputStream, may not be null.
     * @throws java.io.IOException if a problem occurs reading from the stream
     */
    public void parse(EDIInputStream eis)throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment TOO on line " + lineNumber);

        String[] fields = eis.readSegment(SEGMENT_NAME,FIELD_COUNT);

        // field 01 character (R) Tooth Surface Code containing X12 data element 1270.
        Too01 = eis.getStringValue(fields,1,1,3,true);
        Field1270.validateInputValue(eis,"TOO01", Too01, ordinal, 1);
        // Blank raw text or a null result counts as missing. Parsing continues after the error.
        if (Too01 == null || "".equals(fields[1].trim())) {eis.addError("Field 'TOO01' missing");}

        // field 02 containing 1-30 alpha-numeric characters (S) Oral Cavity Designation Code.
        Too02 = eis.getStringValue(fields,2,1,30,false);

        // field 03 composite (S) Oral Cavity Code.
        if (eis.checkBounds(fields,3,false)) {
            // Built only when checkBounds accepts position 3, which is optional.
            Too03 = new CompositeC005();
            // Ordinal "4" gives "4-3". A null ordinal gives "null-3".
            Too03.setOrdinal(ordinal + "-3");
            Too03.parse(eis,fields[3]);
        }

        // Runs after every field is parsed so the pairing check sees final values. It is called
        // only from parse, so setters and emit never apply it.
        validate(eis);

    }

    /**
     * Validate the fields in this EDISegment. Validation includes validating relationship between the fields.
     * For example, certain fields may require other fields. This validation is on the inter-dependency of the fields.
     * EDIInputStream specific validation, for example, is done in parse so it should not be included here.
     *
     * @param eis EDIInputStream, may not be null, must contain the fields in this EDISegment.
     */
    protected void validate(EDIInputStream eis) {
        //If any of the following properties are set, all must be set: Too01, Too02
        int setCount = 0;
        if (Too01 != null) {setCount++;}
        if (Too02 != null) {setCount++;}
        // Exactly one of the pair set gives setCount 1 and an error: Too01 "X" with Too02 null
        // fails. Both null (0) or both set (2) pass. Too03 takes no part.
        if (setCount > 0 && setCount < 2) {eis.addError("If any of the following properties are set, all must be set: Too01, Too02");}
    }

/**
     * Write the EDI formatted text for this object to the
     * passed EDIOutputStream.
     *
     * @param eos EDIOutputStream, may not be null.
     * @throws java.io.IOException if a problem occurs writing to the stream
     */
    public void emit(EDIOutputStream eos)throws IOException {
        // Fields go out in position order, and an absent Too03 still takes its slot as an empty
        // field.
        eos.startSegment(SEGMENT_NAME);

        // field 01 character (R) Tooth Surface Code.
        if (Too01 == null) {eos.addError("Emitting null mandatory field 'TOO01'");}
        // A null mandatory field is reported but still written.
        eos.writeField(Too01);

        // field 02 containing 1-30 alpha-numeric characters (S) Oral Cavity Designation Code.
        eos.writeField(Too02);

        // field 03 composite (S) Oral Cavity Code.
        if (Too03 != null) {
            Too03.emit(eos);
        } else {
            eos.writeNullField();
        }

        eos.endSegment();

    }

/**
 * Fields are assigned directly, so no setter validation runs. The composite is deep-copied because
 * it is mutable, and ordinal is not carried over.
 */
public EDIElement createCopy(){
	SegmentTOO_1 copy = new SegmentTOO_1();
	copy.setLineNumber(this.lineNumber);
	copy.Too01 = this.Too01;
	copy.Too02 = this.Too02;
	if (null != this.getToo03())
		copy.setToo03((CompositeC005) this.getToo03().createCopy());
	return copy;
}
}
