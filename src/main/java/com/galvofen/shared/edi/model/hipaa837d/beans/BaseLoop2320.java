/*
 * Parses, writes, copies and searches loop 2320, keeping each segment and each of the five 2330
 * sub-loops in its own field. parse reads from an EDIInputStream in a fixed order: SBR, up to five
 * CAS, AMT by qualifier, an optional DMG, OI, then the 2330 loops in any order. It records each
 * problem with addError instead of throwing, then stores the range of segment numbers it read.
 * emit writes the fields back in a fixed order, and createCopy rebuilds the tree from each child's
 * createCopy. The two line lookups ask the nested loops first and then check this loop's own
 * segments.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2320;
import com.galvofen.shared.edi.model.hipaa837d.Loop2330A;
import com.galvofen.shared.edi.model.hipaa837d.Loop2330B;
import com.galvofen.shared.edi.model.hipaa837d.Loop2330C;
import com.galvofen.shared.edi.model.hipaa837d.Loop2330D;
import com.galvofen.shared.edi.model.hipaa837d.Loop2330E;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2320 (other subscriber information): SBR, CAS, the AMT amounts by qualifier, DMG, OI and
 * loops 2330A to 2330E.
 */
public class BaseLoop2320 extends EDILoop {

    /**
     * The logger is named for Loop2320 rather than this base class, so debug output from parse is
     * filed under that class's category.
     */
    private static final Log log = LogFactory.getLog(Loop2320.class);

    /**
     * This is the segment number at which parse began. createCopy copies it.
     */
    private int startLineNumber;
    /**
     * This is the last segment number parse consumed. If parse consumed nothing, it is one below
     * startLineNumber.
     */
    private int endLineNumber;

    private SegmentSBR_2 Sbr;
    /**
     * This raw list of SegmentCAS_1 stays null until the first CAS is parsed, and emit, createCopy
     * and getSegmentAtLine skip it while it is null. getCas casts every element, so a list passed
     * to setCas must hold only SegmentCAS_1.
     */
    private List Cas;
    /**
     * Amt01 to Amt07 each hold the AMT with one qualifier, in the order D, AAE, B6, F2, AU, D8 and
     * F5. Any of them may stay null.
     */
    private SegmentAMT_1 Amt01;
    private SegmentAMT_1 Amt02;
    private SegmentAMT_1 Amt03;
    private SegmentAMT_1 Amt04;
    private SegmentAMT_1 Amt05;
    private SegmentAMT_1 Amt06;
    private SegmentAMT_1 Amt07;
    private SegmentDMG_1 Dmg;
    private SegmentOI_1 Oi;
    private Loop2330A loop2330A;
    private Loop2330B loop2330B;
    private Loop2330C loop2330C;
    private Loop2330D loop2330D;
    private Loop2330E loop2330E;

