/*
 * Reads, writes, copies and searches one Loop 2000A: a required HL segment, a required Loop 2100A
 * started by NM1, and a list of Loop 2000B children of which parse expects at least one. parse
 * fills these fields in that order from an EDIInputStream, records the segment range, then calls
 * the inherited validate; emit writes them back in the same order. Missing parts are reported
 * through addError on the stream, not by exceptions.
 */
package com.galvofen.shared.edi.model.hipaa276.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa276.Loop2000A;
import com.galvofen.shared.edi.model.hipaa276.Loop2000B;
import com.galvofen.shared.edi.model.hipaa276.Loop2100A;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for Loop2000A looping element
*/
public class BaseLoop2000A extends EDILoop {

    /**
     * Logs under Loop2000A, not this base class.
     */
    private static final Log log = LogFactory.getLog( Loop2000A.class );

    /**
     * Taken from the stream before the HL is read, so the range starts at this loop's own HL.
     */
    private int startLineNumber;
    
    private int endLineNumber;
    
    private SegmentHL_1 Hl;
    
    private Loop2100A loop2100A;
    
    /**
     * This stays null until the first loop is parsed.
     */
    private List loop2000B;
    

    /**
     * Constructor.
     */
    public BaseLoop2000A() {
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
    

    /* 2100A Loop Methods */
    public Loop2100A getLoop2100A() {
        return this.loop2100A;
    }
    
    public void setLoop2100A( Loop2100A loop ) {
        this.loop2100A = loop;
    }
    

    /* 2000B Loop Methods */
    public Loop2000B getLoop2000B( int idx ) {
        // A null list or an index at or past the size throws ArrayIndexOutOfBoundsException; a
        // negative index passes this test, reaches List.get and fails there.
        if ( this.loop2000B != null && idx < this.loop2000B.size() ) {
            return (Loop2000B)this.loop2000B.get( idx );
        }
        throw new ArrayIndexOutOfBoundsException( idx );
    }
    
    public List getLoop2000B() {
        return this.loop2000B;
    }
    
    public void setLoop2000B( List loop ) {
        this.loop2000B = loop;
    }
    

    public void parse ( EDIInputStream eis ) throws IOException {
        if ( log.isDebugEnabled() ) {
            log.debug("Starting loop 2000A");
        }
        this.startLineNumber = eis.getCurrentSegmentNumber();

          // A missing HL is recorded and parsing continues, so one bad loop can add several
          // errors.
          if ( !eis.peekSegment("HL") ) {
              eis.addError("A single instance of Segment HL is required.");
          } else {
              this.Hl = new SegmentHL_1();
              this.Hl.setOrdinal("3");
              this.Hl.parse( eis );
          }

          if ( !eis.peekSegment("NM1") ) {
              eis.addError("An instance of Loop 2100A is required.");
          } else {
              this.loop2100A = new Loop2100A();
              this.loop2100A.parse( eis );
          }

          // Each HL passing the peek with 3 and "21" starts another Loop 2000B; the list is made
          // on the first match, so after parse it is either null or non-empty.
          while ( eis.peekSegment("HL", 3, "21") ) {
              if ( this.loop2000B == null ) {
                  this.loop2000B = new ArrayList();
              }
              Loop2000B tmp = new Loop2000B();
              tmp.parse( eis );
              this.loop2000B.add( tmp );
          }
          // Null means no Loop 2000B was found.
          if ( this.loop2000B == null ) {
              eis.addError("Loop 2000B must be used.");
          }

        // The counter now points past the last segment consumed: starting at 5 and ending with the
        // counter at 21 gives the range 5 to 20. validate runs after the range and all children
        // are set.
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
           // Errors do not stop output; the later parts are still written.
           eos.addError("Missing mandatory segment 'HL'");
        }

        if ( this.loop2100A != null ) {
            this.loop2100A.emit( eos );
        }
        else{
           eos.addError("Missing mandatory segment 'LOOP2100A'");
        }

        if ( this.loop2000B != null ) {
            int idx = 0;
            int size = this.loop2000B.size();
            while ( idx < size ) {
                this.getLoop2000B( idx++ ).emit( eos );
            }
        }
        else{
           eos.addError("Missing mandatory segment 'LOOP2000B'");
        }

    }
    

    /**
     * Copies the line range and each present part through that part's own createCopy.
     */
    public EDIElement createCopy() {
        Loop2000A thisCopy = 
            new Loop2000A();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);

        if ( this.Hl!= null ) {
            thisCopy.setHl((SegmentHL_1)this.Hl.createCopy());
        }

        if ( this.loop2100A!= null ) {
            thisCopy.setLoop2100A((Loop2100A)this.loop2100A.createCopy());
        }

        if ( this.loop2000B != null ) {
            int idx = 0;
            int size = this.loop2000B.size();
            // A new list keeps the copy's children apart from this loop's list; a null list is
            // left unset on the copy.
            thisCopy.setLoop2000B(new ArrayList());
            while ( idx < size ) {
                thisCopy.getLoop2000B().add(
                    this.getLoop2000B(idx++).createCopy());
            }
        }

        return thisCopy;
    }

    /**
     * Child loops are searched first; a child whose range holds the line answers for it.
     */
    public EDISegment getSegmentAtLine ( int line ) {

        // Once a child's contains accepts the line, its answer is returned even if null, and later
        // children are not tried.
        if ( this.loop2100A != null && this.loop2100A.contains( line ) ) {
            return this.loop2100A.getSegmentAtLine( line );
        }

        if ( this.loop2000B != null ) {
            Iterator i = this.loop2000B.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop)i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getSegmentAtLine( line );
                }
            }
        }

        // The HL is matched by exact line, being a single segment.
        if ( this.Hl != null && this.Hl.getLineNumber() == line ) {
            return this.Hl;
        }

        return null;
    }
    
    public EDILoop getLoopContainingLine ( int line ) {

        if ( this.loop2100A != null && this.loop2100A.contains( line ) ) {
            return this.loop2100A.getLoopContainingLine( line );
        }

        if ( this.loop2000B != null ) {
            Iterator i = this.loop2000B.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop)i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getLoopContainingLine( line );
                }
            }
        }

        // A line inside this loop but in no child, such as the HL's line, resolves to this loop;
        // any other line gives null.
        if ( this.contains( line ) ) {
            return this;
        } else {
            return null;
        }
    }
}
