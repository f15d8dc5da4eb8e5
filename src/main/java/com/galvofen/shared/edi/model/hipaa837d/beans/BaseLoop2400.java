/*
 * Holds the segments and nested loops of one EDI 2400 loop and moves them between an
 * EDIInputStream, this object graph and an EDIOutputStream. parse reads segments in a fixed
 * sequence, creates a child object for each one it accepts, and records problems on the stream
 * instead of throwing. emit writes the same children back in that sequence, and createCopy builds
 * a copy through each child's own createCopy. The segment numbers captured during parse, with the
 * children's own line numbers, let getSegmentAtLine and getLoopContainingLine find a segment or
 * loop for a given line. Repeating parts live in raw Lists that stay null until a first instance
 * is read or set.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa837d.Loop2400;
import com.galvofen.shared.edi.model.hipaa837d.Loop2420A;
import com.galvofen.shared.edi.model.hipaa837d.Loop2420B;
import com.galvofen.shared.edi.model.hipaa837d.Loop2420C;
import com.galvofen.shared.edi.model.hipaa837d.Loop2430;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every child is kept in a plain field with a public getter and setter; parse fills them from the
 * stream, but callers may also build or replace them directly before emit or createCopy.
 */
public class BaseLoop2400 extends EDILoop {
    
    /**
     * Used only for the debug message at the start of parse, and only when debug logging is
     * enabled.
     */
    private static final Log log = LogFactory.getLog(Loop2400.class);
    
    /**
     * Stream's current segment number taken when parse begins, before LX is read.
     */
    private int startLineNumber;
    /**
     * Set by parse to one less than the stream's segment number after the last child is read, so
     * together with startLineNumber it marks the span parse consumed.
     */
    private int endLineNumber;
    
    
    private SegmentLX_1 Lx;
    private SegmentSV3_2 Sv3;
    /**
     * Raw List of SegmentTOO_1; it stays null until parse reads a first TOO or setToo is called,
     * so the methods here check for null before using size, get or iterator.
     */
    private List Too;
    /**
     * Each of the four DTP fields holds at most one segment, chosen by the qualifier in element 1;
     * a later DTP with the same qualifier replaces the earlier one during parse.
     */
    private SegmentDTP_1 Dtp01;
    private SegmentDTP_1 Dtp02;
    private SegmentDTP_1 Dtp03;
    private SegmentDTP_1 Dtp04;
    private List Qty;
    private SegmentREF_1 Ref01;
    /**
     * Holds the 9F and G1 references together, in the order they were read, so index 0 is
     * whichever came first.
     */
    private List Ref02;
    private SegmentREF_1 Ref03;
    private SegmentAMT_1 Amt01;
    private SegmentAMT_1 Amt02;
    private List Nte;
    private Loop2420A loop2420A;
    private Loop2420B loop2420B;
    private Loop2420C loop2420C;
    /**
     * Raw List of Loop2430, one entry for each SVD that parse meets.
     */
    private List loop2430;

	public int getStartLineNumber() {
		return this.startLineNumber;
	}
	
	public int getEndLineNumber() {
		return this.endLineNumber;
	}	
	
	/**
	 * The end line number of the instance
	 * @param line
	 */
	public void setEndLineNumber(int line) {
		// No check against startLineNumber is made; createCopy uses this and setStartLineNumber to
		// carry both numbers over to the copy.
		this.endLineNumber = line;
	}
	
	/**
	 * The start line number of the instance
	 * @param line
	 */
	public void setStartLineNumber(int line) {
   		this.startLineNumber = line;
   	}	

	/**
	 * Segment LX 
	 */
	public SegmentLX_1 getLx() {
		return this.Lx;
	}
	
	/**
	 * Segment LX 
	 */
	public void setLx(SegmentLX_1 seg) {
		this.Lx = seg;
	}

	/**
	 * Segment SV3 
	 */
	public SegmentSV3_2 getSv3() {
		return this.Sv3;
	}
	
	/**
	 * Segment SV3 
	 */
	public void setSv3(SegmentSV3_2 seg) {
		this.Sv3 = seg;
	}

