/*
 * Holds one DN1 segment made of two decimal values and one string. parse fills them from an
 * EDIInputStream and checks only DN103 through Field1073, using the current ordinal. emit writes
 * them back in the same order. parse records no missing-field errors and has no cross-field
 * validate step.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentDN1_1 extends EDISegment {

    private final static Log log = LogFactory.getLog(SegmentDN1_1.class);
    public final static String SEGMENT_NAME = "DN1";
    public final static int FIELD_COUNT = 3;

    private int lineNumber = 0;
    /**
     * This stays null unless setOrdinal is called from within the package. It is passed to the
     * Field1073 checks, and createCopy does not carry it over.
     */
    private String ordinal = null;

    private BigDecimal Dn101;

    private BigDecimal Dn102;

    private String Dn103;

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
     * @return BigDecimal Dn101
     */
    public BigDecimal getDn101() {
        return this.Dn101;
    }

    /**
     *
     * @param val BigDecimal Dn101
     */
    public void setDn101(BigDecimal val) {
        this.Dn101= val;
    }

    /**
     *
     * @return BigDecimal Dn102
     */
    public BigDecimal getDn102() {
        return this.Dn102;
    }

    /**
     *
     * @param val BigDecimal Dn102
     */
    public void setDn102(BigDecimal val) {
        this.Dn102= val;
    }

    /**
     *
     * @return String Dn103
     */
    public String getDn103() {
        return this.Dn103;
    }

    /**
     *
     * @param val String Dn103
     */
    public void setDn103(String val) {
        // There is no null guard here, so whether null is accepted depends entirely on
        // Field1073.validateValue. A rejected value throws IllegalArgumentException and leaves the
        // previous value in place.
        if (!Field1073.validateValue(val, ordinal, 3))
        throw new IllegalArgumentException("Field 'DN103' cannot have value: " + val);
        this.Dn103= val;
    }

    /**
    * Parse the segment from the input stream.
    * @param eis EDIInputStream
    * @exception IOException
    */
    public void parse(EDIInputStream eis)
    throws IOException
    {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled())
        {
            log.debug("Starting segment DN1 on line "+lineNumber);
        }

        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        // Each value is stored as read, including null, with no missing-field error. Only DN103
        // then goes through Field1073.validateInputValue, which is given the stream.
        this.Dn101 = eis.getDecimalValue(fields, 1, false);
        this.Dn102 = eis.getDecimalValue(fields, 2, false);
        this.Dn103 = eis.getStringValue(fields, 3, 1, 1, false);
        Field1073.validateInputValue(eis, "DN103", this.Dn103, ordinal, 3);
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
     	// Null values go straight to writeField with no error recorded, and one empty field is
     	// appended after the three values.
     	eos.writeField(this.Dn101);
     	eos.writeField(this.Dn102);
     	eos.writeField(this.Dn103);
		eos.writeNullField();

        eos.endSegment();
    }

    /**
     * Create a non-validating copy of the element. The ordinal is not copied.
     * @return EDIElement
     */
    public EDIElement createCopy()
    {
        SegmentDN1_1 copy = new SegmentDN1_1();

        // Direct assignment skips the DN103 check. BigDecimal values are immutable, so the copy
        // and the original can share them without one changing the other.
        copy.setLineNumber(lineNumber);
        copy.Dn101 = this.Dn101;
        copy.Dn102 = this.Dn102;
        copy.Dn103 = this.Dn103;
        return copy;
    }
}
