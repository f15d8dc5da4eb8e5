/*
 * Maps one PRV segment to three string fields and back. parse takes the raw field array from the
 * input stream and stores each value. It records an error on the stream for any empty field
 * instead of throwing, so reading continues. emit writes the fields in positional order and also
 * reports nulls without stopping, and createCopy duplicates the values. The ordinal can be set
 * only through the package-private setter, and the copy does not carry it.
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
 * PRV segment, Provider Information: PRV01, PRV02, PRV03.
 */
public class SegmentPRV_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentPRV_1.class);
    public static final String SEGMENT_NAME = "PRV";
    public static final int FIELD_COUNT = 3;

    /**
     * parse fills this from the stream's current segment number, so a bean built by hand keeps 0
     * unless setLineNumber is called.
     */
    private int lineNumber = 0;
    private String ordinal = null;
    private String Prv01;
    private String Prv02;
    private String Prv03;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getPrv01() { return Prv01; }
    public void setPrv01(String val) { Prv01 = val; }
    public String getPrv02() { return Prv02; }
    public void setPrv02(String val) { Prv02 = val; }
    public String getPrv03() { return Prv03; }
    public void setPrv03(String val) { Prv03 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment PRV on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // All three PRV fields are passed as required. The trim check after each one also reports
        // a raw field made only of spaces, for example "   ", as missing, even if getStringValue
        // returned something.
        Prv01 = eis.getStringValue(fields, 1, 1, 3, true);
        if (Prv01 == null || "".equals(fields[1].trim())) eis.addError("Field 'PRV01' missing");
        Prv02 = eis.getStringValue(fields, 2, 2, 3, true);
        if (Prv02 == null || "".equals(fields[2].trim())) eis.addError("Field 'PRV02' missing");
        Prv03 = eis.getStringValue(fields, 3, 1, 30, true);
        if (Prv03 == null || "".equals(fields[3].trim())) eis.addError("Field 'PRV03' missing");
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Prv01 == null) eos.addError("Emitting null mandatory field 'PRV01'");
        // A null is still written, so the fields after it keep their positions.
        eos.writeField(Prv01);
        if (Prv02 == null) eos.addError("Emitting null mandatory field 'PRV02'");
        eos.writeField(Prv02);
        if (Prv03 == null) eos.addError("Emitting null mandatory field 'PRV03'");
        eos.writeField(Prv03);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentPRV_1 copy = new SegmentPRV_1();
        copy.setLineNumber(lineNumber);
        copy.Prv01 = Prv01;
        copy.Prv02 = Prv02;
        copy.Prv03 = Prv03;
        return copy;
    }
}
