/*
 * Holds one parsed Loop 2400 service line: its own segments in a fixed order, then nested loops
 * 2410, 2420A to 2420G, 2430 and 2440. parse reads segments strictly in sequence, keeping single
 * ones in fields and repeats in lists, and chooses among the DTP, REF, AMT and CRC slots by the
 * value of element 1. It then reads nested loops in whatever order their trigger segments arrive.
 * emit writes everything back in field order, and createCopy deep-copies it. getSegmentAtLine and
 * getLoopContainingLine search nested loops before this loop's own segments, and errors go to the
 * stream's addError instead of being thrown.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837p.Loop2400;
import com.galvofen.shared.edi.model.hipaa837p.Loop2410;
import com.galvofen.shared.edi.model.hipaa837p.Loop2420A;
import com.galvofen.shared.edi.model.hipaa837p.Loop2420B;
import com.galvofen.shared.edi.model.hipaa837p.Loop2420C;
import com.galvofen.shared.edi.model.hipaa837p.Loop2420D;
import com.galvofen.shared.edi.model.hipaa837p.Loop2420E;
import com.galvofen.shared.edi.model.hipaa837p.Loop2420F;
import com.galvofen.shared.edi.model.hipaa837p.Loop2420G;
import com.galvofen.shared.edi.model.hipaa837p.Loop2430;
import com.galvofen.shared.edi.model.hipaa837p.Loop2440;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loop 2400, Service Line.
 */
public class BaseLoop2400 extends EDILoop {
    /**
     * Debug messages are logged under the Loop2400 subclass's category.
     */
    private static final Log log = LogFactory.getLog(Loop2400.class);
    /**
     * These are the segment numbers of the loop's first and last segments. parse sets them,
     * createCopy copies them, and contains is consulted against this loop when lookups fall
     * through to it.
     */
    private int startLineNumber;
    private int endLineNumber;
    /**
     * Single-occurrence segments are stored directly in fields. A null field means the segment was
     * absent from the input or was never set.
     */
    private SegmentLX_1 Lx;
    private SegmentSV1_1 Sv1;
    private SegmentSV5_1 Sv5;
    private SegmentPWK_1 Pwk;
    private SegmentCR1_1 Cr1;
    /**
     * Every List field holds raw elements of the type named by its indexed getter. Each stays null
     * until the first instance is read, so emit, createCopy and the lookups test for null before
     * iterating.
     */
    private List Cr2;
    private SegmentCR3_1 Cr3;
    private SegmentCR5_1 Cr5;
    private List Crc01;
    private SegmentCRC_1 Crc02;
    private List Crc03;
    /**
     * Numbered fields of one segment type (Crc01 to Crc03, Dtp01 to Dtp13, Ref01 to Ref11, Amt01
     * to Amt03) are separate slots. parse picks the slot by the value of element 1; they are not
     * positions in one list.
     */
    private SegmentDTP_1 Dtp01;
    private SegmentDTP_1 Dtp02;
    private SegmentDTP_1 Dtp03;
    private SegmentDTP_1 Dtp04;
    private SegmentDTP_1 Dtp05;
    private List Dtp06;
    private List Dtp07;
    private SegmentDTP_1 Dtp08;
    private SegmentDTP_1 Dtp09;
    private SegmentDTP_1 Dtp10;
    private SegmentDTP_1 Dtp11;
    private SegmentDTP_1 Dtp12;
    private SegmentDTP_1 Dtp13;
    private List Mea;
    private SegmentCN1_1 Cn1;
    private SegmentREF_1 Ref01;
    private SegmentREF_1 Ref02;
    private List Ref03;
    private SegmentREF_1 Ref04;
    private SegmentREF_1 Ref05;
    private SegmentREF_1 Ref06;
    private SegmentREF_1 Ref07;
    private SegmentREF_1 Ref08;
    private List Ref09;
    private SegmentREF_1 Ref10;
    private SegmentREF_1 Ref11;
    private SegmentAMT_1 Amt01;
    private SegmentAMT_1 Amt02;
    private SegmentAMT_1 Amt03;
    private List K3;
    private SegmentNTE_1 Nte;
    private SegmentPS1_1 Ps1;
    private SegmentHSD_1 Hsd;
    private SegmentHCP_1 Hcp;
    /**
     * Loops 2420A to 2420E hold at most one instance each. The other nested loops are lists whose
     * counts are checked only after the scan ends.
     */
    private List loop2410;
    private Loop2420A loop2420A;
    private Loop2420B loop2420B;
    private Loop2420C loop2420C;
    private Loop2420D loop2420D;
    private Loop2420E loop2420E;
    private List loop2420F;
    private List loop2420G;
    private List loop2430;
    private List loop2440;

