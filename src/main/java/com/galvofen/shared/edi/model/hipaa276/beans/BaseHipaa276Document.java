/*
 * Reads and writes one 276 claim status request transaction. parse takes ST, BHT, one or more
 * 2000A loops and SE from an EDIInputStream in that order; a missing required part is recorded as
 * an error and parsing goes on. emit writes the same parts, in the same order, to an
 * EDIOutputStream, and createCopy builds a deep copy. The segment-number range recorded by parse
 * lets getSegmentAtLine and getLoopContainingLine find a segment or loop by its number, trying the
 * child loops first.
 */
package com.galvofen.shared.edi.model.hipaa276.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.EDITransaction;
import com.galvofen.shared.edi.model.hipaa276.Hipaa276Document;
import com.galvofen.shared.edi.model.hipaa276.Loop2000A;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for the 276 claim status request: ST, BHT, the 2000A loops, SE.
*/
public abstract class BaseHipaa276Document extends EDITransaction {

    public static final String DOCUMENT_ID = "276";

    public static final List STANDARDS_IDS = new ArrayList();

    static {
        // The entry has the "GS08,ST01" form that EDIInterchange.transactionSets uses as its keys.
        STANDARDS_IDS.add("004010X093A1,276");
    }

    private static final Log log = LogFactory.getLog( Hipaa276Document.class );

    private int startLineNumber;
    
    private int endLineNumber;
    
    private SegmentST_1 St;
    
    private SegmentBHT_1 Bht;
    
    private SegmentSE_1 Se;
    
    /**
     * This stays null until the first loop is parsed.
     */
    private List loop2000A;
    

