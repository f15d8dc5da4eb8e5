/*
 * Reads one claim loop from an EDIInputStream into typed segment fields. It can then write those
 * fields back out, deep-copy them, and map a segment number back to the object that holds it.
 * parse fills the fields in a fixed order: the CLM segment, then runs of DTP, PWK, CN1, AMT, REF,
 * K3, NTE, CR1, CR2, CRC, HI and HCP segments, then any number of nested Loop2305 and Loop2400
 * objects. Each segment goes to a field chosen by its tag and by the qualifier in its first
 * element. emit walks the same fields in the same order, so a parsed loop is written back in the
 * order its parts were stored, and the setters let callers build or edit a loop without parsing.
 * The two line lookups rely on the start and end numbers and the per-segment numbers recorded
 * while parsing, so they find nothing useful until parse has run or those numbers were set.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop2300;
import com.galvofen.shared.edi.model.hipaa837p.Loop2305;
import com.galvofen.shared.edi.model.hipaa837p.Loop2400;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2300, Claim Information.
 */
public class BaseLoop2300 extends EDILoop {
    /**
     * One logger shared by all instances. The single debug call in parse is guarded by
     * isDebugEnabled, so it is skipped entirely when debug logging is off.
     */
    private static final Log log = LogFactory.getLog(Loop2300.class);
    /**
     * Segment numbers bounding this loop in the stream. The start is the number current when parse
     * begins. The end is one less than the number current once the nested loops are done, which is
     * the last segment consumed. getLoopContainingLine falls back on contains for this loop, and
     * createCopy carries both values over to the copy.
     */
    private int startLineNumber;
    private int endLineNumber;
    /**
     * Single-instance segment fields hold null until parse or a setter fills them. emit,
     * createCopy and getSegmentAtLine each test for null before touching a field, so a null field
     * simply means the segment is absent and is never written, copied or matched.
     */
    private SegmentCLM_1 Clm;
    /**
     * Each DTP field receives the DTP segments whose first element carries the qualifier value, or
     * small set of values, tested for it in parse. The field number follows the order of those
     * tests, not the qualifier value itself.
     */
    private SegmentDTP_1 Dtp01;
    private SegmentDTP_1 Dtp02;
    private SegmentDTP_1 Dtp03;
    /**
     * List-valued fields are raw Lists of segment objects. parse creates a list only when the
     * first matching segment arrives, so after parsing null means none were seen; an empty list
     * can only come from a setter. The indexed getters cast each item back to its segment type, so
     * any other object put into a list through a setter fails with ClassCastException when it is
     * read by index, emitted, copied or searched.
     */
    private List Dtp04;
    private List Dtp05;
    private List Dtp06;
    private SegmentDTP_1 Dtp07;
    private SegmentDTP_1 Dtp08;
    private SegmentDTP_1 Dtp09;
    private List Dtp10;
    private List Dtp11;
    private SegmentDTP_1 Dtp12;
    private SegmentDTP_1 Dtp13;
    private SegmentDTP_1 Dtp14;
    private SegmentDTP_1 Dtp15;
    private List Dtp16;
    private List Pwk;
    private SegmentCN1_1 Cn1;
    private SegmentAMT_1 Amt01;
    private SegmentAMT_1 Amt02;
    private SegmentAMT_1 Amt03;
    private SegmentREF_2 Ref01;
    private SegmentREF_2 Ref02;
    private SegmentREF_1 Ref03;
    private List Ref04;
    private SegmentREF_1 Ref05;
    private List Ref06;
    private SegmentREF_1 Ref07;
    private SegmentREF_1 Ref08;
    private SegmentREF_1 Ref09;
    private SegmentREF_1 Ref10;
    private List Ref11;
    private SegmentREF_1 Ref12;
    private SegmentREF_1 Ref13;
    private List K3;
    private SegmentNTE_1 Nte;
    private SegmentCR1_1 Cr1;
    private SegmentCR2_1 Cr2;
    private List Crc01;
    private List Crc02;
    private SegmentCRC_1 Crc03;
    private SegmentCRC_1 Crc04;
    private SegmentHI_2 Hi;
    private SegmentHCP_1 Hcp;
    /**
     * Nested loops, kept in the order they were read. parse and emit both record an error when
     * loop2400 is null, because at least one of those loops is required.
     */
    private List loop2305;
    private List loop2400;

