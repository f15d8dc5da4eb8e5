/*
 * Maps a REF segment with two required elements, REF01 and REF02, between EDI text and Java
 * fields. parse records the segment number from the EDIInputStream, reads both elements with their
 * length bounds, runs Field128 on REF01, reports each missing element to the stream, and then
 * calls the validate hook. emit writes both elements followed by two empty positions, logging an
 * error for each null one but still writing it. setRef01 throws on null or on values Field128
 * rejects, while setRef02 stores any value.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentREF_1 extends EDISegment {

    public static final String SEGMENT_NAME = "REF";
    /**
     * Passed to readSegment; parse reads indexes 1 and 2.
     */
    public static final int FIELD_COUNT = 2;

    private static final Log log = LogFactory.getLog(SegmentREF_1.class);

    private int lineNumber = 0;
    
    /**
     * Sent to Field128 along with the element position; null unless setOrdinal is called from
     * inside the package.
     */
    private String ordinal = null;
    
    /**
     * Element REF01.
     *
     * Required, length 2-3, validated by Field128.
     */
    private String Ref01;
    
    /**
     * Element REF02.
     *
     * Required, length 1-30.
     */
    private String Ref02;
    
    public SegmentREF_1() {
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
     *   <li> EDI length: 2-3
     *   <li> Validated by: Field128
     * </ul>
     */
    public String getRef01() {
        return this.Ref01;
    }
    
    public void setRef01(String val) {
        // Null is refused before Field128 is consulted; a rejected value leaves Ref01 unchanged.
        if (val == null) {
            throw new NullPointerException("Field 'REF01' may not be null");
        }
        else if (Field128.validateValue(val, ordinal, 1)) {
            this.Ref01 = val;
        } else {
            throw new IllegalArgumentException("Field 'REF01' cannot have value: " + val);
        }
    }
    
    /**
     * Required field.
     *
     * <ul>
     *   <li> EDI length: 1-30
     * </ul>
     */
    public String getRef02() {
        return this.Ref02;
    }
    
    public void setRef02(String val) {
        // REF02 has no field validator, so nothing is checked here, not even null.
        this.Ref02 = val;
    }
    
    public void parse(EDIInputStream eis) throws IOException {
        this.lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment REF on line " + this.lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        // Index 1, length 2-3, required, matching Ref01's Javadoc.
        this.Ref01 = eis.getStringValue(fields, 1, 2, 3, true);
        // Field128 is given position 1, because REF01 is the first element here.
        Field128.validateInputValue(eis, "REF01",this.Ref01, ordinal, 1);
        // A missing error is added for a null result or for raw text such as " " that trims to "".
        if (this.Ref01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'REF01' missing");
        }
        
        this.Ref02 = eis.getStringValue(fields, 2, 1, 30, true);
        if (this.Ref02 == null || "".equals(fields[2].trim())) {
            eis.addError("Field 'REF02' missing");
        }
        // Called last, so any override sees both elements already parsed.
        validate(eis);
    }
    
    /**
     * Empty by default; a subclass may override it to add checks and report them to eis.
     */
    protected void validate(EDIInputStream eis) {}
    
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        
        // A null required element is logged as an error, but writing goes on so the segment is
        // still emitted.
        if (this.Ref01 == null) {
            eos.addError("Emitting null mandatory field 'REF01'");
        }
        eos.writeField(this.Ref01);
        
        if (this.Ref02 == null) {
            eos.addError("Emitting null mandatory field 'REF02'");
        }
        eos.writeField(this.Ref02);
        
        eos.writeNullField();
        
        eos.writeNullField();
        
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentREF_1 copy = new SegmentREF_1();
        copy.setLineNumber(this.lineNumber);
        // Direct assignment bypasses setRef01, which would throw if parse had left Ref01 null.
        copy.Ref01 = this.Ref01;
        copy.Ref02 = this.Ref02;
        return copy;
    }
}
