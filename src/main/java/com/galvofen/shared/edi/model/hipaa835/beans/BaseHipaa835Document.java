/*
 * Models an 835 transaction as the field St, an optional list of Loop2000 objects and the field
 * Se, together with the range of segment numbers it was parsed from. parse goes forward through
 * the input: ST, then skipSegments up to the first LX or SE, one Loop2000 for each LX found,
 * skipSegments again up to SE, and finally SE. A missing ST or SE is recorded as an error on the
 * stream rather than thrown. emit writes the held parts back in the same order, so SE comes last
 * and its count covers all of them. The static skipSegments is also called by BaseLoop2000 and
 * BaseLoop2100.
 */
package com.galvofen.shared.edi.model.hipaa835.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.EDITransaction;
import com.galvofen.shared.edi.model.hipaa835.Hipaa835Document;
import com.galvofen.shared.edi.model.hipaa835.Loop2000;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for the 835 transaction. Only ST, the 2000 loops (LX, CLP) and SE are held; every other
 * segment is skipped where it stands, so emit writes only those.
 */
public abstract class BaseHipaa835Document extends EDITransaction {

    public static final String DOCUMENT_ID = "835";

    public static final List STANDARDS_IDS = new ArrayList();

    static {
        STANDARDS_IDS.add("004010X091A1,835");
    }

    /**
     * Created for Hipaa835Document.class, so the messages of this base class are logged under the
     * subclass's name.
     */
    private static final Log log = LogFactory.getLog(Hipaa835Document.class);

    /**
     * Segment number current when parse began, which is ST's number when ST is present.
     */
    private int startLineNumber;

    /**
     * Number of the last segment this transaction consumed, SE included.
     */
    private int endLineNumber;

    private SegmentST_1 St;

    /**
     * Raw List of Loop2000; it stays null until the first LX is parsed or setLoop2000 is called,
     * and emit, createCopy and the line lookups all treat null as no loops.
     */
    private List loop2000;

    private SegmentSE_1 Se;

    public BaseHipaa835Document() {
    }

    public int getStartLineNumber() {
        return this.startLineNumber;
    }

    public int getEndLineNumber() {
        return this.endLineNumber;
    }

    public void setEndLineNumber(final int line) {
        this.endLineNumber = line;
    }

    public void setStartLineNumber(final int line) {
        this.startLineNumber = line;
    }

    /**
     * Segment: ST
     */
    public SegmentST_1 getSt() {
        return this.St;
    }

    public void setSt(final SegmentST_1 seg) {
        this.St = seg;
    }

    /**
     * Loop: LOOP2000
     */
    public Loop2000 getLoop2000(final int idx) {
        // A null list or an idx at or past the size throws ArrayIndexOutOfBoundsException; a
        // negative idx passes this check and fails inside the list's own get.
        if ((this.loop2000 != null) && (idx < this.loop2000.size())) {
            return (Loop2000) this.loop2000.get(idx);
        }
        throw new ArrayIndexOutOfBoundsException(idx);
    }

    public List getLoop2000() {
        return this.loop2000;
    }

    public void setLoop2000(final List loop) {
        this.loop2000 = loop;
    }

    /**
     * Segment: SE
     */
    public SegmentSE_1 getSe() {
        return this.Se;
    }

    public void setSe(final SegmentSE_1 seg) {
        this.Se = seg;
    }

    /**
     * Skips the segments this model does not hold, up to the next segment whose tag is one of
     * stops, a GE or IEA, or the end of the input.
     */
    static void skipSegments(final EDIInputStream eis, final String[] stops) throws IOException {
        // Tags are matched with List.contains, so string equality decides; GE and IEA always stop
        // the loop, even when stops does not list them.
        List ends = Arrays.asList(stops);
        String[] next = eis.readSegment(true);
        while (next != null && !ends.contains(next[0]) && !"GE".equals(next[0])
            && !"IEA".equals(next[0])) {
            // Only non-stop segments are handed to eatSegment. The segment that ends the loop is
            // not, so the caller's next peekSegment still sees it; a null from readSegment means
            // the input is exhausted.
            eis.eatSegment(next[0]);
            next = eis.readSegment(true);
        }
    }

    public void parse(final EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Starting loop 835");
        }
        // Taken before ST is read, so it equals ST's own line number.
        this.startLineNumber = eis.getCurrentSegmentNumber();

