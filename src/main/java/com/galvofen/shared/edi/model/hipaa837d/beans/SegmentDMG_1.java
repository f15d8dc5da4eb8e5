/*
 * Holds one DMG segment of three string values and moves it between callers and the EDI streams.
 * parse reads the raw fields from an EDIInputStream and records each problem on the stream instead
 * of throwing. It then runs validate. emit writes the values back to an EDIOutputStream. The
 * ordinal is passed to the Field1250 and Field1068 checks, so it should be assigned before parse
 * or the validating setters run.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentDMG_1 extends EDISegment {

    private final static Log log = LogFactory.getLog(SegmentDMG_1.class);
    public final static String SEGMENT_NAME = "DMG";
    public final static int FIELD_COUNT = 3;

    /**
     * This is zero until parse or setLineNumber fills it; parse takes it from the stream's current
     * segment number.
     */
    private int lineNumber = 0;
    /**
     * Only the package-private setter assigns this, and createCopy leaves it null in the copy.
     */
    private String ordinal = null;

    private String Dmg01;

    private String Dmg02;

    private String Dmg03;

    public int getLineNumber()
    {
        return lineNumber;
    }

    public void setLineNumber(int number)
    {
        lineNumber = number;
    }

    public String getOrdinal()
    {
        return ordinal;
    }

    void setOrdinal(String value)
    {
        ordinal = value;
    }

    /**
     *
     * @return String Dmg01
     */
    public String getDmg01() {
        return this.Dmg01;
    }

    /**
     *
     * @param val String Dmg01
     */
    public void setDmg01(String val) {
        // Null is refused outright before the value check, so only parse or createCopy can leave
        // this field null.
        if (val == null) throw new NullPointerException("Field 'DMG01' may not be null");
        if (!Field1250.validateValue(val, ordinal, 1))
        throw new IllegalArgumentException("Field 'DMG01' cannot have value: " + val);
        this.Dmg01= val;
    }

    /**
     *
     * @return String Dmg02
     */
    public String getDmg02() {
        return this.Dmg02;
    }

    /**
     *
     * @param val String Dmg02
     */
    public void setDmg02(String val) {
        // Unlike the other two setters, this stores any value, including null. A null set here is
        // reported only when emit runs, because validate is called only from parse.
        this.Dmg02= val;
    }

    /**
     *
     * @return String Dmg03
     */
    public String getDmg03() {
        return this.Dmg03;
    }

    /**
     *
     * @param val String Dmg03
     */
    public void setDmg03(String val) {
        if (val == null) throw new NullPointerException("Field 'DMG03' may not be null");
        if (!Field1068.validateValue(val, ordinal, 3))
        throw new IllegalArgumentException("Field 'DMG03' cannot have value: " + val);
        this.Dmg03= val;
    }

    /**
    * Parse the segment from the input stream.
    * @param eis EDIInputStream
    * @exception IOException
    */
    public void parse(EDIInputStream eis)
    throws IOException
    {
        // The number is taken before readSegment, so the debug line and any later reference point
        // at this segment.
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled())
        {
            log.debug("Starting segment DMG on line "+lineNumber);
        }

        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        this.Dmg01 = eis.getStringValue(fields, 1, 2, 3, true);
        Field1250.validateInputValue(eis, "DMG01", this.Dmg01, ordinal, 1);
        // Both a null result and an all-blank raw field count as missing. The error is queued on
        // the stream and parsing moves on to the next field.
        if (this.Dmg01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'DMG01' missing");
            }
        this.Dmg02 = eis.getStringValue(fields, 2, 1, 35, true);
        if (this.Dmg02 == null || "".equals(fields[2].trim())) {
            eis.addError("Field 'DMG02' missing");
            }
        this.Dmg03 = eis.getStringValue(fields, 3, 1, 1, true);
        Field1068.validateInputValue(eis, "DMG03", this.Dmg03, ordinal, 3);
        if (this.Dmg03 == null || "".equals(fields[3].trim())) {
            eis.addError("Field 'DMG03' missing");
            }
        // This runs after all three fields are stored, so it checks the parsed values.
        validate(eis);
}

    /**
     * Reports an error if only one of Dmg01 and Dmg02 is set.
     * @param eis EDIInputStream
     */
    protected void validate(EDIInputStream eis){
// It counts which of Dmg01 and Dmg02 are non-null. With Dmg01 set and Dmg02 null the count is 1,
// which adds the error; a count of 0 or 2 passes. Dmg03 is not part of this check.
int setCount =0;
if (this.Dmg01 != null)  setCount++;
if (this.Dmg02 != null)  setCount++;
if (setCount>0 && setCount<2) 
	eis.addError("If any of the following properties are set, all must be set: Dmg01, Dmg02");
}

    /**
     * Emits the given segment to the EDIOutputStream.
     * @param eos
     * @throws IOException
     */
    public void emit(EDIOutputStream eos)
    throws IOException
    {
        eos.startSegment(SEGMENT_NAME);
	// A null mandatory value records an error but is still written, so output continues and the
	// caller must inspect the stream's errors.
	if (this.Dmg01 == null) eos.addError("Emitting null mandatory field 'DMG01'");
     	eos.writeField(this.Dmg01);
	if (this.Dmg02 == null) eos.addError("Emitting null mandatory field 'DMG02'");
     	eos.writeField(this.Dmg02);
	if (this.Dmg03 == null) eos.addError("Emitting null mandatory field 'DMG03'");
     	eos.writeField(this.Dmg03);
		// After the three values, six empty fields are appended before the segment is closed.
		eos.writeNullField();
		eos.writeNullField();
		eos.writeNullField();
		eos.writeNullField();
		eos.writeNullField();
		eos.writeNullField();

        eos.endSegment();
    }

    /**
     * Create a non-validating copy of the element. The ordinal is not copied.
     * @return EDIElement
     */
    public EDIElement createCopy()
    {
        // Fields are assigned directly, which skips the setters' null and value checks.
        SegmentDMG_1 copy = new SegmentDMG_1();

        copy.setLineNumber(lineNumber);
        copy.Dmg01 = this.Dmg01;
        copy.Dmg02 = this.Dmg02;
        copy.Dmg03 = this.Dmg03;
        return copy;
    }
}
