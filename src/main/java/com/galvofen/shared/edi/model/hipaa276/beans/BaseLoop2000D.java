/*
 * Models one Loop 2000D: a required HL, an optional DMG segment, a required Loop 2100D begun by
 * NM1, then two optional repeating groups, Loop 2200D entered on each TRN and Loop 2000E entered
 * on HLs passing the peek with 3 and "23". parse reads these in that order, sets the segment range
 * and calls the inherited validate; emit writes the same order, reporting only a missing HL or
 * 2100D. Unlike the 2000A to 2000C loops, absent children here are not errors, so both lists may
 * stay null. createCopy and the two line lookups cover all five parts.
 */
package com.galvofen.shared.edi.model.hipaa276.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa276.Loop2000D;
import com.galvofen.shared.edi.model.hipaa276.Loop2000E;
import com.galvofen.shared.edi.model.hipaa276.Loop2100D;
import com.galvofen.shared.edi.model.hipaa276.Loop2200D;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for Loop2000D looping element
*/
public class BaseLoop2000D extends EDILoop {

    /**
     * Debug output goes under Loop2000D.
     */
    private static final Log log = LogFactory.getLog( Loop2000D.class );

    private int startLineNumber;
    
    private int endLineNumber;
    
    /**
     * Required; a null value makes emit record an error.
     */
    private SegmentHL_1 Hl;
    
    /**
     * Optional; null when no DMG follows the HL, and then simply not written.
     */
    private SegmentDMG_1 Dmg;
    
    private Loop2100D loop2100D;
    
    /**
     * This stays null until the first loop is parsed.
     */
    private List loop2200D;
    
    /**
     * This stays null until the first loop is parsed.
     */
    private List loop2000E;
    

    /**
     * Constructor.
     */
    public BaseLoop2000D() {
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
    

    /* 2100D Loop Methods */
    public Loop2100D getLoop2100D() {
        return this.loop2100D;
    }
    
    public void setLoop2100D( Loop2100D loop ) {
        this.loop2100D = loop;
    }
    

    /* 2200D Loop Methods */
    public Loop2200D getLoop2200D( int idx ) {
        // A null list or an idx not below the size throws ArrayIndexOutOfBoundsException; a
        // negative idx fails in List.get instead.
        if ( this.loop2200D != null && idx < this.loop2200D.size() ) {
            return (Loop2200D)this.loop2200D.get( idx );
        }
        throw new ArrayIndexOutOfBoundsException( idx );
    }
    
    public List getLoop2200D() {
        return this.loop2200D;
    }
    
    public void setLoop2200D( List loop ) {
        this.loop2200D = loop;
    }
    

    /* 2000E Loop Methods */
    public Loop2000E getLoop2000E( int idx ) {
        if ( this.loop2000E != null && idx < this.loop2000E.size() ) {
            return (Loop2000E)this.loop2000E.get( idx );
        }
        throw new ArrayIndexOutOfBoundsException( idx );
    }
    
    public List getLoop2000E() {
        return this.loop2000E;
    }
    
    public void setLoop2000E( List loop ) {
        this.loop2000E = loop;
    }
    

    public void parse ( EDIInputStream eis ) throws IOException {
        if ( log.isDebugEnabled() ) {
            log.debug("Starting loop 2000D");
        }
        // Taken before the HL is read so the span starts at this loop's first segment.
        this.startLineNumber = eis.getCurrentSegmentNumber();

          if ( !eis.peekSegment("HL") ) {
              eis.addError("A single instance of Segment HL is required.");
          } else {
              this.Hl = new SegmentHL_1();
              this.Hl.setOrdinal("10");
              this.Hl.parse( eis );
          }

          // DMG is tried only directly after the HL; its absence is not an error.
          if ( eis.peekSegment("DMG") ) {
              this.Dmg = new SegmentDMG_1();
              this.Dmg.setOrdinal("11");
              this.Dmg.parse( eis );
          }

          // Without NM1 the error is recorded and the TRN and HL scans still run.
          if ( !eis.peekSegment("NM1") ) {
              eis.addError("An instance of Loop 2100D is required.");
          } else {
              this.loop2100D = new Loop2100D();
              this.loop2100D.parse( eis );
          }

          // Every TRN at this point opens another Loop 2200D; all of them must come before any
          // Loop 2000E, since the scans run in this order and the TRN scan is not revisited.
          while ( eis.peekSegment("TRN") ) {
              if ( this.loop2200D == null ) {
                  this.loop2200D = new ArrayList();
              }
              Loop2200D tmp = new Loop2200D();
              tmp.parse( eis );
              this.loop2200D.add( tmp );
          }

          // Zero or more Loop 2000E children follow; with none, the list stays null and no error
          // is raised.
          while ( eis.peekSegment("HL", 3, "23") ) {
              if ( this.loop2000E == null ) {
                  this.loop2000E = new ArrayList();
              }
              Loop2000E tmp = new Loop2000E();
              tmp.parse( eis );
              this.loop2000E.add( tmp );
          }

        // The counter sits one past the last segment read: with HL at 50, DMG at 51 and children
        // through 70, the counter is 71 and the end is 70.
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

        // DMG and the two lists are optional, so their absence adds no error here.
        if ( this.Dmg!= null ){
           this.Dmg.emit( eos );
        }

        if ( this.loop2100D != null ) {
            this.loop2100D.emit( eos );
        }
        else{
           eos.addError("Missing mandatory segment 'LOOP2100D'");
        }

        // All Loop 2200D children are written before any Loop 2000E, matching the parse order.
        if ( this.loop2200D != null ) {
            int idx = 0;
            int size = this.loop2200D.size();
            while ( idx < size ) {
                this.getLoop2200D( idx++ ).emit( eos );
            }
        }

        if ( this.loop2000E != null ) {
            int idx = 0;
            int size = this.loop2000E.size();
            while ( idx < size ) {
                this.getLoop2000E( idx++ ).emit( eos );
            }
        }

    }
    

    public EDIElement createCopy() {
        Loop2000D thisCopy = 
            new Loop2000D();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);

        if ( this.Hl!= null ) {
            thisCopy.setHl((SegmentHL_1)this.Hl.createCopy());
        }

        if ( this.Dmg!= null ) {
            thisCopy.setDmg((SegmentDMG_1)this.Dmg.createCopy());
        }

        if ( this.loop2100D!= null ) {
            thisCopy.setLoop2100D((Loop2100D)this.loop2100D.createCopy());
        }

        if ( this.loop2200D != null ) {
            int idx = 0;
            int size = this.loop2200D.size();
            // Each present list gets a new list in the copy, filled with each child's createCopy
            // result; a null list stays unset.
            thisCopy.setLoop2200D(new ArrayList());
            while ( idx < size ) {
                thisCopy.getLoop2200D().add(
                    this.getLoop2200D(idx++).createCopy());
            }
        }

        if ( this.loop2000E != null ) {
            int idx = 0;
            int size = this.loop2000E.size();
            thisCopy.setLoop2000E(new ArrayList());
            while ( idx < size ) {
                thisCopy.getLoop2000E().add(
                    this.getLoop2000E(idx++).createCopy());
            }
        }

        return thisCopy;
    }

