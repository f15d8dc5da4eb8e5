/*
 * Holds one parsed 820 transaction set as typed segment and loop fields, and moves it between an
 * EDIInputStream and an EDIOutputStream. parse reads segments in a fixed order, fills the fields,
 * and records problems on the stream instead of throwing. emit writes the same fields back in that
 * order, and createCopy builds a deep copy as a Hipaa820Document. The line range set during parse
 * bounds getSegmentAtLine and getLoopContainingLine, which search child loops before the
 * transaction's own segments. The REF and Loop2000B lists stay null until a first element is
 * parsed or set.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.EDITransaction;
import com.galvofen.shared.edi.model.hipaa820.Hipaa820Document;
import com.galvofen.shared.edi.model.hipaa820.Loop1000A;
import com.galvofen.shared.edi.model.hipaa820.Loop1000B;
import com.galvofen.shared.edi.model.hipaa820.Loop2000A;
import com.galvofen.shared.edi.model.hipaa820.Loop2000B;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseHipaa820Document extends EDITransaction {

    public static final String DOCUMENT_ID = "820";

    /**
     * Filled once by the static initializer below with a single entry; the list itself is a
     * public, mutable, untyped ArrayList.
     */
    public final static List STANDARDS_IDS = new ArrayList();

    /**
     * Named after the concrete Hipaa820Document class, so debug output from this base class
     * appears under that logger.
     */
    private static final Log log = LogFactory.getLog(Hipaa820Document.class);

    static {
        STANDARDS_IDS.add("004010X061A1,820");
    }

    /**
     * Segment number where parse began; together with endLineNumber it gives the inclusive range
     * of segments this transaction covers.
     */
    private int startLineNumber;

    /**
     * Number of the last segment consumed by parse, one less than the stream position when parse
     * finished.
     */
    private int endLineNumber;

    private SegmentST_1 St;

    private SegmentBPR_1 Bpr;

    private SegmentTRN_1 Trn;

    private SegmentCUR_1 Cur;

    /**
     * Holds SegmentREF_1 elements in input order; it is null rather than empty when no REF was
     * read.
     */
    private List Ref;

    /**
     * Dtm01, Dtm02 and Dtm03 hold the DTM segments whose element 1 is 009, 035 and 582
     * respectively.
     */
    private SegmentDTM_1 Dtm01;

    private SegmentDTM_1 Dtm02;

    private SegmentDTM_2 Dtm03;

    private SegmentSE_1 Se;

    private Loop1000A loop1000A;

    private Loop1000B loop1000B;

    private Loop2000A loop2000A;

    /**
     * Holds Loop2000B elements in input order; it is null when none were read.
     */
    private List loop2000B;

    public BaseHipaa820Document () {
    }

    public int getStartLineNumber () {
        return this.startLineNumber;
    }

    public int getEndLineNumber () {
        return this.endLineNumber;
    }

    public void setEndLineNumber (final int line) {
        this.endLineNumber = line;
    }

    public void setStartLineNumber (final int line) {
        this.startLineNumber = line;
    }

    public SegmentST_1 getSt () {
        return this.St;
    }

    public void setSt (final SegmentST_1 seg) {
        this.St = seg;
    }

    public SegmentBPR_1 getBpr () {
        return this.Bpr;
    }

    public void setBpr (final SegmentBPR_1 seg) {
        this.Bpr = seg;
    }

    public SegmentTRN_1 getTrn () {
        return this.Trn;
    }

    public void setTrn (final SegmentTRN_1 seg) {
        this.Trn = seg;
    }

    public SegmentCUR_1 getCur () {
        return this.Cur;
    }

    public void setCur (final SegmentCUR_1 seg) {
        this.Cur = seg;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when no REF list exists and when idx is at or past its
     * size, for example idx 2 on a two-element list. A negative idx is passed on to List.get
     * instead.
     */
    public SegmentREF_1 getRef (final int idx) {
        if ((this.Ref!=null) && (idx<this.Ref.size())) {
            return (SegmentREF_1)this.Ref.get(idx);
        }
        else {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    /**
     * Returns the stored list itself, so adding to it changes this document; createCopy relies on
     * that to fill the copy's list.
     */
    public List getRef () {
        return this.Ref;
    }

    public void setRef (final List segs) {
        this.Ref = segs;
    }

    public SegmentDTM_1 getDtm01 () {
        return this.Dtm01;
    }

    public void setDtm01 (final SegmentDTM_1 seg) {
        this.Dtm01 = seg;
    }

    public SegmentDTM_1 getDtm02 () {
        return this.Dtm02;
    }

    public void setDtm02 (final SegmentDTM_1 seg) {
        this.Dtm02 = seg;
    }

    public SegmentDTM_2 getDtm03 () {
        return this.Dtm03;
    }

    public void setDtm03 (final SegmentDTM_2 seg) {
        this.Dtm03 = seg;
    }

    public SegmentSE_1 getSe () {
        return this.Se;
    }

    public void setSe (final SegmentSE_1 seg) {
        this.Se = seg;
    }

    public Loop1000A getLoop1000A () {
        return this.loop1000A;
    }

    public void setLoop1000A (final Loop1000A loop) {
        this.loop1000A = loop;
    }

    public Loop1000B getLoop1000B () {
        return this.loop1000B;
    }

    public void setLoop1000B (final Loop1000B loop) {
        this.loop1000B = loop;
    }

    public Loop2000A getLoop2000A () {
        return this.loop2000A;
    }

    public void setLoop2000A (final Loop2000A loop) {
        this.loop2000A = loop;
    }

    /**
     * Follows the same bounds rule as getRef(int): a null list or an idx at or past the size gives
     * ArrayIndexOutOfBoundsException.
     */
    public Loop2000B getLoop2000B (final int idx) {
        if ((this.loop2000B!=null) && (idx<this.loop2000B.size())) {
            return (Loop2000B)this.loop2000B.get(idx);
        }
        else {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    public List getLoop2000B () {
        return this.loop2000B;
    }

    public void setLoop2000B (final List loop) {
        this.loop2000B = loop;
    }

    /**
     * Consumes segments from eis in transaction order. When a mandatory segment is missing,
     * addError records it and parsing continues without consuming anything, so the next check sees
     * the same segment.
     */
    public void parse (final EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Starting loop 820");
        }
        // set the starting line number
        this.startLineNumber = eis.getCurrentSegmentNumber();
        // start parsing child segments
        if (!eis.peekSegment("ST")) {
            eis.addError("A single instance of Segment ST is required.");
        }
        else {
            this.St = new SegmentST_1();
            // Ordinals number segment positions within the transaction: 1 to 8 here, 9 to 12 in
            // Loop1000A, and 28 for SE.
            this.St.setOrdinal("1");
            this.St.parse(eis);
        }
        if (!eis.peekSegment("BPR")) {
            eis.addError("A single instance of Segment BPR is required.");
        }
        else {
            this.Bpr = new SegmentBPR_1();
            this.Bpr.setOrdinal("2");
            this.Bpr.parse(eis);
        }
        if (!eis.peekSegment("TRN")) {
            eis.addError("A single instance of Segment TRN is required.");
        }
        else {
            this.Trn = new SegmentTRN_1();
            this.Trn.setOrdinal("3");
            this.Trn.parse(eis);
        }
        if (eis.peekSegment("CUR")) {
            this.Cur = new SegmentCUR_1();
            this.Cur.setOrdinal("4");
            this.Cur.parse(eis);
        }
        // Repeats while the next segment is REF. Each one gets ordinal 5 and is appended, and the
        // list is created only for the first one.
        while (eis.peekSegment("REF")) {
            if (this.Ref==null) {
                this.Ref = new ArrayList();
            }
            final SegmentREF_1 tmp = new SegmentREF_1();
            tmp.setOrdinal("5");
            tmp.parse(eis);
            this.Ref.add(tmp);
        }
        while (eis.peekSegment("DTM")) {
            boolean read=false;
            // The qualifier is read from element 1. The three checks run one after another, so one
            // pass can read up to three consecutive DTMs when their qualifiers come in the order
            // 009, 035, 582.
            if (eis.peekSegment("DTM",1,"009")) {
                this.Dtm01 = new SegmentDTM_1();
                this.Dtm01.setOrdinal("6");
                this.Dtm01.parse(eis);
                read=true;
            }
            if (eis.peekSegment("DTM",1,"035")) {
                this.Dtm02 = new SegmentDTM_1();
                this.Dtm02.setOrdinal("7");
                this.Dtm02.parse(eis);
                read=true;
            }
            if (eis.peekSegment("DTM",1,"582")) {
                this.Dtm03 = new SegmentDTM_2();
                this.Dtm03.setOrdinal("8");
                this.Dtm03.parse(eis);
                read=true;
            }
            // An unmatched qualifier has to be eaten; otherwise the while condition would keep
            // seeing the same DTM and never end.
            if (!read) {
                eis.eatSegment("DTM");
                eis.addError("Skipping unknown DTM segment");
            }
        }
        // Each pass dispatches on the next segment and stops at the first segment that starts none
        // of the four loops, so the loops may appear in any order. Branch order matters: an N1
        // whose element 1 is in both trigger lists goes to Loop1000A.
        for (;;) {
            if (eis.peekSegment("N1",1,Loop1000A.TRIGGER_VALUES)) {
                if (this.loop1000A!=null) {
                    eis.addError("Only one instance of Loop 1000A is allowed.");
                    // Eating only the trigger segment keeps the dispatch advancing while the
                    // instance already parsed is kept.
                    eis.eatSegment("N1");
                }
                else {
                    this.loop1000A = new Loop1000A();
                    this.loop1000A.parse(eis);
                }
            }
            else if (eis.peekSegment("N1",1,Loop1000B.TRIGGER_VALUES)) {
                if (this.loop1000B!=null) {
                    eis.addError("Only one instance of Loop 1000B is allowed.");
                    eis.eatSegment("N1");
                }
                else {
                    this.loop1000B = new Loop1000B();
                    this.loop1000B.parse(eis);
                }
            }
            else if (eis.peekSegment("ENT",2,Loop2000A.TRIGGER_VALUES)) {
                if (this.loop2000A!=null) {
                    eis.addError("Only one instance of Loop 2000A is allowed.");
                    eis.eatSegment("ENT");
                }
                else {
                    this.loop2000A = new Loop2000A();
                    this.loop2000A.parse(eis);
                }
            }
            else if (eis.peekSegment("ENT",2,Loop2000B.TRIGGER_VALUES)) {
                // Unlike the other three loops, Loop2000B may repeat, and each instance is
                // appended in input order.
                if (this.loop2000B==null) {
                    this.loop2000B = new ArrayList();
                }
                final Loop2000B tmp = new Loop2000B();
                tmp.parse(eis);
                this.loop2000B.add(tmp);
            }
            else {
                break;
            }
        }
        // The two required loops are checked only after the dispatch loop ends; a missing
        // Loop2000A is not reported.
        if (this.loop1000A==null) {
            eis.addError("An instance of Loop 1000A is required.");
        }
        if (this.loop1000B==null) {
            eis.addError("An instance of Loop 1000B is required.");
        }
        if (!eis.peekSegment("SE")) {
            eis.addError("A single instance of Segment SE is required.");
        }
        else {
            this.Se = new SegmentSE_1();
            this.Se.setOrdinal("28");
            this.Se.parse(eis);
        }
        // Example: if parse started at segment 10 and the stream now points at segment 31, then
        // segments 10 to 30 belong to this transaction.
        this.endLineNumber = eis.getCurrentSegmentNumber()-1;
        // Runs after endLineNumber is set, so validation sees the final range.
        validate(eis);
    }

    /**
     * Writes segments in the order parse reads them. A missing ST, BPR, TRN, Loop1000A, Loop1000B
     * or SE adds an error to eos and writing continues, so the output may lack those segments.
     */
    public void emit (final EDIOutputStream eos) throws IOException {
        if (this.St != null) {
            this.St.emit(eos);
        }
        else {
            eos.addError("Missing mandatory segment 'ST'");
        }

        if (this.Bpr != null) {
            this.Bpr.emit(eos);
        }
        else {
            eos.addError("Missing mandatory segment 'BPR'");
        }

        if (this.Trn != null) {
            this.Trn.emit(eos);
        }
        else {
            eos.addError("Missing mandatory segment 'TRN'");
        }

        if (this.Cur != null) {
            this.Cur.emit(eos);
        }

        if (this.Ref != null) {
            int idx=0;
            for (int size=this.Ref.size(); idx<size;) {
                getRef(idx++).emit(eos);
            }
        }

        if (this.Dtm01 != null) {
            this.Dtm01.emit(eos);
        }

        if (this.Dtm02 != null) {
            this.Dtm02.emit(eos);
        }

        if (this.Dtm03 != null) {
            this.Dtm03.emit(eos);
        }

        if (this.loop1000A != null) {
            this.loop1000A.emit(eos);
        }
        else {
            eos.addError("Missing mandatory segment 'LOOP1000A'");
        }

        if (this.loop1000B != null) {
            this.loop1000B.emit(eos);
        }
        else {
            eos.addError("Missing mandatory segment 'LOOP1000B'");
        }

        if (this.loop2000A != null) {
            this.loop2000A.emit(eos);
        }

        if (this.loop2000B != null) {
            int idx=0;
            for (int size=this.loop2000B.size(); idx<size;) {
                getLoop2000B(idx++).emit(eos);
            }
        }

        if (this.Se != null) {
            this.Se.emit(eos);
        }
        else {
            eos.addError("Missing mandatory segment 'SE'");
        }

    }

    /**
     * Builds a Hipaa820Document rather than this abstract type and copies each non-null field
     * through its own createCopy. Both lists are rebuilt as new ArrayLists, so the copy shares
     * neither list with this document.
     */
    public EDIElement createCopy () {
        final Hipaa820Document thisCopy = new Hipaa820Document();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
        if (this.St != null) {
            thisCopy.setSt((SegmentST_1)this.St.createCopy());
        }
        if (this.Bpr != null) {
            thisCopy.setBpr((SegmentBPR_1)this.Bpr.createCopy());
        }
        if (this.Trn != null) {
            thisCopy.setTrn((SegmentTRN_1)this.Trn.createCopy());
        }
        if (this.Cur != null) {
            thisCopy.setCur((SegmentCUR_1)this.Cur.createCopy());
        }
        if (this.Ref != null) {
            thisCopy.setRef(new ArrayList());
            int idx=0;
            for (int size=this.Ref.size(); idx<size;) {
                thisCopy.getRef().add(getRef(idx++).createCopy());
            }
        }
        if (this.Dtm01 != null) {
            thisCopy.setDtm01((SegmentDTM_1)this.Dtm01.createCopy());
        }
        if (this.Dtm02 != null) {
            thisCopy.setDtm02((SegmentDTM_1)this.Dtm02.createCopy());
        }
        if (this.Dtm03 != null) {
            thisCopy.setDtm03((SegmentDTM_2)this.Dtm03.createCopy());
        }
        if (this.loop1000A != null) {
            thisCopy.setLoop1000A((Loop1000A)this.loop1000A.createCopy());
        }
        if (this.loop1000B != null) {
            thisCopy.setLoop1000B((Loop1000B)this.loop1000B.createCopy());
        }
        if (this.loop2000A != null) {
            thisCopy.setLoop2000A((Loop2000A)this.loop2000A.createCopy());
        }
        if (this.loop2000B != null) {
            thisCopy.setLoop2000B(new ArrayList());
            int idx=0;
            for (int size=this.loop2000B.size(); idx<size;) {
                thisCopy.getLoop2000B().add(getLoop2000B(idx++).createCopy());
            }
        }
        if (this.Se != null) {
            thisCopy.setSe((SegmentSE_1)this.Se.createCopy());
        }
        return thisCopy;
    }

    /**
     * Checks child loops first, using each loop's contains to pick one and delegating to it. The
     * first loop whose range includes the line decides the result, even when that loop returns
     * null. Only after that are this transaction's own segments compared by line number; null
     * means nothing matched.
     */
    public EDISegment getSegmentAtLine (final int line) {
        if ((this.loop1000A!=null) && this.loop1000A.contains(line)) {
            return this.loop1000A.getSegmentAtLine(line);
        }
        if ((this.loop1000B!=null) && this.loop1000B.contains(line)) {
            return this.loop1000B.getSegmentAtLine(line);
        }
        if ((this.loop2000A!=null) && this.loop2000A.contains(line)) {
            return this.loop2000A.getSegmentAtLine(line);
        }
        if (this.loop2000B!=null) {
            for (final Iterator it=this.loop2000B.iterator(); it.hasNext();) {
                final EDILoop loopInst = (EDILoop)it.next();
                if (loopInst.contains(line)) {
                    return loopInst.getSegmentAtLine(line);
                }
            }
        }
        if ((this.St != null) && (this.St.getLineNumber()==line)) {
            return this.St;
        }
        if ((this.Bpr != null) && (this.Bpr.getLineNumber()==line)) {
            return this.Bpr;
        }
        if ((this.Trn != null) && (this.Trn.getLineNumber()==line)) {
            return this.Trn;
        }
        if ((this.Cur != null) && (this.Cur.getLineNumber()==line)) {
            return this.Cur;
        }
        if (this.Ref != null) {
            for (final Iterator it=this.Ref.iterator(); it.hasNext();) {
                final EDISegment segInst = (EDISegment)it.next();
                if (segInst.getLineNumber()==line) {
                    return segInst;
                }
            }
        }
        if ((this.Dtm01 != null) && (this.Dtm01.getLineNumber()==line)) {
            return this.Dtm01;
        }
        if ((this.Dtm02 != null) && (this.Dtm02.getLineNumber()==line)) {
            return this.Dtm02;
        }
        if ((this.Dtm03 != null) && (this.Dtm03.getLineNumber()==line)) {
            return this.Dtm03;
        }
        if ((this.Se != null) && (this.Se.getLineNumber()==line)) {
            return this.Se;
        }
        return null;
    }

    /**
     * Returns the innermost loop by delegating to the first child loop that contains the line.
     * Otherwise it returns this transaction when the inherited contains accepts the line, and null
     * when it does not.
     */
    public EDILoop getLoopContainingLine (final int line) {
        if ((this.loop1000A!=null) && this.loop1000A.contains(line)) {
            return this.loop1000A.getLoopContainingLine(line);
        }
        if ((this.loop1000B!=null) && this.loop1000B.contains(line)) {
            return this.loop1000B.getLoopContainingLine(line);
        }
        if ((this.loop2000A!=null) && this.loop2000A.contains(line)) {
            return this.loop2000A.getLoopContainingLine(line);
        }
        if (this.loop2000B!=null) {
            for (final Iterator it=this.loop2000B.iterator(); it.hasNext();) {
                final EDILoop loopInst = (EDILoop)it.next();
                if (loopInst.contains(line)) {
                    return loopInst.getLoopContainingLine(line);
                }
            }
        }
        if (contains(line)) {
            return this;
        }
        return null;
    }
}
