/*
 * Holds elements 02 and 03 of a LIN segment, both required; element 01 is not modelled. parse
 * reads positions 2 and 3 and skips position 1. emit writes an empty field first so that Lin02 and
 * Lin03 land back at positions 2 and 3. On both read and write, a missing value becomes an entry
 * in the stream's error list rather than an exception.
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
 * LIN segment, Item Identification: LIN02, LIN03.
 */
public class SegmentLIN_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentLIN_1.class);
    public static final String SEGMENT_NAME = "LIN";
    public static final int FIELD_COUNT = 3;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Lin02;
    private String Lin03;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getLin02() { return Lin02; }
    public void setLin02(String val) { Lin02 = val; }
    public String getLin03() { return Lin03; }
    public void setLin03(String val) { Lin03 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment LIN on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // Index 1 is never read, so whatever the input carries in LIN01 is dropped and is not
        // restored on emit.
        Lin02 = eis.getStringValue(fields, 2, 2, 2, true);
        if (Lin02 == null || "".equals(fields[2].trim())) eis.addError("Field 'LIN02' missing");
        Lin03 = eis.getStringValue(fields, 3, 1, 48, true);
        if (Lin03 == null || "".equals(fields[3].trim())) eis.addError("Field 'LIN03' missing");
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // Placeholder for LIN01. Without it, Lin02 would be written as the first element and every
        // later element would shift down by one position.
        eos.writeNullField();
        if (Lin02 == null) eos.addError("Emitting null mandatory field 'LIN02'");
        eos.writeField(Lin02);
        if (Lin03 == null) eos.addError("Emitting null mandatory field 'LIN03'");
        eos.writeField(Lin03);
        eos.endSegment();
    }

    /**
     * ordinal is not copied.
     */
    public EDIElement createCopy() {
        SegmentLIN_1 copy = new SegmentLIN_1();
        copy.setLineNumber(lineNumber);
        copy.Lin02 = Lin02;
        copy.Lin03 = Lin03;
        return copy;
    }
}
