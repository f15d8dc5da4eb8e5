/*
 * Holds the two fields of an 834 SE segment: parse reads them from an EDIInputStream and emit
 * writes them to an EDIOutputStream. parse records the segment number where it began and reports a
 * blank SE01 or SE02 as an error on the stream rather than throwing. emit recomputes SE01 from the
 * output stream's running segment count, so any value parsed or set earlier is replaced on every
 * emit.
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
 * Transaction Set Trailer of the 834; emit writes SE01 as the count of segments written since ST,
 * SE included.
 */
public class SegmentSE_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentSE_1.class);

    public static final String SEGMENT_NAME = "SE";
    public static final int FIELD_COUNT = 2;

    /**
     * Segment number the input stream reported when parse began, so it is the number of this SE
     * segment; stays 0 until parse or setLineNumber runs.
     */
    private int lineNumber = 0;
    /**
     * Changed only through the package-private setOrdinal; createCopy does not carry it over, so a
     * copy returns null here until it is set again.
     */
    private String ordinal = null;

    private Integer Se01;
    private String Se02;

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

    public Integer getSe01() {
        return this.Se01;
    }

    public void setSe01(Integer val) {
        this.Se01 = val;
    }

    public String getSe02() {
        return this.Se02;
    }

    public void setSe02(String val) {
        this.Se02 = val;
    }

    public void parse(EDIInputStream eis) throws IOException {
        // Read before readSegment consumes anything, so the number belongs to SE itself and not to
        // the segment after it.
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
        }
        // Field n of the segment is read from index n below; index 0 is not used by this method.
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Se01 = eis.getIntegerValue(fields, 1, true);
        // A null result and a raw field that is blank after trimming give the same error, and
        // parsing goes on so that SE02 is still read.
        if (Se01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'SE01' missing");
        }
        Se02 = eis.getStringValue(fields, 2, 4, 9, true);
        if (Se02 == null || "".equals(fields[2].trim())) {
            eis.addError("Field 'SE02' missing");
        }
    }

    public void emit(EDIOutputStream eos) throws IOException {
        // The count is taken before startSegment, and the added one stands for SE itself: if the
        // stream reports 9 segments written, SE01 becomes 10. Because this assignment replaces the
        // field, getSe01 after emit returns the emitted count, not the parsed one.
        Se01 = new Integer(eos.getSegmentsWritten() + 1);
        eos.startSegment(SEGMENT_NAME);
        eos.writeField(Se01);
        // SE01 needs no null check because it was just assigned; a null SE02 is reported but still
        // written, so the segment keeps its two positions.
        if (Se02 == null) {
            eos.addError("Emitting null mandatory field 'SE02'");
        }
        eos.writeField(Se02);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentSE_1 copy = new SegmentSE_1();
        copy.setLineNumber(lineNumber);
        // The fields are Integer and String, which are immutable, so sharing the references leaves
        // the copy's values unaffected by later setter calls on the original.
        copy.Se01 = Se01;
        copy.Se02 = Se02;
        return copy;
    }
}
