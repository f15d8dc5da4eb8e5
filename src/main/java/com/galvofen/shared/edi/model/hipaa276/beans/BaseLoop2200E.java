/*
 * Reads, writes, copies and answers line lookups for a loop with a required TRN, up to three REF
 * segments chosen by qualifier, optional AMT and DTP, and any number of Loop2210E children, each
 * starting at an SVC segment. parse records an error when TRN is missing but keeps reading the
 * rest, and emit likewise reports a null TRN while still writing the other segments. Segments are
 * read and written in one fixed order, and createCopy rebuilds the same shape as a Loop2200E with
 * copied segments and children. The lookup methods search the children first, so they return the
 * innermost segment or loop for a line.
 */
package com.galvofen.shared.edi.model.hipaa276.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa276.Loop2200E;
import com.galvofen.shared.edi.model.hipaa276.Loop2210E;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for Loop2200E looping element
*/
public class BaseLoop2200E extends EDILoop {
    
    private static final Log log = LogFactory.getLog( Loop2200E.class );

    
    private int startLineNumber;
    
    private int endLineNumber;
    

    
    
    private SegmentTRN_1 Trn;
    
    
    /**
     * Ref01 to Ref03 hold the REF segments whose qualifier is 1K, BLT and EA; this loop accepts no
     * other REF kinds.
     */
    private SegmentREF_1 Ref01;
    
    private SegmentREF_1 Ref02;
    
    private SegmentREF_1 Ref03;
    
    
    private SegmentAMT_1 Amt;
    
    
    private SegmentDTP_1 Dtp;
    

    
    /**
     * Raw list of Loop2210E children; it is null until an SVC segment is parsed or a list is set,
     * so callers must check for null.
     */
    private List loop2210E;
    

    /**
     * Constructor.
     */
    public BaseLoop2200E() {
        super();
    }
    
    


    public int getStartLineNumber() {
        return this.startLineNumber;
    }
    
    public int getEndLineNumber() {
        return this.endLineNumber;
    }
    
    public void setEndLineNumber( int line ) {
        this.endLineNumber = line;
    }

    public void setStartLineNumber( int line ) {
        this.startLineNumber = line;
    }
    
    /* TRN LoopObject Methods */
    public SegmentTRN_1 getTrn() {
        return this.Trn;
    }
    
    public void setTrn( SegmentTRN_1 seg ) {
        this.Trn = seg;
    }
    
    
    /* REF01 LoopObject Methods */
    public SegmentREF_1 getRef01() {
        return this.Ref01;
    }
    
    public void setRef01( SegmentREF_1 seg ) {
        this.Ref01 = seg;
    }
    
    
    /* REF02 LoopObject Methods */
    public SegmentREF_1 getRef02() {
        return this.Ref02;
    }
    
    public void setRef02( SegmentREF_1 seg ) {
        this.Ref02 = seg;
    }
    
    
    /* REF03 LoopObject Methods */
    public SegmentREF_1 getRef03() {
        return this.Ref03;
    }
    
    public void setRef03( SegmentREF_1 seg ) {
        this.Ref03 = seg;
    }
    
    
    /* AMT LoopObject Methods */
    public SegmentAMT_1 getAmt() {
        return this.Amt;
    }
    
    public void setAmt( SegmentAMT_1 seg ) {
        this.Amt = seg;
    }
    
    
    /* DTP LoopObject Methods */
    public SegmentDTP_1 getDtp() {
        return this.Dtp;
    }
    
    public void setDtp( SegmentDTP_1 seg ) {
        this.Dtp = seg;
    }
    
    
    /* 2210E Loop Methods */
    
    
    
    public Loop2210E getLoop2210E( int idx ) {
        // An index at or past the size, or a null list, throws ArrayIndexOutOfBoundsException; a
        // negative index is left to List.get to reject.
        if ( this.loop2210E != null && idx < this.loop2210E.size() ) {
            return (Loop2210E)this.loop2210E.get( idx );
        }
        throw new ArrayIndexOutOfBoundsException( idx );
    }
    
    public List getLoop2210E() {
        return this.loop2210E;
    }
    
    public void setLoop2210E( List loop ) {
        this.loop2210E = loop;
    }
    
    
    
    public void parse ( EDIInputStream eis ) throws IOException {
        if ( log.isDebugEnabled() ) {
            log.debug("Starting loop 2200E");
        }
        this.startLineNumber = eis.getCurrentSegmentNumber();

          // TRN is required here: when it is absent the error is recorded, Trn stays null and
          // parsing moves on to the REF segments.
          if ( !eis.peekSegment("TRN") ) {
              eis.addError("A single instance of Segment TRN is required.");
          } else {
              this.Trn = new SegmentTRN_1();
              this.Trn.setOrdinal("25");
              this.Trn.parse( eis );
          }
          
        
          // Every pass tries all three qualifiers against the next REF, so a REF*1K followed by
          // REF*EA can both be read in a single pass. A later REF with the same qualifier replaces
          // the earlier one.
          while ( eis.peekSegment("REF") ) {
              boolean read = false;

              if ( eis.peekSegment("REF", 1, "1K") ) {
                  this.Ref01 = new SegmentREF_1();
                  this.Ref01.setOrdinal("26");
                  this.Ref01.parse( eis );
                  read = true;
              }
              

              if ( eis.peekSegment("REF", 1, "BLT") ) {
                  this.Ref02 = new SegmentREF_1();
                  this.Ref02.setOrdinal("27");
                  this.Ref02.parse( eis );
                  read = true;
              }
              

              if ( eis.peekSegment("REF", 1, "EA") ) {
                  this.Ref03 = new SegmentREF_1();
                  this.Ref03.setOrdinal("28");
                  this.Ref03.parse( eis );
                  read = true;
              }
              
              // A REF with any other qualifier, including LU, is consumed and reported so the loop
              // moves past it instead of peeking it again.
              if ( !read ) {
                  eis.eatSegment("REF");
                  eis.addError("Skipping unknown REF segment");
              }
          }
        
        
          if ( eis.peekSegment("AMT") ) {
              this.Amt = new SegmentAMT_1();
              this.Amt.setOrdinal("29");
              this.Amt.parse( eis );
          }
        
        
          if ( eis.peekSegment("DTP") ) {
              this.Dtp = new SegmentDTP_1();
              this.Dtp.setOrdinal("30");
              this.Dtp.parse( eis );
          }
        
        
          // The loop ends at the first segment that is not SVC, and each child consumes its own
          // run of segments before the next check.
          while ( eis.peekSegment("SVC") ) {
              if ( this.loop2210E == null ) {
                  this.loop2210E = new ArrayList();
              }
              Loop2210E tmp = new Loop2210E();
              tmp.parse( eis );
              this.loop2210E.add( tmp );
          }
          
        // Inclusive end: if the stream stands at segment 40 after the last child, the loop ends at
        // 39.
        this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
        this.validate( eis );
    }