    public int getStartLineNumber() { return startLineNumber; }
    public void setStartLineNumber(int line) { startLineNumber = line; }
    public int getEndLineNumber() { return endLineNumber; }
    public void setEndLineNumber(int line) { endLineNumber = line; }
    public SegmentLX_1 getLx() { return Lx; }
    public void setLx(SegmentLX_1 val) { Lx = val; }
    public SegmentSV1_1 getSv1() { return Sv1; }
    public void setSv1(SegmentSV1_1 val) { Sv1 = val; }
    public SegmentSV5_1 getSv5() { return Sv5; }
    public void setSv5(SegmentSV5_1 val) { Sv5 = val; }
    public SegmentPWK_1 getPwk() { return Pwk; }
    public void setPwk(SegmentPWK_1 val) { Pwk = val; }
    public SegmentCR1_1 getCr1() { return Cr1; }
    public void setCr1(SegmentCR1_1 val) { Cr1 = val; }
    /**
     * Indexed getters share this form. A null list, or an index at or past the size, throws
     * ArrayIndexOutOfBoundsException carrying the index, so callers bound their loops by the
     * list's size. A negative index is left to List.get.
     */
    public SegmentCR2_1 getCr2(int idx) {
        if (Cr2 == null || idx >= Cr2.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentCR2_1) Cr2.get(idx);
    }
    /**
     * The list itself is returned, so adding through it changes this loop. createCopy relies on
     * this when it fills the copy's fresh lists.
     */
    public List getCr2() { return Cr2; }
    public void setCr2(List val) { Cr2 = val; }
    public SegmentCR3_1 getCr3() { return Cr3; }
    public void setCr3(SegmentCR3_1 val) { Cr3 = val; }
    public SegmentCR5_1 getCr5() { return Cr5; }
    public void setCr5(SegmentCR5_1 val) { Cr5 = val; }
    public SegmentCRC_1 getCrc01(int idx) {
        if (Crc01 == null || idx >= Crc01.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentCRC_1) Crc01.get(idx);
    }
    public List getCrc01() { return Crc01; }
    public void setCrc01(List val) { Crc01 = val; }
    public SegmentCRC_1 getCrc02() { return Crc02; }
    public void setCrc02(SegmentCRC_1 val) { Crc02 = val; }
    public SegmentCRC_1 getCrc03(int idx) {
        if (Crc03 == null || idx >= Crc03.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentCRC_1) Crc03.get(idx);
    }
    public List getCrc03() { return Crc03; }
    public void setCrc03(List val) { Crc03 = val; }
    public SegmentDTP_1 getDtp01() { return Dtp01; }
    public void setDtp01(SegmentDTP_1 val) { Dtp01 = val; }
    public SegmentDTP_1 getDtp02() { return Dtp02; }
    public void setDtp02(SegmentDTP_1 val) { Dtp02 = val; }
    public SegmentDTP_1 getDtp03() { return Dtp03; }
    public void setDtp03(SegmentDTP_1 val) { Dtp03 = val; }
    public SegmentDTP_1 getDtp04() { return Dtp04; }
    public void setDtp04(SegmentDTP_1 val) { Dtp04 = val; }
    public SegmentDTP_1 getDtp05() { return Dtp05; }
    public void setDtp05(SegmentDTP_1 val) { Dtp05 = val; }
    public SegmentDTP_1 getDtp06(int idx) {
        if (Dtp06 == null || idx >= Dtp06.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentDTP_1) Dtp06.get(idx);
    }
    public List getDtp06() { return Dtp06; }
    public void setDtp06(List val) { Dtp06 = val; }
    public SegmentDTP_1 getDtp07(int idx) {
        if (Dtp07 == null || idx >= Dtp07.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentDTP_1) Dtp07.get(idx);
    }
    public List getDtp07() { return Dtp07; }
    public void setDtp07(List val) { Dtp07 = val; }
    public SegmentDTP_1 getDtp08() { return Dtp08; }
    public void setDtp08(SegmentDTP_1 val) { Dtp08 = val; }
    public SegmentDTP_1 getDtp09() { return Dtp09; }
    public void setDtp09(SegmentDTP_1 val) { Dtp09 = val; }
    public SegmentDTP_1 getDtp10() { return Dtp10; }
    public void setDtp10(SegmentDTP_1 val) { Dtp10 = val; }
    public SegmentDTP_1 getDtp11() { return Dtp11; }
    public void setDtp11(SegmentDTP_1 val) { Dtp11 = val; }
    public SegmentDTP_1 getDtp12() { return Dtp12; }
    public void setDtp12(SegmentDTP_1 val) { Dtp12 = val; }
    public SegmentDTP_1 getDtp13() { return Dtp13; }
    public void setDtp13(SegmentDTP_1 val) { Dtp13 = val; }
    public SegmentMEA_1 getMea(int idx) {
        if (Mea == null || idx >= Mea.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentMEA_1) Mea.get(idx);
    }
    public List getMea() { return Mea; }
    public void setMea(List val) { Mea = val; }
    public SegmentCN1_1 getCn1() { return Cn1; }
    public void setCn1(SegmentCN1_1 val) { Cn1 = val; }
    public SegmentREF_1 getRef01() { return Ref01; }
    public void setRef01(SegmentREF_1 val) { Ref01 = val; }
    public SegmentREF_1 getRef02() { return Ref02; }
    public void setRef02(SegmentREF_1 val) { Ref02 = val; }
    public SegmentREF_1 getRef03(int idx) {
        if (Ref03 == null || idx >= Ref03.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentREF_1) Ref03.get(idx);
    }
    public List getRef03() { return Ref03; }
    public void setRef03(List val) { Ref03 = val; }
    public SegmentREF_1 getRef04() { return Ref04; }
    public void setRef04(SegmentREF_1 val) { Ref04 = val; }
    public SegmentREF_1 getRef05() { return Ref05; }
    public void setRef05(SegmentREF_1 val) { Ref05 = val; }
    public SegmentREF_1 getRef06() { return Ref06; }
    public void setRef06(SegmentREF_1 val) { Ref06 = val; }
    public SegmentREF_1 getRef07() { return Ref07; }
    public void setRef07(SegmentREF_1 val) { Ref07 = val; }
    public SegmentREF_1 getRef08() { return Ref08; }
    public void setRef08(SegmentREF_1 val) { Ref08 = val; }
    public SegmentREF_1 getRef09(int idx) {
        if (Ref09 == null || idx >= Ref09.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentREF_1) Ref09.get(idx);
    }
    public List getRef09() { return Ref09; }
    public void setRef09(List val) { Ref09 = val; }
    public SegmentREF_1 getRef10() { return Ref10; }
    public void setRef10(SegmentREF_1 val) { Ref10 = val; }
    public SegmentREF_1 getRef11() { return Ref11; }
    public void setRef11(SegmentREF_1 val) { Ref11 = val; }
    public SegmentAMT_1 getAmt01() { return Amt01; }
    public void setAmt01(SegmentAMT_1 val) { Amt01 = val; }
    public SegmentAMT_1 getAmt02() { return Amt02; }
    public void setAmt02(SegmentAMT_1 val) { Amt02 = val; }
    public SegmentAMT_1 getAmt03() { return Amt03; }
    public void setAmt03(SegmentAMT_1 val) { Amt03 = val; }
    public SegmentK3_1 getK3(int idx) {
        if (K3 == null || idx >= K3.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (SegmentK3_1) K3.get(idx);
    }
    public List getK3() { return K3; }
    public void setK3(List val) { K3 = val; }
    public SegmentNTE_1 getNte() { return Nte; }
    public void setNte(SegmentNTE_1 val) { Nte = val; }
    public SegmentPS1_1 getPs1() { return Ps1; }
    public void setPs1(SegmentPS1_1 val) { Ps1 = val; }
    public SegmentHSD_1 getHsd() { return Hsd; }
    public void setHsd(SegmentHSD_1 val) { Hsd = val; }
    public SegmentHCP_1 getHcp() { return Hcp; }
    public void setHcp(SegmentHCP_1 val) { Hcp = val; }
    public Loop2410 getLoop2410(int idx) {
        if (loop2410 == null || idx >= loop2410.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (Loop2410) loop2410.get(idx);
    }
    public List getLoop2410() { return loop2410; }
    public void setLoop2410(List val) { loop2410 = val; }
    public Loop2420A getLoop2420A() { return loop2420A; }
    public void setLoop2420A(Loop2420A val) { loop2420A = val; }
    public Loop2420B getLoop2420B() { return loop2420B; }
    public void setLoop2420B(Loop2420B val) { loop2420B = val; }
    public Loop2420C getLoop2420C() { return loop2420C; }
    public void setLoop2420C(Loop2420C val) { loop2420C = val; }
    public Loop2420D getLoop2420D() { return loop2420D; }
    public void setLoop2420D(Loop2420D val) { loop2420D = val; }
    public Loop2420E getLoop2420E() { return loop2420E; }
    public void setLoop2420E(Loop2420E val) { loop2420E = val; }
    public Loop2420F getLoop2420F(int idx) {
        if (loop2420F == null || idx >= loop2420F.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (Loop2420F) loop2420F.get(idx);
    }
    public List getLoop2420F() { return loop2420F; }
    public void setLoop2420F(List val) { loop2420F = val; }
    public Loop2420G getLoop2420G(int idx) {
        if (loop2420G == null || idx >= loop2420G.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (Loop2420G) loop2420G.get(idx);
    }
    public List getLoop2420G() { return loop2420G; }
    public void setLoop2420G(List val) { loop2420G = val; }
    public Loop2430 getLoop2430(int idx) {
        if (loop2430 == null || idx >= loop2430.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (Loop2430) loop2430.get(idx);
    }
    public List getLoop2430() { return loop2430; }
    public void setLoop2430(List val) { loop2430 = val; }
    public Loop2440 getLoop2440(int idx) {
        if (loop2440 == null || idx >= loop2440.size()) throw new ArrayIndexOutOfBoundsException(idx);
        return (Loop2440) loop2440.get(idx);
    }
    public List getLoop2440() { return loop2440; }
    public void setLoop2440(List val) { loop2440 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        if (log.isDebugEnabled()) log.debug("Starting loop 2400");
        // This is taken before anything is consumed, so it is the number of the loop's first
        // segment, LX when present.
        startLineNumber = eis.getCurrentSegmentNumber();
        // LX and SV1 are required. When one is missing, an error is recorded and parsing goes on
        // to the next expected segment, leaving the field null.
        if (!eis.peekSegment("LX")) {
            eis.addError("A single instance of Segment LX is required.");
        } else {
            Lx = new SegmentLX_1();
            Lx.setOrdinal("346");
            Lx.parse(eis);
        }
        if (!eis.peekSegment("SV1")) {
            eis.addError("A single instance of Segment SV1 is required.");
        } else {
            Sv1 = new SegmentSV1_1();
            Sv1.setOrdinal("347");
            Sv1.parse(eis);
        }
        // Optional single segments are read only when the next segment has that tag; otherwise the
        // field keeps its prior value, which is null for a fresh loop.
        if (eis.peekSegment("SV5")) {
            Sv5 = new SegmentSV5_1();
            Sv5.setOrdinal("427");
            Sv5.parse(eis);
        }
        if (eis.peekSegment("PWK")) {
            Pwk = new SegmentPWK_1();
            Pwk.setOrdinal("349");
            Pwk.parse(eis);
        }
        if (eis.peekSegment("CR1")) {
            Cr1 = new SegmentCR1_1();
            Cr1.setOrdinal("350");
            Cr1.parse(eis);
        }
        while (eis.peekSegment("CR2")) {
            if (Cr2 == null) Cr2 = new ArrayList();
            SegmentCR2_1 tmp = new SegmentCR2_1();
            tmp.setOrdinal("351");
            tmp.parse(eis);
            Cr2.add(tmp);
            // The check runs after adding, so the list can hold one more than the limit. A sixth
            // CR2 is parsed and kept, the error is logged, and eatSegments is called with the tag
            // before the loop stops.
            if (Cr2.size() > 5) {
                eis.addError("Segment CR2 has too many instances.  It can only repeat 5 times");
                eis.eatSegments("CR2");
                break;
            }
        }
        if (eis.peekSegment("CR3")) {
            Cr3 = new SegmentCR3_1();
            Cr3.setOrdinal("352");
            Cr3.parse(eis);
        }
        if (eis.peekSegment("CR5")) {
            Cr5 = new SegmentCR5_1();
            Cr5.setOrdinal("353");
            Cr5.parse(eis);
        }
        // Each pass of this outer loop tries every CRC slot once, so the slots may appear in any
        // order. For CRC with 70 followed by CRC with 07, the first pass finds no 07, fills Crc02
        // and reads no 09/11; the second pass fills Crc01.
        while (eis.peekSegment("CRC")) {
            // Records whether this pass consumed any CRC; it starts false on every pass.
            boolean read = false;
            // Only a CRC whose element 1 is 07 is taken here, repeatedly, up to the cap of three.
            while (eis.peekSegment("CRC", 1, "07")) {
                if (Crc01 == null) Crc01 = new ArrayList();
                SegmentCRC_1 tmp = new SegmentCRC_1();
                tmp.setOrdinal("354");
                tmp.parse(eis);
                Crc01.add(tmp);
                read = true;
                if (Crc01.size() > 3) {
                    eis.addError("Segment CRC has too many instances.  It can only repeat 3 times");
                    // eatSegments receives the tag alone, with no qualifier.
                    eis.eatSegments("CRC");
                    break;
                }
            }
            // Single slots are simply reassigned, so a later pass that meets another CRC with 70
            // replaces Crc02 without an error.
            if (eis.peekSegment("CRC", 1, "70")) {
                Crc02 = new SegmentCRC_1();
                Crc02.setOrdinal("355");
                Crc02.parse(eis);
                read = true;
            }
            // Qualifiers 09 and 11 share one list, capped at two.
            while (eis.peekSegment("CRC", 1, new String[] {"09", "11"})) {
                if (Crc03 == null) Crc03 = new ArrayList();
                SegmentCRC_1 tmp = new SegmentCRC_1();
                tmp.setOrdinal("356");
                tmp.parse(eis);
                Crc03.add(tmp);
                read = true;
                if (Crc03.size() > 2) {
                    eis.addError("Segment CRC has too many instances.  It can only repeat 2 times");
                    eis.eatSegments("CRC");
                    break;
                }
            }
            // When no slot takes the next CRC, exactly one segment is consumed and an error is
            // logged. Without this, the outer loop would peek the same CRC forever.
            if (!read) {
                eis.eatSegment("CRC");
                eis.addError("Skipping unknown CRC segment");
            }
        }
        // DTP follows the CRC pattern. Each single slot is tried once per pass in a fixed order,
        // each repeating slot drains its run, and the passes repeat while DTP segments remain.
        while (eis.peekSegment("DTP")) {
            boolean read = false;
            // A DTP with 472 that appears twice leaves only the second one in Dtp01, since the
            // next pass reassigns the field.
            if (eis.peekSegment("DTP", 1, "472")) {
                Dtp01 = new SegmentDTP_1();
                Dtp01.setOrdinal("357");
                Dtp01.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "607")) {
                Dtp02 = new SegmentDTP_1();
                Dtp02.setOrdinal("358");
                Dtp02.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "463")) {
                Dtp03 = new SegmentDTP_1();
                Dtp03.setOrdinal("360");
                Dtp03.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "461")) {
                Dtp04 = new SegmentDTP_1();
                Dtp04.setOrdinal("361");
                Dtp04.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "304")) {
                Dtp05 = new SegmentDTP_1();
                Dtp05.setOrdinal("363");
                Dtp05.parse(eis);
                read = true;
            }
            // Qualifiers 738 and 739 share one list capped at two; 119, 480 and 481 share another
            // capped at three.
            while (eis.peekSegment("DTP", 1, new String[] {"738", "739"})) {
                if (Dtp06 == null) Dtp06 = new ArrayList();
                SegmentDTP_1 tmp = new SegmentDTP_1();
                tmp.setOrdinal("364");
                tmp.parse(eis);
                Dtp06.add(tmp);
                read = true;
                if (Dtp06.size() > 2) {
                    eis.addError("Segment DTP has too many instances.  It can only repeat 2 times");
                    eis.eatSegments("DTP");
                    break;
                }
            }
            while (eis.peekSegment("DTP", 1, new String[] {"119", "480", "481"})) {
                if (Dtp07 == null) Dtp07 = new ArrayList();
                SegmentDTP_1 tmp = new SegmentDTP_1();
                tmp.setOrdinal("365");
                tmp.parse(eis);
                Dtp07.add(tmp);
                read = true;
                if (Dtp07.size() > 3) {
                    eis.addError("Segment DTP has too many instances.  It can only repeat 3 times");
                    eis.eatSegments("DTP");
                    break;
                }
            }
            if (eis.peekSegment("DTP", 1, "011")) {
                Dtp08 = new SegmentDTP_1();
                Dtp08.setOrdinal("366");
                Dtp08.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "431")) {
                Dtp09 = new SegmentDTP_1();
                Dtp09.setOrdinal("367");
                Dtp09.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "455")) {
                Dtp10 = new SegmentDTP_1();
                Dtp10.setOrdinal("368");
                Dtp10.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "453")) {
                Dtp11 = new SegmentDTP_1();
                Dtp11.setOrdinal("369");
                Dtp11.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "454")) {
                Dtp12 = new SegmentDTP_1();
                Dtp12.setOrdinal("370");
                Dtp12.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "438")) {
                Dtp13 = new SegmentDTP_1();
                Dtp13.setOrdinal("371");
                Dtp13.parse(eis);
                read = true;
            }
            if (!read) {
                eis.eatSegment("DTP");
                eis.addError("Skipping unknown DTP segment");
            }
        }
        // The required-DTP check waits until the whole DTP run is read, because the 472 segment
        // may come anywhere in it. A missing one is logged and parsing continues.
        if (Dtp01 == null) eis.addError("A single instance of Segment DTP is required.");
        while (eis.peekSegment("MEA")) {
            if (Mea == null) Mea = new ArrayList();
            SegmentMEA_1 tmp = new SegmentMEA_1();
            tmp.setOrdinal("373");
            tmp.parse(eis);
            Mea.add(tmp);
            // MEA allows up to 20 and K3 further down up to 10, both with the same keep-one-extra
            // overflow handling as CR2.
            if (Mea.size() > 20) {
                eis.addError("Segment MEA has too many instances.  It can only repeat 20 times");
                eis.eatSegments("MEA");
                break;
            }
        }
        if (eis.peekSegment("CN1")) {
            Cn1 = new SegmentCN1_1();
            Cn1.setOrdinal("374");
            Cn1.parse(eis);
        }
        // REF uses the same pass structure. The 9F/G1 list is capped at two and the 1S list at
        // four.
        while (eis.peekSegment("REF")) {
            boolean read = false;
            if (eis.peekSegment("REF", 1, "9B")) {
                Ref01 = new SegmentREF_1();
                Ref01.setOrdinal("375");
                Ref01.parse(eis);
                read = true;
            }
            if (eis.peekSegment("REF", 1, "9D")) {
                Ref02 = new SegmentREF_1();
                Ref02.setOrdinal("376");
                Ref02.parse(eis);
                read = true;
            }
            while (eis.peekSegment("REF", 1, new String[] {"9F", "G1"})) {
                if (Ref03 == null) Ref03 = new ArrayList();
                SegmentREF_1 tmp = new SegmentREF_1();
                tmp.setOrdinal("377");
                tmp.parse(eis);
                Ref03.add(tmp);
                read = true;
                if (Ref03.size() > 2) {
                    eis.addError("Segment REF has too many instances.  It can only repeat 2 times");
                    eis.eatSegments("REF");
                    break;
                }
            }
            if (eis.peekSegment("REF", 1, "6R")) {
                Ref04 = new SegmentREF_1();
                Ref04.setOrdinal("378");
                Ref04.parse(eis);
                read = true;
            }
            if (eis.peekSegment("REF", 1, "EW")) {
                Ref05 = new SegmentREF_1();
                Ref05.setOrdinal("379");
                Ref05.parse(eis);
                read = true;
            }
            if (eis.peekSegment("REF", 1, "X4")) {
                Ref06 = new SegmentREF_1();
                Ref06.setOrdinal("380");
                Ref06.parse(eis);
                read = true;
            }
            if (eis.peekSegment("REF", 1, "F4")) {
                Ref07 = new SegmentREF_1();
                Ref07.setOrdinal("381");
                Ref07.parse(eis);
                read = true;
            }
            if (eis.peekSegment("REF", 1, "BT")) {
                Ref08 = new SegmentREF_1();
                Ref08.setOrdinal("382");
                Ref08.parse(eis);
                read = true;
            }
            while (eis.peekSegment("REF", 1, "1S")) {
                if (Ref09 == null) Ref09 = new ArrayList();
                SegmentREF_1 tmp = new SegmentREF_1();
                tmp.setOrdinal("383");
                tmp.parse(eis);
                Ref09.add(tmp);
                read = true;
                if (Ref09.size() > 4) {
                    eis.addError("Segment REF has too many instances.  It can only repeat 4 times");
                    eis.eatSegments("REF");
                    break;
                }
            }
            if (eis.peekSegment("REF", 1, "TP")) {
                Ref10 = new SegmentREF_1();
                Ref10.setOrdinal("384");
                Ref10.parse(eis);
                read = true;
            }
            // Ref11 is a single slot that accepts either OZ or VP, so a later match of either
            // replaces the earlier one.
            if (eis.peekSegment("REF", 1, new String[] {"OZ", "VP"})) {
                Ref11 = new SegmentREF_1();
                Ref11.setOrdinal("385");
                Ref11.parse(eis);
                read = true;
            }
            if (!read) {
                eis.eatSegment("REF");
                eis.addError("Skipping unknown REF segment");
            }
        }
        // AMT has only single slots. An AMT whose element 1 is none of T, AAE or F4 is consumed
        // with an error so the loop can advance.
        while (eis.peekSegment("AMT")) {
            boolean read = false;
            if (eis.peekSegment("AMT", 1, "T")) {
                Amt01 = new SegmentAMT_1();
                Amt01.setOrdinal("386");
                Amt01.parse(eis);
                read = true;
            }
            if (eis.peekSegment("AMT", 1, "AAE")) {
                Amt02 = new SegmentAMT_1();
                Amt02.setOrdinal("387");
                Amt02.parse(eis);
                read = true;
            }
            if (eis.peekSegment("AMT", 1, "F4")) {
                Amt03 = new SegmentAMT_1();
                Amt03.setOrdinal("388");
                Amt03.parse(eis);
                read = true;
            }
            if (!read) {
                eis.eatSegment("AMT");
                eis.addError("Skipping unknown AMT segment");
            }
        }
        while (eis.peekSegment("K3")) {
            if (K3 == null) K3 = new ArrayList();
            SegmentK3_1 tmp = new SegmentK3_1();
            tmp.setOrdinal("389");
            tmp.parse(eis);
            K3.add(tmp);
            if (K3.size() > 10) {
                eis.addError("Segment K3 has too many instances.  It can only repeat 10 times");
                eis.eatSegments("K3");
                break;
            }
        }
        // NTE, PS1, HSD and HCP are each taken at most once. A second NTE, for example, matches no
        // nested-loop trigger below, so the scan ends and parse returns with that segment unread.
        if (eis.peekSegment("NTE")) {
            Nte = new SegmentNTE_1();
            Nte.setOrdinal("390");
            Nte.parse(eis);
        }
        if (eis.peekSegment("PS1")) {
            Ps1 = new SegmentPS1_1();
            Ps1.setOrdinal("391");
            Ps1.parse(eis);
        }
        if (eis.peekSegment("HSD")) {
            Hsd = new SegmentHSD_1();
            Hsd.setOrdinal("392");
            Hsd.parse(eis);
        }
        if (eis.peekSegment("HCP")) {
            Hcp = new SegmentHCP_1();
            Hcp.setOrdinal("393");
            Hcp.parse(eis);
        }
        // Nested loops are read until the next segment starts none of them. Their order is free
        // and they may interleave; each child's parse consumes its own segments before control
        // returns here.
        for (;;) {
            if (eis.peekSegment("LIN")) {
                // LIN starts a 2410 loop, which is stored only after its parse returns.
                if (loop2410 == null) loop2410 = new ArrayList();
                Loop2410 tmp = new Loop2410();
                tmp.parse(eis);
                loop2410.add(tmp);
            } else if (eis.peekSegment("NM1", 1, Loop2420A.TRIGGER_VALUES)) {
                // For a repeat of a single-instance loop, an error is logged and only its NM1 is
                // consumed. The segments after it are tried against the triggers again, and if
                // none match, the scan ends there.
                if (loop2420A != null) {
                    eis.addError("Only one instance of Loop 2420A is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2420A = new Loop2420A();
                    loop2420A.parse(eis);
                }
            } else if (eis.peekSegment("NM1", 1, Loop2420B.TRIGGER_VALUES)) {
                if (loop2420B != null) {
                    eis.addError("Only one instance of Loop 2420B is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2420B = new Loop2420B();
                    loop2420B.parse(eis);
                }
            } else if (eis.peekSegment("NM1", 1, Loop2420C.TRIGGER_VALUES)) {
                if (loop2420C != null) {
                    eis.addError("Only one instance of Loop 2420C is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2420C = new Loop2420C();
                    loop2420C.parse(eis);
                }
            } else if (eis.peekSegment("NM1", 1, Loop2420D.TRIGGER_VALUES)) {
                if (loop2420D != null) {
                    eis.addError("Only one instance of Loop 2420D is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2420D = new Loop2420D();
                    loop2420D.parse(eis);
                }
            } else if (eis.peekSegment("NM1", 1, Loop2420E.TRIGGER_VALUES)) {
                if (loop2420E != null) {
                    eis.addError("Only one instance of Loop 2420E is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    loop2420E = new Loop2420E();
                    loop2420E.parse(eis);
                }
            } else if (eis.peekSegment("NM1", 1, Loop2420F.TRIGGER_VALUES)) {
                if (loop2420F == null) loop2420F = new ArrayList();
                Loop2420F tmp = new Loop2420F();
                tmp.parse(eis);
                loop2420F.add(tmp);
            } else if (eis.peekSegment("NM1", 1, Loop2420G.TRIGGER_VALUES)) {
                if (loop2420G == null) loop2420G = new ArrayList();
                Loop2420G tmp = new Loop2420G();
                tmp.parse(eis);
                loop2420G.add(tmp);
            } else if (eis.peekSegment("SVD")) {
                if (loop2430 == null) loop2430 = new ArrayList();
                Loop2430 tmp = new Loop2430();
                tmp.parse(eis);
                loop2430.add(tmp);
            } else if (eis.peekSegment("LQ")) {
                if (loop2440 == null) loop2440 = new ArrayList();
                Loop2440 tmp = new Loop2440();
                tmp.parse(eis);
                loop2440.add(tmp);
            } else {
                break;
            }
        }
        // Caps on repeating nested loops are checked after the scan, so unlike the segment limits
        // every instance is kept. Twenty-seven 2410 loops are all stored, and one error is logged.
        if (loop2410 != null && loop2410.size() > 25) {
            eis.addError("Loop 2410 has too many instances.  It can repeat only 25 times");
        }
        if (loop2420F != null && loop2420F.size() > 2) {
            eis.addError("Loop 2420F has too many instances.  It can repeat only 2 times");
        }
        if (loop2420G != null && loop2420G.size() > 4) {
            eis.addError("Loop 2420G has too many instances.  It can repeat only 4 times");
        }
        if (loop2430 != null && loop2430.size() > 25) {
            eis.addError("Loop 2430 has too many instances.  It can repeat only 25 times");
        }
        if (loop2440 != null && loop2440.size() > 5) {
            eis.addError("Loop 2440 has too many instances.  It can repeat only 5 times");
        }
        // The counter minus one is the last segment consumed by this loop or its children. With LX
        // at 100 and the last child segment at 118, the stream sits at 119 and the end is 118.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        validate(eis);
    }

    /**
     * Output follows parse's field order rather than input order. Interleaved nested loops come
     * out grouped by type: all 2410, then 2420A to 2420G, then 2430 and 2440.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if (Lx != null) {
            Lx.emit(eos);
        } else {
            // Missing required segments are reported on the output stream, and emission carries on
            // with the remaining parts.
            eos.addError("Missing mandatory segment 'LX'");
        }
        if (Sv1 != null) {
            Sv1.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'SV1'");
        }
        if (Sv5 != null) Sv5.emit(eos);
        if (Pwk != null) Pwk.emit(eos);
        if (Cr1 != null) Cr1.emit(eos);
        // Repeating segments are written in list order, which is the order parse read them.
        if (Cr2 != null) for (int idx = 0; idx < Cr2.size(); idx++) getCr2(idx).emit(eos);
        if (Cr3 != null) Cr3.emit(eos);
        if (Cr5 != null) Cr5.emit(eos);
        if (Crc01 != null) for (int idx = 0; idx < Crc01.size(); idx++) getCrc01(idx).emit(eos);
        if (Crc02 != null) Crc02.emit(eos);
        if (Crc03 != null) for (int idx = 0; idx < Crc03.size(); idx++) getCrc03(idx).emit(eos);
        if (Dtp01 != null) {
            Dtp01.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'DTP'");
        }
        if (Dtp02 != null) Dtp02.emit(eos);
        if (Dtp03 != null) Dtp03.emit(eos);
        if (Dtp04 != null) Dtp04.emit(eos);
        if (Dtp05 != null) Dtp05.emit(eos);
        if (Dtp06 != null) for (int idx = 0; idx < Dtp06.size(); idx++) getDtp06(idx).emit(eos);
        if (Dtp07 != null) for (int idx = 0; idx < Dtp07.size(); idx++) getDtp07(idx).emit(eos);
        if (Dtp08 != null) Dtp08.emit(eos);
        if (Dtp09 != null) Dtp09.emit(eos);
        if (Dtp10 != null) Dtp10.emit(eos);
        if (Dtp11 != null) Dtp11.emit(eos);
        if (Dtp12 != null) Dtp12.emit(eos);
        if (Dtp13 != null) Dtp13.emit(eos);
        if (Mea != null) for (int idx = 0; idx < Mea.size(); idx++) getMea(idx).emit(eos);
        if (Cn1 != null) Cn1.emit(eos);
        if (Ref01 != null) Ref01.emit(eos);
        if (Ref02 != null) Ref02.emit(eos);
        if (Ref03 != null) for (int idx = 0; idx < Ref03.size(); idx++) getRef03(idx).emit(eos);
        if (Ref04 != null) Ref04.emit(eos);
        if (Ref05 != null) Ref05.emit(eos);
        if (Ref06 != null) Ref06.emit(eos);
        if (Ref07 != null) Ref07.emit(eos);
        if (Ref08 != null) Ref08.emit(eos);
        if (Ref09 != null) for (int idx = 0; idx < Ref09.size(); idx++) getRef09(idx).emit(eos);
        if (Ref10 != null) Ref10.emit(eos);
        if (Ref11 != null) Ref11.emit(eos);
        if (Amt01 != null) Amt01.emit(eos);
        if (Amt02 != null) Amt02.emit(eos);
        if (Amt03 != null) Amt03.emit(eos);
        if (K3 != null) for (int idx = 0; idx < K3.size(); idx++) getK3(idx).emit(eos);
        if (Nte != null) Nte.emit(eos);
        if (Ps1 != null) Ps1.emit(eos);
        if (Hsd != null) Hsd.emit(eos);
        if (Hcp != null) Hcp.emit(eos);
        if (loop2410 != null) for (int idx = 0; idx < loop2410.size(); idx++) getLoop2410(idx).emit(eos);
        if (loop2420A != null) loop2420A.emit(eos);
        if (loop2420B != null) loop2420B.emit(eos);
        if (loop2420C != null) loop2420C.emit(eos);
        if (loop2420D != null) loop2420D.emit(eos);
        if (loop2420E != null) loop2420E.emit(eos);
        if (loop2420F != null) for (int idx = 0; idx < loop2420F.size(); idx++) getLoop2420F(idx).emit(eos);
        if (loop2420G != null) for (int idx = 0; idx < loop2420G.size(); idx++) getLoop2420G(idx).emit(eos);
        if (loop2430 != null) for (int idx = 0; idx < loop2430.size(); idx++) getLoop2430(idx).emit(eos);
        if (loop2440 != null) for (int idx = 0; idx < loop2440.size(); idx++) getLoop2440(idx).emit(eos);
    }

    /**
     * Builds a Loop2400 rather than this base type and copies the line range. Every segment and
     * nested loop is copied through its own createCopy, and each list gets a fresh ArrayList, so
     * the copy shares no list with this loop.
     */
    public EDIElement createCopy() {
        Loop2400 copy = new Loop2400();
        copy.setStartLineNumber(startLineNumber);
        copy.setEndLineNumber(endLineNumber);
        if (Lx != null) copy.setLx((SegmentLX_1) Lx.createCopy());
        if (Sv1 != null) copy.setSv1((SegmentSV1_1) Sv1.createCopy());
        if (Sv5 != null) copy.setSv5((SegmentSV5_1) Sv5.createCopy());
        if (Pwk != null) copy.setPwk((SegmentPWK_1) Pwk.createCopy());
        if (Cr1 != null) copy.setCr1((SegmentCR1_1) Cr1.createCopy());
        if (Cr2 != null) {
            // The new list is installed first so that copy.getCr2() returns it for the adds that
            // follow. Every list below uses the same pattern.
            copy.setCr2(new ArrayList());
            for (int idx = 0; idx < Cr2.size(); idx++) copy.getCr2().add(getCr2(idx).createCopy());
        }
        if (Cr3 != null) copy.setCr3((SegmentCR3_1) Cr3.createCopy());
        if (Cr5 != null) copy.setCr5((SegmentCR5_1) Cr5.createCopy());
        if (Crc01 != null) {
            copy.setCrc01(new ArrayList());
            for (int idx = 0; idx < Crc01.size(); idx++) copy.getCrc01().add(getCrc01(idx).createCopy());
        }
        if (Crc02 != null) copy.setCrc02((SegmentCRC_1) Crc02.createCopy());
        if (Crc03 != null) {
            copy.setCrc03(new ArrayList());
            for (int idx = 0; idx < Crc03.size(); idx++) copy.getCrc03().add(getCrc03(idx).createCopy());
        }
        if (Dtp01 != null) copy.setDtp01((SegmentDTP_1) Dtp01.createCopy());
        if (Dtp02 != null) copy.setDtp02((SegmentDTP_1) Dtp02.createCopy());
        if (Dtp03 != null) copy.setDtp03((SegmentDTP_1) Dtp03.createCopy());
        if (Dtp04 != null) copy.setDtp04((SegmentDTP_1) Dtp04.createCopy());
        if (Dtp05 != null) copy.setDtp05((SegmentDTP_1) Dtp05.createCopy());
        if (Dtp06 != null) {
            copy.setDtp06(new ArrayList());
            for (int idx = 0; idx < Dtp06.size(); idx++) copy.getDtp06().add(getDtp06(idx).createCopy());
        }
        if (Dtp07 != null) {
            copy.setDtp07(new ArrayList());
            for (int idx = 0; idx < Dtp07.size(); idx++) copy.getDtp07().add(getDtp07(idx).createCopy());
        }
        if (Dtp08 != null) copy.setDtp08((SegmentDTP_1) Dtp08.createCopy());
        if (Dtp09 != null) copy.setDtp09((SegmentDTP_1) Dtp09.createCopy());
        if (Dtp10 != null) copy.setDtp10((SegmentDTP_1) Dtp10.createCopy());
        if (Dtp11 != null) copy.setDtp11((SegmentDTP_1) Dtp11.createCopy());
        if (Dtp12 != null) copy.setDtp12((SegmentDTP_1) Dtp12.createCopy());
        if (Dtp13 != null) copy.setDtp13((SegmentDTP_1) Dtp13.createCopy());
        if (Mea != null) {
            copy.setMea(new ArrayList());
            for (int idx = 0; idx < Mea.size(); idx++) copy.getMea().add(getMea(idx).createCopy());
        }
        if (Cn1 != null) copy.setCn1((SegmentCN1_1) Cn1.createCopy());
        if (Ref01 != null) copy.setRef01((SegmentREF_1) Ref01.createCopy());
        if (Ref02 != null) copy.setRef02((SegmentREF_1) Ref02.createCopy());
        if (Ref03 != null) {
            copy.setRef03(new ArrayList());
            for (int idx = 0; idx < Ref03.size(); idx++) copy.getRef03().add(getRef03(idx).createCopy());
        }
        if (Ref04 != null) copy.setRef04((SegmentREF_1) Ref04.createCopy());
        if (Ref05 != null) copy.setRef05((SegmentREF_1) Ref05.createCopy());
        if (Ref06 != null) copy.setRef06((SegmentREF_1) Ref06.createCopy());
        if (Ref07 != null) copy.setRef07((SegmentREF_1) Ref07.createCopy());
        if (Ref08 != null) copy.setRef08((SegmentREF_1) Ref08.createCopy());
        if (Ref09 != null) {
            copy.setRef09(new ArrayList());
            for (int idx = 0; idx < Ref09.size(); idx++) copy.getRef09().add(getRef09(idx).createCopy());
        }
        if (Ref10 != null) copy.setRef10((SegmentREF_1) Ref10.createCopy());
        if (Ref11 != null) copy.setRef11((SegmentREF_1) Ref11.createCopy());
        if (Amt01 != null) copy.setAmt01((SegmentAMT_1) Amt01.createCopy());
        if (Amt02 != null) copy.setAmt02((SegmentAMT_1) Amt02.createCopy());
        if (Amt03 != null) copy.setAmt03((SegmentAMT_1) Amt03.createCopy());
        if (K3 != null) {
            copy.setK3(new ArrayList());
            for (int idx = 0; idx < K3.size(); idx++) copy.getK3().add(getK3(idx).createCopy());
        }
        if (Nte != null) copy.setNte((SegmentNTE_1) Nte.createCopy());
        if (Ps1 != null) copy.setPs1((SegmentPS1_1) Ps1.createCopy());
        if (Hsd != null) copy.setHsd((SegmentHSD_1) Hsd.createCopy());
        if (Hcp != null) copy.setHcp((SegmentHCP_1) Hcp.createCopy());
        if (loop2410 != null) {
            copy.setLoop2410(new ArrayList());
            for (int idx = 0; idx < loop2410.size(); idx++) copy.getLoop2410().add(getLoop2410(idx).createCopy());
        }
        if (loop2420A != null) copy.setLoop2420A((Loop2420A) loop2420A.createCopy());
        if (loop2420B != null) copy.setLoop2420B((Loop2420B) loop2420B.createCopy());
        if (loop2420C != null) copy.setLoop2420C((Loop2420C) loop2420C.createCopy());
        if (loop2420D != null) copy.setLoop2420D((Loop2420D) loop2420D.createCopy());
        if (loop2420E != null) copy.setLoop2420E((Loop2420E) loop2420E.createCopy());
        if (loop2420F != null) {
            copy.setLoop2420F(new ArrayList());
            for (int idx = 0; idx < loop2420F.size(); idx++) copy.getLoop2420F().add(getLoop2420F(idx).createCopy());
        }
        if (loop2420G != null) {
            copy.setLoop2420G(new ArrayList());
            for (int idx = 0; idx < loop2420G.size(); idx++) copy.getLoop2420G().add(getLoop2420G(idx).createCopy());
        }
        if (loop2430 != null) {
            copy.setLoop2430(new ArrayList());
            for (int idx = 0; idx < loop2430.size(); idx++) copy.getLoop2430().add(getLoop2430(idx).createCopy());
        }
        if (loop2440 != null) {
            copy.setLoop2440(new ArrayList());
            for (int idx = 0; idx < loop2440.size(); idx++) copy.getLoop2440().add(getLoop2440(idx).createCopy());
        }
        return copy;
    }

    /**
     * Nested loops are searched first. When a child's contains accepts the line, the child's
     * answer is returned even if it is null, and this loop's own segments are not checked.
     */
    public EDISegment getSegmentAtLine(int line) {
        for (int idx = 0; loop2410 != null && idx < loop2410.size(); idx++) {
            if (getLoop2410(idx).contains(line)) return getLoop2410(idx).getSegmentAtLine(line);
        }
        if (loop2420A != null && loop2420A.contains(line)) return loop2420A.getSegmentAtLine(line);
        if (loop2420B != null && loop2420B.contains(line)) return loop2420B.getSegmentAtLine(line);
        if (loop2420C != null && loop2420C.contains(line)) return loop2420C.getSegmentAtLine(line);
        if (loop2420D != null && loop2420D.contains(line)) return loop2420D.getSegmentAtLine(line);
        if (loop2420E != null && loop2420E.contains(line)) return loop2420E.getSegmentAtLine(line);
        for (int idx = 0; loop2420F != null && idx < loop2420F.size(); idx++) {
            if (getLoop2420F(idx).contains(line)) return getLoop2420F(idx).getSegmentAtLine(line);
        }
        for (int idx = 0; loop2420G != null && idx < loop2420G.size(); idx++) {
            if (getLoop2420G(idx).contains(line)) return getLoop2420G(idx).getSegmentAtLine(line);
        }
        for (int idx = 0; loop2430 != null && idx < loop2430.size(); idx++) {
            if (getLoop2430(idx).contains(line)) return getLoop2430(idx).getSegmentAtLine(line);
        }
        for (int idx = 0; loop2440 != null && idx < loop2440.size(); idx++) {
            if (getLoop2440(idx).contains(line)) return getLoop2440(idx).getSegmentAtLine(line);
        }
        // Own segments match only on an exact line number, checked in emit order. A line that
        // holds no stored segment, such as one skipped as unknown during parse, yields null.
        if (Lx != null && Lx.getLineNumber() == line) return Lx;
        if (Sv1 != null && Sv1.getLineNumber() == line) return Sv1;
        if (Sv5 != null && Sv5.getLineNumber() == line) return Sv5;
        if (Pwk != null && Pwk.getLineNumber() == line) return Pwk;
        if (Cr1 != null && Cr1.getLineNumber() == line) return Cr1;
        for (int idx = 0; Cr2 != null && idx < Cr2.size(); idx++) {
            if (getCr2(idx).getLineNumber() == line) return getCr2(idx);
        }
        if (Cr3 != null && Cr3.getLineNumber() == line) return Cr3;
        if (Cr5 != null && Cr5.getLineNumber() == line) return Cr5;
        for (int idx = 0; Crc01 != null && idx < Crc01.size(); idx++) {
            if (getCrc01(idx).getLineNumber() == line) return getCrc01(idx);
        }
        if (Crc02 != null && Crc02.getLineNumber() == line) return Crc02;
        for (int idx = 0; Crc03 != null && idx < Crc03.size(); idx++) {
            if (getCrc03(idx).getLineNumber() == line) return getCrc03(idx);
        }
        if (Dtp01 != null && Dtp01.getLineNumber() == line) return Dtp01;
        if (Dtp02 != null && Dtp02.getLineNumber() == line) return Dtp02;
        if (Dtp03 != null && Dtp03.getLineNumber() == line) return Dtp03;
        if (Dtp04 != null && Dtp04.getLineNumber() == line) return Dtp04;
        if (Dtp05 != null && Dtp05.getLineNumber() == line) return Dtp05;
        for (int idx = 0; Dtp06 != null && idx < Dtp06.size(); idx++) {
            if (getDtp06(idx).getLineNumber() == line) return getDtp06(idx);
        }
        for (int idx = 0; Dtp07 != null && idx < Dtp07.size(); idx++) {
            if (getDtp07(idx).getLineNumber() == line) return getDtp07(idx);
        }
        if (Dtp08 != null && Dtp08.getLineNumber() == line) return Dtp08;
        if (Dtp09 != null && Dtp09.getLineNumber() == line) return Dtp09;
        if (Dtp10 != null && Dtp10.getLineNumber() == line) return Dtp10;
        if (Dtp11 != null && Dtp11.getLineNumber() == line) return Dtp11;
        if (Dtp12 != null && Dtp12.getLineNumber() == line) return Dtp12;
        if (Dtp13 != null && Dtp13.getLineNumber() == line) return Dtp13;
        for (int idx = 0; Mea != null && idx < Mea.size(); idx++) {
            if (getMea(idx).getLineNumber() == line) return getMea(idx);
        }
        if (Cn1 != null && Cn1.getLineNumber() == line) return Cn1;
        if (Ref01 != null && Ref01.getLineNumber() == line) return Ref01;
        if (Ref02 != null && Ref02.getLineNumber() == line) return Ref02;
        for (int idx = 0; Ref03 != null && idx < Ref03.size(); idx++) {
            if (getRef03(idx).getLineNumber() == line) return getRef03(idx);
        }
        if (Ref04 != null && Ref04.getLineNumber() == line) return Ref04;
        if (Ref05 != null && Ref05.getLineNumber() == line) return Ref05;
        if (Ref06 != null && Ref06.getLineNumber() == line) return Ref06;
        if (Ref07 != null && Ref07.getLineNumber() == line) return Ref07;
        if (Ref08 != null && Ref08.getLineNumber() == line) return Ref08;
        for (int idx = 0; Ref09 != null && idx < Ref09.size(); idx++) {
            if (getRef09(idx).getLineNumber() == line) return getRef09(idx);
        }
        if (Ref10 != null && Ref10.getLineNumber() == line) return Ref10;
        if (Ref11 != null && Ref11.getLineNumber() == line) return Ref11;
        if (Amt01 != null && Amt01.getLineNumber() == line) return Amt01;
        if (Amt02 != null && Amt02.getLineNumber() == line) return Amt02;
        if (Amt03 != null && Amt03.getLineNumber() == line) return Amt03;
        for (int idx = 0; K3 != null && idx < K3.size(); idx++) {
            if (getK3(idx).getLineNumber() == line) return getK3(idx);
        }
        if (Nte != null && Nte.getLineNumber() == line) return Nte;
        if (Ps1 != null && Ps1.getLineNumber() == line) return Ps1;
        if (Hsd != null && Hsd.getLineNumber() == line) return Hsd;
        if (Hcp != null && Hcp.getLineNumber() == line) return Hcp;
        return null;
    }

    /**
     * Returns the innermost loop holding the line by delegating to the first child that contains
     * it. Failing that, it returns this loop if contains accepts the line, or null.
     */
    public EDILoop getLoopContainingLine(int line) {
        for (int idx = 0; loop2410 != null && idx < loop2410.size(); idx++) {
            if (getLoop2410(idx).contains(line)) return getLoop2410(idx).getLoopContainingLine(line);
        }
        if (loop2420A != null && loop2420A.contains(line)) return loop2420A.getLoopContainingLine(line);
        if (loop2420B != null && loop2420B.contains(line)) return loop2420B.getLoopContainingLine(line);
        if (loop2420C != null && loop2420C.contains(line)) return loop2420C.getLoopContainingLine(line);
        if (loop2420D != null && loop2420D.contains(line)) return loop2420D.getLoopContainingLine(line);
        if (loop2420E != null && loop2420E.contains(line)) return loop2420E.getLoopContainingLine(line);
        for (int idx = 0; loop2420F != null && idx < loop2420F.size(); idx++) {
            if (getLoop2420F(idx).contains(line)) return getLoop2420F(idx).getLoopContainingLine(line);
        }
        for (int idx = 0; loop2420G != null && idx < loop2420G.size(); idx++) {
            if (getLoop2420G(idx).contains(line)) return getLoop2420G(idx).getLoopContainingLine(line);
        }
        for (int idx = 0; loop2430 != null && idx < loop2430.size(); idx++) {
            if (getLoop2430(idx).contains(line)) return getLoop2430(idx).getLoopContainingLine(line);
        }
        for (int idx = 0; loop2440 != null && idx < loop2440.size(); idx++) {
            if (getLoop2440(idx).contains(line)) return getLoop2440(idx).getLoopContainingLine(line);
        }
        // This is reached only when no nested loop claimed the line.
        return contains(line) ? this : null;
    }
}
