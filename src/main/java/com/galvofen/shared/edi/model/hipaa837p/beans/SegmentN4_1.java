/*
 * Holds the four elements of an N4 segment: three required text elements and then an optional one.
 * parse reads them in position order and records a missing-field error for each of the first three
 * that is null or blank, none for the fourth. emit writes all four in order and records errors
 * only for the three required ones. Each required element gets the same pair of checks, one on the
 * value and one on the raw field being blank.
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
 * N4 segment, Geographic Location: N401, N402, N403, N404.
 */
public class SegmentN4_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentN4_1.class);
    public static final String SEGMENT_NAME = "N4";
    public static final int FIELD_COUNT = 4;

    private int lineNumber = 0;
    private String ordinal = null;
    private String N401;
    private String N402;
    private String N403;
    private String N404;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getN401() { return N401; }
    public void setN401(String val) { N401 = val; }
    public String getN402() { return N402; }
    public void setN402(String val) { N402 = val; }
    public String getN403() { return N403; }
    public void setN403(String val) { N403 = val; }
    public String getN404() { return N404; }
    public void setN404(String val) { N404 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment N4 on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // Each required read is followed straight away by its check, so errors are added in
        // element order, starting with N401.
        N401 = eis.getStringValue(fields, 1, 2, 30, true);
        if (N401 == null || "".equals(fields[1].trim())) eis.addError("Field 'N401' missing");
        N402 = eis.getStringValue(fields, 2, 2, 2, true);
        if (N402 == null || "".equals(fields[2].trim())) eis.addError("Field 'N402' missing");
        N403 = eis.getStringValue(fields, 3, 3, 15, true);
        if (N403 == null || "".equals(fields[3].trim())) eis.addError("Field 'N403' missing");
        // Optional, so no error is added when N404 is absent.
        N404 = eis.getStringValue(fields, 4, 2, 3, false);
    }

    /**
     * emit adds errors but does not stop. A bean missing N402 still yields a four-element segment,
     * with that slot holding whatever the stream writes for null.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (N401 == null) eos.addError("Emitting null mandatory field 'N401'");
        eos.writeField(N401);
        if (N402 == null) eos.addError("Emitting null mandatory field 'N402'");
        eos.writeField(N402);
        if (N403 == null) eos.addError("Emitting null mandatory field 'N403'");
        eos.writeField(N403);
        eos.writeField(N404);
        eos.endSegment();
    }

    /**
     * Copies all four values and the line number; ordinal stays null on the copy.
     */
    public EDIElement createCopy() {
        SegmentN4_1 copy = new SegmentN4_1();
        copy.setLineNumber(lineNumber);
        copy.N401 = N401;
        copy.N402 = N402;
        copy.N403 = N403;
        copy.N404 = N404;
        return copy;
    }
}
