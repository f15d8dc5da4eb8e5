/*
 * Holds the single text element of a K3 segment, read by parse and written by emit. When the
 * element is missing, parse adds an entry to the input stream's error list instead of throwing.
 * Likewise, emit records an error for a null value but still writes the field.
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
 * K3 segment, File Information: K301.
 */
public class SegmentK3_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentK3_1.class);
    public static final String SEGMENT_NAME = "K3";
    public static final int FIELD_COUNT = 1;

    private int lineNumber = 0;
    private String ordinal = null;
    private String K301;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getK301() { return K301; }
    public void setK301(String val) { K301 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment K3 on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        K301 = eis.getStringValue(fields, 1, 1, 80, true);
        // A value counts as missing in two ways: the helper returned null, or it returned a value
        // while the raw field trims to empty, e.g. a field of three spaces. Because of the
        // short-circuit, the raw field is read only when the value is non-null.
        if (K301 == null || "".equals(fields[1].trim())) eis.addError("Field 'K301' missing");
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (K301 == null) eos.addError("Emitting null mandatory field 'K301'");
        eos.writeField(K301);
        eos.endSegment();
    }

    /**
     * ordinal is not carried over, so the copy's ordinal is null.
     */
    public EDIElement createCopy() {
        SegmentK3_1 copy = new SegmentK3_1();
        copy.setLineNumber(lineNumber);
        copy.K301 = K301;
        return copy;
    }
}
