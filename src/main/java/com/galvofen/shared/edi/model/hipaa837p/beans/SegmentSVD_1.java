/*
 * Reads and writes one SVD segment. parse pulls the segment's fields from an EDIInputStream into
 * five typed members: SVD01, SVD02, the SVD03 composite, SVD05 and SVD06. emit writes them back in
 * order through an EDIOutputStream, and createCopy builds a new segment with its own copy of the
 * SVD03 composite. A missing mandatory value is recorded as an error on the stream rather than
 * thrown, so reading and writing carry on past it. SVD04 has no member; emit writes an empty field
 * in its place so SVD05 and SVD06 keep their positions.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SVD segment, Service Line Adjudication: SVD01, SVD02, SVD03, SVD05, SVD06.
 */
public class SegmentSVD_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentSVD_1.class);
    public static final String SEGMENT_NAME = "SVD";
    /**
     * Counts positions SVD01 to SVD06, including SVD04, which has no member here.
     */
    public static final int FIELD_COUNT = 6;

    /**
     * Zero until parse stores the stream's current segment number or setLineNumber is called;
     * createCopy carries it over.
     */
    private int lineNumber = 0;
    /**
     * Only code in this package can set it; parse builds the SVD03 composite's ordinal from it, so
     * an ordinal of "12" gives the composite "12-3".
     */
    private String ordinal = null;
    private String Svd01;
    private BigDecimal Svd02;
    private CompositeC003 Svd03;
    private BigDecimal Svd05;
    private Integer Svd06;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getSvd01() { return Svd01; }
    public void setSvd01(String val) { Svd01 = val; }
    public BigDecimal getSvd02() { return Svd02; }
    public void setSvd02(BigDecimal val) { Svd02 = val; }
    public CompositeC003 getSvd03() { return Svd03; }
    public void setSvd03(CompositeC003 val) { Svd03 = val; }
    public BigDecimal getSvd05() { return Svd05; }
    public void setSvd05(BigDecimal val) { Svd05 = val; }
    public Integer getSvd06() { return Svd06; }
    public void setSvd06(Integer val) { Svd06 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment SVD on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Svd01 = eis.getStringValue(fields, 1, 2, 80, true);
        // An error is recorded when either the converted value is null or the raw field is blank,
        // and parsing goes on to the next field either way.
        if (Svd01 == null || "".equals(fields[1].trim())) eis.addError("Field 'SVD01' missing");
        Svd02 = eis.getDecimalValue(fields, 2, true);
        if (Svd02 == null || "".equals(fields[2].trim())) eis.addError("Field 'SVD02' missing");
        // The composite is only built and parsed when checkBounds accepts position 3; otherwise
        // the null check below records SVD03 as missing.
        if (eis.checkBounds(fields, 3, true)) {
            Svd03 = new CompositeC003();
            Svd03.setOrdinal(ordinal + "-" + 3);
            Svd03.parse(eis, fields[3]);
        }
        if (Svd03 == null) eis.addError("Field 'SVD03' missing");
        Svd05 = eis.getDecimalValue(fields, 5, true);
        if (Svd05 == null || "".equals(fields[5].trim())) eis.addError("Field 'SVD05' missing");
        // SVD06 is optional: it is read with false and no error is recorded when it is absent.
        Svd06 = eis.getIntegerValue(fields, 6, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // Each mandatory null is recorded on the output stream, but the field is still written so
        // the positions after it do not shift.
        if (Svd01 == null) eos.addError("Emitting null mandatory field 'SVD01'");
        eos.writeField(Svd01);
        if (Svd02 == null) eos.addError("Emitting null mandatory field 'SVD02'");
        eos.writeField(Svd02);
        if (Svd03 == null) eos.addError("Emitting null mandatory field 'SVD03'");
        if (Svd03 != null) Svd03.emit(eos); else eos.writeNullField();
        // Empty SVD04 slot, keeping SVD05 at position 5.
        eos.writeNullField();
        if (Svd05 == null) eos.addError("Emitting null mandatory field 'SVD05'");
        eos.writeField(Svd05);
        eos.writeField(Svd06);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentSVD_1 copy = new SegmentSVD_1();
        copy.setLineNumber(lineNumber);
        copy.Svd01 = Svd01;
        copy.Svd02 = Svd02;
        // The composite gets its own copy so that changing the copy's SVD03 does not touch this
        // segment; the other members are assigned as they are.
        if (Svd03 != null) copy.Svd03 = (CompositeC003) Svd03.createCopy();
        copy.Svd05 = Svd05;
        copy.Svd06 = Svd06;
        return copy;
    }
}