	/**
	 * Segment TOO.  Maximum Counts: 32
	 */
	public SegmentTOO_1 getToo(int idx) {
		// An index at or past the size, or any index while no TOO was read, throws
		// ArrayIndexOutOfBoundsException carrying that index; with two TOO segments, getToo(1)
		// returns the second and getToo(2) throws. The element is cast, so a list given to setToo
		// must hold only SegmentTOO_1.
		if (this.Too != null && idx < this.Too.size()) {
			return (SegmentTOO_1)this.Too.get(idx);
		} else {
			throw new ArrayIndexOutOfBoundsException(idx);
		}
	}
	
	/**
	 * Segment TOO.  Maximum Counts: 32
	 */
	public List getToo() {
		// Returns the field itself, not a copy, so adding to or clearing the result changes this
		// loop; it may be null.
		return this.Too;
	}
	
	/**
	 * Segment TOO.  Maximum Counts: 32
	 */
	public void setToo(List segs) {
		// The list is stored as given, with no check of its size against the limit of 32 that
		// parse reports or of its element types.
		this.Too = segs;
	}

	/**
	 * Segment DTP with qualifier 472 
	 */
	public SegmentDTP_1 getDtp01() {
		return this.Dtp01;
	}
	
	/**
	 * Segment DTP with qualifier 472 
	 */
	public void setDtp01(SegmentDTP_1 seg) {
		this.Dtp01 = seg;
	}

	/**
	 * Segment DTP with qualifier 441 
	 */
	public SegmentDTP_1 getDtp02() {
		return this.Dtp02;
	}
	
	/**
	 * Segment DTP with qualifier 441 
	 */
	public void setDtp02(SegmentDTP_1 seg) {
		this.Dtp02 = seg;
	}

	/**
	 * Segment DTP with qualifier 452 
	 */
	public SegmentDTP_1 getDtp03() {
		return this.Dtp03;
	}
	
	/**
	 * Segment DTP with qualifier 452 
	 */
	public void setDtp03(SegmentDTP_1 seg) {
		this.Dtp03 = seg;
	}

	/**
	 * Segment DTP with qualifier 446 
	 */
	public SegmentDTP_1 getDtp04() {
		return this.Dtp04;
	}
	
	/**
	 * Segment DTP with qualifier 446 
	 */
	public void setDtp04(SegmentDTP_1 seg) {
		this.Dtp04 = seg;
	}

	/**
	 * Segment QTY.  Maximum Counts: 5
	 */
	public SegmentQTY_1 getQty(int idx) {
		// Same bounds rule as getToo(int): a null list or an index at or past the size throws
		// ArrayIndexOutOfBoundsException.
		if (this.Qty != null && idx < this.Qty.size()) {
			return (SegmentQTY_1)this.Qty.get(idx);
		} else {
			throw new ArrayIndexOutOfBoundsException(idx);
		}
	}
	
	/**
	 * Segment QTY.  Maximum Counts: 5
	 */
	public List getQty() {
		return this.Qty;
	}
	
	/**
	 * Segment QTY.  Maximum Counts: 5
	 */
	public void setQty(List segs) {
		this.Qty = segs;
	}

	/**
	 * Segment REF with qualifier G3 
	 */
	public SegmentREF_1 getRef01() {
		return this.Ref01;
	}
	
	/**
	 * Segment REF with qualifier G3 
	 */
	public void setRef01(SegmentREF_1 seg) {
		this.Ref01 = seg;
	}

	/**
	 * Segment REF with qualifier 9F or G1.  Maximum Counts: 2
	 */
	public SegmentREF_1 getRef02(int idx) {
		// Index 0 is the first 9F or G1 reference read; with one stored, getRef02(1) throws.
		if (this.Ref02 != null && idx < this.Ref02.size()) {
			return (SegmentREF_1)this.Ref02.get(idx);
		} else {
			throw new ArrayIndexOutOfBoundsException(idx);
		}
	}
	
	/**
	 * Segment REF with qualifier 9F or G1.  Maximum Counts: 2
	 */
	public List getRef02() {
		return this.Ref02;
	}
	