    /**
     * Child loops are searched first; a child whose range holds the line answers for it.
     */
    public EDISegment getSegmentAtLine ( int line ) {

        if ( this.loop2100D != null && this.loop2100D.contains( line ) ) {
            return this.loop2100D.getSegmentAtLine( line );
        }

        // Loop 2200D ranges are checked before Loop 2000E ranges; the first child whose contains
        // accepts the line gives the answer, even null.
        if ( this.loop2200D != null ) {
            Iterator i = this.loop2200D.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop)i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getSegmentAtLine( line );
                }
            }
        }

        if ( this.loop2000E != null ) {
            Iterator i = this.loop2000E.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop)i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getSegmentAtLine( line );
                }
            }
        }

        // HL and DMG are single segments, matched by exact line and checked only after no child
        // claimed the line.
        if ( this.Hl != null && this.Hl.getLineNumber() == line ) {
            return this.Hl;
        }

        if ( this.Dmg != null && this.Dmg.getLineNumber() == line ) {
            return this.Dmg;
        }

        // Null when neither a child nor this loop's own segments sit at that line.
        return null;
    }
    
    public EDILoop getLoopContainingLine ( int line ) {

        // Same order as getSegmentAtLine: 2100D, then the 2200D children, then the 2000E children.
        if ( this.loop2100D != null && this.loop2100D.contains( line ) ) {
            return this.loop2100D.getLoopContainingLine( line );
        }

        if ( this.loop2200D != null ) {
            Iterator i = this.loop2200D.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop)i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getLoopContainingLine( line );
                }
            }
        }

        if ( this.loop2000E != null ) {
            Iterator i = this.loop2000E.iterator();
            while ( i.hasNext() ) {
                EDILoop loopInst = (EDILoop)i.next();
                if ( loopInst.contains( line ) ) {
                    return loopInst.getLoopContainingLine( line );
                }
            }
        }

        // Lines in this loop's span that no child claims, such as those of HL or DMG, resolve to
        // this loop; outside the span the result is null.
        if ( this.contains( line ) ) {
            return this;
        } else {
            return null;
        }
    }
}
