/*
 * Handles one Loop 2000B as a node of the parsed tree: a required HL, a required Loop 2100B
 * entered on NM1, and Loop 2000C children, at least one of which parse demands. parse reads them
 * in that order, records the covered segment numbers and ends with the inherited validate; emit
 * writes the same fixed sequence. createCopy duplicates the tree, and the two line lookups search
 * 2100B and then each 2000C before this loop's HL. Problems go to the stream's addError and do not
 * throw.
 */
package com.galvofen.shared.edi.model.hipaa276.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa276.Loop2000B;
import com.galvofen.shared.edi.model.hipaa276.Loop2000C;
import com.galvofen.shared.edi.model.hipaa276.Loop2100B;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for Loop2000B looping element
*/
public class BaseLoop2000B extends EDILoop {

    /**
     * Debug output is filed under Loop2000B.
     */
    private static final Log log = LogFactory.getLog( Loop2000B.class );

    /**
     * Set by parse from the stream's current segment number and copied by createCopy; together
     * with endLineNumber it marks this loop's span.
     */
    private int startLineNumber;
    
    private int endLineNumber;
    
    private SegmentHL_1 Hl;
    
    private Loop2100B loop2100B;
    
    /**
     * This stays null until the first loop is parsed.
     */
    private List loop2000C;
    

    /**
     * Constructor.
     */
    public BaseLoop2000B() {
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
    
    /* HL LoopObject Methods */
    public SegmentHL_1 getHl() {
        return this.Hl;
    }
    
    public void setHl( SegmentHL_1 seg ) {
        this.Hl = seg;
    }
    

    /* 2100B Loop Methods */
    public Loop2100B getLoop2100B() {
        return this.loop2100B;
    }
    
    public void setLoop2100B( Loop2100B loop ) {
        this.loop2100B = loop;
    }
    

    /* 2000C Loop Methods */
    public Loop2000C getLoop2000C( int idx ) {
        // Only a null list and the upper bound are checked here, both yielding
        // ArrayIndexOutOfBoundsException; a negative index fails inside List.get instead.
        if ( this.loop2000C != null && idx < this.loop2000C.size() ) {
            return (Loop2000C)this.loop2000C.get( idx );
        }
        throw new ArrayIndexOutOfBoundsException( idx );
    }
    
    public List getLoop2000C() {
        return this.loop2000C;
    }
    
    public void setLoop2000C( List loop ) {
        this.loop2000C = loop;
    }
    

    public void parse ( EDIInputStream eis ) throws IOException {
        if ( log.isDebugEnabled() ) {
            log.debug("Starting loop 2000B");
        }
        this.startLineNumber = eis.getCurrentSegmentNumber();

          // Without an HL the error is recorded and the NM1 check still runs.
          if ( !eis.peekSegment("HL") ) {
              eis.addError("A single instance of Segment HL is required.");
          } else {
              this.Hl = new SegmentHL_1();
              this.Hl.setOrdinal("5");
              this.Hl.parse( eis );
          }

          // NM1 is the only segment that opens Loop 2100B.
          if ( !eis.peekSegment("NM1") ) {
              eis.addError("An instance of Loop 2100B is required.");
          } else {
              this.loop2100B = new Loop2100B();
              this.loop2100B.parse( eis );
          }

          // Loop 2000C instances keep being read while an HL passes the peek with 3 and "19"; the
          // list is created lazily, so parse never leaves it empty.
          while ( eis.peekSegment("HL", 3, "19") ) {
              if ( this.loop2000C == null ) {
                  this.loop2000C = new ArrayList();
              }
              Loop2000C tmp = new Loop2000C();
              tmp.parse( eis );
              this.loop2000C.add( tmp );
          }
          // A still-null list means no Loop 2000C was found, which is reported as an error.
          if ( this.loop2000C == null ) {
              eis.addError("Loop 2000C must be used.");
          }

        // One is subtracted because the counter has moved past the final consumed segment; for a
        // start of 12 and a counter of 30 after the children, the span is 12 to 29.
        this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
        this.validate( eis );
    }


    /**
     * Output order is fixed (IG order), whatever order the parts were read in.
     */
    public void emit (EDIOutputStream eos) throws IOException {
        if ( this.Hl!= null ){
           this.Hl.emit( eos );
        }
        else{
           // Reporting a missing HL does not stop emit; Loop 2100B and the children are still
           // written.
           eos.addError("Missing mandatory segment 'HL'");
        }

        if ( this.loop2100B != null ) {
            this.loop2100B.emit( eos );
        }
        else{
           eos.addError("Missing mandatory segment 'LOOP2100B'");
        }

        if ( this.loop2000C != null ) {
            int idx = 0;
            int size = this.loop2000C.size();
            while ( idx < size ) {
                this.getLoop2000C( idx++ ).emit( eos );
            }
        }
        else{
           eos.addError("Missing mandatory segment 'LOOP2000C'");
        }

    }
    

    public EDIElement createCopy() {
        Loop2000B thisCopy = 
            new Loop2000B();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);

        if ( this.Hl!= null ) {
            thisCopy.setHl((SegmentHL_1)this.Hl.createCopy());
        }

        if ( this.loop2100B!= null ) {
            thisCopy.setLoop2100B((Loop2100B)this.loop2100B.createCopy());
        }

        if ( this.loop2000C != null ) {
            int idx = 0;
            int size = this.loop2000C.size();
            // The copy receives its own list, so later changes to either tree's child list stay
            // separate; with a null list no list is set.
            thisCopy.setLoop2000C(new ArrayList());
            while ( idx < size ) {
                thisCopy.getLoop2000C().add(
                    this.getLoop2000C(idx++).createCopy());
            }
        }

        return thisCopy;
    }

    /**
     * Child loops are searched first; a child whose range holds the line answers for it.
     */
    public EDISegment getSegmentAtLine ( int line ) {

        // A child whose range holds the line answers for it, even with null; the HL check below
        // runs only when no child claims the line.
        if ( this.loop2100B != null && this.loop2100B.contains( line ) ) {
            return this.loop2100B.getSegmentAtLine( line );
        }

        if ( this.loop2000C != null ) {
            Iterator i = this.loop2000C.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop)i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getSegmentAtLine( line );
                }
            }
        }

        // The HL is found by exact line number.
        if ( this.Hl != null && this.Hl.getLineNumber() == line ) {
            return this.Hl;
        }

        return null;
    }
    
    public EDILoop getLoopContainingLine ( int line ) {

        if ( this.loop2100B != null && this.loop2100B.contains( line ) ) {
            return this.loop2100B.getLoopContainingLine( line );
        }

        if ( this.loop2000C != null ) {
            Iterator i = this.loop2000C.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop)i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getLoopContainingLine( line );
                }
            }
        }

        // Falling back to this loop covers lines inside the span but in no child loop, such as the
        // HL's own line.
        if ( this.contains( line ) ) {
            return this;
        } else {
            return null;
        }
    }
}
