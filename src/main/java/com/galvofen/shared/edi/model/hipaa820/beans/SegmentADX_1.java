/*
 * Models one ADX segment holding a decimal first element and a coded second element checked
 * through Field426. parse reads both fields from an EDIInputStream and reports missing values
 * through eis.addError rather than throwing, while setAdx02 throws on null or rejected input. emit
 * writes both elements back, followed by two empty fields. The ordinal is passed to Field426 as
 * the segment id, so it must be set before parse or setAdx02.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Segment: ADX
 */
public class SegmentADX_1 extends EDISegment {

    private static final Log log = LogFactory.getLog(SegmentADX_1.class);
    public static final String SEGMENT_NAME = "ADX";
    /**
     * Number of fields requested from readSegment; emit writes two extra null fields after these
     * two.
     */
    public static final int FIELD_COUNT = 2;
    private int lineNumber = 0;
    /**
     * Segment id handed to Field426 for ADX02 checks. It stays null until setOrdinal is called,
     * and only code in this package can call it.
     */
    private String ordinal = null;

    private BigDecimal Adx01;
    private String Adx02;

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(final int line) {
        this.lineNumber = line;
    }

    public String getOrdinal() {
        return this.ordinal;
    }

    void setOrdinal(final String ord) {
        this.ordinal = ord;
    }

    public BigDecimal getAdx01() {
        return Adx01;
    }

    public void setAdx01(final BigDecimal val) {
        Adx01 = val;
    }

    public String getAdx02() {
        return Adx02;
    }

    public void setAdx02(final String val) {
        if (val == null) {
            throw new NullPointerException("Field 'ADX02' may not be null");
        }
        // A rejected value throws before assignment, so Adx02 keeps its previous value.
        if (Field426.validateValue(val, ordinal, 2)) {
            Adx02 = val;
        } else {
            throw new IllegalArgumentException("Field 'ADX02' cannot have value: " + val);
        }
    }

    public void parse(final EDIInputStream eis) throws IOException {
        this.lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment ADX on line " + lineNumber);
        }

        String[] fields = eis.readSegment("ADX", FIELD_COUNT);

        Adx01 = eis.getDecimalValue(fields, 1, true);
        // Marks the field missing when the decimal could not be read or the raw text is blank.
        // fields[1] and later fields[2] are indexed directly, so readSegment must return at least
        // FIELD_COUNT + 1 slots.
        if (Adx01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'ADX01' missing");
        }

        Adx02 = eis.getStringValue(fields, 2, 2, 2, true);
        // The code check runs before the missing-value check, so Field426 also receives a null or
        // blank ADX02.
        Field426.validateInputValue(eis, "ADX02", Adx02, ordinal, 2);
        if (Adx02 == null || "".equals(fields[2].trim())) {
            eis.addError("Field 'ADX02' missing");
        }
        // Called after both fields are read, so subclasses can add segment checks that see the
        // parsed values.
        this.validate(eis);
    }

    protected void validate(final EDIInputStream eis) {
        //nop - for segment override
    }

    public void emit(final EDIOutputStream eos) throws IOException {
        eos.startSegment("ADX");
        if (Adx01 == null) {
            eos.addError("Emitting null mandatory field 'ADX01'");
        }
        // writeField still runs for a null value once the error is recorded, so the segment is
        // written in full.
        eos.writeField(Adx01);
        if (Adx02 == null) {
            eos.addError("Emitting null mandatory field 'ADX02'");
        }
        eos.writeField(Adx02);
        eos.writeNullField();
        eos.writeNullField();
        eos.endSegment();
    }

    /**
     * Copies the line number and both field values by reference, which is harmless since
     * BigDecimal and String are immutable. ordinal is not copied, so the copy starts with a null
     * ordinal.
     */
    public EDIElement createCopy() {
        final SegmentADX_1 copy = new SegmentADX_1();
        copy.setLineNumber(this.lineNumber);
        copy.Adx01 = this.Adx01;
        copy.Adx02 = this.Adx02;
        return copy;
    }
}
