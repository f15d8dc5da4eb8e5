/*
 * Maps a PRV segment in which PRV01 and PRV02 are required and PRV03 is optional. parse takes the
 * segment number from the EDIInputStream, reads each element with its length limits, runs
 * Field1221 and Field128 on the first two, and reports missing required elements to the stream.
 * PRV03 is read with the required flag off and has no missing check. emit writes the elements,
 * logging errors only for null PRV01 or PRV02, then three empty positions. The setters for PRV01
 * and PRV02 throw on null or rejected values.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentPRV_3 extends EDISegment {

    public static final String SEGMENT_NAME = "PRV";
    /**
     * Passed to readSegment; parse uses array indexes 1 to 3.
     */
    public static final int FIELD_COUNT = 3;

    private static final Log log = LogFactory.getLog(SegmentPRV_3.class);

    private int lineNumber = 0;
    
    /**
     * Passed to both validators along with the element position; null unless setOrdinal is called
     * from within the package.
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
     * Optional, length 1-30.
     */
    private String Prv03;
    
    public SegmentPRV_3() {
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
        // The null check runs before validation; if a value is rejected, the existing Prv01 stays.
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
     * Optional field.
     *
     * <ul>
     *   <li> EDI length: 1-30
     * </ul>
     */
    public String getPrv03() {
        return this.Prv03;
    }
    
    public void setPrv03(String val) {
        // Optional and unvalidated, so any value, null included, is stored.
        this.Prv03 = val;
    }
    
    public void parse(EDIInputStream eis) throws IOException {
        this.lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment PRV on line " + this.lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        // Index 1, length 1-3, required, matching Prv01's Javadoc.
        this.Prv01 = eis.getStringValue(fields, 1, 1, 3, true);
        Field1221.validateInputValue(eis, "PRV01",this.Prv01, ordinal, 1);
        // The error is reported when the parse result is null or the raw text is blank after trim,
        // for example " ".
        if (this.Prv01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'PRV01' missing");
        }
        
        this.Prv02 = eis.getStringValue(fields, 2, 2, 3, true);
        Field128.validateInputValue(eis, "PRV02",this.Prv02, ordinal, 2);
        if (this.Prv02 == null || "".equals(fields[2].trim())) {
            eis.addError("Field 'PRV02' missing");
        }
        
        // The required flag is false and there is no missing check, so an absent PRV03 adds no
        // error here.
        this.Prv03 = eis.getStringValue(fields, 3, 1, 30, false);
    }
    
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        
        // Logs the error and keeps writing, so the output keeps every element position.
        if (this.Prv01 == null) {
            eos.addError("Emitting null mandatory field 'PRV01'");
        }
        eos.writeField(this.Prv01);
        
        if (this.Prv02 == null) {
            eos.addError("Emitting null mandatory field 'PRV02'");
        }
        eos.writeField(this.Prv02);
        
        // No null check here because PRV03 is optional.
        eos.writeField(this.Prv03);
        
        // Three empty positions follow the elements before endSegment.
        eos.writeNullField();
        
        eos.writeNullField();
        
        eos.writeNullField();
        
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentPRV_3 copy = new SegmentPRV_3();
        copy.setLineNumber(this.lineNumber);
        // Fields are copied directly, so null values left by parse do not trip the setters'
        // checks.
        copy.Prv01 = this.Prv01;
        copy.Prv02 = this.Prv02;
        copy.Prv03 = this.Prv03;
        return copy;
    }
}
