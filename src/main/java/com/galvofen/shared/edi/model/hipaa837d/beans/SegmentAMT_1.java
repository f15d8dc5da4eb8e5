/*
 * Models one AMT segment holding a code field and a decimal amount: parse reads them from an
 * EDIInputStream, emit writes them to an EDIOutputStream, and createCopy duplicates them. The code
 * is checked through Field522 using the segment's ordinal, so setOrdinal must run before setAmt01
 * or parse; otherwise null is passed as the ordinal.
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

/**
 * AMT segment class for 837D
 *
 */
public class SegmentAMT_1 extends EDISegment {

    private static final Log log  = LogFactory.getLog( SegmentAMT_1.class );
    public static final String SEGMENT_NAME = "AMT";
    public static final int FIELD_COUNT = 2;

    private int lineNumber    = 0;
    private String ordinal = null;
    private String Amt01;	private BigDecimal Amt02;

    public int getLineNumber() {return lineNumber;}
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }

    /**
     * EDI Field AMT01
     * Field Type - Field522
     *
     * @return java.lang.String
     */
    public String getAmt01() { return Amt01; }


    /**
     * Set EDI field AMT01
     *
     * @param val java.lang.String
     */
    public void setAmt01(String val) {
        if (val == null) {
            throw new NullPointerException("Field 'AMT01' may not be null");
        }
        // A rejected value throws before the assignment, so the previous Amt01 is kept.
        if (Field522.validateValue(val,ordinal,1)) {
            Amt01 = val;
        } else {
            throw new IllegalArgumentException("Field 'AMT01' cannot have value: " + val);
        }
    }

    /**
     * EDI Field AMT02
     *
     * @return java.math.BigDecimal
     */
    public BigDecimal getAmt02() { return Amt02; }


    /**
     * Set EDI field AMT02
     *
     * @param val java.math.BigDecimal
     */
    public void setAmt02(BigDecimal val) { Amt02 = val; }


    /**
     * Parse a segment of EDI from the file.
     * @throws IOException if an IO exception occurs
     */
    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()){
            log.debug("Starting segment AMT on line "+lineNumber);
        }
        // fields[1] and fields[2] are indexed directly below, so the returned array must have at
        // least three entries.
        String[] fields = eis.readSegment(SEGMENT_NAME,FIELD_COUNT);

		Amt01 = eis.getStringValue(fields,1,1,3,true);
        // Validation runs before the missing check, even when Amt01 is null. parse records missing
        // fields through eis.addError instead of throwing.
        Field522.validateInputValue(eis, "AMT01", Amt01, ordinal, 1);
		// The raw text is checked as well, so a field made only of spaces counts as missing.
		if ( Amt01 == null || "".equals(fields[1].trim())){ eis.addError("Field 'AMT01' missing"); }

		Amt02 = eis.getDecimalValue(fields,2,true);
		if ( Amt02 == null || "".equals(fields[2].trim())){ eis.addError("Field 'AMT02' missing"); }

    }

    /**
     * Serialize this segment
     * @throws IOException if an IO exception occurs
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
		// A null mandatory field is reported through addError and still written, so emit itself
		// does not stop on missing data.
		if (Amt01 == null) {eos.addError("Emitting null mandatory field 'AMT01'" );}
		eos.writeField(Amt01);
		if (Amt02 == null) {eos.addError("Emitting null mandatory field 'AMT02'" );}
		eos.writeField(Amt02);
		eos.writeNullField();
        eos.endSegment();
    }


    /**
     * Both values are assigned directly, skipping validation. ordinal is not copied, so the copy's
     * setAmt01 passes null until setOrdinal is called. The copy shares the same Amt02 instance,
     * which BigDecimal's immutability permits.
     */
    public EDIElement createCopy() {
        SegmentAMT_1 copy = new SegmentAMT_1();
        copy.setLineNumber(lineNumber);

        copy.Amt01 = Amt01;
        copy.Amt02 = Amt02;
        return copy;
    }

}