    /**
     * Output order is TRN, REF 1K, BLT, EA, AMT, DTP, then the children, whatever order the input
     * had.
     */
    public void emit (EDIOutputStream eos) throws IOException {
        if ( this.Trn!= null ){
           this.Trn.emit( eos );
        }
        else{
           // Only TRN is reported when missing; the other segments are optional and are skipped
           // silently when null.
           eos.addError("Missing mandatory segment 'TRN'");
        }
        
        if ( this.Ref01!= null ){
           this.Ref01.emit( eos );
        }
        
        if ( this.Ref02!= null ){
           this.Ref02.emit( eos );
        }
        
        if ( this.Ref03!= null ){
           this.Ref03.emit( eos );
        }
        
        if ( this.Amt!= null ){
           this.Amt.emit( eos );
        }
        
        if ( this.Dtp!= null ){
           this.Dtp.emit( eos );
        }
        
        if ( this.loop2210E != null ) {
            int idx = 0;
            int size = this.loop2210E.size();
            while ( idx < size ) {
                this.getLoop2210E( idx++ ).emit( eos );
            }
        }
        
    }
    

    public EDIElement createCopy() {
        Loop2200E thisCopy = 
            new Loop2200E();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
        
        if ( this.Trn!= null ) {
            thisCopy.setTrn((SegmentTRN_1)this.Trn.createCopy());
        }

        
        if ( this.Ref01!= null ) {
            thisCopy.setRef01((SegmentREF_1)this.Ref01.createCopy());
        }

        
        if ( this.Ref02!= null ) {
            thisCopy.setRef02((SegmentREF_1)this.Ref02.createCopy());
        }

        
        if ( this.Ref03!= null ) {
            thisCopy.setRef03((SegmentREF_1)this.Ref03.createCopy());
        }

        
        if ( this.Amt!= null ) {
            thisCopy.setAmt((SegmentAMT_1)this.Amt.createCopy());
        }

        
        if ( this.Dtp!= null ) {
            thisCopy.setDtp((SegmentDTP_1)this.Dtp.createCopy());
        }

        
        if ( this.loop2210E != null ) {
            int idx = 0;
            int size = this.loop2210E.size();
            // The copy gets its own list filled with copies of each child, so changes to one
            // loop's children do not affect the other.
            thisCopy.setLoop2210E(new ArrayList());
            while ( idx < size ) {
                thisCopy.getLoop2210E().add(
                    this.getLoop2210E(idx++).createCopy());
            }
        }
        
        return thisCopy;
    }

    public EDISegment getSegmentAtLine ( int line ) {
        
        EDILoop loopInst = null;
        
        // A child that contains the line decides the answer, even when it holds no segment at that
        // line.
        if ( this.loop2210E != null ) {
            Iterator i = this.loop2210E.iterator();
            while ( i.hasNext() ) {
                loopInst = (EDILoop)i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getSegmentAtLine( line );
                }
            }
        }
        
        // Own segments are matched by exact line number, so a line inside the range that no
        // segment sits on returns null.
        if ( this.Trn != null && this.Trn.getLineNumber() == line ) {
            return this.Trn;
        }
        
        
        if ( this.Ref01 != null && this.Ref01.getLineNumber() == line ) {
            return this.Ref01;
        }
        
        
        if ( this.Ref02 != null && this.Ref02.getLineNumber() == line ) {
            return this.Ref02;
        }
        
        
        if ( this.Ref03 != null && this.Ref03.getLineNumber() == line ) {
            return this.Ref03;
        }
        
        
        if ( this.Amt != null && this.Amt.getLineNumber() == line ) {
            return this.Amt;
        }
        
        
        if ( this.Dtp != null && this.Dtp.getLineNumber() == line ) {
            return this.Dtp;
        }
        
        return null;
    }
    
    public EDILoop getLoopContainingLine ( int line ) {
        
        // Descending into the child that contains the line returns the deepest loop; otherwise
        // this loop answers when the line is inside its range, and null is returned when it is
        // not.
        if ( this.loop2210E != null ) {
            Iterator i = this.loop2210E.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop) i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getLoopContainingLine( line );
                }
            }
        }


        if ( this.contains( line ) ) {
            return this;
        } else {
            return null;
        }
    }
}
