/*
 * Maps a PAT segment between EDI text and two Java fields, PAT01 and PAT04. parse reads the
 * segment from an EDIInputStream, records its segment number, fills both elements and adds errors
 * to the stream for problems, then calls the validate hook. emit writes the elements back in
 * position order, with empty fields wherever no data is kept. The setters check values through
 * Field1069 and Field1220 and throw on rejection. Both the setters and parse pass the ordinal to
 * those validators, and it stays null unless setOrdinal is called from inside this package.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentPAT_1 extends EDISegment {

    public static final String SEGMENT_NAME = "PAT";
    /**
     * Passed to readSegment; index 4 (PAT04) is the highest element parse reads.
     */
    public static final int FIELD_COUNT = 4;

    private static final Log log = LogFactory.getLog(SegmentPAT_1.class);

    private int lineNumber = 0;
    
    /**
     * Handed to every validator call along with the element position; createCopy does not carry it
     * over.
     */
    private String ordinal = null;
    
    /**
     * Element PAT01.
     *
     * Required, length 2-2, validated by Field1069.
     */
    private String Pat01;
    
    /**
     * Element PAT04.
     *
     * Optional, length 1-1, validated by Field1220.
     */
    private String Pat04;
    
    public SegmentPAT_1() {
        super();
    }

    public int getLineNumber() {
        return lineNumber;
    }
    
    public void setLineNumber(int lineNum) {
        this.lineNumber = lineNum;
    }
     
    public String getOrdinal() {
        return ordinal;
    }

    void setOrdinal(String ordinalValue) {
        this.ordinal = ordinalValue;
    }

    
    /**
     * Required field.
     *
     * <ul>
     *   <li> EDI length: 2-2
     *   <li> Validated by: Field1069
     * </ul>
     */
    public String getPat01() {
        return this.Pat01;
    }
    
    public void setPat01(String val) {
        // Null is rejected before validation, so Field1069.validateValue only ever receives a
        // non-null value here.
        if (val == null) {
            throw new NullPointerException("Field 'PAT01' may not be null");
        }
        else if (Field1069.validateValue(val, ordinal, 1)) {
            this.Pat01 = val;
        } else {
            throw new IllegalArgumentException("Field 'PAT01' cannot have value: " + val);
        }
    }
    
    /**
     * Optional field.
     *
     * <ul>
     *   <li> EDI length: 1-1
     *   <li> Validated by: Field1220
     * </ul>
     */
    public String getPat04() {
        return this.Pat04;
    }
    
    public void setPat04(String val) {
        // There is no null guard because PAT04 is optional; whether null passes is up to
        // Field1220.validateValue.
        if (Field1220.validateValue(val, ordinal, 4)) {
            this.Pat04 = val;
        } else {
            throw new IllegalArgumentException("Field 'PAT04' cannot have value: " + val);
        }
    }
    
    public void parse(EDIInputStream eis) throws IOException {
        this.lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment PAT on line " + this.lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        // The arguments after the array are the element index, the minimum and maximum length, and
        // the required flag, matching Pat01's Javadoc (2-2, required).
        this.Pat01 = eis.getStringValue(fields, 1, 2, 2, true);
        // Unlike setPat01, parse assigns the value first and then gives the stream and element
        // name to the validator.
        Field1069.validateInputValue(eis, "PAT01",this.Pat01, ordinal, 1);
        // A value that is present is still reported missing when the raw text is blank, for
        // example "  ", which trims to "".
        if (this.Pat01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'PAT01' missing");
        }
        
        this.Pat04 = eis.getStringValue(fields, 4, 1, 1, false);
        Field1220.validateInputValue(eis, "PAT04",this.Pat04, ordinal, 4);
        validate(eis);
    }
    
    /**
     * Empty hook that runs after all elements are parsed; a subclass can override it to report
     * more checks to eis.
     */
    protected void validate(EDIInputStream eis) {}
    
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        
        // A null mandatory element is logged as an error on the stream, but writing continues, so
        // the segment is still produced.
        if (this.Pat01 == null) {
            eos.addError("Emitting null mandatory field 'PAT01'");
        }
        eos.writeField(this.Pat01);
        
        // The empty PAT02 and PAT03 positions keep PAT04 in the fourth slot.
        eos.writeNullField();
        
        eos.writeNullField();
        
        eos.writeField(this.Pat04);
        
        eos.writeNullField();
        
        eos.writeNullField();
        
        eos.writeNullField();
        
        eos.writeNullField();
        
        eos.writeNullField();
        
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentPAT_1 copy = new SegmentPAT_1();
        copy.setLineNumber(this.lineNumber);
        // Assigning directly skips the setters, which would throw on a null Pat01 left by parse.
        copy.Pat01 = this.Pat01;
        copy.Pat04 = this.Pat04;
        return copy;
    }
}
