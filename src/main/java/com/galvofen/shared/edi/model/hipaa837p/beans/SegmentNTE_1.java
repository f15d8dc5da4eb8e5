/*
 * Maps an NTE segment with two elements between split input and typed fields. parse reads both and
 * adds an error to the stream for each one that is absent. emit writes both in order, adding an
 * error for each null one but writing it anyway. createCopy clones the line number and values.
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
 * NTE segment, Note/Special Instruction: NTE01, NTE02.
 */
public class SegmentNTE_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentNTE_1.class);
    public static final String SEGMENT_NAME = "NTE";
    /**
     * The segment has only two elements, so readSegment is asked for two.
     */
    public static final int FIELD_COUNT = 2;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Nte01;
    private String Nte02;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getNte01() { return Nte01; }
    public void setNte01(String val) { Nte01 = val; }
    public String getNte02() { return Nte02; }
    public void setNte02(String val) { Nte02 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        // Read before readSegment so the number is that of the segment about to be parsed.
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment NTE on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // fields[1] is NTE01, read with the mandatory flag set.
        Nte01 = eis.getStringValue(fields, 1, 3, 3, true);
        // Adds an error if the value came back null or the raw element is blank after trimming.
        // NTE02 is still read afterwards.
        if (Nte01 == null || "".equals(fields[1].trim())) eis.addError("Field 'NTE01' missing");
        // fields[2] is NTE02, also mandatory and checked the same way on the next line.
        Nte02 = eis.getStringValue(fields, 2, 1, 80, true);
        if (Nte02 == null || "".equals(fields[2].trim())) eis.addError("Field 'NTE02' missing");
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        // Reported on the output stream, then written anyway, so a note with missing parts is
        // still emitted with both positions.
        if (Nte01 == null) eos.addError("Emitting null mandatory field 'NTE01'");
        eos.writeField(Nte01);
        if (Nte02 == null) eos.addError("Emitting null mandatory field 'NTE02'");
        eos.writeField(Nte02);
        eos.endSegment();
    }

    /**
     * Copies the line number and both note fields; the Strings are shared between the instances.
     */
    public EDIElement createCopy() {
        SegmentNTE_1 copy = new SegmentNTE_1();
        copy.setLineNumber(lineNumber);
        copy.Nte01 = Nte01;
        copy.Nte02 = Nte02;
        return copy;
    }
}