        // Without ST the error is recorded and parsing continues, so the loops and SE of such a
        // transaction are still read.
        if (!eis.peekSegment("ST")) {
            eis.addError("A single instance of Segment ST is required.");
        } else {
            this.St = new SegmentST_1();
            this.St.setOrdinal("1");
            this.St.parse(eis);
        }

        // Trace for ST, BPR, N1, LX, TS3, CLP, CAS, CLP, LX, CLP, PLB, SE: BPR and N1 are skipped
        // here; the first LX starts a 2000 loop, which skips TS3 and holds two claims; the second
        // LX holds one claim; the 2000 loop then stops at PLB.
        skipSegments(eis, new String[] {"LX", "SE"});

        // Each Loop2000.parse returns on a tag from BaseLoop2000.LOOP_ENDS other than CLP; when
        // that tag is LX, another loop starts on the next pass.
        while (eis.peekSegment("LX")) {
            if (this.loop2000 == null) {
                this.loop2000 = new ArrayList();
            }
            Loop2000 tmp = new Loop2000();
            tmp.parse(eis);
            this.loop2000.add(tmp);
        }

        // Consumes what follows the last 2000 loop, such as the PLB of the trace above, which ends
        // a loop but is not held anywhere.
        skipSegments(eis, new String[] {"SE"});

        if (!eis.peekSegment("SE")) {
            eis.addError("A single instance of Segment SE is required.");
        } else {
            this.Se = new SegmentSE_1();
            this.Se.setOrdinal("46");
            this.Se.parse(eis);
        }

        // The stream now points at the segment after SE, so subtracting one gives the last
        // consumed segment: if that next number is 42, SE was 41.
        this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    public void emit(final EDIOutputStream eos) throws IOException {
        if (this.St != null) {
            this.St.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'ST'");
        }

        // No error when the list is null, because at this level the 2000 loops are optional,
        // unlike the 2100 loops in BaseLoop2000.
        if (this.loop2000 != null) {
            int idx = 0;
            int size = this.loop2000.size();
            while (idx < size) {
                getLoop2000(idx++).emit(eos);
            }
        }

        // Emitted last, so SegmentSE_1.emit computes its count after ST and every loop have been
        // written.
        if (this.Se != null) {
            this.Se.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'SE'");
        }
    }

    public EDIElement createCopy() {
        // The copy is built as the concrete Hipaa835Document, and it gets a new list filled with
        // copies of each loop, so changing the copy's list or loops leaves the original untouched.
        Hipaa835Document thisCopy = new Hipaa835Document();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
        if (this.St != null) {
            thisCopy.setSt((SegmentST_1) this.St.createCopy());
        }
        if (this.loop2000 != null) {
            thisCopy.setLoop2000(new ArrayList());
            int idx = 0;
            int size = this.loop2000.size();
            while (idx < size) {
                thisCopy.getLoop2000().add(getLoop2000(idx++).createCopy());
            }
        }
        if (this.Se != null) {
            thisCopy.setSe((SegmentSE_1) this.Se.createCopy());
        }
        return thisCopy;
    }

    public EDISegment getSegmentAtLine(int line) {
        // The first loop whose contains accepts the line gives the answer, even when it is null (a
        // skipped segment, for example), and ST and SE are then not checked.
        if (this.loop2000 != null) {
            Iterator it = this.loop2000.iterator();
            while (it.hasNext()) {
                EDILoop loopInst = (EDILoop) it.next();
                if (loopInst.contains(line)) {
                    return loopInst.getSegmentAtLine(line);
                }
            }
        }
        if ((this.St != null) && (this.St.getLineNumber() == line)) {
            return this.St;
        }
        if ((this.Se != null) && (this.Se.getLineNumber() == line)) {
            return this.Se;
        }
        return null;
    }

    /**
     * Returns the innermost loop holding the line, then this transaction if its own range holds
     * it, and null otherwise.
     */
    public EDILoop getLoopContainingLine(int line) {
        if (this.loop2000 != null) {
            Iterator it = this.loop2000.iterator();
            while (it.hasNext()) {
                EDILoop loopInst = (EDILoop) it.next();
                if (loopInst.contains(line)) {
                    return loopInst.getLoopContainingLine(line);
                }
            }
        }
        if (this.contains(line)) {
            return this;
        }
        return null;
    }
}
