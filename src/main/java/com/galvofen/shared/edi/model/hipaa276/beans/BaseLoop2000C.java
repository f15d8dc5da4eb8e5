/*
 * Models one Loop 2000C: an HL segment, a Loop 2100C that begins at NM1, and a list of Loop 2000D
 * children, all three required. parse consumes them in that sequence from the input stream, sets
 * the start and end segment numbers around the reads and finishes with the inherited validate;
 * emit replays the same sequence however the fields were set. createCopy and the two line lookups
 * walk the same three parts, the lookups trying child loops before the HL.
 */
package com.galvofen.shared.edi.model.hipaa276.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa276.Loop2000C;
import com.galvofen.shared.edi.model.hipaa276.Loop2000D;
import com.galvofen.shared.edi.model.hipaa276.Loop2100C;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for Loop2000C looping element
*/
public class BaseLoop2000C extends EDILoop {

    /**
     * Uses the Loop2000C category for its debug line.
     */
    private static final Log log = LogFactory.getLog( Loop2000C.class );

    private int startLineNumber;
    
    private int endLineNumber;
    
    /**
     * Null if parse saw no HL or none was set; emit and getSegmentAtLine both check for this.
     */
    private SegmentHL_1 Hl;
    
    private Loop2100C loop2100C;
    
    /**
     * This stays null until the first loop is parsed.
     */
    private List loop2000D;
    

    /**
     * Constructor.
     */
    public BaseLoop2000C() {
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
    

    /* 2100C Loop Methods */
    public Loop2100C getLoop2100C() {
        return this.loop2100C;
    }
    
    public void setLoop2100C( Loop2100C loop ) {
        this.loop2100C = loop;
    }
    

    /* 2000D Loop Methods */
    public Loop2000D getLoop2000D( int idx ) {
        // Throws ArrayIndexOutOfBoundsException when the list is null or idx is not below its
        // size; negative values fall through to List.get.
        if ( this.loop2000D != null && idx < this.loop2000D.size() ) {
            return (Loop2000D)this.loop2000D.get( idx );
        }
        throw new ArrayIndexOutOfBoundsException( idx );
    }
    
    public List getLoop2000D() {
        return this.loop2000D;
    }
    
    public void setLoop2000D( List loop ) {
        this.loop2000D = loop;
    }
    

    public void parse ( EDIInputStream eis ) throws IOException {
        if ( log.isDebugEnabled() ) {
            log.debug("Starting loop 2000C");
        }
        // Read first so the span includes the HL.
        this.startLineNumber = eis.getCurrentSegmentNumber();

          // The error is only recorded; the remaining parts are still parsed from the stream.
          if ( !eis.peekSegment("HL") ) {
              eis.addError("A single instance of Segment HL is required.");
          } else {
              this.Hl = new SegmentHL_1();
              this.Hl.setOrdinal("7");
              this.Hl.parse( eis );
          }

          if ( !eis.peekSegment("NM1") ) {
              eis.addError("An instance of Loop 2100C is required.");
          } else {
              this.loop2100C = new Loop2100C();
              this.loop2100C.parse( eis );
          }

          // Repeats while an HL passes the peek with 3 and "22", adding one Loop 2000D per pass;
          // the first pass creates the list.
          while ( eis.peekSegment("HL", 3, "22") ) {
              if ( this.loop2000D == null ) {
                  this.loop2000D = new ArrayList();
              }
              Loop2000D tmp = new Loop2000D();
              tmp.parse( eis );
              this.loop2000D.add( tmp );
          }
          // Zero Loop 2000D instances leave the list null and produce this error.
          if ( this.loop2000D == null ) {
              eis.addError("Loop 2000D must be used.");
          }

        // Subtracting one turns the counter, now at the next unread segment, into the last segment
        // of this loop: a counter of 40 after the reads gives an end of 39.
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
           eos.addError("Missing mandatory segment 'HL'");
        }

        if ( this.loop2100C != null ) {
            this.loop2100C.emit( eos );
        }
        else{
           // Each missing required part adds its own error, so a loop lacking all three yields
           // three messages.
           eos.addError("Missing mandatory segment 'LOOP2100C'");
        }

        if ( this.loop2000D != null ) {
            int idx = 0;
            int size = this.loop2000D.size();
            while ( idx < size ) {
                this.getLoop2000D( idx++ ).emit( eos );
            }
        }
        else{
           eos.addError("Missing mandatory segment 'LOOP2000D'");
        }

    }
    

    public EDIElement createCopy() {
        Loop2000C thisCopy = 
            new Loop2000C();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);

        if ( this.Hl!= null ) {
            thisCopy.setHl((SegmentHL_1)this.Hl.createCopy());
        }

        if ( this.loop2100C!= null ) {
            thisCopy.setLoop2100C((Loop2100C)this.loop2100C.createCopy());
        }

        if ( this.loop2000D != null ) {
            int idx = 0;
            int size = this.loop2000D.size();
            // A separate list is built for the copy and filled with each child's createCopy
            // result, so the copy does not share this loop's list.
            thisCopy.setLoop2000D(new ArrayList());
            while ( idx < size ) {
                thisCopy.getLoop2000D().add(
                    this.getLoop2000D(idx++).createCopy());
            }
        }

        return thisCopy;
    }

    /**
     * Child loops are searched first; a child whose range holds the line answers for it.
     */
    public EDISegment getSegmentAtLine ( int line ) {

        // Only children whose contains accepts the line are asked; the first such child's answer
        // is final, and the HL is tried afterwards.
        if ( this.loop2100C != null && this.loop2100C.contains( line ) ) {
            return this.loop2100C.getSegmentAtLine( line );
        }

        if ( this.loop2000D != null ) {
            Iterator i = this.loop2000D.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop)i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getSegmentAtLine( line );
                }
            }
        }

        if ( this.Hl != null && this.Hl.getLineNumber() == line ) {
            return this.Hl;
        }

        return null;
    }
    
    public EDILoop getLoopContainingLine ( int line ) {

        // Resolves to the innermost loop, since a matching child is asked to search its own
        // children.
        if ( this.loop2100C != null && this.loop2100C.contains( line ) ) {
            return this.loop2100C.getLoopContainingLine( line );
        }

        if ( this.loop2000D != null ) {
            Iterator i = this.loop2000D.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop)i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getLoopContainingLine( line );
                }
            }
        }

        // This loop is returned only for lines in its own span that no child claims.
        if ( this.contains( line ) ) {
            return this;
        } else {
            return null;
        }
    }
}
