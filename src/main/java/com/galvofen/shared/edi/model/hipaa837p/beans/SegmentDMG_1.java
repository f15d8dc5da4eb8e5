/*
 * Converts a DMG segment to three string properties and back. parse reads slots 1 to 3 and reports
 * any that are null or blank. emit writes the three values in order, flagging nulls. createCopy
 * duplicates them. All three fields are mandatory in both directions, and every problem is
 * reported through the stream's addError, never thrown.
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
 * DMG segment, Demographic Information: DMG01, DMG02, DMG03.
 */
public class SegmentDMG_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentDMG_1.class);
    public static final String SEGMENT_NAME = "DMG";
    public static final int FIELD_COUNT = 3;

    /**
     * Segment number captured at the start of parse, before the fields are read.
     */
    private int lineNumber = 0;
    private String ordinal = null;
    private String Dmg01;
    private String Dmg02;
    private String Dmg03;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getDmg01() { return Dmg01; }
    public void setDmg01(String val) { Dmg01 = val; }
    public String getDmg02() { return Dmg02; }
    public void setDmg02(String val) { Dmg02 = val; }
    public String getDmg03() { return Dmg03; }
    public void setDmg03(String val) { Dmg03 = val; }

    /**
     * DMG02 is read with the arguments 1 and 35 while its neighbours use narrower pairs; those
     * numbers are handed to getStringValue unchanged. A blank raw slot is reported as missing even
     * when a value was returned.
     */
    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment DMG on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Dmg01 = eis.getStringValue(fields, 1, 2, 3, true);
        if (Dmg01 == null || "".equals(fields[1].trim())) eis.addError("Field 'DMG01' missing");
        Dmg02 = eis.getStringValue(fields, 2, 1, 35, true);
        if (Dmg02 == null || "".equals(fields[2].trim())) eis.addError("Field 'DMG02' missing");
        Dmg03 = eis.getStringValue(fields, 3, 1, 1, true);
        if (Dmg03 == null || "".equals(fields[3].trim())) eis.addError("Field 'DMG03' missing");
    }

    /**
     * Nulls are reported and then written, so a missing DMG02 leaves an empty second position and
     * DMG03 stays third.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Dmg01 == null) eos.addError("Emitting null mandatory field 'DMG01'");
        eos.writeField(Dmg01);
        if (Dmg02 == null) eos.addError("Emitting null mandatory field 'DMG02'");
        eos.writeField(Dmg02);
        if (Dmg03 == null) eos.addError("Emitting null mandatory field 'DMG03'");
        eos.writeField(Dmg03);
        eos.endSegment();
    }

    /**
     * Reference copies suffice because every field is a String; the copy keeps lineNumber but not
     * ordinal.
     */
    public EDIElement createCopy() {
        SegmentDMG_1 copy = new SegmentDMG_1();
        copy.setLineNumber(lineNumber);
        copy.Dmg01 = Dmg01;
        copy.Dmg02 = Dmg02;
        copy.Dmg03 = Dmg03;
        return copy;
    }
}
