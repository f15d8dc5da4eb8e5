/*
 * Holds one parsed Loop 2305: a required CR7 segment followed by up to three HSD segments. parse
 * reads them from an EDIInputStream, emit writes them back in the same order, and createCopy
 * deep-copies them. Problems go to addError on the stream instead of being thrown. The recorded
 * start and end segment numbers let getSegmentAtLine and getLoopContainingLine map a segment
 * number back to this loop.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop2305;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2305, Home Health Care Plan Information.
 */
public class BaseLoop2305 extends EDILoop {
    /**
     * Debug output is logged under the Loop2305 subclass's category, not this base class.
     */
    private static final Log log = LogFactory.getLog(Loop2305.class);
    private int startLineNumber;
    private int endLineNumber;
    private SegmentCR7_1 Cr7;
    /**
     * Raw list of SegmentHSD_1 that stays null until parse meets the first HSD, so null means none
     * were read.
     */
    private List Hsd;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentCR7_1 getCr7() { return Cr7; }
    public void setCr7(SegmentCR7_1 val) { Cr7 = val; }
    public SegmentHSD_1 getHsd(int idx) {
        if (Hsd == null || idx >= Hsd.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentHSD_1) Hsd.get(idx);
    }
    public List getHsd() { return Hsd; }
    public void setHsd(List val) { Hsd = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2305");
        startLineNumber = eis.getCurrentSegmentNumber();
        if (!eis.peekSegment("CR7")) {
            eis.addError("A single instance of Segment CR7 is required.");
        } else {
            Cr7 = new SegmentCR7_1();
            Cr7.setOrdinal("287");
            Cr7.parse(eis);
        }
        while (eis.peekSegment("HSD")) {
            if (Hsd == null) Hsd = new ArrayList();
            SegmentHSD_1 tmp = new SegmentHSD_1();
            tmp.setOrdinal("288");
            tmp.parse(eis);
            Hsd.add(tmp);
            // The extra instance is added before the check. With five HSD in a row, the list ends
            // with four entries, one error is logged, and eatSegments is called for the rest.
            if (Hsd.size() > 3) {
                eis.addError("Segment HSD has too many instances.  It can only repeat 3 times");
                eis.eatSegments("HSD");
                break;
            }
        }
        // The stream's counter now points past the last consumed segment. CR7 at 40 and HSD at 41
        // and 42 leave it at 43, so the end is 42.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        if (Cr7 != null) {
            Cr7.emit(eos);
        } else {
            // A missing CR7 is reported on the output stream, and the HSD segments are still
            // written.
            eos.addError("Missing mandatory segment 'CR7'");
        }
        if (Hsd != null) for (int idx = 0; idx < Hsd.size(); idx++) getHsd(idx).emit(eos);
    }

    public EDIElement createCopy() {
        Loop2305 copy = new Loop2305();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Cr7 != null) copy.setCr7((SegmentCR7_1) Cr7.createCopy());
        if (Hsd != null) {
            copy.setHsd(new ArrayList());
            for (int idx = 0; idx < Hsd.size(); idx++) copy.getHsd().add(getHsd(idx).createCopy());
        }
        return copy;
    }

    public EDISegment getSegmentAtLine(int line) {
        if (Cr7 != null && Cr7.getLineNumber() == line) return Cr7;
        for (int idx = 0; Hsd != null && idx < Hsd.size(); idx++) {
            if (getHsd(idx).getLineNumber() == line) return getHsd(idx);
        }
        return null;
    }

    public EDILoop getLoopContainingLine(int line) {
        // There are no child loops here, so the answer is this loop or null.
        return contains(line) ? this : null;
    }
}
