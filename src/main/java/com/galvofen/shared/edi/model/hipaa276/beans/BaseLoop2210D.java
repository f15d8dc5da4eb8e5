/*
 * Holds one service-line group read from an EDI input stream: a required SVC segment, then an
 * optional REF, then an optional DTP, always in that order. parse peeks at the next segment name
 * to decide what to read, records the first and last segment numbers it covered, and then
 * validates. emit writes the segments back in the same order, and createCopy builds a deep copy as
 * a Loop2210D. getSegmentAtLine and getLoopContainingLine find parts of the loop by segment
 * number. A missing SVC is recorded as an error on the stream rather than thrown, so work carries
 * on.
 */
package com.galvofen.shared.edi.model.hipaa276.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa276.Loop2210D;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for Loop2210D looping element (service line: SVC, then an optional REF and DTP).
*/
public class BaseLoop2210D extends EDILoop {
    
    private static final Log log = LogFactory.getLog( Loop2210D.class );

    
    /**
     * Set by parse or by createCopy; both bounds are segment numbers from the input stream.
     */
    private int startLineNumber;
    
    private int endLineNumber;
    

    
    
    /**
     * Null when no SVC was present at parse time; emit and the lookups check for this.
     */
    private SegmentSVC_1 Svc;
    
    
    private SegmentREF_1 Ref;
    
    
    private SegmentDTP_1 Dtp;
    

    /**
     * Constructor.
     */
    public BaseLoop2210D() {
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
    
    /* SVC LoopObject Methods */
    public SegmentSVC_1 getSvc() {
        return this.Svc;
    }
    
    public void setSvc( SegmentSVC_1 seg ) {
        this.Svc = seg;
    }
    
    
    /* REF LoopObject Methods */
    public SegmentREF_1 getRef() {
        return this.Ref;
    }
    
    public void setRef( SegmentREF_1 seg ) {
        this.Ref = seg;
    }
    
    
    /* DTP LoopObject Methods */
    public SegmentDTP_1 getDtp() {
        return this.Dtp;
    }
    
    public void setDtp( SegmentDTP_1 seg ) {
        this.Dtp = seg;
    }
    
    
    public void parse ( EDIInputStream eis ) throws IOException {
        if ( log.isDebugEnabled() ) {
            log.debug("Starting loop 2210D");
        }
        // Read before anything is consumed, so it is the number where SVC should sit.
        this.startLineNumber = eis.getCurrentSegmentNumber();

          // When SVC is absent, the error is logged on the stream and parsing still goes on to REF
          // and DTP.
          if ( !eis.peekSegment("SVC") ) {
              eis.addError("A single instance of Segment SVC is required.");
          } else {
              this.Svc = new SegmentSVC_1();
              this.Svc.setOrdinal("19");
              this.Svc.parse( eis );
          }
          
        
          // Only one REF is taken; a second REF stays on the stream for the caller to handle.
          if ( eis.peekSegment("REF") ) {
              this.Ref = new SegmentREF_1();
              this.Ref.setOrdinal("20");
              this.Ref.parse( eis );
          }
        
        
          // DTP is looked for only after REF, so a DTP that comes before a REF ends up here and
          // the REF behind it is not read.
          if ( eis.peekSegment("DTP") ) {
              this.Dtp = new SegmentDTP_1();
              this.Dtp.setOrdinal("21");
              this.Dtp.parse( eis );
          }
          
        // Example: start 10 and three one-segment parses leave the stream at 13, so the end is 12.
        this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
        this.validate( eis );
    }


    public void emit (EDIOutputStream eos) throws IOException {
        if ( this.Svc!= null ){
           this.Svc.emit( eos );
        }
        else{
           // The error does not stop output; REF and DTP are still written if present.
           eos.addError("Missing mandatory segment 'SVC'");
        }
        
        if ( this.Ref!= null ){
           this.Ref.emit( eos );
        }
        
        if ( this.Dtp!= null ){
           this.Dtp.emit( eos );
        }
        
    }
    

    public EDIElement createCopy() {
        // Segment numbers are carried over so lookups on the copy give the same answers.
        Loop2210D thisCopy = 
            new Loop2210D();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
        
        // Each present segment is copied through its own createCopy; absent ones stay null in the
        // copy.
        if ( this.Svc!= null ) {
            thisCopy.setSvc((SegmentSVC_1)this.Svc.createCopy());
        }

        
        if ( this.Ref!= null ) {
            thisCopy.setRef((SegmentREF_1)this.Ref.createCopy());
        }

        
        if ( this.Dtp!= null ) {
            thisCopy.setDtp((SegmentDTP_1)this.Dtp.createCopy());
        }

        
        return thisCopy;
    }

    /**
     * Checks run SVC, REF, DTP; the first match wins, and null comes back when nothing matches.
     */
    public EDISegment getSegmentAtLine ( int line ) {
        
        if ( this.Svc != null && this.Svc.getLineNumber() == line ) {
            return this.Svc;
        }
        
        
        if ( this.Ref != null && this.Ref.getLineNumber() == line ) {
            return this.Ref;
        }
        
        
        if ( this.Dtp != null && this.Dtp.getLineNumber() == line ) {
            return this.Dtp;
        }
        
        return null;
    }
    
    /**
     * There are no nested loops here, so the whole loop is the only possible answer.
     */
    public EDILoop getLoopContainingLine ( int line ) {
        if ( this.contains( line ) ) {
            return this;
        } else {
            return null;
        }
    }
}
