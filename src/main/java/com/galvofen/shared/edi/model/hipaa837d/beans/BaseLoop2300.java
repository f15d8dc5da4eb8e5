/*
 * Reads, writes, copies and searches one loop that starts with a required CLM segment, followed by
 * DTP, DN1, DN2, PWK, AMT, REF and NTE segments and by child loops 2310A–D, 2320 and 2400. parse
 * pulls segments from an EDIInputStream into typed fields, with single instances in plain fields
 * and repeatable ones in raw Lists that stay null until a first instance arrives. emit writes
 * everything back in one fixed order, and createCopy builds a Loop2300 holding copies of every
 * segment and child loop. getSegmentAtLine and getLoopContainingLine search child loops first and
 * this loop's own segments after. Structural problems go to addError on the stream, so reading and
 * writing carry on past them instead of throwing.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2300;
import com.galvofen.shared.edi.model.hipaa837d.Loop2310A;
import com.galvofen.shared.edi.model.hipaa837d.Loop2310B;
import com.galvofen.shared.edi.model.hipaa837d.Loop2310C;
import com.galvofen.shared.edi.model.hipaa837d.Loop2310D;
import com.galvofen.shared.edi.model.hipaa837d.Loop2320;
import com.galvofen.shared.edi.model.hipaa837d.Loop2400;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseLoop2300 extends EDILoop {

    /**
     * The logger is registered under Loop2300's class, so the one debug line parse writes shows up
     * under that category and not under this class's name.
     */
    private static final Log log = LogFactory.getLog(Loop2300.class);
    /**
     * Set by parse from the stream's current segment number before CLM is read, so it is the CLM's
     * position when a CLM is present; createCopy carries it over unchanged.
     */
    private int startLineNumber;
    /**
     * Set at the end of parse to one less than the stream's current segment number once the last
     * child loop has been read.
     */
    private int endLineNumber;

    /**
     * Null when parse found no CLM at the start of the loop; emit then reports the segment as
     * missing but still writes the rest.
     */
    private SegmentCLM_1 Clm;
    /**
     * Dtp01–Dtp04 and Dtp06 each hold one DTP picked out by its value at position 1; if that value
     * turns up twice, the later segment replaces the earlier one in the field.
     */
    private SegmentDTP_1 Dtp01;
    private SegmentDTP_1 Dtp02;
    private SegmentDTP_1 Dtp03;
    private SegmentDTP_1 Dtp04;
    /**
     * Repeating DTP slot. parse adds to it while the value at position 1 is "452" and stops
     * reading DTPs once it holds more than 5.
     */
    private List Dtp05;		//of SegmentDTP_1
    private SegmentDTP_1 Dtp06;
    private SegmentDN1_1 Dn1;
    /**
     * Repeating DN2 list, capped at 35 during parse; it stays null when no DN2 follows DN1.
     */
    private List Dn2;		//of SegmentDN2_1
    /**
     * Repeating PWK list, capped at 10 during parse.
     */
    private List Pwk;		//of SegmentPWK_1
    private SegmentAMT_1 Amt01;
    private SegmentAMT_1 Amt02;
    /**
     * REF segments with "G3" at position 1, capped at 5; Ref04 takes either "9F" or "G1" and is
     * capped at 2.
     */
    private List Ref01;		//of SegmentREF_1
    private SegmentREF_1 Ref02;
    private SegmentREF_1 Ref03;
    private List Ref04;		//of SegmentREF_1
    private SegmentREF_1 Ref05;
    /**
     * Repeating NTE list, capped at 20 during parse.
     */
    private List Nte;		//of SegmentNTE_1
    /**
     * Every instance of 2310A is kept, even past 2. The count is checked only after the whole
     * child-loop section has been read.
     */
    private List loop2310A;		//of Loop2310A
    /**
     * Loops 2310B, 2310C and 2310D allow one instance each. In parse a second trigger for one of
     * them is reported and only its NM1 is consumed.
     */
    private Loop2310B loop2310B;
    private Loop2310C loop2310C;
    private Loop2310D loop2310D;
    /**
     * Both lists hold every instance read, with limits of 10 and 50 checked afterwards. A null
     * loop2400 after parse is reported as an error.
     */
    private List loop2320;		//of Loop2320
    private List loop2400;		//of Loop2400

    /** getStartLineNumber()
     * 
     * Return the line number this segment or loop instance occurred on within the inbound document.
     * 
     */
    public int getStartLineNumber(){
        // Holds whatever parse or setStartLineNumber last stored, and 0 on a fresh instance that
        // has been neither parsed nor set.
        return startLineNumber;
    }

    public int getEndLineNumber(){
		return endLineNumber;
	}

    /**
     * Sets the ending line number the loop instance abides by.
     * @param lineNumber The ending line number to set.
     */
    public void setEndLineNumber(int lineNumber) {
    	// Used by createCopy to move the range to the copy. A later parse on the same instance
    	// overwrites the value.
    	this.endLineNumber = lineNumber;
    }
    
    public void setStartLineNumber(int lineNumber){
        this.startLineNumber = lineNumber;
    }

    /** getClm()
     * 
     * Segment declaration for X12 segment CLM
     * 
     */
    public SegmentCLM_1 getClm(){
        return Clm;
    }

    /** setClm()
     * 
     * Segment declaration for X12 segment CLM
     * 
     */
    public void setClm( SegmentCLM_1 seg){
        Clm = seg;
    }

    /** getDtp01()
     * 
     * Segment declaration for X12 segment DTP
     * 
     */
    public SegmentDTP_1 getDtp01(){
        return Dtp01;
    }

    /** setDtp01()
     * 
     * Segment declaration for X12 segment DTP
     * 
     */
    public void setDtp01( SegmentDTP_1 seg){
        Dtp01 = seg;
    }

    /** getDtp02()
     * 
     * Segment declaration for X12 segment DTP
     * 
     */
    public SegmentDTP_1 getDtp02(){
        return Dtp02;
    }

    /** setDtp02()
     * 
     * Segment declaration for X12 segment DTP
     * 
     */
    public void setDtp02( SegmentDTP_1 seg){
        Dtp02 = seg;
    }

    /** getDtp03()
     * 
     * Segment declaration for X12 segment DTP
     * 
     */
    public SegmentDTP_1 getDtp03(){
        return Dtp03;
    }

    /** setDtp03()
     * 
     * Segment declaration for X12 segment DTP
     * 
     */
    public void setDtp03( SegmentDTP_1 seg){
        Dtp03 = seg;
    }

    /** getDtp04()
     * 
     * Segment declaration for X12 segment DTP
     * 
     */
    public SegmentDTP_1 getDtp04(){
        return Dtp04;
    }

    /** setDtp04()
     * 
     * Segment declaration for X12 segment DTP
     * 
     */
    public void setDtp04( SegmentDTP_1 seg){
        Dtp04 = seg;
    }

    /** getDtp05()
     * 
     * Segment declaration for X12 segment DTP
     * 
     */
    public SegmentDTP_1 getDtp05( int idx ){
        // Throws ArrayIndexOutOfBoundsException when the list is null or idx is at or beyond its
        // size, so a loop with no DTP 452 gives an exception and not null. A negative idx passes
        // this check and reaches List.get. The same pattern holds for every indexed getter below.
        if (null != Dtp05 && idx < Dtp05.size() ){
        return (SegmentDTP_1)Dtp05.get(idx);
        } else {
        throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    /** getDtp05()
     * 
     * Segment declaration for X12 segment DTP
     * 
     */
    public List getDtp05(){
        // Returns the held list itself, which may be null. Items added through it are the ones
        // emit writes and createCopy copies.
        return Dtp05;
    }

    /** setDtp05()
     * 
     * Segment declaration for X12 segment DTP
     * 
     */
    public void setDtp05( List segs ){
        // Stores the list as given. Its items must be SegmentDTP_1, because the indexed getter
        // casts each one and emit and createCopy both go through that getter.
        Dtp05 = segs;
    }

    /** getDtp06()
     * 
     * Segment declaration for X12 segment DTP
     * 
     */
    public SegmentDTP_1 getDtp06(){
        return Dtp06;
    }

    /** setDtp06()
     * 
     * Segment declaration for X12 segment DTP
     * 
     */
    public void setDtp06( SegmentDTP_1 seg){
        Dtp06 = seg;
    }

    /** getDn1()
     * 
     * Segment declaration for X12 segment DN1
     * 
     */
    public SegmentDN1_1 getDn1(){
        return Dn1;
    }

    /** setDn1()
     * 
     * Segment declaration for X12 segment DN1
     * 
     */
    public void setDn1( SegmentDN1_1 seg){
        Dn1 = seg;
    }

    /** getDn2()
     * 
     * Segment declaration for X12 segment DN2
     * 
     */
    public SegmentDN2_1 getDn2( int idx ){
        if (null != Dn2 && idx < Dn2.size() ){
        return (SegmentDN2_1)Dn2.get(idx);
        } else {
        throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    /** getDn2()
     * 
     * Segment declaration for X12 segment DN2
     * 
     */
    public List getDn2(){
        // Returns the held list or null. Callers that add to it should add only SegmentDN2_1,
        // since getDn2(int) casts.
        return Dn2;
    }

    /** setDn2()
     * 
     * Segment declaration for X12 segment DN2
     * 
     */
    public void setDn2( List segs ){
        // Replaces the list outright. Passing null makes emit, createCopy and the line lookups
        // skip DN2.
        Dn2 = segs;
    }

    /** getPwk()
     * 
     * Segment declaration for X12 segment PWK
     * 
     */
    public SegmentPWK_1 getPwk( int idx ){
        if (null != Pwk && idx < Pwk.size() ){
        return (SegmentPWK_1)Pwk.get(idx);
        } else {
        throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    /** getPwk()
     * 
     * Segment declaration for X12 segment PWK
     * 
     */
    public List getPwk(){
        return Pwk;
    }

    /** setPwk()
     * 
     * Segment declaration for X12 segment PWK
     * 
     */
    public void setPwk( List segs ){
        // Replaces the PWK list. Its items are cast to SegmentPWK_1 by getPwk(int) during emit and
        // createCopy.
        Pwk = segs;
    }

    /** getAmt01()
     * 
     * Segment declaration for X12 segment AMT
     * 
     */
    public SegmentAMT_1 getAmt01(){
        return Amt01;
    }

    /** setAmt01()
     * 
     * Segment declaration for X12 segment AMT
     * 
     */
    public void setAmt01( SegmentAMT_1 seg){
        Amt01 = seg;
    }

    /** getAmt02()
     * 
     * Segment declaration for X12 segment AMT
     * 
     */
    public SegmentAMT_1 getAmt02(){
        return Amt02;
    }

    /** setAmt02()
     * 
     * Segment declaration for X12 segment AMT
     * 
     */
    public void setAmt02( SegmentAMT_1 seg){
        Amt02 = seg;
    }

    /** getRef01()
     * 
     * Segment declaration for X12 segment REF
     * 
     */
    public SegmentREF_1 getRef01( int idx ){
        if (null != Ref01 && idx < Ref01.size() ){
        return (SegmentREF_1)Ref01.get(idx);
        } else {
        throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    /** getRef01()
     * 
     * Segment declaration for X12 segment REF
     * 
     */
    public List getRef01(){
        return Ref01;
    }

    /** setRef01()
     * 
     * Segment declaration for X12 segment REF
     * 
     */
    public void setRef01( List segs ){
        // Items must be SegmentREF_1. The list is written out ahead of Ref02 and Ref03 by emit,
        // whatever order they were read in.
        Ref01 = segs;
    }

    /** getRef02()
     * 
     * Segment declaration for X12 segment REF
     * 
     */
    public SegmentREF_1 getRef02(){
        return Ref02;
    }

    /** setRef02()
     * 
     * Segment declaration for X12 segment REF
     * 
     */
    public void setRef02( SegmentREF_1 seg){
        Ref02 = seg;
    }

    /** getRef03()
     * 
     * Segment declaration for X12 segment REF
     * 
     */
    public SegmentREF_1 getRef03(){
        return Ref03;
    }

    /** setRef03()
     * 
     * Segment declaration for X12 segment REF
     * 
     */
    public void setRef03( SegmentREF_1 seg){
        Ref03 = seg;
    }

    /** getRef04()
     * 
     * Segment declaration for X12 segment REF
     * 
     */
    public SegmentREF_1 getRef04( int idx ){
        if (null != Ref04 && idx < Ref04.size() ){
        return (SegmentREF_1)Ref04.get(idx);
        } else {
        throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    /** getRef04()
     * 
     * Segment declaration for X12 segment REF
     * 
     */
    public List getRef04(){
        return Ref04;
    }

    /** setRef04()
     * 
     * Segment declaration for X12 segment REF
     * 
     */
    public void setRef04( List segs ){
        // Like Ref01, this list is not checked against its parse-time limit of 2 when set
        // directly.
        Ref04 = segs;
    }

    /** getRef05()
     * 
     * Segment declaration for X12 segment REF
     * 
     */
    public SegmentREF_1 getRef05(){
        return Ref05;
    }

    /** setRef05()
     * 
     * Segment declaration for X12 segment REF
     * 
     */
    public void setRef05( SegmentREF_1 seg){
        Ref05 = seg;
    }

    /** getNte()
     * 
     * Segment declaration for X12 segment NTE
     * 
     */
    public SegmentNTE_1 getNte( int idx ){
        if (null != Nte && idx < Nte.size() ){
        return (SegmentNTE_1)Nte.get(idx);
        } else {
        throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    /** getNte()
     * 
     * Segment declaration for X12 segment NTE
     * 
     */
    public List getNte(){
        return Nte;
    }

    /** setNte()
     * 
     * Segment declaration for X12 segment NTE
     * 
     */
    public void setNte( List segs ){
        // NTE items must be SegmentNTE_1. parse caps this list at 20 but the setter does not.
        Nte = segs;
    }

    /** getLoop2310A()
     * 
     * Loop annotation declaration for X12 loop Loop2310A
     * 
     */
    public Loop2310A getLoop2310A( int idx ){
        if (null != loop2310A && idx < loop2310A.size() ){
        return (Loop2310A)loop2310A.get(idx);
        } else {
        throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    /** getLoop2310A()
     * 
     * Loop annotation declaration for X12 loop Loop2310A
     * 
     */
    public List getLoop2310A(){
        return loop2310A;
    }

    /** setLoop2310A()
     * 
     * Loop annotation declaration for X12 loop Loop2310A
     * 
     */
    public void setLoop2310A( List loop ){
        // Items must be Loop2310A, because getLoop2310A(int) casts them during emit and
        // createCopy.
        loop2310A = loop;
    }

    /** getLoop2310B()
     * 
     * Loop annotation declaration for X12 loop Loop2310B
     * 
     */
    public Loop2310B getLoop2310B(){
        return loop2310B;
    }

    /** setLoop2310B()
     * 
     * Loop annotation declaration for X12 loop Loop2310B
     * 
     */
    public void setLoop2310B( Loop2310B loop){
        // Setting this stops parse from reading a new 2310B into the field, since parse only fills
        // it while it is null.
        this.loop2310B = loop;
    }

    /** getLoop2310C()
     * 
     * Loop annotation declaration for X12 loop Loop2310C
     * 
     */
    public Loop2310C getLoop2310C(){
        return loop2310C;
    }

    /** setLoop2310C()
     * 
     * Loop annotation declaration for X12 loop Loop2310C
     * 
     */
    public void setLoop2310C( Loop2310C loop){
        this.loop2310C = loop;
    }

    /** getLoop2310D()
     * 
     * Loop annotation declaration for X12 loop Loop2310D
     * 
     */
    public Loop2310D getLoop2310D(){
        return loop2310D;
    }

    /** setLoop2310D()
     * 
     * Loop annotation declaration for X12 loop Loop2310D
     * 
     */
    public void setLoop2310D( Loop2310D loop){
        this.loop2310D = loop;
    }

    /** getLoop2320()
     * 
     * Loop annotation declaration for X12 loop Loop2320
     * 
     */
    public Loop2320 getLoop2320( int idx ){
        if (null != loop2320 && idx < loop2320.size() ){
        return (Loop2320)loop2320.get(idx);
        } else {
        throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    /** getLoop2320()
     * 
     * Loop annotation declaration for X12 loop Loop2320
     * 
     */
    public List getLoop2320(){
        return loop2320;
    }

    /** setLoop2320()
     * 
     * Loop annotation declaration for X12 loop Loop2320
     * 
     */
    public void setLoop2320( List loop ){
        // Items must be Loop2320. No limit is applied on set; parse checks the count only after
        // reading.
        loop2320 = loop;
    }

    /** getLoop2400()
     * 
     * Loop annotation declaration for X12 loop Loop2400
     * 
     */
    public Loop2400 getLoop2400( int idx ){
        if (null != loop2400 && idx < loop2400.size() ){
        return (Loop2400)loop2400.get(idx);
        } else {
        throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    /** getLoop2400()
     * 
     * Loop annotation declaration for X12 loop Loop2400
     * 
     */
    public List getLoop2400(){
        return loop2400;
    }

    /** setLoop2400()
     * 
     * Loop annotation declaration for X12 loop Loop2400
     * 
     */
    public void setLoop2400( List loop ){
        // Items must be Loop2400. Setting null makes emit report the loop as missing.
        loop2400 = loop;
    }

    /**
     * Reads segments in a fixed section order (CLM, DTP, DN1, DN2, PWK, AMT, REF, NTE, then child
     * loops) and never comes back to an earlier section. A DTP that appears after an AMT, for
     * example, is not read by this method.
     */
    public void parse( EDIInputStream eis ) throws IOException  {

        if (log.isDebugEnabled()) {
            log.debug("Starting loop 2300");
        }

        // Captured before anything is consumed, so the range starts at the first segment of this
        // loop.
        startLineNumber = eis.getCurrentSegmentNumber();

        // A missing CLM is reported and parsing goes on with the DTP section, so Clm stays null.
        if (!eis.peekSegment("CLM")) {
            eis.addError("A single instance of Segment CLM is required." );
        } else {
            Clm = new SegmentCLM_1();
            // Each segment position gets its own fixed ordinal string before parsing. Every
            // instance in a repeating position shares the same string.
            Clm.setOrdinal("129");
            Clm.parse(eis);
        }

        // Each pass tests the qualifiers in a fixed order against whatever DTP is next. Since each
        // successful parse moves the stream forward, one pass can consume several DTPs, for
        // example a 435 followed by a 096.
        while (eis.peekSegment("DTP")) {
            boolean read = false;
            if (eis.peekSegment("DTP", 1, "435" )) {
                Dtp01 = new SegmentDTP_1();
                Dtp01.setOrdinal("130");
                Dtp01.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "096" )) {
                Dtp02 = new SegmentDTP_1();
                Dtp02.setOrdinal("131");
                Dtp02.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "330" )) {
                Dtp03 = new SegmentDTP_1();
                Dtp03.setOrdinal("132");
                Dtp03.parse(eis);
                read = true;
            }
            if (eis.peekSegment("DTP", 1, "439" )) {
                Dtp04 = new SegmentDTP_1();
                Dtp04.setOrdinal("133");
                Dtp04.parse(eis);
                read = true;
            }
            // Keeps reading while successive DTPs carry "452", so a run of them lands in one list
            // in input order.
            while (eis.peekSegment("DTP", 1, "452" )) {
                if ( null == Dtp05) {
                    Dtp05 = new ArrayList();
                }
                SegmentDTP_1 tmp = new SegmentDTP_1();
                tmp.setOrdinal("134");
                tmp.parse(eis);
                Dtp05.add(tmp);
                read = true;
                // The check runs after the add, so the list holds 6 entries when the error fires.
                // eatSegments then drops every following DTP, whatever its qualifier.
                if ( Dtp05.size() > 5 ) {
                    eis.addError("Segment DTP has too many instances.  It can only repeat 5 times");
                    eis.eatSegments("DTP");
                    break;
                }
            }
            if (eis.peekSegment("DTP", 1, "472" )) {
                Dtp06 = new SegmentDTP_1();
                Dtp06.setOrdinal("135");
                Dtp06.parse(eis);
                read = true;
            }
            // A DTP that matched no qualifier is consumed and reported. Without this step
            // peekSegment("DTP") would stay true and the outer while would never end.
            if (!read) {
                eis.eatSegment("DTP");
                eis.addError("Skipping unknown DTP segment");
            }
        }

        // DN1 is optional and read once. A second DN1 is not read here and is left for later
        // sections.
        if (eis.peekSegment("DN1")) {
            Dn1 = new SegmentDN1_1();
            Dn1.setOrdinal("136");
            Dn1.parse(eis);
        }

        // Same read-then-check pattern as Dtp05: the 36th DN2 is added, then the error is recorded
        // and all remaining DN2 segments are eaten.
        while (eis.peekSegment("DN2")) {
            if ( null == Dn2) {
                Dn2 = new ArrayList();
            }
            SegmentDN2_1 tmp = new SegmentDN2_1();
            tmp.setOrdinal("137");
            tmp.parse(eis);
            Dn2.add(tmp);
            // With 36 DN2 segments the list keeps 36, because the add happens before the size
            // test.
            if ( Dn2.size() > 35 ) {
                eis.addError("Segment DN2 has too many instances.  It can only repeat 35 times");
                eis.eatSegments("DN2");
                break;
            }
        }

        while (eis.peekSegment("PWK")) {
            if ( null == Pwk) {
                Pwk = new ArrayList();
            }
            SegmentPWK_1 tmp = new SegmentPWK_1();
            tmp.setOrdinal("138");
            tmp.parse(eis);
            Pwk.add(tmp);
            // On the 11th PWK the list holds 11. Any PWK segments that follow are consumed without
            // being stored.
            if ( Pwk.size() > 10 ) {
                eis.addError("Segment PWK has too many instances.  It can only repeat 10 times");
                eis.eatSegments("PWK");
                break;
            }
        }

        // AMT works like DTP: "F5" fills Amt01, "MA" fills Amt02, and an AMT with neither value is
        // dropped so the loop still moves forward.
        while (eis.peekSegment("AMT")) {
            boolean read = false;
            if (eis.peekSegment("AMT", 1, "F5" )) {
                Amt01 = new SegmentAMT_1();
                Amt01.setOrdinal("139");
                Amt01.parse(eis);
                read = true;
            }
            if (eis.peekSegment("AMT", 1, "MA" )) {
                Amt02 = new SegmentAMT_1();
                Amt02.setOrdinal("140");
                Amt02.parse(eis);
                read = true;
            }
            if (!read) {
                eis.eatSegment("AMT");
                eis.addError("Skipping unknown AMT segment");
            }
        }

        // Each pass tries the REF qualifiers in field order. The eatSegments calls in the
        // repeating branches discard every following REF, including ones that Ref02, Ref03 or
        // Ref05 would have taken.
        while (eis.peekSegment("REF")) {
            boolean read = false;
            // The repeat limit counts only G3 instances. Once a 6th is added, all remaining REF
            // segments are eaten.
            while (eis.peekSegment("REF", 1, "G3" )) {
                if ( null == Ref01) {
                    Ref01 = new ArrayList();
                }
                SegmentREF_1 tmp = new SegmentREF_1();
                tmp.setOrdinal("141");
                tmp.parse(eis);
                Ref01.add(tmp);
                read = true;
                if ( Ref01.size() > 5 ) {
                    eis.addError("Segment REF has too many instances.  It can only repeat 5 times");
                    eis.eatSegments("REF");
                    break;
                }
            }
            if (eis.peekSegment("REF", 1, "4N" )) {
                Ref02 = new SegmentREF_1();
                Ref02.setOrdinal("142");
                Ref02.parse(eis);
                read = true;
            }
            if (eis.peekSegment("REF", 1, "F8" )) {
                Ref03 = new SegmentREF_1();
                Ref03.setOrdinal("143");
                Ref03.parse(eis);
                read = true;
            }
            // Matches a REF whose value at position 1 is either of the two strings, and both land
            // in the same list. A third such segment is added, then the rest are eaten.
            while (eis.peekSegment("REF", 1, new String[] {"9F" ,"G1" } )) {
                if ( null == Ref04) {
                    Ref04 = new ArrayList();
                }
                SegmentREF_1 tmp = new SegmentREF_1();
                tmp.setOrdinal("144");
                tmp.parse(eis);
                Ref04.add(tmp);
                read = true;
                if ( Ref04.size() > 2 ) {
                    eis.addError("Segment REF has too many instances.  It can only repeat 2 times");
                    eis.eatSegments("REF");
                    break;
                }
            }
            if (eis.peekSegment("REF", 1, "D9" )) {
                Ref05 = new SegmentREF_1();
                Ref05.setOrdinal("145");
                Ref05.parse(eis);
                read = true;
            }
            // Consumes a REF with an unlisted qualifier so the enclosing while can finish.
            if (!read) {
                eis.eatSegment("REF");
                eis.addError("Skipping unknown REF segment");
            }
        }

        // The 21st NTE is added before the limit check, and all later NTE segments are then
        // skipped.
        while (eis.peekSegment("NTE")) {
            if ( null == Nte) {
                Nte = new ArrayList();
            }
            SegmentNTE_1 tmp = new SegmentNTE_1();
            tmp.setOrdinal("146");
            tmp.parse(eis);
            Nte.add(tmp);
            if ( Nte.size() > 20 ) {
                eis.addError("Segment NTE has too many instances.  It can only repeat 20 times");
                eis.eatSegments("NTE");
                break;
            }
        }

        // Dispatches on the next segment until none of the six triggers match. Loops may come in
        // any order and interleave, for example an SBR between two LX loops.
        while (true) {

            // The 2310A trigger test comes first, so any NM1 value that is also in another loop's
            // TRIGGER_VALUES is parsed as 2310A.
            if (eis.peekSegment("NM1", 1, Loop2310A.TRIGGER_VALUES )) {

                if (null==loop2310A) {
                    loop2310A = new ArrayList();
                }

                Loop2310A tmp = new Loop2310A();
                tmp.parse(eis);
                loop2310A.add(tmp);

            } else if (eis.peekSegment("NM1", 1, Loop2310B.TRIGGER_VALUES )) {

                if (null==loop2310B) {
                    loop2310B = new Loop2310B();
                    loop2310B.parse(eis);
                } else {
                    eis.addError("Only one instance of Loop 2310B is allowed." );
                    // Only the NM1 of the duplicate is consumed. Its other segments stay in the
                    // stream and go through this dispatch again.
                    eis.eatSegment( "NM1");
                }

            } else if (eis.peekSegment("NM1", 1, Loop2310C.TRIGGER_VALUES )) {

                if (null==loop2310C) {
                    loop2310C = new Loop2310C();
                    loop2310C.parse(eis);
                } else {
                    eis.addError("Only one instance of Loop 2310C is allowed." );
                    eis.eatSegment( "NM1");
                }

            } else if (eis.peekSegment("NM1", 1, Loop2310D.TRIGGER_VALUES )) {

                if (null==loop2310D) {
                    loop2310D = new Loop2310D();
                    loop2310D.parse(eis);
                } else {
                    eis.addError("Only one instance of Loop 2310D is allowed." );
                    eis.eatSegment( "NM1");
                }

            } else if (eis.peekSegment("SBR")) {

                if (null==loop2320) {
                    loop2320 = new ArrayList();
                }

                Loop2320 tmp = new Loop2320();
                tmp.parse(eis);
                loop2320.add(tmp);

            } else if (eis.peekSegment("LX")) {

                if (null==loop2400) {
                    loop2400 = new ArrayList();
                }

                Loop2400 tmp = new Loop2400();
                tmp.parse(eis);
                loop2400.add(tmp);

            } else {
                // The first segment that is none of the triggers ends the loop and is left unread
                // for the caller.
                break;
            }
        }

        // The repeat limits for 2310A, 2320 and 2400 are checked only here, after reading. Surplus
        // instances are kept and the error is only recorded; for example, 3 instances of 2310A
        // stay in the list.
        if ( loop2310A != null ) {
            if ( loop2310A.size() > 2 ) {
                eis.addError("Loop 2310A has too many instances.  It can repeat only 2 times");
            }
        }

        if ( loop2320 != null ) {
            if ( loop2320.size() > 10 ) {
                eis.addError("Loop 2320 has too many instances.  It can repeat only 10 times");
            }
        }

        // Reported when no LX appeared before the dispatch loop ended.
        if ( loop2400 == null ) {
            eis.addError("Loop 2400 must be used.");
        }

        if ( loop2400 != null ) {
            if ( loop2400.size() > 50 ) {
                eis.addError("Loop 2400 has too many instances.  It can repeat only 50 times");
            }
        }

        // Taken after the final segment of the loop has been consumed. If the stream reports 42
        // here, the range ends at 41.
        endLineNumber = eis.getCurrentSegmentNumber() -1;

        // Called last, once both line numbers and all fields have been set.
        validate(eis);
    }

    /**
     * Writes segments in field order, not in the order they were read. A 472 DTP read before a 435
     * DTP is written after it.
     */
    public void emit( EDIOutputStream eos ) throws IOException {

        // A missing CLM adds an error to the output stream but does not stop the rest from being
        // written.
        if (Clm != null ) {
            Clm.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'CLM'" );
        }

        if (Dtp01 != null) {
            Dtp01.emit(eos);
        }

        if (Dtp02 != null) {
            Dtp02.emit(eos);
        }

        if (Dtp03 != null) {
            Dtp03.emit(eos);
        }

        if (Dtp04 != null) {
            Dtp04.emit(eos);
        }

        // Goes through getDtp05(idx) with idx always below size, so the bounds check never fires.
        // A non-DTP item in the list would fail at its cast.
        if (Dtp05 != null) {
            for (int idx=0, size=Dtp05.size(); idx<size; ++idx) {
                getDtp05(idx).emit(eos);
            }
        }

        if (Dtp06!= null) {
            Dtp06.emit(eos);
        }

        if (Dn1 != null) {
            Dn1.emit(eos);
        }

        if (Dn2 != null) {
            for (int idx=0, size=Dn2.size(); idx<size; ++idx) {
                getDn2(idx).emit(eos);
            }
        }

        if (Pwk != null) {
            for (int idx=0, size=Pwk.size(); idx<size; ++idx) {
                getPwk(idx).emit(eos);
            }
        }

        if (Amt01 != null) {
            Amt01.emit(eos);
        }

        if (Amt02!= null) {
            Amt02.emit(eos);
        }

        if (Ref01 != null) {
            for (int idx=0, size=Ref01.size(); idx<size; ++idx) {
                getRef01(idx).emit(eos);
            }
        }

        if (Ref02 != null) {
            Ref02.emit(eos);
        }

        if (Ref03 != null) {
            Ref03.emit(eos);
        }

        if (Ref04 != null) {
            for (int idx=0, size=Ref04.size(); idx<size; ++idx) {
                getRef04(idx).emit(eos);
            }
        }

        if (Ref05 != null) {
            Ref05.emit(eos);
        }

        if (Nte != null) {
            for (int idx=0, size=Nte.size(); idx<size; ++idx) {
                getNte(idx).emit(eos);
            }
        }

        // Child loops come after all of this loop's own segments, in the order 2310A, 2310B,
        // 2310C, 2310D, 2320, 2400.
        if ( loop2310A != null) {
            for (int j=0, size=loop2310A.size(); j<size; ++j) {
                getLoop2310A(j).emit(eos);
            }
        }

        if ( loop2310B != null) {
            loop2310B.emit(eos);
        }

        if ( loop2310C != null) {
            loop2310C.emit(eos);
        }

        if ( loop2310D != null) {
            loop2310D.emit(eos);
        }

        if ( loop2320 != null) {
            for (int j=0, size=loop2320.size(); j<size; ++j) {
                getLoop2320(j).emit(eos);
            }
        }

        if ( loop2400 != null) {
            for (int j=0, size=loop2400.size(); j<size; ++j) {
                getLoop2400(j).emit(eos);
            }
        } else {
            // The missing 2400 is reported on the output stream after everything else has been
            // written.
            eos.addError("Missing mandatory segment 'LOOP2400'" );
        }
    }

    /**
     * Builds a Loop2300 and fills it only through its setters. Each segment and child loop is
     * copied with its own createCopy, and each list is a new ArrayList, so adding to the copy's
     * lists leaves this loop's lists unchanged.
     */
    public EDIElement createCopy() {

        Loop2300 thisCopy = new Loop2300();

        // Line numbers are copied as plain values, so the copy answers line lookups the same way
        // as the original.
        thisCopy.setStartLineNumber(startLineNumber);
        thisCopy.setEndLineNumber(endLineNumber);

        if (Clm != null ) {
        // Casts the copy back to SegmentCLM_1. This relies on createCopy returning the same type
        // it was called on.
        thisCopy.setClm( (SegmentCLM_1)Clm.createCopy() );
        }

        if (Dtp01 != null ) {
        thisCopy.setDtp01( (SegmentDTP_1)Dtp01.createCopy() );
        }

        if (Dtp02 != null ) {
        thisCopy.setDtp02( (SegmentDTP_1)Dtp02.createCopy() );
        }

        if (Dtp03 != null ) {
        thisCopy.setDtp03( (SegmentDTP_1)Dtp03.createCopy() );
        }

        if (Dtp04 != null ) {
        thisCopy.setDtp04( (SegmentDTP_1)Dtp04.createCopy() );
        }

        if (Dtp05 != null ) {
            // The list is made fresh and filled through the copy's own getter. Null lists stay
            // null in the copy rather than becoming empty.
            thisCopy.setDtp05(new ArrayList());
            for (int idx=0, size=Dtp05.size(); idx<size; ++idx) {
                thisCopy.getDtp05().add( getDtp05(idx).createCopy());
            }
        }

        if (Dtp06 != null ) {
        thisCopy.setDtp06( (SegmentDTP_1)Dtp06.createCopy() );
        }

        if (Dn1 != null ) {
        thisCopy.setDn1( (SegmentDN1_1)Dn1.createCopy() );
        }

        if (Dn2 != null ) {
            thisCopy.setDn2(new ArrayList());
            for (int idx=0, size=Dn2.size(); idx<size; ++idx) {
                thisCopy.getDn2().add( getDn2(idx).createCopy());
            }
        }

        if (Pwk != null ) {
            thisCopy.setPwk(new ArrayList());
            for (int idx=0, size=Pwk.size(); idx<size; ++idx) {
                thisCopy.getPwk().add( getPwk(idx).createCopy());
            }
        }

        if (Amt01 != null ) {
        thisCopy.setAmt01( (SegmentAMT_1)Amt01.createCopy() );
        }

        if (Amt02 != null ) {
        thisCopy.setAmt02( (SegmentAMT_1)Amt02.createCopy() );
        }

        if (Ref01 != null ) {
            thisCopy.setRef01(new ArrayList());
            for (int idx=0, size=Ref01.size(); idx<size; ++idx) {
                thisCopy.getRef01().add( getRef01(idx).createCopy());
            }
        }

        if (Ref02 != null ) {
        thisCopy.setRef02( (SegmentREF_1)Ref02.createCopy() );
        }

        if (Ref03 != null ) {
        thisCopy.setRef03( (SegmentREF_1)Ref03.createCopy() );
        }

        if (Ref04 != null ) {
            thisCopy.setRef04(new ArrayList());
            for (int idx=0, size=Ref04.size(); idx<size; ++idx) {
                thisCopy.getRef04().add( getRef04(idx).createCopy());
            }
        }

        if (Ref05 != null ) {
        thisCopy.setRef05( (SegmentREF_1)Ref05.createCopy() );
        }

        if (Nte != null ) {
            thisCopy.setNte(new ArrayList());
            for (int idx=0, size=Nte.size(); idx<size; ++idx) {
                thisCopy.getNte().add( getNte(idx).createCopy());
            }
        }

        if ( loop2310A != null) {
            thisCopy.setLoop2310A(new ArrayList());
            for (int j=0, size=loop2310A.size(); j<size; ++j) {
                // Child loop copies are added uncast, matching the raw list. Later indexed reads
                // on the copy cast them back.
                thisCopy.getLoop2310A().add(getLoop2310A(j).createCopy());
            }
        }

        if ( loop2310B != null) {
            thisCopy.setLoop2310B((Loop2310B)loop2310B.createCopy());
        }

        if ( loop2310C != null) {
            thisCopy.setLoop2310C((Loop2310C)loop2310C.createCopy());
        }

        if ( loop2310D != null) {
            thisCopy.setLoop2310D((Loop2310D)loop2310D.createCopy());
        }

        if ( loop2320 != null) {
            thisCopy.setLoop2320(new ArrayList());
            for (int j=0, size=loop2320.size(); j<size; ++j) {
                thisCopy.getLoop2320().add(getLoop2320(j).createCopy());
            }
        }

        if ( loop2400 != null) {
            thisCopy.setLoop2400(new ArrayList());
            for (int j=0, size=loop2400.size(); j<size; ++j) {
                thisCopy.getLoop2400().add(getLoop2400(j).createCopy());
            }
        }

        // Start and end line numbers come from this instance, not from the stream.
        return thisCopy;
    }

    /**
     * Asks each child loop's contains first and hands the line to the first child that claims it.
     * Only when no child claims it are this loop's own segments compared by line number. Returns
     * null when nothing matches.
     */
    public EDISegment getSegmentAtLine(int line) {

        if ( loop2310A != null) {
            for ( Iterator it = loop2310A.iterator(); it.hasNext();) {
                EDILoop loopInst = (EDILoop)it.next();
                if ( loopInst.contains( line ) ) {
                    // Returns the child's answer directly, even if that is null, without falling
                    // back to this loop's own segments.
                    return loopInst.getSegmentAtLine(line);
                }
            }
        }

        if ( loop2310B != null){
            if ( loop2310B.contains( line) ) { 
                return loop2310B.getSegmentAtLine( line);
            }
        }

        if ( loop2310C != null){
            if ( loop2310C.contains( line) ) { 
                return loop2310C.getSegmentAtLine( line);
            }
        }

        if ( loop2310D != null){
            if ( loop2310D.contains( line) ) { 
                return loop2310D.getSegmentAtLine( line);
            }
        }

        if ( loop2320 != null) {
            for ( Iterator it = loop2320.iterator(); it.hasNext();) {
                EDILoop loopInst = (EDILoop)it.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getSegmentAtLine(line);
                }
            }
        }

        if ( loop2400 != null) {
            for ( Iterator it = loop2400.iterator(); it.hasNext();) {
                EDILoop loopInst = (EDILoop)it.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getSegmentAtLine(line);
                }
            }
        }

        // Own segments are checked in the same order emit writes them, and the first one with an
        // equal line number wins.
        if ( Clm != null && Clm.getLineNumber() == line) {
            return Clm;
        }

        if ( Dtp01 != null && Dtp01.getLineNumber() == line) {
            return Dtp01;
        }

        if ( Dtp02 != null && Dtp02.getLineNumber() == line) {
            return Dtp02;
        }

        if ( Dtp03 != null && Dtp03.getLineNumber() == line) {
            return Dtp03;
        }

        if ( Dtp04 != null && Dtp04.getLineNumber() == line) {
            return Dtp04;
        }

        if ( Dtp05 != null) {
            for ( Iterator it = Dtp05.iterator(); it.hasNext(); ) {
                EDISegment segInst = (EDISegment)it.next();
                if ( segInst.getLineNumber() == line) {
                    return segInst;
                }
            }
        }

        if ( Dtp06 != null && Dtp06.getLineNumber() == line) {
            return Dtp06;
        }

        if ( Dn1 != null && Dn1.getLineNumber() == line) {
            return Dn1;
        }

        if ( Dn2 != null) {
            for ( Iterator it = Dn2.iterator(); it.hasNext(); ) {
                EDISegment segInst = (EDISegment)it.next();
                if ( segInst.getLineNumber() == line) {
                    return segInst;
                }
            }
        }

        if ( Pwk != null) {
            for ( Iterator it = Pwk.iterator(); it.hasNext(); ) {
                EDISegment segInst = (EDISegment)it.next();
                if ( segInst.getLineNumber() == line) {
                    return segInst;
                }
            }
        }

        if ( Amt01 != null && Amt01.getLineNumber() == line) {
            return Amt01;
        }

        if ( Amt02 != null && Amt02.getLineNumber() == line) {
            return Amt02;
        }

        if ( Ref01 != null) {
            for ( Iterator it = Ref01.iterator(); it.hasNext(); ) {
                EDISegment segInst = (EDISegment)it.next();
                if ( segInst.getLineNumber() == line) {
                    return segInst;
                }
            }
        }

        if ( Ref02 != null && Ref02.getLineNumber() == line) {
            return Ref02;
        }

        if ( Ref03 != null && Ref03.getLineNumber() == line) {
            return Ref03;
        }

        if ( Ref04 != null) {
            for ( Iterator it = Ref04.iterator(); it.hasNext(); ) {
                EDISegment segInst = (EDISegment)it.next();
                if ( segInst.getLineNumber() == line) {
                    return segInst;
                }
            }
        }

        if ( Ref05 != null && Ref05.getLineNumber() == line) {
            return Ref05;
        }

        if ( Nte != null) {
            for ( Iterator it = Nte.iterator(); it.hasNext(); ) {
                EDISegment segInst = (EDISegment)it.next();
                if ( segInst.getLineNumber() == line) {
                    return segInst;
                }
            }
        }

        // Reached when the line belongs to neither a child loop nor any segment held here, for
        // example a line outside this loop's range.
        return null;
    }

    /**
     * Goes down into whichever child loop's contains accepts the line, so the innermost loop
     * holding it is returned.
     */
    public EDILoop getLoopContainingLine(int line) {

        if ( loop2310A != null) {
            for ( Iterator it = loop2310A.iterator(); it.hasNext();) {
                EDILoop loopInst = (EDILoop)it.next();
                if ( loopInst.contains( line ) ) {
                    // The first child that claims the line decides the result, and later children
                    // are not checked.
                    return loopInst.getLoopContainingLine(line);
                }
            }
        }

        if ( loop2310B != null){
            if ( loop2310B.contains( line) ) { 
                return loop2310B.getLoopContainingLine( line);
            }
        }

        if ( loop2310C != null){
            if ( loop2310C.contains( line) ) { 
                return loop2310C.getLoopContainingLine( line);
            }
        }

        if ( loop2310D != null){
            if ( loop2310D.contains( line) ) { 
                return loop2310D.getLoopContainingLine( line);
            }
        }

        if ( loop2320 != null) {
            for ( Iterator it = loop2320.iterator(); it.hasNext();) {
                EDILoop loopInst = (EDILoop)it.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getLoopContainingLine(line);
                }
            }
        }

        if ( loop2400 != null) {
            for ( Iterator it = loop2400.iterator(); it.hasNext();) {
                EDILoop loopInst = (EDILoop)it.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getLoopContainingLine(line);
                }
            }
        }

        // Falls back to this loop when no child claims the line but this loop's own range does, as
        // with a DTP or REF line.
        if ( contains( line) ) {
            return this;
        }

        // Null means the line lies outside this loop and all its children.
        return null;
    }
}
