/*
 * Holds one three-field DTP segment, reads it from an EDIInputStream in parse, writes it to an
 * EDIOutputStream in emit, and copies it in createCopy. The ordinal, set only through the
 * package-private setOrdinal, is passed with the field number to the Field374 and Field1250 checks
 * in both the setters and parse, and is read at the moment each check runs. Problems found while
 * parsing or emitting are recorded on the stream rather than thrown; only the setters throw.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Date or Time Period of the header, loops 2000, 2200, 2300 and 2320.
 */
public class SegmentDTP_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentDTP_1.class);

    public static final String SEGMENT_NAME = "DTP";
    public static final int FIELD_COUNT = 3;

    private int lineNumber = 0;
    private String ordinal = null;

    private String Dtp01;
    private String Dtp02;
    private String Dtp03;

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int line) {
        this.lineNumber = line;
    }

    public String getOrdinal() {
        return this.ordinal;
    }

    void setOrdinal(String ord) {
        this.ordinal = ord;
    }

    public String getDtp01() {
        return this.Dtp01;
    }

    /**
     * Rejects null and codes outside Field374's list before storing, so a failed call leaves the
     * old value in place.
     */
    public void setDtp01(String val) {
        if (val == null) {
            throw new NullPointerException("Field 'DTP01' may not be null");
        }
        if (!Field374.validateValue(val, ordinal, 1)) {
            throw new IllegalArgumentException("Field 'DTP01' cannot have value: " + val);
        }
        this.Dtp01 = val;
    }

    public String getDtp02() {
        return this.Dtp02;
    }

    public void setDtp02(String val) {
        if (val == null) {
            throw new NullPointerException("Field 'DTP02' may not be null");
        }
        if (!Field1250.validateValue(val, ordinal, 2)) {
            throw new IllegalArgumentException("Field 'DTP02' cannot have value: " + val);
        }
        this.Dtp02 = val;
    }

    public String getDtp03() {
        return this.Dtp03;
    }

    /**
     * Unlike DTP01 and DTP02, this accepts null and checks no code list; a null DTP03 is reported
     * only by emit.
     */
    public void setDtp03(String val) {
        this.Dtp03 = val;
    }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // A missing value is caught both as a null result and as blank raw text at index 1; the
        // code check runs first, on whatever was read.
        Dtp01 = eis.getStringValue(fields, 1, 3, 3, true);
        Field374.validateInputValue(eis, "DTP01", Dtp01, ordinal, 1);
        if (Dtp01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'DTP01' missing");
        }
        Dtp02 = eis.getStringValue(fields, 2, 2, 3, true);
        Field1250.validateInputValue(eis, "DTP02", Dtp02, ordinal, 2);
        if (Dtp02 == null || "".equals(fields[2].trim())) {
            eis.addError("Field 'DTP02' missing");
        }
        // DTP03 has no code list, so only the missing check applies; all three fields are read
        // even when earlier ones fail.
        Dtp03 = eis.getStringValue(fields, 3, 1, 35, true);
        if (Dtp03 == null || "".equals(fields[3].trim())) {
            eis.addError("Field 'DTP03' missing");
        }
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // A null mandatory field adds an error but is still written, so DTP02 and DTP03 keep their
        // positions.
        if (Dtp01 == null) {
            eos.addError("Emitting null mandatory field 'DTP01'");
        }
        eos.writeField(Dtp01);
        if (Dtp02 == null) {
            eos.addError("Emitting null mandatory field 'DTP02'");
        }
        eos.writeField(Dtp02);
        if (Dtp03 == null) {
            eos.addError("Emitting null mandatory field 'DTP03'");
        }
        eos.writeField(Dtp03);
        eos.endSegment();
    }

    /**
     * The ordinal is not copied, so setters on the copy check codes with a null ordinal until
     * setOrdinal is called.
     */
    public EDIElement createCopy() {
        SegmentDTP_1 copy = new SegmentDTP_1();
        copy.setLineNumber(lineNumber);
        copy.Dtp01 = Dtp01;
        copy.Dtp02 = Dtp02;
        copy.Dtp03 = Dtp03;
        return copy;
    }
}