    public int getStartLineNumber() { return startLineNumber; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public void setEndLineNumber(int line) { endLineNumber = line; }

    public SegmentSBR_2 getSbr() { return Sbr; }
    public void setSbr(SegmentSBR_2 val) { Sbr = val; }

    /**
     * Throws ArrayIndexOutOfBoundsException when there is no list or idx is at or past its end,
     * for example idx 2 on a two-element list. A negative idx falls through to List.get, which
     * throws IndexOutOfBoundsException.
     */
    public SegmentCAS_1 getCas(int idx) {
        if (Cas == null || idx >= Cas.size()) {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
        return (SegmentCAS_1) Cas.get(idx);
    }

    public List getCas() { return Cas; }
    public void setCas(List val) { Cas = val; }

    public SegmentAMT_1 getAmt01() { return Amt01; }
    public void setAmt01(SegmentAMT_1 val) { Amt01 = val; }

    public SegmentAMT_1 getAmt02() { return Amt02; }
    public void setAmt02(SegmentAMT_1 val) { Amt02 = val; }

    public SegmentAMT_1 getAmt03() { return Amt03; }
    public void setAmt03(SegmentAMT_1 val) { Amt03 = val; }

    public SegmentAMT_1 getAmt04() { return Amt04; }
    public void setAmt04(SegmentAMT_1 val) { Amt04 = val; }

    public SegmentAMT_1 getAmt05() { return Amt05; }
    public void setAmt05(SegmentAMT_1 val) { Amt05 = val; }

    public SegmentAMT_1 getAmt06() { return Amt06; }
    public void setAmt06(SegmentAMT_1 val) { Amt06 = val; }

    public SegmentAMT_1 getAmt07() { return Amt07; }
    public void setAmt07(SegmentAMT_1 val) { Amt07 = val; }

    public SegmentDMG_1 getDmg() { return Dmg; }
    public void setDmg(SegmentDMG_1 val) { Dmg = val; }

    public SegmentOI_1 getOi() { return Oi; }
    public void setOi(SegmentOI_1 val) { Oi = val; }

    public Loop2330A getLoop2330A() { return loop2330A; }
    public void setLoop2330A(Loop2330A val) { loop2330A = val; }

    public Loop2330B getLoop2330B() { return loop2330B; }
    public void setLoop2330B(Loop2330B val) { loop2330B = val; }

    public Loop2330C getLoop2330C() { return loop2330C; }
    public void setLoop2330C(Loop2330C val) { loop2330C = val; }

    public Loop2330D getLoop2330D() { return loop2330D; }
    public void setLoop2330D(Loop2330D val) { loop2330D = val; }

    public Loop2330E getLoop2330E() { return loop2330E; }
    public void setLoop2330E(Loop2330E val) { loop2330E = val; }

    /**
     * A malformed loop still leaves a partly filled object, because every problem becomes an error
     * on eis and parsing moves on to the next part.
     */
    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Starting loop 2320");
        }
        // The start number is read before any segment is consumed, so the range begins at this
        // loop's first segment.
        startLineNumber = eis.getCurrentSegmentNumber();
        // A missing SBR only records an error. Sbr stays null, and emit reports it again on
        // output.
        if (!eis.peekSegment("SBR")) {
            eis.addError("A single instance of Segment SBR is required.");
        } else {
            Sbr = new SegmentSBR_2();
            Sbr.setOrdinal("158");
            Sbr.parse(eis);
        }
        while (eis.peekSegment("CAS")) {
            // The list is created lazily, so a loop with no CAS leaves Cas null.
            if (Cas == null) {
                Cas = new ArrayList();
            }
            SegmentCAS_1 tmp = new SegmentCAS_1();
            tmp.setOrdinal("159");
            tmp.parse(eis);
            Cas.add(tmp);
            // The size is checked after the add. Once the list grows past five, an error is
            // recorded and eatSegments is called for CAS before the loop exits.
            if (Cas.size() > 5) {
                eis.addError("Segment CAS has too many instances.  It can only repeat 5 times");
                eis.eatSegments("CAS");
                break;
            }
        }
        // Each pass tries all seven qualifiers in a fixed order, and each successful parse
        // advances the stream, so one pass can consume several AMT segments. Example: for an AMT
        // with AAE followed by one with D, the D test fails, AAE is parsed, and the later tests
        // fail on the D segment. The next pass then reads it into Amt01. A repeated qualifier
        // replaces the earlier field without an error.
        while (eis.peekSegment("AMT")) {
            boolean read = false;
            if (eis.peekSegment("AMT", 1, "D")) {
                Amt01 = new SegmentAMT_1();
                Amt01.setOrdinal("160");
                Amt01.parse(eis);
                read = true;
            }
            if (eis.peekSegment("AMT", 1, "AAE")) {
                Amt02 = new SegmentAMT_1();
                Amt02.setOrdinal("161");
                Amt02.parse(eis);
                read = true;
            }
            if (eis.peekSegment("AMT", 1, "B6")) {
                Amt03 = new SegmentAMT_1();
                Amt03.setOrdinal("162");
                Amt03.parse(eis);
                read = true;
            }
            if (eis.peekSegment("AMT", 1, "F2")) {
                Amt04 = new SegmentAMT_1();
                Amt04.setOrdinal("163");
                Amt04.parse(eis);
                read = true;
            }
            if (eis.peekSegment("AMT", 1, "AU")) {
                Amt05 = new SegmentAMT_1();
                Amt05.setOrdinal("164");
                Amt05.parse(eis);
                read = true;
            }
            if (eis.peekSegment("AMT", 1, "D8")) {
                Amt06 = new SegmentAMT_1();
                Amt06.setOrdinal("165");
                Amt06.parse(eis);
                read = true;
            }
            if (eis.peekSegment("AMT", 1, "F5")) {
                Amt07 = new SegmentAMT_1();
                Amt07.setOrdinal("166");
                Amt07.parse(eis);
                read = true;
            }
            // If an AMT matched no qualifier and stayed unconsumed, the while condition would see
            // the same segment on every pass. eatSegment drops it so the loop always advances.
            if (!read) {
                eis.eatSegment("AMT");
                eis.addError("Skipping unknown AMT segment");
            }
        }
        if (eis.peekSegment("DMG")) {
            Dmg = new SegmentDMG_1();
            Dmg.setOrdinal("167");
            Dmg.parse(eis);
        }
        // A missing OI only records an error. Later steps still run, and emit reports the null Oi.
        if (!eis.peekSegment("OI")) {
            eis.addError("A single instance of Segment OI is required.");
        } else {
            Oi = new SegmentOI_1();
            Oi.setOrdinal("168");
            Oi.parse(eis);
        }
        // Each pass checks the upcoming NM1 against each sub-loop's TRIGGER_VALUES, so the five
        // loops may appear in any order. The first segment that matches none of them ends the
        // loop.
        while (true) {
            if (eis.peekSegment("NM1", 1, Loop2330A.TRIGGER_VALUES)) {
                // For a second NM1 aimed at an already filled loop, only that NM1 is consumed. The
                // segments after it are then checked by the next pass.
                if (loop2330A != null) {
                    eis.addError("Only one instance of Loop 2330A is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2330A = new Loop2330A();
                    loop2330A.parse(eis);
                }
            } else if (eis.peekSegment("NM1", 1, Loop2330B.TRIGGER_VALUES)) {
                if (loop2330B != null) {
                    eis.addError("Only one instance of Loop 2330B is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2330B = new Loop2330B();
                    loop2330B.parse(eis);
                }
            } else if (eis.peekSegment("NM1", 1, Loop2330C.TRIGGER_VALUES)) {
                if (loop2330C != null) {
                    eis.addError("Only one instance of Loop 2330C is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2330C = new Loop2330C();
                    loop2330C.parse(eis);
                }
            } else if (eis.peekSegment("NM1", 1, Loop2330D.TRIGGER_VALUES)) {
                if (loop2330D != null) {
                    eis.addError("Only one instance of Loop 2330D is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2330D = new Loop2330D();
                    loop2330D.parse(eis);
                }
            } else if (eis.peekSegment("NM1", 1, Loop2330E.TRIGGER_VALUES)) {
                if (loop2330E != null) {
                    eis.addError("Only one instance of Loop 2330E is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2330E = new Loop2330E();
                    loop2330E.parse(eis);
                }
            } else {
                break;
            }
        }
        // Only 2330A and 2330B are required. C, D and E may stay null.
        if (loop2330A == null) {
            eis.addError("An instance of Loop 2330A is required.");
        }
        if (loop2330B == null) {
            eis.addError("An instance of Loop 2330B is required.");
        }
        // The current number already points past the last segment read, hence the minus one.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    /**
     * The output order is fixed and independent of the order in which parse met the AMT qualifiers
     * or the 2330 loops. A missing SBR, OI, 2330A or 2330B adds an error to eos, and writing
     * continues with the next part.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if (Sbr != null) {
            Sbr.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'SBR'");
        }
        if (Cas != null) {
            for (int idx = 0, size = Cas.size(); idx < size; idx++) {
                getCas(idx).emit(eos);
            }
        }
        if (Amt01 != null) {
            Amt01.emit(eos);
        }
        if (Amt02 != null) {
            Amt02.emit(eos);
        }
        if (Amt03 != null) {
            Amt03.emit(eos);
        }
        if (Amt04 != null) {
            Amt04.emit(eos);
        }
        if (Amt05 != null) {
            Amt05.emit(eos);
        }
        if (Amt06 != null) {
            Amt06.emit(eos);
        }
        if (Amt07 != null) {
            Amt07.emit(eos);
        }
        if (Dmg != null) {
            Dmg.emit(eos);
        }
        if (Oi != null) {
            Oi.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'OI'");
        }
        if (loop2330A != null) {
            loop2330A.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'LOOP2330A'");
        }
        if (loop2330B != null) {
            loop2330B.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'LOOP2330B'");
        }
        if (loop2330C != null) {
            loop2330C.emit(eos);
        }
        if (loop2330D != null) {
            loop2330D.emit(eos);
        }
        if (loop2330E != null) {
            loop2330E.emit(eos);
        }
    }

    /**
     * Builds a Loop2320 and fills it through its setters with each non-null child's createCopy
     * result. Null fields stay null in the copy.
     */
    public EDIElement createCopy() {
        Loop2320 thisCopy = new Loop2320();
        thisCopy.setStartLineNumber(startLineNumber);
        thisCopy.setEndLineNumber(endLineNumber);
        if (Sbr != null) {
            thisCopy.setSbr((SegmentSBR_2) Sbr.createCopy());
        }
        if (Cas != null) {
            // The copy gets its own ArrayList of copied CAS segments, so adding to or removing
            // from one list leaves the other unchanged.
            thisCopy.setCas(new ArrayList());
            for (int idx = 0, size = Cas.size(); idx < size; idx++) {
                thisCopy.getCas().add(getCas(idx).createCopy());
            }
        }
        if (Amt01 != null) {
            thisCopy.setAmt01((SegmentAMT_1) Amt01.createCopy());
        }
        if (Amt02 != null) {
            thisCopy.setAmt02((SegmentAMT_1) Amt02.createCopy());
        }
        if (Amt03 != null) {
            thisCopy.setAmt03((SegmentAMT_1) Amt03.createCopy());
        }
        if (Amt04 != null) {
            thisCopy.setAmt04((SegmentAMT_1) Amt04.createCopy());
        }
        if (Amt05 != null) {
            thisCopy.setAmt05((SegmentAMT_1) Amt05.createCopy());
        }
        if (Amt06 != null) {
            thisCopy.setAmt06((SegmentAMT_1) Amt06.createCopy());
        }
        if (Amt07 != null) {
            thisCopy.setAmt07((SegmentAMT_1) Amt07.createCopy());
        }
        if (Dmg != null) {
            thisCopy.setDmg((SegmentDMG_1) Dmg.createCopy());
        }
        if (Oi != null) {
            thisCopy.setOi((SegmentOI_1) Oi.createCopy());
        }
        if (loop2330A != null) {
            thisCopy.setLoop2330A((Loop2330A) loop2330A.createCopy());
        }
        if (loop2330B != null) {
            thisCopy.setLoop2330B((Loop2330B) loop2330B.createCopy());
        }
        if (loop2330C != null) {
            thisCopy.setLoop2330C((Loop2330C) loop2330C.createCopy());
        }
        if (loop2330D != null) {
            thisCopy.setLoop2330D((Loop2330D) loop2330D.createCopy());
        }
        if (loop2330E != null) {
            thisCopy.setLoop2330E((Loop2330E) loop2330E.createCopy());
        }
        return thisCopy;
    }

    /**
     * A nested loop whose contains accepts the line answers for it, even if that answer is null,
     * and this loop's own segments are then not checked. Otherwise the first own segment with an
     * equal line number is returned, or null.
     */
    public EDISegment getSegmentAtLine(int line) {
        if (loop2330A != null && loop2330A.contains(line)) {
            return loop2330A.getSegmentAtLine(line);
        }
        if (loop2330B != null && loop2330B.contains(line)) {
            return loop2330B.getSegmentAtLine(line);
        }
        if (loop2330C != null && loop2330C.contains(line)) {
            return loop2330C.getSegmentAtLine(line);
        }
        if (loop2330D != null && loop2330D.contains(line)) {
            return loop2330D.getSegmentAtLine(line);
        }
        if (loop2330E != null && loop2330E.contains(line)) {
            return loop2330E.getSegmentAtLine(line);
        }
        if (Sbr != null && Sbr.getLineNumber() == line) {
            return Sbr;
        }
        if (Cas != null) {
            for (Iterator it = Cas.iterator(); it.hasNext();) {
                EDISegment segInst = (EDISegment) it.next();
                if (segInst.getLineNumber() == line) {
                    return segInst;
                }
            }
        }
        if (Amt01 != null && Amt01.getLineNumber() == line) {
            return Amt01;
        }
        if (Amt02 != null && Amt02.getLineNumber() == line) {
            return Amt02;
        }
        if (Amt03 != null && Amt03.getLineNumber() == line) {
            return Amt03;
        }
        if (Amt04 != null && Amt04.getLineNumber() == line) {
            return Amt04;
        }
        if (Amt05 != null && Amt05.getLineNumber() == line) {
            return Amt05;
        }
        if (Amt06 != null && Amt06.getLineNumber() == line) {
            return Amt06;
        }
        if (Amt07 != null && Amt07.getLineNumber() == line) {
            return Amt07;
        }
        if (Dmg != null && Dmg.getLineNumber() == line) {
            return Dmg;
        }
        if (Oi != null && Oi.getLineNumber() == line) {
            return Oi;
        }
        return null;
    }

    /**
     * Returns the innermost loop holding the line. Example: for a line inside 2330B, the result is
     * whatever 2330B's getLoopContainingLine returns. Otherwise the result is this loop if its own
     * contains accepts the line, else null.
     */
    public EDILoop getLoopContainingLine(int line) {
        if (loop2330A != null && loop2330A.contains(line)) {
            return loop2330A.getLoopContainingLine(line);
        }
        if (loop2330B != null && loop2330B.contains(line)) {
            return loop2330B.getLoopContainingLine(line);
        }
        if (loop2330C != null && loop2330C.contains(line)) {
            return loop2330C.getLoopContainingLine(line);
        }
        if (loop2330D != null && loop2330D.contains(line)) {
            return loop2330D.getLoopContainingLine(line);
        }
        if (loop2330E != null && loop2330E.contains(line)) {
            return loop2330E.getLoopContainingLine(line);
        }
        return contains(line) ? this : null;
    }
}