	/**
	 * Segment REF with qualifier 9F or G1.  Maximum Counts: 2
	 */
	public void setRef02(List segs) {
		this.Ref02 = segs;
	}

	/**
	 * Segment REF with qualifier 6R 
	 */
	public SegmentREF_1 getRef03() {
		return this.Ref03;
	}
	
	/**
	 * Segment REF with qualifier 6R 
	 */
	public void setRef03(SegmentREF_1 seg) {
		this.Ref03 = seg;
	}

	/**
	 * Segment AMT with qualifier AAE 
	 */
	public SegmentAMT_1 getAmt01() {
		return this.Amt01;
	}
	
	/**
	 * Segment AMT with qualifier AAE 
	 */
	public void setAmt01(SegmentAMT_1 seg) {
		this.Amt01 = seg;
	}

	/**
	 * Segment AMT with qualifier T 
	 */
	public SegmentAMT_1 getAmt02() {
		return this.Amt02;
	}
	
	/**
	 * Segment AMT with qualifier T 
	 */
	public void setAmt02(SegmentAMT_1 seg) {
		this.Amt02 = seg;
	}

	/**
	 * Segment NTE.  Maximum Counts: 10
	 */
	public SegmentNTE_1 getNte(int idx) {
		// The element is cast to SegmentNTE_1, so any other type placed through setNte fails here.
		if (this.Nte != null && idx < this.Nte.size()) {
			return (SegmentNTE_1)this.Nte.get(idx);
		} else {
			throw new ArrayIndexOutOfBoundsException(idx);
		}
	}
	
	/**
	 * Segment NTE.  Maximum Counts: 10
	 */
	public List getNte() {
		return this.Nte;
	}
	
	/**
	 * Segment NTE.  Maximum Counts: 10
	 */
	public void setNte(List segs) {
		this.Nte = segs;
	}

	/**
	 * 2420A Name Loop
	 */
	public Loop2420A getLoop2420A() {
		return this.loop2420A;
	}
	
	/**
	 * 2420A Name Loop
	 */
	public void setLoop2420A(Loop2420A loop) {
		this.loop2420A = loop;
	}

	/**
	 * 2420B Name Loop
	 */
	public Loop2420B getLoop2420B() {
		return this.loop2420B;
	}
	
	/**
	 * 2420B Name Loop
	 */
	public void setLoop2420B(Loop2420B loop) {
		this.loop2420B = loop;
	}

	/**
	 * 2420C Name Loop
	 */
	public Loop2420C getLoop2420C() {
		return this.loop2420C;
	}
	
	/**
	 * 2420C Name Loop
	 */
	public void setLoop2420C(Loop2420C loop) {
		this.loop2420C = loop;
	}

	/**
	 * 2430 Loop.  Maximum Counts: 25
	 */
	public Loop2430 getLoop2430(int idx) {
		// A null list or an index at or past the size throws ArrayIndexOutOfBoundsException, as
		// for the segment lists.
		if (this.loop2430 != null && idx < this.loop2430.size()) {
			return (Loop2430)this.loop2430.get(idx);
		} else {
			throw new ArrayIndexOutOfBoundsException(idx);
		}
	}
	
	/**
	 * 2430 Loop.  Maximum Counts: 25
	 */
	public List getLoop2430() {
		return this.loop2430;
	}
	
	/**
	 * 2430 Loop.  Maximum Counts: 25
	 */
	public void setLoop2430(List loop) {
		// Stored as given; parse itself keeps every 2430 instance it reads and only reports when
		// more than 25 are present.
		this.loop2430 = loop;
	}
	