    /**
     * Plain accessors for the line range. createCopy uses the setters to carry the range into the
     * copy, and a caller that builds a loop by hand must set them for the line lookups to work.
     */
    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentCLM_1 getClm() { return Clm; }
    public void setClm(SegmentCLM_1 val) { Clm = val; }
    public SegmentDTP_1 getDtp01() { return Dtp01; }
    public void setDtp01(SegmentDTP_1 val) { Dtp01 = val; }
    public SegmentDTP_1 getDtp02() { return Dtp02; }
    public void setDtp02(SegmentDTP_1 val) { Dtp02 = val; }
    public SegmentDTP_1 getDtp03() { return Dtp03; }
    public void setDtp03(SegmentDTP_1 val) { Dtp03 = val; }
    /**
     * Indexed access to a repeated segment throws ArrayIndexOutOfBoundsException in two cases: the
     * list was never created, or idx is at or past its size. A negative idx passes this check and
     * is left to List.get, which throws IndexOutOfBoundsException for it. Every indexed getter
     * below, including those for the nested loops, follows this same rule.
     */
    public SegmentDTP_1 getDtp04(int idx) {
        if (Dtp04 == null || idx >= Dtp04.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentDTP_1) Dtp04.get(idx);
    }
    /**
     * Returns the field itself rather than a copy, so adding to the returned list changes what
     * emit writes. createCopy depends on this to fill the new list it has just given a copy. The
     * result is null until a matching DTP is parsed or a list is set.
     */
    public List getDtp04() { return Dtp04; }
    public void setDtp04(List val) { Dtp04 = val; }
    public SegmentDTP_1 getDtp05(int idx) {
        if (Dtp05 == null || idx >= Dtp05.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentDTP_1) Dtp05.get(idx);
    }
    public List getDtp05() { return Dtp05; }
    public void setDtp05(List val) { Dtp05 = val; }
    public SegmentDTP_1 getDtp06(int idx) {
        if (Dtp06 == null || idx >= Dtp06.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentDTP_1) Dtp06.get(idx);
    }
    public List getDtp06() { return Dtp06; }
    public void setDtp06(List val) { Dtp06 = val; }
    public SegmentDTP_1 getDtp07() { return Dtp07; }
    public void setDtp07(SegmentDTP_1 val) { Dtp07 = val; }
    public SegmentDTP_1 getDtp08() { return Dtp08; }
    public void setDtp08(SegmentDTP_1 val) { Dtp08 = val; }
    public SegmentDTP_1 getDtp09() { return Dtp09; }
    public void setDtp09(SegmentDTP_1 val) { Dtp09 = val; }
    public SegmentDTP_1 getDtp10(int idx) {
        if (Dtp10 == null || idx >= Dtp10.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentDTP_1) Dtp10.get(idx);
    }
    public List getDtp10() { return Dtp10; }
    public void setDtp10(List val) { Dtp10 = val; }
    public SegmentDTP_1 getDtp11(int idx) {
        if (Dtp11 == null || idx >= Dtp11.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentDTP_1) Dtp11.get(idx);
    }
    public List getDtp11() { return Dtp11; }
    public void setDtp11(List val) { Dtp11 = val; }
    public SegmentDTP_1 getDtp12() { return Dtp12; }
    public void setDtp12(SegmentDTP_1 val) { Dtp12 = val; }
    public SegmentDTP_1 getDtp13() { return Dtp13; }
    public void setDtp13(SegmentDTP_1 val) { Dtp13 = val; }
    public SegmentDTP_1 getDtp14() { return Dtp14; }
    public void setDtp14(SegmentDTP_1 val) { Dtp14 = val; }
    public SegmentDTP_1 getDtp15() { return Dtp15; }
    public void setDtp15(SegmentDTP_1 val) { Dtp15 = val; }
    public SegmentDTP_1 getDtp16(int idx) {
        if (Dtp16 == null || idx >= Dtp16.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentDTP_1) Dtp16.get(idx);
    }
    public List getDtp16() { return Dtp16; }
    public void setDtp16(List val) { Dtp16 = val; }
    /**
     * PWK items are read without any qualifier test, so this list holds every consecutive PWK
     * segment in arrival order.
     */
    public SegmentPWK_1 getPwk(int idx) {
        if (Pwk == null || idx >= Pwk.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentPWK_1) Pwk.get(idx);
    }
    public List getPwk() { return Pwk; }
    public void setPwk(List val) { Pwk = val; }
    public SegmentCN1_1 getCn1() { return Cn1; }
    public void setCn1(SegmentCN1_1 val) { Cn1 = val; }
    public SegmentAMT_1 getAmt01() { return Amt01; }
    public void setAmt01(SegmentAMT_1 val) { Amt01 = val; }
    public SegmentAMT_1 getAmt02() { return Amt02; }
    public void setAmt02(SegmentAMT_1 val) { Amt02 = val; }
    public SegmentAMT_1 getAmt03() { return Amt03; }
    public void setAmt03(SegmentAMT_1 val) { Amt03 = val; }
    public SegmentREF_2 getRef01() { return Ref01; }
    public void setRef01(SegmentREF_2 val) { Ref01 = val; }
    public SegmentREF_2 getRef02() { return Ref02; }
    public void setRef02(SegmentREF_2 val) { Ref02 = val; }
    public SegmentREF_1 getRef03() { return Ref03; }
    public void setRef03(SegmentREF_1 val) { Ref03 = val; }
    public SegmentREF_1 getRef04(int idx) {
        if (Ref04 == null || idx >= Ref04.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentREF_1) Ref04.get(idx);
    }
    public List getRef04() { return Ref04; }
    public void setRef04(List val) { Ref04 = val; }
    public SegmentREF_1 getRef05() { return Ref05; }
    public void setRef05(SegmentREF_1 val) { Ref05 = val; }
    public SegmentREF_1 getRef06(int idx) {
        if (Ref06 == null || idx >= Ref06.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentREF_1) Ref06.get(idx);
    }
    public List getRef06() { return Ref06; }
    public void setRef06(List val) { Ref06 = val; }
    public SegmentREF_1 getRef07() { return Ref07; }
    public void setRef07(SegmentREF_1 val) { Ref07 = val; }
    public SegmentREF_1 getRef08() { return Ref08; }
    public void setRef08(SegmentREF_1 val) { Ref08 = val; }
    public SegmentREF_1 getRef09() { return Ref09; }
    public void setRef09(SegmentREF_1 val) { Ref09 = val; }
    public SegmentREF_1 getRef10() { return Ref10; }
    public void setRef10(SegmentREF_1 val) { Ref10 = val; }
    public SegmentREF_1 getRef11(int idx) {
        if (Ref11 == null || idx >= Ref11.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentREF_1) Ref11.get(idx);
    }
    public List getRef11() { return Ref11; }
    public void setRef11(List val) { Ref11 = val; }
    public SegmentREF_1 getRef12() { return Ref12; }
    public void setRef12(SegmentREF_1 val) { Ref12 = val; }
    public SegmentREF_1 getRef13() { return Ref13; }
    public void setRef13(SegmentREF_1 val) { Ref13 = val; }
    public SegmentK3_1 getK3(int idx) {
        if (K3 == null || idx >= K3.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentK3_1) K3.get(idx);
    }
    public List getK3() { return K3; }
    public void setK3(List val) { K3 = val; }
    public SegmentNTE_1 getNte() { return Nte; }
    public void setNte(SegmentNTE_1 val) { Nte = val; }
    public SegmentCR1_1 getCr1() { return Cr1; }
    public void setCr1(SegmentCR1_1 val) { Cr1 = val; }
    public SegmentCR2_1 getCr2() { return Cr2; }
    public void setCr2(SegmentCR2_1 val) { Cr2 = val; }
    public SegmentCRC_1 getCrc01(int idx) {
        if (Crc01 == null || idx >= Crc01.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentCRC_1) Crc01.get(idx);
    }
    public List getCrc01() { return Crc01; }
    public void setCrc01(List val) { Crc01 = val; }
    public SegmentCRC_1 getCrc02(int idx) {
        if (Crc02 == null || idx >= Crc02.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentCRC_1) Crc02.get(idx);
    }
    public List getCrc02() { return Crc02; }
    public void setCrc02(List val) { Crc02 = val; }
    public SegmentCRC_1 getCrc03() { return Crc03; }
    public void setCrc03(SegmentCRC_1 val) { Crc03 = val; }
    public SegmentCRC_1 getCrc04() { return Crc04; }
    public void setCrc04(SegmentCRC_1 val) { Crc04 = val; }
    public SegmentHI_2 getHi() { return Hi; }
    public void setHi(SegmentHI_2 val) { Hi = val; }
    public SegmentHCP_1 getHcp() { return Hcp; }
    public void setHcp(SegmentHCP_1 val) { Hcp = val; }
    /**
     * Same bounds rule as the segment lists. The cast assumes setLoop2305 was only ever given
     * Loop2305 objects, which is what parse adds.
     */
    public Loop2305 getLoop2305(int idx) {
        if (loop2305 == null || idx >= loop2305.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (Loop2305) loop2305.get(idx);
    }
    public List getLoop2305() { return loop2305; }
    public void setLoop2305(List val) { loop2305 = val; }
    public Loop2400 getLoop2400(int idx) {
        if (loop2400 == null || idx >= loop2400.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (Loop2400) loop2400.get(idx);
    }
    public List getLoop2400() { return loop2400; }
    public void setLoop2400(List val) { loop2400 = val; }

    /**
     * Consumes this loop from eis and reports structural problems through eis.addError rather than
     * by throwing. Parsing therefore carries on past a missing CLM, an unknown qualifier or a
     * repeat limit; only IOException escapes. Each branch first peeks and then calls a parse that
     * consumes the segment. Fields are never reset here, so parsing into an object that already
     * holds lists appends to them and overwrites single fields only where a new segment arrives.
     */
    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2300");
        // Read before anything is consumed, so it is the number of the first segment belonging to
        // this loop.
        startLineNumber = eis.getCurrentSegmentNumber();
        // A missing CLM is reported but does not stop parsing. Clm stays null, the remaining
        // groups are still read, and emit reports the same absence again later.
        if (!eis.peekSegment("CLM")) {
            eis.addError("A single instance of Segment CLM is required.");
        } else {
            Clm = new SegmentCLM_1();
            // Every segment object gets an ordinal string before its own parse runs. The values
            // are passed through as written and are not interpreted anywhere in this class.
            Clm.setOrdinal("240");
            Clm.parse(eis);
        }
        // Each outer pass works through a run of DTP segments. Every qualifier test looks at
        // whichever segment is current at that moment, so one pass takes segments in the order the
        // tests are written, and a run in a different order needs several passes. Example: a DTP
        // with qualifier 304 followed by one with 454. The first pass fails the 454 test, stores
        // the 304 segment in Dtp02 and matches nothing after it. The second pass then stores the
        // 454 segment in Dtp01.
        while (eis.peekSegment("DTP")) {
            // Set by any branch that consumes a segment during this pass. If it is still false at
            // the end, the current DTP matched no qualifier and must be eaten below so the loop
            // can make progress.
            boolean read = false;
            // Single-instance slot. If a later pass meets another DTP with this qualifier, it
            // builds a new object and replaces the first without recording an error, so only the
            // last such segment is kept.
            if (eis.peekSegment("DTP", 1, "454")) {
                Dtp01 = new SegmentDTP_1();
                Dtp01.setOrdinal("242");
                Dtp01.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "304")) {
                Dtp02 = new SegmentDTP_1();
                Dtp02.setOrdinal("244");
                Dtp02.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "431")) {
                Dtp03 = new SegmentDTP_1();
                Dtp03.setOrdinal("245");
                Dtp03.parse(eis);
                read = true;
            }
            // Repeating slot: consecutive segments with this qualifier are appended to one list.
            // The size test runs after the add, so a sixth segment is stored before the error is
            // recorded. eatSegments("DTP") is then called and this inner loop ends. The later
            // tests in the pass still run, and the outer while continues if a DTP is current.
            while (eis.peekSegment("DTP", 1, "453")) {
                if (Dtp04 == null) Dtp04 = new ArrayList();
                SegmentDTP_1 tmp = new SegmentDTP_1();
                tmp.setOrdinal("246");
                tmp.parse(eis);
                Dtp04.add(tmp);
                read = true;
                if (Dtp04.size() > 5) {
                    eis.addError("Segment DTP has too many instances.  It can only repeat 5 times");
                    eis.eatSegments("DTP");
                    break;
                }
            }
            // Same add-then-check pattern with a limit of 10, so an eleventh consecutive segment
            // of this kind triggers the error.
            while (eis.peekSegment("DTP", 1, "438")) {
                if (Dtp05 == null) Dtp05 = new ArrayList();
                SegmentDTP_1 tmp = new SegmentDTP_1();
                tmp.setOrdinal("247");
                tmp.parse(eis);
                Dtp05.add(tmp);
                read = true;
                if (Dtp05.size() > 10) {
                    eis.addError("Segment DTP has too many instances.  It can only repeat 10 times");
                    eis.eatSegments("DTP");
                    break;
                }
            }
            while (eis.peekSegment("DTP", 1, "439")) {
                if (Dtp06 == null) Dtp06 = new ArrayList();
                SegmentDTP_1 tmp = new SegmentDTP_1();
                tmp.setOrdinal("248");
                tmp.parse(eis);
                Dtp06.add(tmp);
                read = true;
                if (Dtp06.size() > 10) {
                    eis.addError("Segment DTP has too many instances.  It can only repeat 10 times");
                    eis.eatSegments("DTP");
                    break;
                }
            }
            // From here the single-slot and repeating tests continue in the same style. Each test
            // only fires if the segment current at that point in the pass carries its qualifier.
            if (eis.peekSegment("DTP", 1, "484")) {
                Dtp07 = new SegmentDTP_1();
                Dtp07.setOrdinal("249");
                Dtp07.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "455")) {
                Dtp08 = new SegmentDTP_1();
                Dtp08.setOrdinal("250");
                Dtp08.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "471")) {
                Dtp09 = new SegmentDTP_1();
                Dtp09.setOrdinal("252");
                Dtp09.parse(eis);
                read = true;
            }
            // Dtp10 and Dtp11 each have their own list and a five-instance limit, so up to five of
            // each can be held at once without error.
            while (eis.peekSegment("DTP", 1, "360")) {
                if (Dtp10 == null) Dtp10 = new ArrayList();
                SegmentDTP_1 tmp = new SegmentDTP_1();
                tmp.setOrdinal("253");
                tmp.parse(eis);
                Dtp10.add(tmp);
                read = true;
                if (Dtp10.size() > 5) {
                    eis.addError("Segment DTP has too many instances.  It can only repeat 5 times");
                    eis.eatSegments("DTP");
                    break;
                }
            }
            while (eis.peekSegment("DTP", 1, "361")) {
                if (Dtp11 == null) Dtp11 = new ArrayList();
                SegmentDTP_1 tmp = new SegmentDTP_1();
                tmp.setOrdinal("254");
                tmp.parse(eis);
                Dtp11.add(tmp);
                read = true;
                if (Dtp11.size() > 5) {
                    eis.addError("Segment DTP has too many instances.  It can only repeat 5 times");
                    eis.eatSegments("DTP");
                    break;
                }
            }
            if (eis.peekSegment("DTP", 1, "297")) {
                Dtp12 = new SegmentDTP_1();
                Dtp12.setOrdinal("255");
                Dtp12.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "296")) {
                Dtp13 = new SegmentDTP_1();
                Dtp13.setOrdinal("256");
                Dtp13.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "435")) {
                Dtp14 = new SegmentDTP_1();
                Dtp14.setOrdinal("257");
                Dtp14.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "096")) {
                Dtp15 = new SegmentDTP_1();
                Dtp15.setOrdinal("258");
                Dtp15.parse(eis);
                read = true;
            }
            // Two qualifier values feed one list. Either value keeps this loop going, and the
            // limit of 2 counts both together: one of each fills the list, and a third segment of
            // either value records the error.
            while (eis.peekSegment("DTP", 1, new String[] {"090", "091"})) {
                if (Dtp16 == null) Dtp16 = new ArrayList();
                SegmentDTP_1 tmp = new SegmentDTP_1();
                tmp.setOrdinal("259");
                tmp.parse(eis);
                Dtp16.add(tmp);
                read = true;
                if (Dtp16.size() > 2) {
                    eis.addError("Segment DTP has too many instances.  It can only repeat 2 times");
                    eis.eatSegments("DTP");
                    break;
                }
            }
            // Without this fallback an unmatched DTP would stay current, the outer while would
            // test it again, and the loop would never end. Eating exactly one segment guarantees
            // every pass consumes input. The error is added only after the segment has been
            // removed.
            if (!read) {
                eis.eatSegment("DTP");
                eis.addError("Skipping unknown DTP segment");
            }
        }
        // PWK segments need no qualifier test. Every consecutive PWK is appended, and the size
        // check after each add means the eleventh one triggers the repeat error.
        while (eis.peekSegment("PWK")) {
            if (Pwk == null) Pwk = new ArrayList();
            SegmentPWK_1 tmp = new SegmentPWK_1();
            tmp.setOrdinal("260");
            tmp.parse(eis);
            Pwk.add(tmp);
            if (Pwk.size() > 10) {
                eis.addError("Segment PWK has too many instances.  It can only repeat 10 times");
                eis.eatSegments("PWK");
                break;
            }
        }
        // CN1 is optional and read at most once. A second consecutive CN1 fails the AMT test that
        // follows and stays in the stream when this method moves on.
        if (eis.peekSegment("CN1")) {
            Cn1 = new SegmentCN1_1();
            Cn1.setOrdinal("261");
            Cn1.parse(eis);
        }
        // AMT qualifiers fill only single-instance slots, so a repeated qualifier in a later pass
        // replaces the earlier object, as with the DTP slots. The unknown-qualifier fallback keeps
        // the loop moving.
        while (eis.peekSegment("AMT")) {
            boolean read = false;
            if (eis.peekSegment("AMT", 1, "MA")) {
                Amt01 = new SegmentAMT_1();
                Amt01.setOrdinal("262");
                Amt01.parse(eis);
                read = true;
            }
            if (eis.peekSegment("AMT", 1, "F5")) {
                Amt02 = new SegmentAMT_1();
                Amt02.setOrdinal("263");
                Amt02.parse(eis);
                read = true;
            }
            if (eis.peekSegment("AMT", 1, "NE")) {
                Amt03 = new SegmentAMT_1();
                Amt03.setOrdinal("264");
                Amt03.parse(eis);
                read = true;
            }
            if (!read) {
                eis.eatSegment("AMT");
                eis.addError("Skipping unknown AMT segment");
            }
        }
        // REF segments follow the DTP scheme. Most qualifiers fill single slots; three groups go
        // into lists with limits of 2, 3 and 4. Ref01 and Ref02 are built as SegmentREF_2 and the
        // rest as SegmentREF_1, and each field and getter cast uses the matching type.
        while (eis.peekSegment("REF")) {
            boolean read = false;
            if (eis.peekSegment("REF", 1, "4N")) {
                Ref01 = new SegmentREF_2();
                Ref01.setOrdinal("265");
                Ref01.parse(eis);
                read = true;
            }
            if (eis.peekSegment("REF", 1, "F5")) {
                Ref02 = new SegmentREF_2();
                Ref02.setOrdinal("266");
                Ref02.parse(eis);
                read = true;
            }
            if (eis.peekSegment("REF", 1, "EW")) {
                Ref03 = new SegmentREF_1();
                Ref03.setOrdinal("267");
                Ref03.parse(eis);
                read = true;
            }
            // Either of the two qualifiers appends to Ref04. The limit of 2 counts both together,
            // the same way Dtp16 does.
            while (eis.peekSegment("REF", 1, new String[] {"9F", "G1"})) {
                if (Ref04 == null) Ref04 = new ArrayList();
                SegmentREF_1 tmp = new SegmentREF_1();
                tmp.setOrdinal("268");
                tmp.parse(eis);
                Ref04.add(tmp);
                read = true;
                if (Ref04.size() > 2) {
                    eis.addError("Segment REF has too many instances.  It can only repeat 2 times");
                    eis.eatSegments("REF");
                    break;
                }
            }
            if (eis.peekSegment("REF", 1, "F8")) {
                Ref05 = new SegmentREF_1();
                Ref05.setOrdinal("269");
                Ref05.parse(eis);
                read = true;
            }
            // Consecutive segments with this qualifier go into Ref06. A fourth one records the
            // error and triggers eatSegments("REF").
            while (eis.peekSegment("REF", 1, "X4")) {
                if (Ref06 == null) Ref06 = new ArrayList();
                SegmentREF_1 tmp = new SegmentREF_1();
                tmp.setOrdinal("270");
                tmp.parse(eis);
                Ref06.add(tmp);
                read = true;
                if (Ref06.size() > 3) {
                    eis.addError("Segment REF has too many instances.  It can only repeat 3 times");
                    eis.eatSegments("REF");
                    break;
                }
            }
            if (eis.peekSegment("REF", 1, "9A")) {
                Ref07 = new SegmentREF_1();
                Ref07.setOrdinal("271");
                Ref07.parse(eis);
                read = true;
            }
            if (eis.peekSegment("REF", 1, "9C")) {
                Ref08 = new SegmentREF_1();
                Ref08.setOrdinal("272");
                Ref08.parse(eis);
                read = true;
            }
            if (eis.peekSegment("REF", 1, "LX")) {
                Ref09 = new SegmentREF_1();
                Ref09.setOrdinal("273");
                Ref09.parse(eis);
                read = true;
            }
            if (eis.peekSegment("REF", 1, "D9")) {
                Ref10 = new SegmentREF_1();
                Ref10.setOrdinal("274");
                Ref10.parse(eis);
                read = true;
            }
            // Ref11 allows four entries. The fifth is still added before the error is recorded and
            // the inner loop ends.
            while (eis.peekSegment("REF", 1, "1S")) {
                if (Ref11 == null) Ref11 = new ArrayList();
                SegmentREF_1 tmp = new SegmentREF_1();
                tmp.setOrdinal("275");
                tmp.parse(eis);
                Ref11.add(tmp);
                read = true;
                if (Ref11.size() > 4) {
                    eis.addError("Segment REF has too many instances.  It can only repeat 4 times");
                    eis.eatSegments("REF");
                    break;
                }
            }
            if (eis.peekSegment("REF", 1, "EA")) {
                Ref12 = new SegmentREF_1();
                Ref12.setOrdinal("276");
                Ref12.parse(eis);
                read = true;
            }
            if (eis.peekSegment("REF", 1, "P4")) {
                Ref13 = new SegmentREF_1();
                Ref13.setOrdinal("277");
                Ref13.parse(eis);
                read = true;
            }
            // Same progress guard as for DTP. An unknown REF qualifier is eaten, then reported.
            if (!read) {
                eis.eatSegment("REF");
                eis.addError("Skipping unknown REF segment");
            }
        }
        // K3 is read like PWK: there is no qualifier test, segments are appended in order, and the
        // eleventh one records an error.
        while (eis.peekSegment("K3")) {
            if (K3 == null) K3 = new ArrayList();
            SegmentK3_1 tmp = new SegmentK3_1();
            tmp.setOrdinal("278");
            tmp.parse(eis);
            K3.add(tmp);
            if (K3.size() > 10) {
                eis.addError("Segment K3 has too many instances.  It can only repeat 10 times");
                eis.eatSegments("K3");
                break;
            }
        }
        // NTE, CR1 and CR2 are each read at most once, in this fixed order. If they arrive out of
        // order, for example CR1 before NTE, the NTE test has already failed by the time NTE is
        // current, so NTE is not read here.
        if (eis.peekSegment("NTE")) {
            Nte = new SegmentNTE_1();
            Nte.setOrdinal("279");
            Nte.parse(eis);
        }
        if (eis.peekSegment("CR1")) {
            Cr1 = new SegmentCR1_1();
            Cr1.setOrdinal("280");
            Cr1.parse(eis);
        }
        if (eis.peekSegment("CR2")) {
            Cr2 = new SegmentCR2_1();
            Cr2.setOrdinal("281");
            Cr2.parse(eis);
        }
        // CRC handling mirrors DTP. Crc01 and Crc02 are repeating lists capped at 3 each, while
        // Crc03 and Crc04 are single slots that a later matching segment overwrites.
        while (eis.peekSegment("CRC")) {
            boolean read = false;
            while (eis.peekSegment("CRC", 1, "07")) {
                if (Crc01 == null) Crc01 = new ArrayList();
                SegmentCRC_1 tmp = new SegmentCRC_1();
                tmp.setOrdinal("282");
                tmp.parse(eis);
                Crc01.add(tmp);
                read = true;
                if (Crc01.size() > 3) {
                    eis.addError("Segment CRC has too many instances.  It can only repeat 3 times");
                    eis.eatSegments("CRC");
                    break;
                }
            }
            // Three qualifier values share Crc02, and its limit of 3 counts all of them together.
            while (eis.peekSegment("CRC", 1, new String[] {"E1", "E2", "E3"})) {
                if (Crc02 == null) Crc02 = new ArrayList();
                SegmentCRC_1 tmp = new SegmentCRC_1();
                tmp.setOrdinal("283");
                tmp.parse(eis);
                Crc02.add(tmp);
                read = true;
                if (Crc02.size() > 3) {
                    eis.addError("Segment CRC has too many instances.  It can only repeat 3 times");
                    eis.eatSegments("CRC");
                    break;
                }
            }
            if (eis.peekSegment("CRC", 1, "75")) {
                Crc03 = new SegmentCRC_1();
                Crc03.setOrdinal("284");
                Crc03.parse(eis);
                read = true;
            }
            if (eis.peekSegment("CRC", 1, "ZZ")) {
                Crc04 = new SegmentCRC_1();
                Crc04.setOrdinal("426");
                Crc04.parse(eis);
                read = true;
            }
            if (!read) {
                eis.eatSegment("CRC");
                eis.addError("Skipping unknown CRC segment");
            }
        }
        // HI and HCP are optional single segments, read once each in this order, so the same
        // out-of-order rule as for NTE and CR1 applies.
        if (eis.peekSegment("HI")) {
            Hi = new SegmentHI_2();
            Hi.setOrdinal("285");
            Hi.parse(eis);
        }
        if (eis.peekSegment("HCP")) {
            Hcp = new SegmentHCP_1();
            Hcp.setOrdinal("286");
            Hcp.parse(eis);
        }
        // Nested loops may interleave. Each turn starts a Loop2305 when a CR7 segment is current,
        // or a Loop2400 when an LX is current, and the child's parse consumes that loop's
        // segments. Any other segment ends this claim loop and is left in the stream for the
        // caller.
        for (;;) {
            if (eis.peekSegment("CR7")) {
                if (loop2305 == null) loop2305 = new ArrayList();
                Loop2305 tmp = new Loop2305();
                tmp.parse(eis);
                loop2305.add(tmp);
            } else if (eis.peekSegment("LX")) {
                if (loop2400 == null) loop2400 = new ArrayList();
                Loop2400 tmp = new Loop2400();
                tmp.parse(eis);
                loop2400.add(tmp);
            } else {
                break;
            }
        }
        // Counts are checked only after all nested loops are read, so every instance is parsed and
        // kept even past the limit. For example, seven Loop2305 objects are all stored and a
        // single error is added.
        if (loop2305 != null && loop2305.size() > 6) {
            eis.addError("Loop 2305 has too many instances.  It can repeat only 6 times");
        }
        // At least one Loop2400 is required. When none was read an error is added, but parse still
        // completes and validates.
        if (loop2400 == null) eis.addError("Loop 2400 must be used.");
        if (loop2400 != null && loop2400.size() > 50) {
            eis.addError("Loop 2400 has too many instances.  It can repeat only 50 times");
        }
        // The stream's current number already points past the last consumed segment, hence the
        // minus one. If nothing at all was consumed, the end comes out one less than the start.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        // validate is called only after every field and both line numbers are set, so it sees the
        // finished loop.
        validate(eis);
    }

    /**
     * Writes the loop in the same field order parse fills, skipping null fields and writing list
     * items by index. A missing mandatory part adds an error to eos rather than stopping, so the
     * remaining segments are still written.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if (Clm != null) {
            Clm.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'CLM'");
        }
        if (Dtp01 != null) Dtp01.emit(eos);
        if (Dtp02 != null) Dtp02.emit(eos);
        if (Dtp03 != null) Dtp03.emit(eos);
        // Repeated segments are written in list order, which after parsing is the order they were
        // read.
        if (Dtp04 != null) for (int idx = 0; idx < Dtp04.size(); idx++) getDtp04(idx).emit(eos);
        if (Dtp05 != null) for (int idx = 0; idx < Dtp05.size(); idx++) getDtp05(idx).emit(eos);
        if (Dtp06 != null) for (int idx = 0; idx < Dtp06.size(); idx++) getDtp06(idx).emit(eos);
        if (Dtp07 != null) Dtp07.emit(eos);
        if (Dtp08 != null) Dtp08.emit(eos);
        if (Dtp09 != null) Dtp09.emit(eos);
        if (Dtp10 != null) for (int idx = 0; idx < Dtp10.size(); idx++) getDtp10(idx).emit(eos);
        if (Dtp11 != null) for (int idx = 0; idx < Dtp11.size(); idx++) getDtp11(idx).emit(eos);
        if (Dtp12 != null) Dtp12.emit(eos);
        if (Dtp13 != null) Dtp13.emit(eos);
        if (Dtp14 != null) Dtp14.emit(eos);
        if (Dtp15 != null) Dtp15.emit(eos);
        if (Dtp16 != null) for (int idx = 0; idx < Dtp16.size(); idx++) getDtp16(idx).emit(eos);
        if (Pwk != null) for (int idx = 0; idx < Pwk.size(); idx++) getPwk(idx).emit(eos);
        if (Cn1 != null) Cn1.emit(eos);
        if (Amt01 != null) Amt01.emit(eos);
        if (Amt02 != null) Amt02.emit(eos);
        if (Amt03 != null) Amt03.emit(eos);
        if (Ref01 != null) Ref01.emit(eos);
        if (Ref02 != null) Ref02.emit(eos);
        if (Ref03 != null) Ref03.emit(eos);
        if (Ref04 != null) for (int idx = 0; idx < Ref04.size(); idx++) getRef04(idx).emit(eos);
        if (Ref05 != null) Ref05.emit(eos);
        if (Ref06 != null) for (int idx = 0; idx < Ref06.size(); idx++) getRef06(idx).emit(eos);
        if (Ref07 != null) Ref07.emit(eos);
        if (Ref08 != null) Ref08.emit(eos);
        if (Ref09 != null) Ref09.emit(eos);
        if (Ref10 != null) Ref10.emit(eos);
        if (Ref11 != null) for (int idx = 0; idx < Ref11.size(); idx++) getRef11(idx).emit(eos);
        if (Ref12 != null) Ref12.emit(eos);
        if (Ref13 != null) Ref13.emit(eos);
        if (K3 != null) for (int idx = 0; idx < K3.size(); idx++) getK3(idx).emit(eos);
        if (Nte != null) Nte.emit(eos);
        if (Cr1 != null) Cr1.emit(eos);
        if (Cr2 != null) Cr2.emit(eos);
        if (Crc01 != null) for (int idx = 0; idx < Crc01.size(); idx++) getCrc01(idx).emit(eos);
        if (Crc02 != null) for (int idx = 0; idx < Crc02.size(); idx++) getCrc02(idx).emit(eos);
        if (Crc03 != null) Crc03.emit(eos);
        if (Crc04 != null) Crc04.emit(eos);
        if (Hi != null) Hi.emit(eos);
        if (Hcp != null) Hcp.emit(eos);
        if (loop2305 != null) for (int idx = 0; idx < loop2305.size(); idx++) getLoop2305(idx).emit(eos);
        // Only a null loop2400 counts as missing. An empty list set through setLoop2400 writes
        // nothing and adds no error.
        if (loop2400 != null) {
            for (int idx = 0; idx < loop2400.size(); idx++) getLoop2400(idx).emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'LOOP2400'");
        }
    }

    /**
     * Builds a Loop2300 and fills it by calling createCopy on every present segment and nested
     * loop. Each list is copied into a new ArrayList, so adding to or removing from the copy's
     * lists does not affect this object. Null fields stay null, an empty list becomes a new empty
     * list, and the line range is copied as is.
     */
    public EDIElement createCopy() {
        Loop2300 copy = new Loop2300();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        // Single fields are cast back from the EDIElement that createCopy returns, so that the
        // typed setters accept them.
        if (Clm != null) copy.setClm((SegmentCLM_1) Clm.createCopy());
        if (Dtp01 != null) copy.setDtp01((SegmentDTP_1) Dtp01.createCopy());
        if (Dtp02 != null) copy.setDtp02((SegmentDTP_1) Dtp02.createCopy());
        if (Dtp03 != null) copy.setDtp03((SegmentDTP_1) Dtp03.createCopy());
        if (Dtp04 != null) {
            copy.setDtp04(new ArrayList());
            // Items are added through the copy's getter, which returns the new list just set. List
            // items are stored as the EDIElement results without any cast.
            for (int idx = 0; idx < Dtp04.size(); idx++) copy.getDtp04().add(getDtp04(idx).createCopy());
        }
        if (Dtp05 != null) {
            copy.setDtp05(new ArrayList());
            for (int idx = 0; idx < Dtp05.size(); idx++) copy.getDtp05().add(getDtp05(idx).createCopy());
        }
        if (Dtp06 != null) {
            copy.setDtp06(new ArrayList());
            for (int idx = 0; idx < Dtp06.size(); idx++) copy.getDtp06().add(getDtp06(idx).createCopy());
        }
        if (Dtp07 != null) copy.setDtp07((SegmentDTP_1) Dtp07.createCopy());
        if (Dtp08 != null) copy.setDtp08((SegmentDTP_1) Dtp08.createCopy());
        if (Dtp09 != null) copy.setDtp09((SegmentDTP_1) Dtp09.createCopy());
        if (Dtp10 != null) {
            copy.setDtp10(new ArrayList());
            for (int idx = 0; idx < Dtp10.size(); idx++) copy.getDtp10().add(getDtp10(idx).createCopy());
        }
        if (Dtp11 != null) {
            copy.setDtp11(new ArrayList());
            for (int idx = 0; idx < Dtp11.size(); idx++) copy.getDtp11().add(getDtp11(idx).createCopy());
        }
        if (Dtp12 != null) copy.setDtp12((SegmentDTP_1) Dtp12.createCopy());
        if (Dtp13 != null) copy.setDtp13((SegmentDTP_1) Dtp13.createCopy());
        if (Dtp14 != null) copy.setDtp14((SegmentDTP_1) Dtp14.createCopy());
        if (Dtp15 != null) copy.setDtp15((SegmentDTP_1) Dtp15.createCopy());
        if (Dtp16 != null) {
            copy.setDtp16(new ArrayList());
            for (int idx = 0; idx < Dtp16.size(); idx++) copy.getDtp16().add(getDtp16(idx).createCopy());
        }
        if (Pwk != null) {
            copy.setPwk(new ArrayList());
            for (int idx = 0; idx < Pwk.size(); idx++) copy.getPwk().add(getPwk(idx).createCopy());
        }
        if (Cn1 != null) copy.setCn1((SegmentCN1_1) Cn1.createCopy());
        if (Amt01 != null) copy.setAmt01((SegmentAMT_1) Amt01.createCopy());
        if (Amt02 != null) copy.setAmt02((SegmentAMT_1) Amt02.createCopy());
        if (Amt03 != null) copy.setAmt03((SegmentAMT_1) Amt03.createCopy());
        if (Ref01 != null) copy.setRef01((SegmentREF_2) Ref01.createCopy());
        if (Ref02 != null) copy.setRef02((SegmentREF_2) Ref02.createCopy());
        if (Ref03 != null) copy.setRef03((SegmentREF_1) Ref03.createCopy());
        if (Ref04 != null) {
            copy.setRef04(new ArrayList());
            for (int idx = 0; idx < Ref04.size(); idx++) copy.getRef04().add(getRef04(idx).createCopy());
        }
        if (Ref05 != null) copy.setRef05((SegmentREF_1) Ref05.createCopy());
        if (Ref06 != null) {
            copy.setRef06(new ArrayList());
            for (int idx = 0; idx < Ref06.size(); idx++) copy.getRef06().add(getRef06(idx).createCopy());
        }
        if (Ref07 != null) copy.setRef07((SegmentREF_1) Ref07.createCopy());
        if (Ref08 != null) copy.setRef08((SegmentREF_1) Ref08.createCopy());
        if (Ref09 != null) copy.setRef09((SegmentREF_1) Ref09.createCopy());
        if (Ref10 != null) copy.setRef10((SegmentREF_1) Ref10.createCopy());
        if (Ref11 != null) {
            copy.setRef11(new ArrayList());
            for (int idx = 0; idx < Ref11.size(); idx++) copy.getRef11().add(getRef11(idx).createCopy());
        }
        if (Ref12 != null) copy.setRef12((SegmentREF_1) Ref12.createCopy());
        if (Ref13 != null) copy.setRef13((SegmentREF_1) Ref13.createCopy());
        if (K3 != null) {
            copy.setK3(new ArrayList());
            for (int idx = 0; idx < K3.size(); idx++) copy.getK3().add(getK3(idx).createCopy());
        }
        if (Nte != null) copy.setNte((SegmentNTE_1) Nte.createCopy());
        if (Cr1 != null) copy.setCr1((SegmentCR1_1) Cr1.createCopy());
        if (Cr2 != null) copy.setCr2((SegmentCR2_1) Cr2.createCopy());
        if (Crc01 != null) {
            copy.setCrc01(new ArrayList());
            for (int idx = 0; idx < Crc01.size(); idx++) copy.getCrc01().add(getCrc01(idx).createCopy());
        }
        if (Crc02 != null) {
            copy.setCrc02(new ArrayList());
            for (int idx = 0; idx < Crc02.size(); idx++) copy.getCrc02().add(getCrc02(idx).createCopy());
        }
        if (Crc03 != null) copy.setCrc03((SegmentCRC_1) Crc03.createCopy());
        if (Crc04 != null) copy.setCrc04((SegmentCRC_1) Crc04.createCopy());
        if (Hi != null) copy.setHi((SegmentHI_2) Hi.createCopy());
        if (Hcp != null) copy.setHcp((SegmentHCP_1) Hcp.createCopy());
        if (loop2305 != null) {
            copy.setLoop2305(new ArrayList());
            for (int idx = 0; idx < loop2305.size(); idx++) copy.getLoop2305().add(getLoop2305(idx).createCopy());
        }
        if (loop2400 != null) {
            copy.setLoop2400(new ArrayList());
            for (int idx = 0; idx < loop2400.size(); idx++) copy.getLoop2400().add(getLoop2400(idx).createCopy());
        }
        return copy;
    }

    /**
     * Nested loops are checked first. If a child's contains accepts the line, that child's answer
     * is returned directly, even if it is null, so this loop's own segments are never searched for
     * a line that falls inside a child's range.
     */
    public EDISegment getSegmentAtLine(int line) {
        for (int idx = 0; loop2305 != null && idx < loop2305.size(); idx++) {
            if (getLoop2305(idx).contains(line)) return getLoop2305(idx).getSegmentAtLine(line);
        }
        for (int idx = 0; loop2400 != null && idx < loop2400.size(); idx++) {
            if (getLoop2400(idx).contains(line)) return getLoop2400(idx).getSegmentAtLine(line);
        }
        // With no child range matching, this loop's own segments are compared in field order, and
        // the first one whose line number equals line is returned.
        if (Clm != null && Clm.getLineNumber() == line) return Clm;
        if (Dtp01 != null && Dtp01.getLineNumber() == line) return Dtp01;
        if (Dtp02 != null && Dtp02.getLineNumber() == line) return Dtp02;
        if (Dtp03 != null && Dtp03.getLineNumber() == line) return Dtp03;
        // Repeated segments are scanned item by item. The null test sits inside the loop
        // condition, so a list that was never created is simply skipped.
        for (int idx = 0; Dtp04 != null && idx < Dtp04.size(); idx++) {
            if (getDtp04(idx).getLineNumber() == line) return getDtp04(idx);
        }
        for (int idx = 0; Dtp05 != null && idx < Dtp05.size(); idx++) {
            if (getDtp05(idx).getLineNumber() == line) return getDtp05(idx);
        }
        for (int idx = 0; Dtp06 != null && idx < Dtp06.size(); idx++) {
            if (getDtp06(idx).getLineNumber() == line) return getDtp06(idx);
        }
        if (Dtp07 != null && Dtp07.getLineNumber() == line) return Dtp07;
        if (Dtp08 != null && Dtp08.getLineNumber() == line) return Dtp08;
        if (Dtp09 != null && Dtp09.getLineNumber() == line) return Dtp09;
        for (int idx = 0; Dtp10 != null && idx < Dtp10.size(); idx++) {
            if (getDtp10(idx).getLineNumber() == line) return getDtp10(idx);
        }
        for (int idx = 0; Dtp11 != null && idx < Dtp11.size(); idx++) {
            if (getDtp11(idx).getLineNumber() == line) return getDtp11(idx);
        }
        if (Dtp12 != null && Dtp12.getLineNumber() == line) return Dtp12;
        if (Dtp13 != null && Dtp13.getLineNumber() == line) return Dtp13;
        if (Dtp14 != null && Dtp14.getLineNumber() == line) return Dtp14;
        if (Dtp15 != null && Dtp15.getLineNumber() == line) return Dtp15;
        for (int idx = 0; Dtp16 != null && idx < Dtp16.size(); idx++) {
            if (getDtp16(idx).getLineNumber() == line) return getDtp16(idx);
        }
        for (int idx = 0; Pwk != null && idx < Pwk.size(); idx++) {
            if (getPwk(idx).getLineNumber() == line) return getPwk(idx);
        }
        if (Cn1 != null && Cn1.getLineNumber() == line) return Cn1;
        if (Amt01 != null && Amt01.getLineNumber() == line) return Amt01;
        if (Amt02 != null && Amt02.getLineNumber() == line) return Amt02;
        if (Amt03 != null && Amt03.getLineNumber() == line) return Amt03;
        if (Ref01 != null && Ref01.getLineNumber() == line) return Ref01;
        if (Ref02 != null && Ref02.getLineNumber() == line) return Ref02;
        if (Ref03 != null && Ref03.getLineNumber() == line) return Ref03;
        for (int idx = 0; Ref04 != null && idx < Ref04.size(); idx++) {
            if (getRef04(idx).getLineNumber() == line) return getRef04(idx);
        }
        if (Ref05 != null && Ref05.getLineNumber() == line) return Ref05;
        for (int idx = 0; Ref06 != null && idx < Ref06.size(); idx++) {
            if (getRef06(idx).getLineNumber() == line) return getRef06(idx);
        }
        if (Ref07 != null && Ref07.getLineNumber() == line) return Ref07;
        if (Ref08 != null && Ref08.getLineNumber() == line) return Ref08;
        if (Ref09 != null && Ref09.getLineNumber() == line) return Ref09;
        if (Ref10 != null && Ref10.getLineNumber() == line) return Ref10;
        for (int idx = 0; Ref11 != null && idx < Ref11.size(); idx++) {
            if (getRef11(idx).getLineNumber() == line) return getRef11(idx);
        }
        if (Ref12 != null && Ref12.getLineNumber() == line) return Ref12;
        if (Ref13 != null && Ref13.getLineNumber() == line) return Ref13;
        for (int idx = 0; K3 != null && idx < K3.size(); idx++) {
            if (getK3(idx).getLineNumber() == line) return getK3(idx);
        }
        if (Nte != null && Nte.getLineNumber() == line) return Nte;
        if (Cr1 != null && Cr1.getLineNumber() == line) return Cr1;
        if (Cr2 != null && Cr2.getLineNumber() == line) return Cr2;
        for (int idx = 0; Crc01 != null && idx < Crc01.size(); idx++) {
            if (getCrc01(idx).getLineNumber() == line) return getCrc01(idx);
        }
        for (int idx = 0; Crc02 != null && idx < Crc02.size(); idx++) {
            if (getCrc02(idx).getLineNumber() == line) return getCrc02(idx);
        }
        if (Crc03 != null && Crc03.getLineNumber() == line) return Crc03;
        if (Crc04 != null && Crc04.getLineNumber() == line) return Crc04;
        if (Hi != null && Hi.getLineNumber() == line) return Hi;
        if (Hcp != null && Hcp.getLineNumber() == line) return Hcp;
        // Reached when no child range and no segment of this loop matches, including when the line
        // lies outside this loop altogether.
        return null;
    }

    /**
     * Returns the innermost loop whose range holds the line. A matching child delegates further
     * down; otherwise the result is this loop when its own contains accepts the line, and null if
     * it does not. Example: a line inside the second Loop2400 returns whatever that Loop2400
     * reports, not this loop.
     */
    public EDILoop getLoopContainingLine(int line) {
        for (int idx = 0; loop2305 != null && idx < loop2305.size(); idx++) {
            if (getLoop2305(idx).contains(line)) return getLoop2305(idx).getLoopContainingLine(line);
        }
        for (int idx = 0; loop2400 != null && idx < loop2400.size(); idx++) {
            if (getLoop2400(idx).contains(line)) return getLoop2400(idx).getLoopContainingLine(line);
        }
        // Checked only after no child claimed the line, so this loop is returned only for lines
        // among its own segments or between its children.
        return contains(line) ? this : null;
    }
}