    /**
     * Constructor.
     */
    public BaseHipaa276Document() {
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
    
    /* ST LoopObject Methods */
    public SegmentST_1 getSt() {
        return this.St;
    }
    
    public void setSt( SegmentST_1 seg ) {
        this.St = seg;
    }
    

    /* BHT LoopObject Methods */
    public SegmentBHT_1 getBht() {
        return this.Bht;
    }
    
    public void setBht( SegmentBHT_1 seg ) {
        this.Bht = seg;
    }
    

    /* SE LoopObject Methods */
    public SegmentSE_1 getSe() {
        return this.Se;
    }
    
    public void setSe( SegmentSE_1 seg ) {
        this.Se = seg;
    }
    

    /* 2000A Loop Methods */
    public Loop2000A getLoop2000A( int idx ) {
        // A null list and an index at or past the end both throw ArrayIndexOutOfBoundsException,
        // so callers must check getLoop2000A() first.
        if ( this.loop2000A != null && idx < this.loop2000A.size() ) {
            return (Loop2000A)this.loop2000A.get( idx );
        }
        throw new ArrayIndexOutOfBoundsException( idx );
    }
    
    public List getLoop2000A() {
        return this.loop2000A;
    }
    
    public void setLoop2000A( List loop ) {
        this.loop2000A = loop;
    }
    

    public void parse ( EDIInputStream eis ) throws IOException {
        if ( log.isDebugEnabled() ) {
            log.debug("Starting loop 276");
        }
        // This is the number of the next unread segment, which is ST's number when ST is present;
        // after resetSegmentNumber it is 1.
        this.startLineNumber = eis.getCurrentSegmentNumber();

          // Each required segment is parsed only when the next segment has its tag. Otherwise an
          // error is recorded and nothing is read, so a following part can still match.
          if ( !eis.peekSegment("ST") ) {
              eis.addError("A single instance of Segment ST is required.");
          } else {
              this.St = new SegmentST_1();
              this.St.setOrdinal("1");
              this.St.parse( eis );
          }

          if ( !eis.peekSegment("BHT") ) {
              eis.addError("A single instance of Segment BHT is required.");
          } else {
              this.Bht = new SegmentBHT_1();
              this.Bht.setOrdinal("2");
              this.Bht.parse( eis );
          }

          // An HL whose element 3 is "20" starts a 2000A loop. The first segment that is not such
          // an HL ends the run.
          while ( eis.peekSegment("HL", 3, "20") ) {
              // The list is created only when the first loop is found, so a null list after the
              // run means no 2000A loop was seen.
              if ( this.loop2000A == null ) {
                  this.loop2000A = new ArrayList();
              }
              Loop2000A tmp = new Loop2000A();
              tmp.parse( eis );
              this.loop2000A.add( tmp );
          }
          if ( this.loop2000A == null ) {
              eis.addError("Loop 2000A must be used.");
          }

          if ( !eis.peekSegment("SE") ) {
              eis.addError("A single instance of Segment SE is required.");
          } else {
              this.Se = new SegmentSE_1();
              this.Se.setOrdinal("34");
              this.Se.parse( eis );
          }

        // This is the number of the last segment consumed. For example, with ST at 1 and SE read
        // as segment 10, the next unread segment is 11, so the end is 10.
        this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
        // validate runs only after the whole transaction has been read.
        this.validate( eis );
    }


    /**
     * Output order is fixed (IG order), whatever order the parts were read in.
     */
    public void emit (EDIOutputStream eos) throws IOException {
        // A missing part only records an error on the output stream, and the remaining parts are
        // still written.
        if ( this.St!= null ){
           this.St.emit( eos );
        }
        else{
           eos.addError("Missing mandatory segment 'ST'");
        }

        if ( this.Bht!= null ){
           this.Bht.emit( eos );
        }
        else{
           eos.addError("Missing mandatory segment 'BHT'");
        }

        // A present but empty list writes nothing and records no error; only a null list counts as
        // missing.
        if ( this.loop2000A != null ) {
            int idx = 0;
            int size = this.loop2000A.size();
            while ( idx < size ) {
                this.getLoop2000A( idx++ ).emit( eos );
            }
        }
        else{
           eos.addError("Missing mandatory segment 'LOOP2000A'");
        }

        if ( this.Se!= null ){
           this.Se.emit( eos );
        }
        else{
           eos.addError("Missing mandatory segment 'SE'");
        }

    }
    

    public EDIElement createCopy() {
        // The copy is built as the concrete Hipaa276Document, and the line numbers are carried
        // over so the copy answers line lookups like the original.
        Hipaa276Document thisCopy = 
            new Hipaa276Document();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);

        if ( this.St!= null ) {
            thisCopy.setSt((SegmentST_1)this.St.createCopy());
        }

        if ( this.Bht!= null ) {
            thisCopy.setBht((SegmentBHT_1)this.Bht.createCopy());
        }

        if ( this.Se!= null ) {
            thisCopy.setSe((SegmentSE_1)this.Se.createCopy());
        }

        if ( this.loop2000A != null ) {
            int idx = 0;
            int size = this.loop2000A.size();
            // The copy gets its own list holding copies of each loop. A null list stays null,
            // which keeps the "Loop 2000A must be used" state.
            thisCopy.setLoop2000A(new ArrayList());
            while ( idx < size ) {
                thisCopy.getLoop2000A().add(
                    this.getLoop2000A(idx++).createCopy());
            }
        }

        return thisCopy;
    }

    /**
     * Child loops are searched first; a child whose range holds the line answers for it.
     */
    public EDISegment getSegmentAtLine ( int line ) {

        if ( this.loop2000A != null ) {
            Iterator i = this.loop2000A.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop)i.next();
                // The first child whose contains check passes answers, even if it returns null;
                // the document's own segments are not tried after that.
                if ( loopInst.contains( line ) ) {
                    return loopInst.getSegmentAtLine( line );
                }
            }
        }

        if ( this.St != null && this.St.getLineNumber() == line ) {
            return this.St;
        }

        if ( this.Bht != null && this.Bht.getLineNumber() == line ) {
            return this.Bht;
        }

        if ( this.Se != null && this.Se.getLineNumber() == line ) {
            return this.Se;
        }

        return null;
    }
    
    public EDILoop getLoopContainingLine ( int line ) {

        if ( this.loop2000A != null ) {
            Iterator i = this.loop2000A.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop)i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getLoopContainingLine( line );
                }
            }
        }

        // When no child loop holds the line, the document returns itself if its own contains check
        // passes, and null otherwise.
        if ( this.contains( line ) ) {
            return this;
        } else {
            return null;
        }
    }
}
