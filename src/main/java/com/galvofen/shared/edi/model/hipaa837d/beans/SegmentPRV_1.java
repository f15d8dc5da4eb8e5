/*
 * Maps a PRV segment with three required elements, PRV01 to PRV03, between EDI text and Java
 * fields. parse takes the segment number from the EDIInputStream, reads each element with its
 * length bounds, runs the Field1221 and Field128 input checks on the first two, and adds a
 * "missing" error for each absent one. emit writes the three values in order and then three empty
 * positions, logging an error for each null element but still writing it. The setters for PRV01
 * and PRV02 throw on null or on values their validators reject. setPrv03 stores any value.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentPRV_1 extends EDISegment {

    public static final String SEGMENT_NAME = "PRV";
    /**
     * Passed to readSegment; parse reads indexes 1 to 3 of the returned array.
     */
    public static final int FIELD_COUNT = 3;

    private static final Log log = LogFactory.getLog(SegmentPRV_1.class);

    private int lineNumber = 0;
    
    /**
     * Null unless the package-level setOrdinal is called; it is passed to both validators with the
     * element position.
     */
    private String ordinal = null;
    
    /**
     * Element PRV01.
     *
     * Required, length 1-3, validated by Field1221.
     */
    private String Prv01;
    
    /**
     * Element PRV02.
     *
     * Required, length 2-3, validated by Field128.
     */
    private String Prv02;
    
    /**
     * Element PRV03.
     *
     * Required, length 1-30.
     */
    private String Prv03;
    
    public SegmentPRV_1() {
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
     *   <li> EDI length: 1-3
     *   <li> Validated by: Field1221
     * </ul>
     */
    public String getPrv01() {
        return this.Prv01;
    }
    
    public void setPrv01(String val) {
        // The null check comes first so Field1221.validateValue never sees null; a rejected value
        // leaves Prv01 unchanged.
        if (val == null) {
            throw new NullPointerException("Field 'PRV01' may not be null");
        }
        else if (Field1221.validateValue(val, ordinal, 1)) {
            this.Prv01 = val;
        } else {
            throw new IllegalArgumentException("Field 'PRV01' cannot have value: " + val);
        }
    }
    
    /**
     * Required field.
     *
     * <ul>
     *   <li> EDI length: 2-3
     *   <li> Validated by: Field128
     * </ul>
     */
    public String getPrv02() {
        return this.Prv02;
    }
    
    public void setPrv02(String val) {
        if (val == null) {
            throw new NullPointerException("Field 'PRV02' may not be null");
        }
        else if (Field128.validateValue(val, ordinal, 2)) {
            this.Prv02 = val;
        } else {
            throw new IllegalArgumentException("Field 'PRV02' cannot have value: " + val);
        }
    }
    
    /**
     * Required field.
     *
     * <ul>
     *   <li> EDI length: 1-30
     * </ul>
     */
    public String getPrv03() {
        return this.Prv03;
    }
    
    public void setPrv03(String val) {
        // PRV03 has no validator, so any string, null included, is stored as is.
        this.Prv03 = val;
    }
    
    public void parse(EDIInputStream eis) throws IOException {
        // This is set before the segment is read, so it is recorded even if reading throws
        // IOException.
        this.lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment PRV on line " + this.lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        // The index, then the length bounds 1-3 and the required flag, matching Prv01's Javadoc.
        this.Prv01 = eis.getStringValue(fields, 1, 1, 3, true);
        Field1221.validateInputValue(eis, "PRV01",this.Prv01, ordinal, 1);
        // The null test short-circuits; otherwise raw text that is only spaces, such as " ",
        // counts as missing.
        if (this.Prv01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'PRV01' missing");
        }
        
        this.Prv02 = eis.getStringValue(fields, 2, 2, 3, true);
        Field128.validateInputValue(eis, "PRV02",this.Prv02, ordinal, 2);
        if (this.Prv02 == null || "".equals(fields[2].trim())) {
            eis.addError("Field 'PRV02' missing");
        }
        
        // PRV03 gets only length bounds (1-30) and the required check, because no field validator
        // applies to it.
        this.Prv03 = eis.getStringValue(fields, 3, 1, 30, true);
        if (this.Prv03 == null || "".equals(fields[3].trim())) {
            eis.addError("Field 'PRV03' missing");
        }
    }
    
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        
        // The error is recorded and the null is still written, so the element count of the output
        // stays the same.
        if (this.Prv01 == null) {
            eos.addError("Emitting null mandatory field 'PRV01'");
        }
        eos.writeField(this.Prv01);
        
        if (this.Prv02 == null) {
            eos.addError("Emitting null mandatory field 'PRV02'");
        }
        eos.writeField(this.Prv02);
        
        if (this.Prv03 == null) {
            eos.addError("Emitting null mandatory field 'PRV03'");
        }
        eos.writeField(this.Prv03);
        
        // Three empty positions follow PRV03 before the segment closes.
        eos.writeNullField();
        
        eos.writeNullField();
        
        eos.writeNullField();
        
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentPRV_1 copy = new SegmentPRV_1();
        copy.setLineNumber(this.lineNumber);
        // Direct assignment avoids the setters' null and validator checks, so a partly parsed
        // segment can still be copied.
        copy.Prv01 = this.Prv01;
        copy.Prv02 = this.Prv02;
        copy.Prv03 = this.Prv03;
        return copy;
    }
}
