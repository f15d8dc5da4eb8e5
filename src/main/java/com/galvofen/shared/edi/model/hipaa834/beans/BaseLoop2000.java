/*
 * Represents one loop 2000 of a HIPAA 834 transaction. It holds an INS segment, optional REF and
 * DTP segments, and the nested loops 2100A–2100G, 2200 and 2300. parse reads these from an
 * EDIInputStream in a fixed order, reports structural problems through eis.addError instead of
 * throwing, and records the range of segment numbers it consumed. emit writes the same parts back
 * in that order, and createCopy builds a copy through each part's own createCopy. getSegmentAtLine
 * and getLoopContainingLine search the children by their ranges to find a segment or the innermost
 * loop for a segment number. Repeating parts are kept in raw Lists that stay null until their
 * first element is read.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa834.Loop2000;
import com.galvofen.shared.edi.model.hipaa834.Loop2100A;
import com.galvofen.shared.edi.model.hipaa834.Loop2100B;
import com.galvofen.shared.edi.model.hipaa834.Loop2100C;
import com.galvofen.shared.edi.model.hipaa834.Loop2100D;
import com.galvofen.shared.edi.model.hipaa834.Loop2100E;
import com.galvofen.shared.edi.model.hipaa834.Loop2100F;
import com.galvofen.shared.edi.model.hipaa834.Loop2100G;
import com.galvofen.shared.edi.model.hipaa834.Loop2200;
import com.galvofen.shared.edi.model.hipaa834.Loop2300;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseLoop2000 extends EDILoop {

   /**
    * Shared by every instance; it is used only for the debug message at the start of parse.
    */
   private static final Log log = LogFactory.getLog(Loop2000.class);
   /**
    * Inclusive range of segment numbers consumed by parse; createCopy carries both values over
    * unchanged.
    */
   private int startLineNumber;
   private int endLineNumber;
   /**
    * Leading segment of the loop. It stays null when parse finds no INS at the start; an error is
    * recorded in that case and the REF and DTP reading still proceeds.
    */
   private SegmentINS_1 Ins;
   /**
    * Ref01, Ref02 and Ref04 each hold one REF chosen by its qualifier; a later REF with the same
    * qualifier replaces the earlier one without an error.
    */
   private SegmentREF_1 Ref01;
   private SegmentREF_1 Ref02;
   /**
    * REFs whose qualifier is one of the seven values listed in parse, in input order; the list is
    * created on the first match, so it is null rather than empty when none appear.
    */
   private List Ref03;
   private SegmentREF_1 Ref04;
   /**
    * DTP segments in input order, created lazily in the same way as Ref03.
    */
   private List Dtp;
   /**
    * Single-instance child loops; parse reports a duplicate instead of replacing the instance
    * already held.
    */
   private Loop2100A loop2100A;
   private Loop2100B loop2100B;
   private Loop2100C loop2100C;
   /**
    * Repeating child loops, also created lazily; unlike Ref03 and Dtp, their counts are checked
    * only after all children are parsed, so every instance read is kept.
    */
   private List loop2100D;
   private List loop2100E;
   private Loop2100F loop2100F;
   private Loop2100G loop2100G;
   private Loop2200 loop2200;
   private List loop2300;
   public int getStartLineNumber() {
      return this.startLineNumber;
   }
   public int getEndLineNumber() {
      return this.endLineNumber;
   }
   public void setEndLineNumber(int line) {
      this.endLineNumber = line;
   }
   public void setStartLineNumber(int line) {
      this.startLineNumber = line;
   }

   /** 
    * 9000-Ins:x:1:1
    * @return SegmentINS_1
    */
   public SegmentINS_1 getIns() {
      return this.Ins;
   }
   /**
    * 9000-Ins:x:1:1
    * @param seg SegmentINS_1
    */
   public void setIns(SegmentINS_1 seg) {
      this.Ins = seg;
   }
   /** 
    * 10000-Ref01:(0F ):x:1:1
    * @return SegmentREF_1
    */
   public SegmentREF_1 getRef01() {
      return this.Ref01;
   }
   /**
    * 10000-Ref01:(0F ):x:1:1
    * @param seg SegmentREF_1
    */
   public void setRef01(SegmentREF_1 seg) {
      this.Ref01 = seg;
   }
   /** 
    * 11000-Ref02:(1L ):x:1:1
    * @return SegmentREF_1
    */
   public SegmentREF_1 getRef02() {
      return this.Ref02;
   }
   /**
    * 11000-Ref02:(1L ):x:1:1
    * @param seg SegmentREF_1
    */
   public void setRef02(SegmentREF_1 seg) {
      this.Ref02 = seg;
   }
   /** 
    * 12000-Ref03:(17 23 3H DX F6 Q4 ZZ ):x:1:5
    * @param idx index of instance
    * @return SegmentREF_1
    */
   public SegmentREF_1 getRef03(int idx) {
      // Throws ArrayIndexOutOfBoundsException both when the list was never created and when idx is
      // at or past its size; a negative idx passes the check and is handed to the list's own get.
      if (this.Ref03 != null && idx < this.Ref03.size()) {
         return (SegmentREF_1) this.Ref03.get(idx);
      }       
      throw new ArrayIndexOutOfBoundsException(idx);
   }
   /**
    * 12000-Ref03:(17 23 3H DX F6 Q4 ZZ ):x:1:5
    * @return A list of SegmentREF_1
    */
   public List getRef03() {
      // Returns the live list, not a copy, or null when no such REF was parsed; createCopy appends
      // to the copy's list through this getter.
      return this.Ref03;
   }
   /**
    * 12000-Ref03:(17 23 3H DX F6 Q4 ZZ ):x:1:5
    * @param segs A list of SegmentREF_1
    */
   public void setRef03(List segs) {
      // Keeps the caller's list itself, so later changes to it show through the getters, emit and
      // createCopy.
      this.Ref03 = segs;
   }
   /** 
    * 13000-Ref04:(QQ ):x:1:1
    * @return SegmentREF_1
    */
   public SegmentREF_1 getRef04() {
      return this.Ref04;
   }
   /**
    * 13000-Ref04:(QQ ):x:1:1
    * @param seg SegmentREF_1
    */
   public void setRef04(SegmentREF_1 seg) {
      this.Ref04 = seg;
   }
   /** 
    * 14000-Dtp:x:1:20
    * @param idx index of instance
    * @return SegmentDTP_1
    */
   public SegmentDTP_1 getDtp(int idx) {
      if (this.Dtp != null && idx < this.Dtp.size()) {
         return (SegmentDTP_1) this.Dtp.get(idx);
      }       
      throw new ArrayIndexOutOfBoundsException(idx);
   }
   /**
    * 14000-Dtp:x:1:20
    * @return A list of SegmentDTP_1
    */
   public List getDtp() {
      return this.Dtp;
   }
   /**
    * 14000-Dtp:x:1:20
    * @param segs A list of SegmentDTP_1
    */
   public void setDtp(List segs) {
      this.Dtp = segs;
   }
   /** 
    * 15000- Loop2100A 
    * @return Loop2100A
    */
   public Loop2100A getLoop2100A() {
      return this.loop2100A;
   }
   /** 
    * 15000- Loop2100A 
    * @param loop Loop2100A
    */
   public void setLoop2100A(Loop2100A loop) {
      this.loop2100A = loop;
   }
   /** 
    * 16000- Loop2100B 
    * @return Loop2100B
    */
   public Loop2100B getLoop2100B() {
      return this.loop2100B;
   }
   /** 
    * 16000- Loop2100B 
    * @param loop Loop2100B
    */
   public void setLoop2100B(Loop2100B loop) {
      this.loop2100B = loop;
   }
   /** 
    * 17000- Loop2100C 
    * @return Loop2100C
    */
   public Loop2100C getLoop2100C() {
      return this.loop2100C;
   }
   /** 
    * 17000- Loop2100C 
    * @param loop Loop2100C
    */
   public void setLoop2100C(Loop2100C loop) {
      this.loop2100C = loop;
   }
   /** 
    * 18000- Loop2100D 
    * @param idx index of instance
    * @return Loop2100D
    */
   public Loop2100D getLoop2100D(int idx) {
      if (this.loop2100D != null && idx < this.loop2100D.size()) {
         return (Loop2100D) this.loop2100D.get(idx);
      }       
      throw new ArrayIndexOutOfBoundsException(idx);
   }
   /**
    * 18000- Loop2100D 
    * @return A list of Loop2100D
    */
   public List getLoop2100D() {
      return this.loop2100D;
   }
   /**
    * 18000- Loop2100D 
    * @param loop A list of Loop2100D
    */
   public void setLoop2100D(List loop) {
      this.loop2100D = loop;
   }
   /** 
    * 19000- Loop2100E 
    * @param idx index of instance
    * @return Loop2100E
    */
   public Loop2100E getLoop2100E(int idx) {
      if (this.loop2100E != null && idx < this.loop2100E.size()) {
         return (Loop2100E) this.loop2100E.get(idx);
      }       
      throw new ArrayIndexOutOfBoundsException(idx);
   }
   /**
    * 19000- Loop2100E 
    * @return A list of Loop2100E
    */
   public List getLoop2100E() {
      return this.loop2100E;
   }
   /**
    * 19000- Loop2100E 
    * @param loop A list of Loop2100E
    */
   public void setLoop2100E(List loop) {
      this.loop2100E = loop;
   }
   /** 
    * 20000- Loop2100F 
    * @return Loop2100F
    */
   public Loop2100F getLoop2100F() {
      return this.loop2100F;
   }
   /** 
    * 20000- Loop2100F 
    * @param loop Loop2100F
    */
   public void setLoop2100F(Loop2100F loop) {
      this.loop2100F = loop;
   }
   /** 
    * 21000- Loop2100G 
    * @return Loop2100G
    */
   public Loop2100G getLoop2100G() {
      return this.loop2100G;
   }
   /** 
    * 21000- Loop2100G 
    * @param loop Loop2100G
    */
   public void setLoop2100G(Loop2100G loop) {
      this.loop2100G = loop;
   }
   /** 
    * 22000- Loop2200 
    * @return Loop2200
    */
   public Loop2200 getLoop2200() {
      return this.loop2200;
   }
   /** 
    * 22000- Loop2200 
    * @param loop Loop2200
    */
   public void setLoop2200(Loop2200 loop) {
      this.loop2200 = loop;
   }
   /** 
    * 23000- Loop2300 
    * @param idx index of instance
    * @return Loop2300
    */
   public Loop2300 getLoop2300(int idx) {
      if (this.loop2300 != null && idx < this.loop2300.size()) {
         return (Loop2300) this.loop2300.get(idx);
      }       
      throw new ArrayIndexOutOfBoundsException(idx);
   }
   /**
    * 23000- Loop2300 
    * @return A list of Loop2300
    */
   public List getLoop2300() {
      return this.loop2300;
   }
   /**
    * 23000- Loop2300 
    * @param loop A list of Loop2300
    */
   public void setLoop2300(List loop) {
      this.loop2300 = loop;
   }
   /**
    * Reads the loop from the stream's current position. Each part is tested with peekSegment
    * before it is parsed, so nothing is consumed unless it matches, and problems are recorded with
    * eis.addError while reading goes on. Steps run in segment order: INS, then REFs, then DTPs,
    * then child loops. A segment that turns up after its step has passed, such as a REF after a
    * DTP, is left unconsumed for the caller.
    */
   public void parse(EDIInputStream eis) throws IOException {
      if (log.isDebugEnabled()) {
         log.debug("Starting loop 2000");
      }
      // Taken before INS is read, so it is the number of this loop's first segment; endLineNumber
      // below is derived from the same counter.
      this.startLineNumber = eis.getCurrentSegmentNumber();
      if (!eis.peekSegment("INS")) {
         eis.addError("A single instance of Segment INS is required.");
      } else {
         this.Ins = new SegmentINS_1();
         this.Ins.setOrdinal("9");
         this.Ins.parse(eis);
      }
      // Each pass tries the qualifiers in a fixed order and may consume several REFs, so
      // out-of-order REFs are still placed. Example: with a REF qualified 1L followed by one
      // qualified 0F, the first pass skips the 0F test and reads 1L, and the second pass reads 0F.
      while (eis.peekSegment("REF")) {
         // Tracks whether this pass consumed anything; the fallback below relies on it so that a
         // REF with an unlisted qualifier is eaten instead of being peeked again on every pass.
         boolean read = false;
          if (eis.peekSegment("REF", 1, "0F")) {
           this.Ref01 = new SegmentREF_1();
           this.Ref01.setOrdinal("10");
           this.Ref01.parse(eis);
           read = true;
          }
          if (eis.peekSegment("REF", 1, "1L")) {
           this.Ref02 = new SegmentREF_1();
           this.Ref02.setOrdinal("11");
           this.Ref02.parse(eis);
           read = true;
          }
         // Reads consecutive REFs whose element 1 is any of the seven values and appends each to
         // Ref03.
         while (eis.peekSegment("REF", 1, new String[] { "17","23","3H","DX","F6","Q4","ZZ",  })) {
            if (this.Ref03==null) {
               this.Ref03 = new ArrayList();
            }
            SegmentREF_1 tmp = new SegmentREF_1();
            tmp.setOrdinal("12");
            tmp.parse(eis);
            this.Ref03.add(tmp);
            read = true;
            // The limit is checked after adding, so the sixth match is parsed and kept before the
            // error is recorded. eatSegments is then called for REF, and break leaves only this
            // inner loop.
            if (this.Ref03.size()>5) {
               eis.addError("Segment REF has too many instances.  It can only repeat 5 times");
               eis.eatSegments("REF");
               break;
            }
         }
          // Tested after the repeated REFs, so a QQ that follows them in the same run is read in
          // this same pass.
          if (eis.peekSegment("REF", 1, "QQ")) {
           this.Ref04 = new SegmentREF_1();
           this.Ref04.setOrdinal("13");
           this.Ref04.parse(eis);
           read = true;
          }
          // Consumes exactly one unrecognised REF and records an error, so the next pass sees the
          // following segment.
          if (!read) {
             eis.eatSegment("REF");
             eis.addError("Skipping unknown REF segment");
          }
      }
      // Follows the same lazy list and limit pattern as Ref03, with a limit of 20: the 21st DTP is
      // parsed and kept, then the error is recorded and eatSegments is called for DTP.
      while (eis.peekSegment("DTP")) {
         if (this.Dtp==null) {
            this.Dtp = new ArrayList();
         }
         SegmentDTP_1 tmp = new SegmentDTP_1();
         tmp.setOrdinal("14");
         tmp.parse(eis);
         this.Dtp.add(tmp);
         if (this.Dtp.size()>20) {
            eis.addError("Segment DTP has too many instances.  It can only repeat 20 times");
            eis.eatSegments("DTP");
            break;
         }
      }
       // Dispatch child loops by their leading segment until none matches
      while (true) {
         // Branches are tested in this order, and the first whose TRIGGER_VALUES match element 1
         // of the NM1 wins, so a value found in two trigger sets goes to the earlier loop. Each
         // child's parse consumes its own segments, after which the loop peeks again.
         if (eis.peekSegment("NM1", 1, Loop2100A.TRIGGER_VALUES)) {
            // A second instance is not parsed; only its NM1 is eaten. continue then re-enters
            // dispatch, so the segments that followed that NM1 are tested against these branches
            // and, if none matches, end this loop.
            if (this.loop2100A!=null) { 
               eis.addError("Only one instance of Loop 2100A is allowed.");
               eis.eatSegment("NM1");
               continue;
            }
            this.loop2100A = new Loop2100A();
            this.loop2100A.parse(eis);
         } else
         if (eis.peekSegment("NM1", 1, Loop2100B.TRIGGER_VALUES)) {
            if (this.loop2100B!=null) { 
               eis.addError("Only one instance of Loop 2100B is allowed.");
               eis.eatSegment("NM1");
               continue;
            }
            this.loop2100B = new Loop2100B();
            this.loop2100B.parse(eis);
         } else
         if (eis.peekSegment("NM1", 1, Loop2100C.TRIGGER_VALUES)) {
            if (this.loop2100C!=null) { 
               eis.addError("Only one instance of Loop 2100C is allowed.");
               eis.eatSegment("NM1");
               continue;
            }
            this.loop2100C = new Loop2100C();
            this.loop2100C.parse(eis);
         } else
         if (eis.peekSegment("NM1", 1, Loop2100D.TRIGGER_VALUES)) {
            // 2100D and 2100E instances are appended without a limit here; their counts are
            // checked after dispatch ends.
            if (this.loop2100D==null) {
               this.loop2100D = new ArrayList();
            }
            Loop2100D tmp = new Loop2100D();
            tmp.parse(eis);
            this.loop2100D.add(tmp);
         } else
         if (eis.peekSegment("NM1", 1, Loop2100E.TRIGGER_VALUES)) {
            if (this.loop2100E==null) {
               this.loop2100E = new ArrayList();
            }
            Loop2100E tmp = new Loop2100E();
            tmp.parse(eis);
            this.loop2100E.add(tmp);
         } else
         if (eis.peekSegment("NM1", 1, Loop2100F.TRIGGER_VALUES)) {
            if (this.loop2100F!=null) { 
               eis.addError("Only one instance of Loop 2100F is allowed.");
               eis.eatSegment("NM1");
               continue;
            }
            this.loop2100F = new Loop2100F();
            this.loop2100F.parse(eis);
         } else
         if (eis.peekSegment("NM1", 1, Loop2100G.TRIGGER_VALUES)) {
            if (this.loop2100G!=null) { 
               eis.addError("Only one instance of Loop 2100G is allowed.");
               eis.eatSegment("NM1");
               continue;
            }
            this.loop2100G = new Loop2100G();
            this.loop2100G.parse(eis);
         } else
         if (eis.peekSegment("DSB")) {
            if (this.loop2200!=null) { 
               eis.addError("Only one instance of Loop 2200 is allowed.");
               eis.eatSegment("DSB");
               continue;
            }
            this.loop2200 = new Loop2200();
            this.loop2200.parse(eis);
         } else
         if (eis.peekSegment("HD")) {
            if (this.loop2300==null) {
               this.loop2300 = new ArrayList();
            }
            Loop2300 tmp = new Loop2300();
            tmp.parse(eis);
            this.loop2300.add(tmp);
         } else
         {
            // Reached at the first segment that starts none of the child loops; that segment is
            // not consumed.
            break;
         }
      }
      // Checked after dispatch so that 2100A may appear anywhere among the children; its absence
      // is reported and parsing continues to the count checks.
      if (this.loop2100A==null) {
         eis.addError("An instance of Loop 2100A is required.");
      } 
      // Example: four 2100D instances are all parsed and kept in loop2100D, and this check adds
      // one error for the set.
      if (this.loop2100D!=null && this.loop2100D.size()>3) {
         eis.addError("Loop 2100D has too many instances.  It can repeat only 3 times");
      }
      if (this.loop2100E!=null && this.loop2100E.size()>3) {
         eis.addError("Loop 2100E has too many instances.  It can repeat only 3 times");
      }
      if (this.loop2300!=null && this.loop2300.size()>99) {
         eis.addError("Loop 2300 has too many instances.  It can repeat only 99 times");
      }
      // The stream now stands at the segment after this loop, so subtracting one makes the range
      // inclusive. Example: a loop that starts at segment 5 and reads segments 5 to 12 leaves the
      // stream at 13, and endLineNumber becomes 12.
      this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
      validate(eis);
   }
   /**
    * Writes the parts in the same order parse reads them, each through its own emit. A null
    * mandatory part is reported with eos.addError and the remaining parts are still written; null
    * optional parts and null lists are skipped silently.
    */
   public void emit(EDIOutputStream eos) throws IOException {
      if (this.Ins != null) {
         this.Ins.emit(eos);
      } else {
         eos.addError("Missing mandatory segment 'INS'");
      }
      if (this.Ref01 != null) {
         this.Ref01.emit(eos);
      } else {
         // Like INS, a missing REF01 is recorded on the output stream and emission carries on with
         // the remaining parts.
         eos.addError("Missing mandatory segment 'REF01'");
      }
      if (this.Ref02 != null) {
          this.Ref02.emit(eos);
          }
      if (this.Ref03 != null) {
         // Lists are walked by index through the bounds-checked getter, with size read once before
         // the loop; a null entry in a list would fail on its emit call.
         for(int i=0, size = Ref03.size();i<size;i++) {
             this.getRef03(i).emit(eos);
         }
      }
      if (this.Ref04 != null) {
          this.Ref04.emit(eos);
          }
      if (this.Dtp != null) {
         for(int i=0, size = Dtp.size();i<size;i++) {
             this.getDtp(i).emit(eos);
         }
      }
      if (this.loop2100A != null) {
         this.loop2100A.emit(eos);
      } else {
         eos.addError("Missing mandatory segment 'LOOP2100A'");
      }
      if (this.loop2100B != null) {
         this.loop2100B.emit(eos);
      } 
      if (this.loop2100C != null) {
         this.loop2100C.emit(eos);
      } 
      if (this.loop2100D != null) {
         for(int i=0, size = loop2100D.size();i<size;i++) {
             this.getLoop2100D(i).emit(eos);
         }
      }
      if (this.loop2100E != null) {
         for(int i=0, size = loop2100E.size();i<size;i++) {
             this.getLoop2100E(i).emit(eos);
         }
      }
      if (this.loop2100F != null) {
         this.loop2100F.emit(eos);
      } 
      if (this.loop2100G != null) {
         this.loop2100G.emit(eos);
      } 
      if (this.loop2200 != null) {
         this.loop2200.emit(eos);
      } 
      if (this.loop2300 != null) {
         for(int i=0, size = loop2300.size();i<size;i++) {
             this.getLoop2300(i).emit(eos);
         }
      }
   }
   /**
    * Builds the copy as a Loop2000, copying the line numbers as they are and each non-null part
    * through its own createCopy. Fields that are null stay null in the copy, so a missing list is
    * not turned into an empty one.
    */
   public EDIElement createCopy() {
      Loop2000 thisCopy = new Loop2000();
      thisCopy.setStartLineNumber(this.startLineNumber);
      thisCopy.setEndLineNumber(this.endLineNumber);
      if (this.Ins != null) {
         thisCopy.setIns( (SegmentINS_1) this.Ins.createCopy());
      }
      if (this.Ref01 != null) {
         thisCopy.setRef01( (SegmentREF_1) this.Ref01.createCopy());
      }
      if (this.Ref02 != null) {
         thisCopy.setRef02( (SegmentREF_1) this.Ref02.createCopy());
      }
      if (this.Ref03 != null) {
         // The copy gets a fresh ArrayList, so adding to or removing from either loop's list
         // leaves the other's untouched; the entries come from each segment's createCopy.
         thisCopy.setRef03( new ArrayList());
         for(int i=0, size = Ref03.size();i<size;i++) { 
            thisCopy.getRef03().add(this.getRef03(i).createCopy());
         }
      }
      if (this.Ref04 != null) {
         thisCopy.setRef04( (SegmentREF_1) this.Ref04.createCopy());
      }
      if (this.Dtp != null) {
         thisCopy.setDtp( new ArrayList());
         for(int i=0, size = Dtp.size();i<size;i++) { 
            thisCopy.getDtp().add(this.getDtp(i).createCopy());
         }
      }
      if (this.loop2100A != null) {
         thisCopy.setLoop2100A( (Loop2100A) this.loop2100A.createCopy());
      }
      if (this.loop2100B != null) {
         thisCopy.setLoop2100B( (Loop2100B) this.loop2100B.createCopy());
      }
      if (this.loop2100C != null) {
         thisCopy.setLoop2100C( (Loop2100C) this.loop2100C.createCopy());
      }
      if (this.loop2100D != null) {
         thisCopy.setLoop2100D( new ArrayList());
         for(int i=0, size = loop2100D.size();i<size;i++) { 
            thisCopy.getLoop2100D().add(this.getLoop2100D(i).createCopy());
         }
      }
      if (this.loop2100E != null) {
         thisCopy.setLoop2100E( new ArrayList());
         for(int i=0, size = loop2100E.size();i<size;i++) { 
            thisCopy.getLoop2100E().add(this.getLoop2100E(i).createCopy());
         }
      }
      if (this.loop2100F != null) {
         thisCopy.setLoop2100F( (Loop2100F) this.loop2100F.createCopy());
      }
      if (this.loop2100G != null) {
         thisCopy.setLoop2100G( (Loop2100G) this.loop2100G.createCopy());
      }
      if (this.loop2200 != null) {
         thisCopy.setLoop2200( (Loop2200) this.loop2200.createCopy());
      }
      if (this.loop2300 != null) {
         thisCopy.setLoop2300( new ArrayList());
         for(int i=0, size = loop2300.size();i<size;i++) { 
            thisCopy.getLoop2300().add(this.getLoop2300(i).createCopy());
         }
      }
      return thisCopy;
   }
   /**
    * Returns the segment whose number is line. Child loops are asked first by their contains
    * range, and the first that claims the line answers for it, even when its answer is null. Only
    * then are this loop's own segments compared by getLineNumber, and null is returned when
    * nothing matches.
    */
   public EDISegment getSegmentAtLine(int line) {
      if (this.loop2100A!=null && this.loop2100A.contains(line)) {
         return this.loop2100A.getSegmentAtLine(line);
      }
      if (this.loop2100B!=null && this.loop2100B.contains(line)) {
         return this.loop2100B.getSegmentAtLine(line);
      }
      if (this.loop2100C!=null && this.loop2100C.contains(line)) {
         return this.loop2100C.getSegmentAtLine(line);
      }
      // Repeating loops are searched in list order, which after parse is input order.
      if (this.loop2100D!=null) {
          Iterator it = loop2100D.iterator();
          while (it.hasNext()) {
              EDILoop loopInst = (EDILoop) it.next();
              if (loopInst.contains(line)) {
                  return loopInst.getSegmentAtLine(line);
              }
          }
      }
      if (this.loop2100E!=null) {
          Iterator it = loop2100E.iterator();
          while (it.hasNext()) {
              EDILoop loopInst = (EDILoop) it.next();
              if (loopInst.contains(line)) {
                  return loopInst.getSegmentAtLine(line);
              }
          }
      }
      if (this.loop2100F!=null && this.loop2100F.contains(line)) {
         return this.loop2100F.getSegmentAtLine(line);
      }
      if (this.loop2100G!=null && this.loop2100G.contains(line)) {
         return this.loop2100G.getSegmentAtLine(line);
      }
      if (this.loop2200!=null && this.loop2200.contains(line)) {
         return this.loop2200.getSegmentAtLine(line);
      }
      if (this.loop2300!=null) {
          Iterator it = loop2300.iterator();
          while (it.hasNext()) {
              EDILoop loopInst = (EDILoop) it.next();
              if (loopInst.contains(line)) {
                  return loopInst.getSegmentAtLine(line);
              }
          }
      }
      // Own segments are matched on their exact line number; INS is checked first, then the REFs
      // and DTPs in the order they are stored.
      if (this.Ins!=null && this.Ins.getLineNumber() == line) {
          return this.Ins;
      }
      if (this.Ref01!=null && this.Ref01.getLineNumber() == line) {
          return this.Ref01;
      }
      if (this.Ref02!=null && this.Ref02.getLineNumber() == line) {
          return this.Ref02;
      }
      if (this.Ref03!=null) {
          Iterator it = Ref03.iterator();
          while (it.hasNext()) {
              EDISegment segInst = (EDISegment) it.next();
              if (segInst.getLineNumber() == line) {
                  return segInst;
              }
          }
      }
      if (this.Ref04!=null && this.Ref04.getLineNumber() == line) {
          return this.Ref04;
      }
      if (this.Dtp!=null) {
          Iterator it = Dtp.iterator();
          while (it.hasNext()) {
              EDISegment segInst = (EDISegment) it.next();
              if (segInst.getLineNumber() == line) {
                  return segInst;
              }
          }
      }       
      return null;
   }
   /**
    * Returns the innermost loop whose range holds line. A child that contains the line is asked to
    * search further down. This loop answers only when no child claims the line but its own
    * contains does, as for its INS, REF or DTP segments.
    */
   public EDILoop getLoopContainingLine(int line) {
      if (this.loop2100A!=null && this.loop2100A.contains(line)) {
         return this.loop2100A.getLoopContainingLine(line);
      }
      if (this.loop2100B!=null && this.loop2100B.contains(line)) {
         return this.loop2100B.getLoopContainingLine(line);
      }
      if (this.loop2100C!=null && this.loop2100C.contains(line)) {
         return this.loop2100C.getLoopContainingLine(line);
      }
      if (this.loop2100D!=null) {
          Iterator it = loop2100D.iterator();
          while (it.hasNext()) {
              EDILoop loopInst = (EDILoop) it.next();
              if (loopInst.contains(line)) {
                  return loopInst.getLoopContainingLine(line);
              }
          }
      }
      if (this.loop2100E!=null) {
          Iterator it = loop2100E.iterator();
          while (it.hasNext()) {
              EDILoop loopInst = (EDILoop) it.next();
              if (loopInst.contains(line)) {
                  return loopInst.getLoopContainingLine(line);
              }
          }
      }
      if (this.loop2100F!=null && this.loop2100F.contains(line)) {
         return this.loop2100F.getLoopContainingLine(line);
      }
      if (this.loop2100G!=null && this.loop2100G.contains(line)) {
         return this.loop2100G.getLoopContainingLine(line);
      }
      if (this.loop2200!=null && this.loop2200.contains(line)) {
         return this.loop2200.getLoopContainingLine(line);
      }
      if (this.loop2300!=null) {
          Iterator it = loop2300.iterator();
          while (it.hasNext()) {
              EDILoop loopInst = (EDILoop) it.next();
              if (loopInst.contains(line)) {
                  return loopInst.getLoopContainingLine(line);
              }
          }
      }
      // When even this loop's own range does not hold line, null tells the caller the line lies
      // outside it entirely.
      if (contains(line)) {
          return this;
      }
      return null;
   }
}
