/*
 * Holds an HI segment as eight CompositeC022 values, one per slot. Each composite parses its own
 * sub-fields from the raw slot text and writes them back itself. This segment decides only which
 * slots get a composite, gives each one an ordinal derived from its own, and writes empty fields
 * for the slots that have none. HI01 is mandatory; HI02 to HI08 are optional. createCopy
 * duplicates each composite through its own createCopy instead of sharing it.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HI segment, Health Care Diagnosis Code: HI01, HI02, HI03, HI04, HI05, HI06, HI07, HI08.
 */
public class SegmentHI_2 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentHI_2.class);
    public static final String SEGMENT_NAME = "HI";
    public static final int FIELD_COUNT = 8;

    private int lineNumber = 0;
    /**
     * Used as the prefix for each child composite's ordinal. It must be set through setOrdinal
     * before parse, or the children's ordinals begin with the text "null".
     */
    private String ordinal = null;
    private CompositeC022 Hi01;
    private CompositeC022 Hi02;
    private CompositeC022 Hi03;
    private CompositeC022 Hi04;
    private CompositeC022 Hi05;
    private CompositeC022 Hi06;
    private CompositeC022 Hi07;
    private CompositeC022 Hi08;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public CompositeC022 getHi01() { return Hi01; }
    public void setHi01(CompositeC022 val) { Hi01 = val; }
    public CompositeC022 getHi02() { return Hi02; }
    public void setHi02(CompositeC022 val) { Hi02 = val; }
    public CompositeC022 getHi03() { return Hi03; }
    public void setHi03(CompositeC022 val) { Hi03 = val; }
    public CompositeC022 getHi04() { return Hi04; }
    public void setHi04(CompositeC022 val) { Hi04 = val; }
    public CompositeC022 getHi05() { return Hi05; }
    public void setHi05(CompositeC022 val) { Hi05 = val; }
    public CompositeC022 getHi06() { return Hi06; }
    public void setHi06(CompositeC022 val) { Hi06 = val; }
    public CompositeC022 getHi07() { return Hi07; }
    public void setHi07(CompositeC022 val) { Hi07 = val; }
    public CompositeC022 getHi08() { return Hi08; }
    public void setHi08(CompositeC022 val) { Hi08 = val; }

    /**
     * Captures the segment number before reading. For each slot from 1 to 8, a composite is
     * created and parsed only when checkBounds returns true; HI01 passes true and the rest pass
     * false. A slot that fails the check leaves its field null, and a later emit writes an empty
     * field for it.
     */
    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment HI on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        if (eis.checkBounds(fields, 1, true)) {
            Hi01 = new CompositeC022();
            // The ordinal is the parent's ordinal, a dash and the slot number, so a segment with
            // ordinal "3" gives this child "3-1", while an unset ordinal gives "null-1".
            Hi01.setOrdinal(ordinal + "-" + 1);
            Hi01.parse(eis, fields[1]);
        }
        // Reported whenever the checkBounds branch for slot 1 did not create a composite. Optional
        // slots get no equivalent check.
        if (Hi01 == null) eis.addError("Field 'HI01' missing");
        if (eis.checkBounds(fields, 2, false)) {
            Hi02 = new CompositeC022();
            Hi02.setOrdinal(ordinal + "-" + 2);
            Hi02.parse(eis, fields[2]);
        }
        if (eis.checkBounds(fields, 3, false)) {
            Hi03 = new CompositeC022();
            Hi03.setOrdinal(ordinal + "-" + 3);
            Hi03.parse(eis, fields[3]);
        }
        if (eis.checkBounds(fields, 4, false)) {
            Hi04 = new CompositeC022();
            Hi04.setOrdinal(ordinal + "-" + 4);
            Hi04.parse(eis, fields[4]);
        }
        if (eis.checkBounds(fields, 5, false)) {
            Hi05 = new CompositeC022();
            Hi05.setOrdinal(ordinal + "-" + 5);
            Hi05.parse(eis, fields[5]);
        }
        if (eis.checkBounds(fields, 6, false)) {
            Hi06 = new CompositeC022();
            Hi06.setOrdinal(ordinal + "-" + 6);
            Hi06.parse(eis, fields[6]);
        }
        if (eis.checkBounds(fields, 7, false)) {
            Hi07 = new CompositeC022();
            Hi07.setOrdinal(ordinal + "-" + 7);
            Hi07.parse(eis, fields[7]);
        }
        if (eis.checkBounds(fields, 8, false)) {
            Hi08 = new CompositeC022();
            Hi08.setOrdinal(ordinal + "-" + 8);
            Hi08.parse(eis, fields[8]);
        }
    }

    /**
     * Always writes eight positions: a composite's own output where one exists, an empty field
     * otherwise. This keeps HI05 in the fifth slot even when HI02 to HI04 are null. A null HI01 is
     * reported and then written as an empty field.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Hi01 == null) eos.addError("Emitting null mandatory field 'HI01'");
        if (Hi01 != null) Hi01.emit(eos); else eos.writeNullField();
        if (Hi02 != null) Hi02.emit(eos); else eos.writeNullField();
        if (Hi03 != null) Hi03.emit(eos); else eos.writeNullField();
        if (Hi04 != null) Hi04.emit(eos); else eos.writeNullField();
        if (Hi05 != null) Hi05.emit(eos); else eos.writeNullField();
        if (Hi06 != null) Hi06.emit(eos); else eos.writeNullField();
        if (Hi07 != null) Hi07.emit(eos); else eos.writeNullField();
        if (Hi08 != null) Hi08.emit(eos); else eos.writeNullField();
        eos.endSegment();
    }

    /**
     * Each present composite is copied through its own createCopy, so editing the copy's
     * sub-fields leaves the original untouched. Null slots stay null, and the copy's ordinal is
     * not set.
     */
    public EDIElement createCopy() {
        SegmentHI_2 copy = new SegmentHI_2();
        copy.setLineNumber(lineNumber);
        if (Hi01 != null) copy.Hi01 = (CompositeC022) Hi01.createCopy();
        if (Hi02 != null) copy.Hi02 = (CompositeC022) Hi02.createCopy();
        if (Hi03 != null) copy.Hi03 = (CompositeC022) Hi03.createCopy();
        if (Hi04 != null) copy.Hi04 = (CompositeC022) Hi04.createCopy();
        if (Hi05 != null) copy.Hi05 = (CompositeC022) Hi05.createCopy();
        if (Hi06 != null) copy.Hi06 = (CompositeC022) Hi06.createCopy();
        if (Hi07 != null) copy.Hi07 = (CompositeC022) Hi07.createCopy();
        if (Hi08 != null) copy.Hi08 = (CompositeC022) Hi08.createCopy();
        return copy;
    }
}