    /**
     * Consumes segments strictly in the order LX, SV3, TOO, DTP, QTY, REF, AMT, NTE, then the
     * nested loops. Each block looks only at the next segment, so a segment that arrives after its
     * block has finished is not picked up by this method. Problems go to eis.addError and parsing
     * continues, so callers learn of them from the stream; only IOException escapes.
     */
    public void parse(EDIInputStream eis) throws IOException {
        
        if (log.isDebugEnabled()) {
            log.debug("Starting loop 2400");
        }
        
        // Taken before any segment is read, so it is the position where LX is expected.
        startLineNumber = eis.getCurrentSegmentNumber();
        
        // Segment
        if (!eis.peekSegment("LX")) {
            // A missing LX is recorded but does not stop parsing; Lx stays null and emit later
            // reports it again.
            eis.addError("A single instance of Segment LX is required.");
        } else {
            this.Lx = new SegmentLX_1();
            this.Lx.setOrdinal("187");
            this.Lx.parse(eis);
        }
        
        // Segment
        if (!eis.peekSegment("SV3")) {
            eis.addError("A single instance of Segment SV3 is required.");
        } else {
            this.Sv3 = new SegmentSV3_2();
            this.Sv3.setOrdinal("188");
            this.Sv3.parse(eis);
        }
        
        // Segment
        while (eis.peekSegment("TOO")) {
            // The list is created lazily, so a loop with no TOO keeps Too null and emit writes
            // nothing for it.
            if (this.Too == null) {
                this.Too = new ArrayList();
            }
            SegmentTOO_1 tmp = new SegmentTOO_1();
            tmp.setOrdinal("189");
            tmp.parse(eis);
            this.Too.add(tmp);
            // The check runs after the add, so the 33rd TOO is parsed and kept before the error.
            // With 33 TOO segments the list ends at size 33, any further TOO segments are handed
            // to eatSegments, and the loop exits.
            if (this.Too.size() > 32) {
                eis.addError("Segment TOO has too many instances.  It can only repeat 32 times");
                eis.eatSegments("TOO");
                break;
            }
        }
        
        // Segment
        while (eis.peekSegment("DTP")) {        
            // read tracks whether any known qualifier matched in this pass. The four checks are
            // independent ifs, so one pass can consume several DTP segments; for example, DTP*472
            // followed by DTP*441 are both read before the while tests again.
            boolean read = false;
            if (eis.peekSegment("DTP",1,"472")) {
                this.Dtp01 = new SegmentDTP_1();
                this.Dtp01.setOrdinal("190");
                this.Dtp01.parse(eis);
                read = true;
            }

            if (eis.peekSegment("DTP",1,"441")) {
                this.Dtp02 = new SegmentDTP_1();
                this.Dtp02.setOrdinal("191");
                this.Dtp02.parse(eis);
                read = true;
            }      

            if (eis.peekSegment("DTP",1,"452")) {
                this.Dtp03 = new SegmentDTP_1();
                this.Dtp03.setOrdinal("192");
                this.Dtp03.parse(eis);
                read = true;
            }

            if (eis.peekSegment("DTP",1,"446")) {
                this.Dtp04 = new SegmentDTP_1();
                this.Dtp04.setOrdinal("193");
                this.Dtp04.parse(eis);
                read = true;
            }
            
            // A DTP whose element 1 is none of 472, 441, 452 or 446 is eaten and reported, which
            // lets the outer while move on to the next segment.
            if (!read) {
                eis.eatSegment("DTP");
                eis.addError("Skipping unknown DTP segment");
            }
            
        }
        
        // Segment
        while (eis.peekSegment("QTY")) {
            if (this.Qty == null) {
                this.Qty = new ArrayList();
            }
            SegmentQTY_1 tmp = new SegmentQTY_1();
            tmp.setOrdinal("194");
            tmp.parse(eis);
            this.Qty.add(tmp);
            // Same add-then-check rule as TOO: the sixth QTY stays in the list when the error is
            // raised.
            if (this.Qty.size() > 5) {
                eis.addError("Segment QTY has too many instances.  It can only repeat 5 times");
                eis.eatSegments("QTY");
                break;
            }
        }
        
      // Segment
        while (eis.peekSegment("REF")) {
            
            boolean read = false;
            
            // G3 is tested first in each pass, and a second G3 replaces Ref01.
            if (eis.peekSegment("REF",1,"G3"))
            {
                this.Ref01 = new SegmentREF_1();
                this.Ref01.setOrdinal("195");
                this.Ref01.parse(eis);
                read = true;
            }
            
            // 9F and G1 may repeat, so this inner loop keeps reading while the next REF carries
            // either qualifier. The limit check after each add stops it once a third has been
            // added, and that third one stays in Ref02.
            while (eis.peekSegment("REF",1,new String[]{"9F","G1"})) {
                if (this.Ref02 == null) {
                    this.Ref02 = new ArrayList();
                }
                SegmentREF_1 tmp = new SegmentREF_1();
                tmp.setOrdinal("196");
                tmp.parse(eis);
                this.Ref02.add(tmp);
                
                read = true;
                
                if (this.Ref02.size() > 2) {
                    eis.addError("Segment REF has too many instances.  It can only repeat 2 times");
                    // The break leaves only the inner while; the 6R check and the outer REF loop
                    // still run afterwards.
                    eis.eatSegments("REF");
                    break;
                }
            }
            
            if (eis.peekSegment("REF",1,"6R"))
            {
                this.Ref03 = new SegmentREF_1();
                this.Ref03.setOrdinal("197");
                this.Ref03.parse(eis);
                read = true;
            }
            
            // A REF with none of G3, 9F, G1 or 6R is eaten before the error is added, so the outer
            // loop moves on.
            if (!read) {
                eis.eatSegment("REF");
                eis.addError("Skipping unknown REF segment");
            }
            
        }
        
        // Segment
        while (eis.peekSegment("AMT")) {
         
            boolean read = false;
            
            // AAE is tested before T in each pass, so AMT*AAE followed by AMT*T is read in one
            // pass; a repeated qualifier replaces the stored segment.
            if (eis.peekSegment("AMT",1,"AAE")) {
                this.Amt01 = new SegmentAMT_1();
                this.Amt01.setOrdinal("198");
                this.Amt01.parse(eis);
                read = true;
            }
            if (eis.peekSegment("AMT",1,"T")) {
                this.Amt02 = new SegmentAMT_1();
                this.Amt02.setOrdinal("219");
                this.Amt02.parse(eis);     
                read = true;
            }

            if (!read) {
                eis.eatSegment("AMT");
                eis.addError("Skipping unknown AMT segment");
            }
        }
        
        // Segment
        while (eis.peekSegment("NTE")) {
            if (this.Nte == null) {
                this.Nte = new ArrayList();
            }
            SegmentNTE_1 tmp = new SegmentNTE_1();
            tmp.setOrdinal("199");
            tmp.parse(eis);
            this.Nte.add(tmp);
            // Same add-then-check rule: an eleventh NTE is parsed and kept, then the error is
            // added and the loop exits.
            if (this.Nte.size() > 10) {
                eis.addError("Segment NTE has too many instances.  It can only repeat 10 times");
                eis.eatSegments("NTE");
                break;
            }
        }
        
        // Loops 2420A, 2420B, 2420C and 2430
        while (true) {
            
            // Loop headers are checked in the order 2420A, 2420B, 2420C, then SVD for 2430, so a
            // qualifier listed in more than one TRIGGER_VALUES set goes to the first match. The
            // while(true) with continue lets these loops appear in any order and interleaved, and
            // it ends at the first segment that starts none of them.
            if (eis.peekSegment("NM1", 1, Loop2420A.TRIGGER_VALUES)) {
                
                // A second 2420A header is reported and only its NM1 is handed to eatSegment; the
                // segments after it are left for the next pass of this loop.
                if (this.loop2420A != null) {
                    eis.addError("Only one instance of Loop 2420A is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    this.loop2420A = new Loop2420A();
                    this.loop2420A.parse(eis);
                }
                continue;
            } 
            else if (eis.peekSegment("NM1", 1, Loop2420B.TRIGGER_VALUES)) {
                
                if (this.loop2420B != null) {
                    eis.addError("Only one instance of Loop 2420B is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    this.loop2420B = new Loop2420B();
                    this.loop2420B.parse(eis);
                }
                continue;
            } 
            else if (eis.peekSegment("NM1", 1, Loop2420C.TRIGGER_VALUES)) {
                
                if (this.loop2420C != null) {
                    eis.addError("Only one instance of Loop 2420C is allowed.");
                    eis.eatSegment("NM1");
                } else {
                    this.loop2420C = new Loop2420C();
                    this.loop2420C.parse(eis);
                }
                continue;
            } 
            else if (eis.peekSegment("SVD")) {
                
            	
            	// Created on the first SVD only, so the field stays null when no 2430 loop is
            	// present.
            	if (this.loop2430 == null)  {
                	this.loop2430 = new ArrayList();
                }
                
            	Loop2430 tmp = new Loop2430();
            	// Every SVD starts a new Loop2430; there is no count check inside this loop.
            	tmp.parse(eis);
                this.loop2430.add(tmp);
                
                continue;
            }
            break;
        }
        
        // The limit is checked once, after all 2430 loops are read, so with 27 instances all 27
        // are kept and a single error is added.
        if (this.loop2430 != null && this.loop2430.size() > 25) {
        	eis.addError("Loop 2430 has too many instances.  It can repeat only 25 times"); 
        }
        
        // If the stream reports 53 after the last child, endLineNumber becomes 52. It is set
        // before validate runs, so both line numbers and all children are in place when validation
        // starts.
        endLineNumber = eis.getCurrentSegmentNumber() - 1;
        
        // validate
        this.validate(eis);
        
    }
    
    
    /**
     * Writes children in the same fixed order that parse reads them. Absent optional parts are
     * skipped silently and repeat limits are not checked here, so a list set with 40 TOO entries
     * is written in full.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        if (Lx != null) {
            this.Lx.emit(eos);
        } else {
            // A missing LX or SV3 is reported on the output stream and emitting continues with the
            // rest.
            eos.addError("Missing mandatory segment 'LX'");
        }
        if (Sv3 != null) {
            this.Sv3.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'SV3'");
        }
        if (this.Too != null) {
            int idx = 0;
            // size is read once before the loop, and getToo(idx) casts each element, so every
            // entry must be a SegmentTOO_1.
            int size = this.Too.size();
            while (idx < size) {
                this.getToo(idx++).emit(eos);
            }
        }
        if (Dtp01 != null) {
            this.Dtp01.emit(eos);
        }
        if (this.Dtp02 != null) {
            this.Dtp02.emit(eos);
        }
        if (this.Dtp03 != null) {
            this.Dtp03.emit(eos);
        }
        if (this.Dtp04 != null) {
            this.Dtp04.emit(eos);
        }
        if (this.Qty != null) {
            int idx = 0;
            int size = this.Qty.size();
            while (idx < size) {
                this.getQty(idx++).emit(eos);
            }
        }
        if (this.Ref01 != null) {
            this.Ref01.emit(eos);
        }
        if (this.Ref02 != null) {
            int idx = 0;
            int size = this.Ref02.size();
            while (idx < size) {
                this.getRef02(idx++).emit(eos);
            }
        }
        if (this.Ref03 != null) {
            this.Ref03.emit(eos);
        }
        if (this.Amt01 != null) {
            this.Amt01.emit(eos);
        }
        if (this.Amt02 != null) {
            this.Amt02.emit(eos);
        }
        if (this.Nte != null) {
            int idx = 0;
            int size = this.Nte.size();
            while (idx < size) {
                this.getNte(idx++).emit(eos);
            }
        }
        // Nested loops follow all segments of this loop: 2420A, 2420B and 2420C, then each 2430 in
        // list order.
        if (this.loop2420A != null) {
            this.loop2420A.emit(eos);
        }
        if (this.loop2420B != null) {
            this.loop2420B.emit(eos);
        }
        if (this.loop2420C != null) {
            this.loop2420C.emit(eos);
        }
        if (this.loop2430 != null) {
            int idx = 0;
            int size = this.loop2430.size();
            while (idx < size) {
                this.getLoop2430(idx++).emit(eos);
            }
        }
    }
    
    /**
     * Returns a Loop2400 filled through its setters; each child is copied with its own createCopy
     * and cast back to its type, so the copy holds those returned objects rather than this loop's
     * children. Parts that are null here stay null in the copy, and lists are rebuilt as new
     * ArrayLists in the same order.
     */
    public EDIElement createCopy() {
        Loop2400 thisCopy = new Loop2400();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
                
        // Segment
        if (this.Lx != null) {
            thisCopy.setLx((SegmentLX_1)this.Lx.createCopy()); 
        }
                
        // Segment
        if (this.Sv3 != null) {
            thisCopy.setSv3((SegmentSV3_2)this.Sv3.createCopy()); 
        }
                
        // Segment
        if (this.Too != null) {
            thisCopy.setToo(new ArrayList());
            int idx = 0;
            int size = this.Too.size();
            while (idx < size) {
                // The copy's getToo returns the list set just above, so add fills that new list
                // directly.
                thisCopy.getToo().add(this.getToo(idx++).createCopy());
            }
        }
                
        // Segment
        if (this.Dtp01 != null) {
            thisCopy.setDtp01((SegmentDTP_1)this.Dtp01.createCopy());
        }
                
        // Segment
        if (this.Dtp02 != null) {
            thisCopy.setDtp02((SegmentDTP_1)this.Dtp02.createCopy());
        }
                
        // Segment
        if (this.Dtp03 != null) {
            thisCopy.setDtp03((SegmentDTP_1)this.Dtp03.createCopy());
        }
                
        // Segment
        if (this.Dtp04 != null) {
            thisCopy.setDtp04((SegmentDTP_1)this.Dtp04.createCopy());
        }
                
        // Segment
        if (this.Qty != null) {
            thisCopy.setQty(new ArrayList());
            int idx = 0;
            int size = this.Qty.size();
            while (idx < size) {
                thisCopy.getQty().add(this.getQty(idx++).createCopy());
            }
        }
            
        // Segment
        if (this.Ref01 != null) {
            thisCopy.setRef01((SegmentREF_1)this.Ref01.createCopy());
        }
                
        // Segment
        if (this.Ref02 != null) {
            thisCopy.setRef02(new ArrayList());
            int idx = 0;
            int size = this.Ref02.size();
            while (idx < size) {
                thisCopy.getRef02().add(this.getRef02(idx++).createCopy());
            }
        }
                
        // Segment
        if (this.Ref03 != null) {
            thisCopy.setRef03((SegmentREF_1)this.Ref03.createCopy());
        }
                
        // Segment
        if (this.Amt01 != null) {
            thisCopy.setAmt01((SegmentAMT_1)this.Amt01.createCopy());
        }
                
        // Segment
        if (this.Amt02 != null) {
            thisCopy.setAmt02((SegmentAMT_1)this.Amt02.createCopy());
        }
                
        // Segment
        if (this.Nte != null) {
            thisCopy.setNte(new ArrayList());
            int idx = 0;
            int size = this.Nte.size();
            while (idx < size) {
                thisCopy.getNte().add(this.getNte(idx++).createCopy());
            }
        }
                
        // Loop
        if (this.loop2420A != null) {
            thisCopy.setLoop2420A((Loop2420A)this.loop2420A.createCopy());
        }
            
        // Loop
        if (this.loop2420B != null) {
            thisCopy.setLoop2420B((Loop2420B)this.loop2420B.createCopy());
        }
            
        // Loop
        if (this.loop2420C != null) {
            thisCopy.setLoop2420C((Loop2420C)this.loop2420C.createCopy());
        }
                
        // Loop
        if (this.loop2430 != null) {
            thisCopy.setLoop2430(new ArrayList());
            int idx = 0;
            int size = this.loop2430.size();
            while (idx < size) {
                thisCopy.getLoop2430().add(this.getLoop2430(idx++).createCopy());
            }
        }
        return thisCopy;
    }

	/**
	 * Nested loops are searched first, each asked through contains whether the line falls in its
	 * span before it is searched. Only then are this loop's own segments compared by exact line
	 * number, in the order LX, SV3, TOO, DTP, QTY, REF, AMT, NTE. Returns null when nothing
	 * matches, such as a line whose segment parse skipped.
	 */
	public EDISegment getSegmentAtLine(int line) {
		if(this.loop2420A != null && this.loop2420A.contains(line)) {
			return this.loop2420A.getSegmentAtLine(line);
		}
		if(this.loop2420B != null && this.loop2420B.contains(line)) {
			return this.loop2420B.getSegmentAtLine(line);
		}
		if(this.loop2420C != null && this.loop2420C.contains(line)) {
			return this.loop2420C.getSegmentAtLine(line);
		}
		if(this.loop2430 != null) {
			Iterator it = this.loop2430.iterator();
			EDILoop loopInst = null;
			while(it.hasNext()) {
				loopInst = (EDILoop) it.next();
				// The first 2430 whose contains accepts the line wins, and later instances are not
				// checked.
				if (loopInst.contains(line)) {
					return loopInst.getSegmentAtLine(line);
				}
			}
		}		
		// Single segments match only on an exact line number, with a null field skipped.
		if(this.Lx != null && this.Lx.getLineNumber() == line) {
			return this.Lx;
		}
		if(this.Sv3 != null && this.Sv3.getLineNumber() == line) {
			return this.Sv3;
		}
		if(this.Too != null) {
			Iterator it = this.Too.iterator();
			EDISegment segInst = null;
			while(it.hasNext()) {
				segInst = (EDISegment) it.next();
				if (segInst.getLineNumber() == line) {
					return segInst;
				}
			}
		}		
		if(this.Dtp01 != null && this.Dtp01.getLineNumber() == line) {
			return this.Dtp01;
		}
		if(this.Dtp02 != null && this.Dtp02.getLineNumber() == line) {
			return this.Dtp02;
		}
		if(this.Dtp03 != null && this.Dtp03.getLineNumber() == line) {
			return this.Dtp03;
		}
		if(this.Dtp04 != null && this.Dtp04.getLineNumber() == line) {
			return this.Dtp04;
		}
		if(this.Qty != null) {
			Iterator it = this.Qty.iterator();
			EDISegment segInst = null;
			while(it.hasNext()) {
				segInst = (EDISegment) it.next();
				if (segInst.getLineNumber() == line) {
					return segInst;
				}
			}
		}		
		if(this.Ref01 != null && this.Ref01.getLineNumber() == line) {
			return this.Ref01;
		}
		if(this.Ref02 != null) {
			Iterator it = this.Ref02.iterator();
			EDISegment segInst = null;
			while(it.hasNext()) {
				segInst = (EDISegment) it.next();
				if (segInst.getLineNumber() == line) {
					return segInst;
				}
			}
		}		
		if(this.Ref03 != null && this.Ref03.getLineNumber() == line) {
			return this.Ref03;
		}
		if(this.Amt01 != null && this.Amt01.getLineNumber() == line) {
			return this.Amt01;
		}
		if(this.Amt02 != null && this.Amt02.getLineNumber() == line) {
			return this.Amt02;
		}
		if(this.Nte != null) {
			Iterator it = this.Nte.iterator();
			EDISegment segInst = null;
			while(it.hasNext()) {
				segInst = (EDISegment) it.next();
				if (segInst.getLineNumber() == line) {
					return segInst;
				}
			}
		}		
		return null;
	}

	/**
	 * Returns the result of getLoopContainingLine from the first nested loop whose contains
	 * accepts the line. Otherwise it returns this loop if its own contains accepts the line, and
	 * null if not.
	 */
	public EDILoop getLoopContainingLine(int line) {
		if(this.loop2420A != null && this.loop2420A.contains(line)) {
			return this.loop2420A.getLoopContainingLine(line);
		}
		if(this.loop2420B != null && this.loop2420B.contains(line)) {
			return this.loop2420B.getLoopContainingLine(line);
		}
		if(this.loop2420C != null && this.loop2420C.contains(line)) {
			return this.loop2420C.getLoopContainingLine(line);
		}
		if(this.loop2430 != null) {
			Iterator it = this.loop2430.iterator();
			EDILoop loopInst = null;
			while(it.hasNext()) {
				loopInst = (EDILoop) it.next();
				if (loopInst.contains(line)) {
					return loopInst.getLoopContainingLine(line);
				}
			}
		}		
		// Checked after the children, so a line that a nested loop's contains accepts is always
		// answered by that loop, not by this one.
		if(this.contains(line)) {
			return this;
		}
		return null;
	}

}
