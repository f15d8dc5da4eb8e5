/*
 * Holds the CLM elements this model keeps (1, 2, 5 to 9, 11, 12, 19 and 20) and reads, writes and
 * copies them. parse fills plain elements through getStringValue or getDecimalValue. It hands the
 * raw text of elements 5 and 11 to CompositeC023 and CompositeC024, each given an ordinal derived
 * from this segment's own. Coded elements are checked against Field1073, Field1359, Field1363,
 * Field1366, Field1383 and Field1514 using the ordinal and the element position, so setOrdinal
 * must come before parse or the validating setters. emit writes null placeholders for the
 * positions that are not kept, so every element stays in its place.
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
 * CLM segment (claim information) of loop 2300.
 */
public class SegmentCLM_1 extends EDISegment {

    private static final Log log = LogFactory.getLog(SegmentCLM_1.class);

    public static final String SEGMENT_NAME = "CLM";
    /**
     * Only eleven elements are stored, but parse reads up to index 20, so this count covers the
     * highest position rather than the number of fields.
     */
    public static final int FIELD_COUNT = 20;

    private int lineNumber = 0;
    private String ordinal = null;

    private String Clm01;
    private BigDecimal Clm02;
    /**
     * Element 5 is a composite and is parsed, emitted and copied as a whole object rather than as
     * a single value.
     */
    private CompositeC023 Clm05;
    private String Clm06;
    private String Clm07;
    private String Clm08;
    private String Clm09;
    private CompositeC024 Clm11;
    private String Clm12;
    private String Clm19;
    private String Clm20;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int lineNum) { lineNumber = lineNum; }
    public String getOrdinal() { return ordinal; }
    /**
     * The validating setters and parse pass this ordinal on, and parse also prefixes it to the
     * composite ordinals; if it is still null, Java string concatenation gives them "null-5" and
     * "null-11".
     */
    void setOrdinal(String ord) { ordinal = ord; }

    public String getClm01() { return Clm01; }
    public void setClm01(String val) { Clm01 = val; }

    public BigDecimal getClm02() { return Clm02; }
    public void setClm02(BigDecimal val) { Clm02 = val; }

    public CompositeC023 getClm05() { return Clm05; }
    public void setClm05(CompositeC023 val) { Clm05 = val; }

    public String getClm06() { return Clm06; }
    /**
     * Rejects null outright, then asks Field1073 with position 6; setClm08 uses the same validator
     * with position 8.
     */
    public void setClm06(String val) {
        if (val == null) {
            throw new NullPointerException("Field 'CLM06' may not be null");
        }
        if (Field1073.validateValue(val, ordinal, 6)) {
            Clm06 = val;
        } else {
            throw new IllegalArgumentException("Field 'CLM06' cannot have value: " + val);
        }
    }

    public String getClm07() { return Clm07; }
    /**
     * No null check: a null value goes straight to Field1359.validateValue and is stored or
     * rejected by its answer. setClm12, setClm19 and setClm20 follow the same pattern with their
     * own Field classes.
     */
    public void setClm07(String val) {
        if (Field1359.validateValue(val, ordinal, 7)) {
            Clm07 = val;
        } else {
            throw new IllegalArgumentException("Field 'CLM07' cannot have value: " + val);
        }
    }

    public String getClm08() { return Clm08; }
    public void setClm08(String val) {
        if (val == null) {
            throw new NullPointerException("Field 'CLM08' may not be null");
        }
        if (Field1073.validateValue(val, ordinal, 8)) {
            Clm08 = val;
        } else {
            throw new IllegalArgumentException("Field 'CLM08' cannot have value: " + val);
        }
    }

    public String getClm09() { return Clm09; }
    public void setClm09(String val) {
        if (val == null) {
            throw new NullPointerException("Field 'CLM09' may not be null");
        }
        if (Field1363.validateValue(val, ordinal, 9)) {
            Clm09 = val;
        } else {
            throw new IllegalArgumentException("Field 'CLM09' cannot have value: " + val);
        }
    }

    public CompositeC024 getClm11() { return Clm11; }
    public void setClm11(CompositeC024 val) { Clm11 = val; }

    public String getClm12() { return Clm12; }
    public void setClm12(String val) {
        if (Field1366.validateValue(val, ordinal, 12)) {
            Clm12 = val;
        } else {
            throw new IllegalArgumentException("Field 'CLM12' cannot have value: " + val);
        }
    }

    public String getClm19() { return Clm19; }
    public void setClm19(String val) {
        if (Field1383.validateValue(val, ordinal, 19)) {
            Clm19 = val;
        } else {
            throw new IllegalArgumentException("Field 'CLM19' cannot have value: " + val);
        }
    }

    public String getClm20() { return Clm20; }
    public void setClm20(String val) {
        if (Field1514.validateValue(val, ordinal, 20)) {
            Clm20 = val;
        } else {
            throw new IllegalArgumentException("Field 'CLM20' cannot have value: " + val);
        }
    }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment CLM on line " + lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Clm01 = eis.getStringValue(fields, 1, 1, 38, true);
        if (Clm01 == null || "".equals(fields[1].trim())) { eis.addError("Field 'CLM01' missing"); }
        Clm02 = eis.getDecimalValue(fields, 2, true);
        if (Clm02 == null) { eis.addError("Field 'CLM02' missing"); }
        // The composite is built only when checkBounds accepts index 5. Its own parse reads the
        // raw text in fields[5], and its ordinal is this segment's ordinal plus "-5".
        if (eis.checkBounds(fields, 5, true)) {
            Clm05 = new CompositeC023();
            Clm05.setOrdinal(ordinal + "-5");
            Clm05.parse(eis, fields[5]);
        }
        // Only a null composite counts as missing; checking what lies inside it is left to
        // CompositeC023.
        if (Clm05 == null) { eis.addError("Field 'CLM05' missing"); }
        Clm06 = eis.getStringValue(fields, 6, 1, 1, true);
        // The value is validated before the missing check, so an absent CLM06 reaches
        // Field1073.validateInputValue as null before the missing error is added.
        Field1073.validateInputValue(eis, "CLM06", Clm06, ordinal, 6);
        if (Clm06 == null || "".equals(fields[6].trim())) { eis.addError("Field 'CLM06' missing"); }
        // CLM07 is read as optional and gets no missing check, only the Field1359 value check.
        Clm07 = eis.getStringValue(fields, 7, 1, 1, false);
        Field1359.validateInputValue(eis, "CLM07", Clm07, ordinal, 7);
        Clm08 = eis.getStringValue(fields, 8, 1, 1, true);
        Field1073.validateInputValue(eis, "CLM08", Clm08, ordinal, 8);
        if (Clm08 == null || "".equals(fields[8].trim())) { eis.addError("Field 'CLM08' missing"); }
        Clm09 = eis.getStringValue(fields, 9, 1, 1, true);
        Field1363.validateInputValue(eis, "CLM09", Clm09, ordinal, 9);
        if (Clm09 == null || "".equals(fields[9].trim())) { eis.addError("Field 'CLM09' missing"); }
        // Optional composite: because false is passed to checkBounds, an absent element 11 leaves
        // Clm11 null with no missing error.
        if (eis.checkBounds(fields, 11, false)) {
            Clm11 = new CompositeC024();
            Clm11.setOrdinal(ordinal + "-11");
            Clm11.parse(eis, fields[11]);
        }
        // The remaining coded elements are optional; each is validated against its own Field class
        // with its element position.
        Clm12 = eis.getStringValue(fields, 12, 2, 3, false);
        Field1366.validateInputValue(eis, "CLM12", Clm12, ordinal, 12);
        Clm19 = eis.getStringValue(fields, 19, 2, 2, false);
        Field1383.validateInputValue(eis, "CLM19", Clm19, ordinal, 19);
        Clm20 = eis.getStringValue(fields, 20, 1, 2, false);
        Field1514.validateInputValue(eis, "CLM20", Clm20, ordinal, 20);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Clm01 == null) { eos.addError("Emitting null mandatory field 'CLM01'"); }
        eos.writeField(Clm01);
        if (Clm02 == null) { eos.addError("Emitting null mandatory field 'CLM02'"); }
        eos.writeField(Clm02);
        // Positions 3 and 4 are not kept, so two null fields put CLM05 in position 5.
        eos.writeNullField();
        eos.writeNullField();
        if (Clm05 == null) { eos.addError("Emitting null mandatory field 'CLM05'"); }
        // A null composite is replaced by one null field so later elements do not shift.
        if (Clm05 != null) {
            Clm05.emit(eos);
        } else {
            eos.writeNullField();
        }
        if (Clm06 == null) { eos.addError("Emitting null mandatory field 'CLM06'"); }
        eos.writeField(Clm06);
        eos.writeField(Clm07);
        if (Clm08 == null) { eos.addError("Emitting null mandatory field 'CLM08'"); }
        eos.writeField(Clm08);
        if (Clm09 == null) { eos.addError("Emitting null mandatory field 'CLM09'"); }
        eos.writeField(Clm09);
        // Null field for position 10, which is not kept.
        eos.writeNullField();
        if (Clm11 != null) {
            Clm11.emit(eos);
        } else {
            eos.writeNullField();
        }
        eos.writeField(Clm12);
        // Six null fields fill positions 13 through 18 so CLM19 and CLM20 keep their places.
        for (int i = 13; i <= 18; i++) {
            eos.writeNullField();
        }
        eos.writeField(Clm19);
        eos.writeField(Clm20);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentCLM_1 copy = new SegmentCLM_1();
        copy.setLineNumber(lineNumber);
        copy.Clm01 = Clm01;
        copy.Clm02 = Clm02;
        // Composites are copied through their own createCopy, so the copy does not share them.
        // String and BigDecimal values are shared because they are immutable.
        if (Clm05 != null) {
            copy.Clm05 = (CompositeC023) Clm05.createCopy();
        }
        copy.Clm06 = Clm06;
        copy.Clm07 = Clm07;
        copy.Clm08 = Clm08;
        copy.Clm09 = Clm09;
        if (Clm11 != null) {
            copy.Clm11 = (CompositeC024) Clm11.createCopy();
        }
        copy.Clm12 = Clm12;
        copy.Clm19 = Clm19;
        copy.Clm20 = Clm20;
        return copy;
    }
}
