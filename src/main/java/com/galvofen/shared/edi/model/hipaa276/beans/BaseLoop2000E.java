/*
 * Models one Loop 2000E, which has no HL children of its own: a required HL, an optional DMG, a
 * required Loop 2100E begun by NM1, and one or more Loop 2200E groups, each entered on a TRN.
 * parse reads them in that order, records the segment range and ends with the inherited validate;
 * emit writes the same order and records an error for each missing required part. createCopy and
 * the two line lookups cover the same four parts.
 */
package com.galvofen.shared.edi.model.hipaa276.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa276.Loop2000E;
import com.galvofen.shared.edi.model.hipaa276.Loop2100E;
import com.galvofen.shared.edi.model.hipaa276.Loop2200E;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for Loop2000E looping element
*/
public class BaseLoop2000E extends EDILoop {

    /**
     * Filed under the Loop2000E log category.
     */
    private static final Log log = LogFactory.getLog( Loop2000E.class );

    private int startLineNumber;
    
    private int endLineNumber;
    
    private SegmentHL_1 Hl;
    
    /**
     * Optional; stays null when no DMG directly follows the HL.
     */
    private SegmentDMG_1 Dmg;
    
    private Loop2100E loop2100E;
    
    /**
     * This stays null until the first loop is parsed.
     */
    private List loop2200E;
    

    /**
     * Constructor.
     */
    public BaseLoop2000E() {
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
    

    /* DMG LoopObject Methods */
    public SegmentDMG_1 getDmg() {
        return this.Dmg;
    }
    
    public void setDmg( SegmentDMG_1 seg ) {
        this.Dmg = seg;
    }
    

    /* 2100E Loop Methods */
    public Loop2100E getLoop2100E() {
        return this.loop2100E;
    }
    
    public void setLoop2100E( Loop2100E loop ) {
        this.loop2100E = loop;
    }
    

    /* 2200E Loop Methods */
    public Loop2200E getLoop2200E( int idx ) {
        // Throws ArrayIndexOutOfBoundsException for a null list or an idx at or past the size; a
        // negative idx fails inside List.get.
        if ( this.loop2200E != null && idx < this.loop2200E.size() ) {
            return (Loop2200E)this.loop2200E.get( idx );
        }
        throw new ArrayIndexOutOfBoundsException( idx );
    }
    
    public List getLoop2200E() {
        return this.loop2200E;
    }
    
    public void setLoop2200E( List loop ) {
        this.loop2200E = loop;
    }
    

    public void parse ( EDIInputStream eis ) throws IOException {
        if ( log.isDebugEnabled() ) {
            log.debug("Starting loop 2000E");
        }
        // Read before the HL so the HL's segment is the start of the range.
        this.startLineNumber = eis.getCurrentSegmentNumber();

          // A missing HL is recorded and the other parts are still attempted.
          if ( !eis.peekSegment("HL") ) {
              eis.addError("A single instance of Segment HL is required.");
          } else {
              this.Hl = new SegmentHL_1();
              this.Hl.setOrdinal("22");
              this.Hl.parse( eis );
          }

          // No error is raised when DMG is absent.
          if ( eis.peekSegment("DMG") ) {
              this.Dmg = new SegmentDMG_1();
              this.Dmg.setOrdinal("23");
              this.Dmg.parse( eis );
          }

          if ( !eis.peekSegment("NM1") ) {
              eis.addError("An instance of Loop 2100E is required.");
          } else {
              this.loop2100E = new Loop2100E();
              this.loop2100E.parse( eis );
          }

          // Each TRN starts another Loop 2200E; the list is created on the first one, so after
          // parse it is either null or has at least one entry.
          while ( eis.peekSegment("TRN") ) {
              if ( this.loop2200E == null ) {
                  this.loop2200E = new ArrayList();
              }
              Loop2200E tmp = new Loop2200E();
              tmp.parse( eis );
              this.loop2200E.add( tmp );
          }
          // At least one Loop 2200E is required here, unlike Loop 2200D in the parent loop.
          if ( this.loop2200E == null ) {
              eis.addError("Loop 2200E must be used.");
          }

        // The counter points at the next unread segment, so one less is the last segment of this
        // loop: a counter of 88 gives an end of 87.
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

        // DMG is written only when present and never reported as missing.
        if ( this.Dmg!= null ){
           this.Dmg.emit( eos );
        }

        if ( this.loop2100E != null ) {
            this.loop2100E.emit( eos );
        }
        else{
           eos.addError("Missing mandatory segment 'LOOP2100E'");
        }

        if ( this.loop2200E != null ) {
            int idx = 0;
            int size = this.loop2200E.size();
            while ( idx < size ) {
                this.getLoop2200E( idx++ ).emit( eos );
            }
        }
        else{
           // An absent list is reported, but an empty list set from outside writes nothing and
           // reports nothing.
           eos.addError("Missing mandatory segment 'LOOP2200E'");
        }

    }
    

    public EDIElement createCopy() {
        Loop2000E thisCopy = 
            new Loop2000E();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);

        if ( this.Hl!= null ) {
            thisCopy.setHl((SegmentHL_1)this.Hl.createCopy());
        }

        if ( this.Dmg!= null ) {
            thisCopy.setDmg((SegmentDMG_1)this.Dmg.createCopy());
        }

        if ( this.loop2100E!= null ) {
            thisCopy.setLoop2100E((Loop2100E)this.loop2100E.createCopy());
        }

        if ( this.loop2200E != null ) {
            int idx = 0;
            int size = this.loop2200E.size();
            // The copy gets its own list of copied children; a null list is not set on the copy.
            thisCopy.setLoop2200E(new ArrayList());
            while ( idx < size ) {
                thisCopy.getLoop2200E().add(
                    this.getLoop2200E(idx++).createCopy());
            }
        }

        return thisCopy;
    }

    /**
     * Child loops are searched first; a child whose range holds the line answers for it.
     */
    public EDISegment getSegmentAtLine ( int line ) {

        // 2100E is tried first, then each Loop 2200E; the first child whose range holds the line
        // supplies the result, even if null.
        if ( this.loop2100E != null && this.loop2100E.contains( line ) ) {
            return this.loop2100E.getSegmentAtLine( line );
        }

        if ( this.loop2200E != null ) {
            Iterator i = this.loop2200E.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop)i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getSegmentAtLine( line );
                }
            }
        }

        // Only after no child claims the line are HL and DMG compared by exact line.
        if ( this.Hl != null && this.Hl.getLineNumber() == line ) {
            return this.Hl;
        }

        if ( this.Dmg != null && this.Dmg.getLineNumber() == line ) {
            return this.Dmg;
        }

        return null;
    }
    
    public EDILoop getLoopContainingLine ( int line ) {

        if ( this.loop2100E != null && this.loop2100E.contains( line ) ) {
            return this.loop2100E.getLoopContainingLine( line );
        }

        if ( this.loop2200E != null ) {
            Iterator i = this.loop2200E.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop)i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getLoopContainingLine( line );
                }
            }
        }

        // Lines in the span that no child claims, such as the HL or DMG line, resolve to this
        // loop; others give null.
        if ( this.contains( line ) ) {
            return this;
        } else {
            return null;
        }
    }
}
