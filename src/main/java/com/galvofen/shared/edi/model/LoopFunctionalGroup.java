package com.galvofen.shared.edi.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoopFunctionalGroup extends EDILoop {
    private static final Log log = LogFactory.getLog(LoopFunctionalGroup.class);

    private EDIInterchange parent;
    private SegmentGS gs;
    private List documents = null;
    private SegmentGE ge;

    /**
     * Gets the line number where the functional group opens (e.g. GS segment)
     */
    public int getStartLineNumber() {
        // Fixed at 1, matching SegmentGS.getLineNumber() and getSegmentAtLine(1).
        return 1;
    }

    /**
     * Gets the line number where the functional group closes (e.g. GE segment)
     */
    public int getEndLineNumber() {
        // Fixed at 2, matching SegmentGE.getLineNumber() and getSegmentAtLine(2).
        return 2;
    }

    /**
     * Gets a list of transactions associated with this functional group.  The
     * contents of the list will be instances of {@link EDITransaction}.
     */
    public List getDocuments() {
        // This is null until the first addDocument call, not an empty list.
        return documents;
    }

    /**
     * Adds a document to the group.
     */
    public void addDocument(EDITransaction trans) {
        if (documents == null) {
            documents = new ArrayList();
        }
        documents.add(trans);
    }

    /**
     * Gets a transaction at the given index.
     */
    public EDITransaction getDocument(int idx) {
        // A null list and an index past the end both give ArrayIndexOutOfBoundsException carrying
        // the index.
        if (documents == null || idx >= documents.size()) {
            throw new ArrayIndexOutOfBoundsException(Integer.toString(idx));
        }
        return (EDITransaction) documents.get(idx);
    }

    public EDIInterchange getParent() {
        return parent;
    }

    public void setParent(EDIInterchange parent) {
        this.parent = parent;
    }

    public SegmentGS getGs() {
        return gs;
    }

    public void setGs(SegmentGS seg) {
        this.gs = seg;
    }

    public SegmentGE getGe() {
        return ge;
    }

    public void setGe(SegmentGE seg) {
        this.ge = seg;
    }

    // Parse

    public void parse(EDIInputStream eis) throws IOException, EDIParseException {
        if (!eis.peekSegment(SegmentGS.SEGMENT_NAME)) {
            // A missing GS is recorded as an error and parsing continues.
            eis.addError("A single instance of Segment GS is required.");
        } else {
            gs = new SegmentGS();
            gs.parse(eis);
        }

        // The ST segment is read manually here: the transaction set class is
        // looked up by the GS08 version and the ST01 identifier
        while (eis.peekSegment("ST")) {
            String[] fields = eis.readSegment(true);
            String st01 = fields[1];
            // The lookup key is the GS08 value and ST01 joined by a comma, for example "X,Y"; with no
            // GS it is "null,Y", which has no handler.
            String standard = (gs == null ? null : gs.getGs08()) + "," + st01;
            Class c = (Class) EDIInterchange.transactionSets.get(standard);
            if (c == null) {
                log.error("No document handler found for " + standard);
                eis.addError("No document handler found for " + standard);
            }
            // Segment numbering restarts for each transaction set.
            eis.resetSegmentNumber();
            EDITransaction xa;
            try {
                xa = (EDITransaction) c.newInstance();
            } catch (Exception e) {
                throw new EDIParseException(e);
            }
            xa.parse(eis);
            addDocument(xa);
        }

        if (!eis.peekSegment(SegmentGE.SEGMENT_NAME)) {
            eis.addError("A single instance of Segment GE is required.");
        } else {
            ge = new SegmentGE();
            ge.parse(eis);
        }

        // Stays null only when no ST segment followed the GS.
        if (documents == null) {
            eis.addError("At least one transaction set is required.");
        }

        validate(eis);
    }

    protected void validate(EDIInputStream eis) {
        if (gs != null && ge != null) {
            // This is exact string equality, so "1" and "0001" do not match.
            if (!Objects.equals(gs.getGs06(), ge.getGe02())) {
                eis.addError("Group control numbers in GS06 and GE02 do not match: " + gs.getGs06() + " != " + ge.getGe02());
            }
        }
    }

    // Emit

    public void emit(EDIOutputStream eos) throws IOException {
        if (gs != null) {
            gs.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'GS'");
        }

        if (documents != null) {
            for (Iterator it = documents.iterator(); it.hasNext();) {
                // The written-segment count restarts for each transaction set.
                eos.resetSegmentsWritten();
                EDITransaction element = (EDITransaction) it.next();
                element.emit(eos);
            }
        } else {
            eos.addError("Missing mandatory transaction set");
        }

        if (ge != null) {
            // GE01 is recomputed from the document count and GE02 is copied from GS06 when there is a
            // GS, so the emitted trailer agrees with the header whatever was parsed.
            ge.setGe01(String.valueOf(documents == null ? 0 : documents.size()));
            if (gs != null) {
                ge.setGe02(gs.getGs06());
            }
            ge.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'GE'");
        }
    }

    public EDIElement createCopy() {
        // Each child is copied through its own createCopy. The parent link is not copied, so the
        // copy has a null parent.
        LoopFunctionalGroup thisCopy = new LoopFunctionalGroup();
        if (gs != null) {
            thisCopy.setGs((SegmentGS) gs.createCopy());
        }
        if (documents != null) {
            for (Iterator it = documents.iterator(); it.hasNext();) {
                EDITransaction element = (EDITransaction) it.next();
                thisCopy.addDocument((EDITransaction) element.createCopy());
            }
        }
        if (ge != null) {
            thisCopy.setGe((SegmentGE) ge.createCopy());
        }
        return thisCopy;
    }

    /**
     * Called to retrieve an element directly rather than by following tree structure; e.g. to check for required fields.
     */
    public EDISegment getSegmentAtLine(int line) {
        // This may return null when the segment was never parsed or set.
        if (line == 1) {
            return gs;
        } else if (line == 2) {
            return ge;
        } else {
            throw new IllegalArgumentException("Functional groups only have two lines: " + line);
        }
    }

    /**
     * A functional group has no nested loops.
     */
    public EDILoop getLoopContainingLine(int line) {
        // never anything below this level, so null...
        return null;
    }

}
