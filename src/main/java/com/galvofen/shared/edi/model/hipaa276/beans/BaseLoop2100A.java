/*
 * Holds the one NM1 segment of loop 2100A and reads, writes and copies it. parse notes the input
 * stream's segment counter before and after reading, so the loop knows the numbers of the segments
 * it spans; NM1 is read only when it is the next segment. emit writes NM1 back or records an
 * error. createCopy builds a Loop2100A subclass instance. getSegmentAtLine matches against NM1's
 * own line number.
 */
package com.galvofen.shared.edi.model.hipaa276.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa276.Loop2100A;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for Loop2100A looping element
*/
public class BaseLoop2100A extends EDILoop {
    
    /**
     * The logger is keyed on the Loop2100A subclass, so debug output appears under that name.
     */
    private static final Log log = LogFactory.getLog( Loop2100A.class );

    
    /**
     * Number of the next unread segment when parse began, which is NM1's number when NM1 follows.
     */
    private int startLineNumber;
    
    /**
     * Number of the last segment parse consumed; when no NM1 was read it is startLineNumber minus
     * one, e.g. start 5 gives end 4.
     */
    private int endLineNumber;
    

    
    
    private SegmentNM1_5 Nm1;
    

    /**
     * Constructor.
     */
    public BaseLoop2100A() {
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
    
    /* NM1 LoopObject Methods */
    public SegmentNM1_5 getNm1() {
        return this.Nm1;
    }
    
    public void setNm1( SegmentNM1_5 seg ) {
        this.Nm1 = seg;
    }
    
    
    public void parse ( EDIInputStream eis ) throws IOException {
        if ( log.isDebugEnabled() ) {
            log.debug("Starting loop 2100A");
        }
        this.startLineNumber = eis.getCurrentSegmentNumber();

          // Only peeks, so a segment with another tag stays unread for whatever parses next; the
          // error is recorded against the segment read last.
          if ( !eis.peekSegment("NM1") ) {
              eis.addError("A single instance of Segment NM1 is required.");
          } else {
              this.Nm1 = new SegmentNM1_5();
              this.Nm1.setOrdinal("4");
              this.Nm1.parse( eis );
          }
          
        // The counter points one past the last consumed segment, so if NM1 was segment 5 the
        // counter is 6 and this stores 5.
        this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
        this.validate( eis );
    }


    public void emit (EDIOutputStream eos) throws IOException {
        // When NM1 is absent nothing is written for this loop; only an error is recorded on the
        // output stream.
        if ( this.Nm1!= null ){
           this.Nm1.emit( eos );
        }
        else{
           eos.addError("Missing mandatory segment 'NM1'");
        }
    }
    

    public EDIElement createCopy() {
        // The copy is built as the Loop2100A subclass, so the result can be cast back to it.
        Loop2100A thisCopy = 
            new Loop2100A();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
        
        // A missing NM1 stays null in the copy, so emitting the copy records the same error.
        if ( this.Nm1!= null ) {
            thisCopy.setNm1((SegmentNM1_5)this.Nm1.createCopy());
        }

        
        return thisCopy;
    }

    public EDISegment getSegmentAtLine ( int line ) {
        
        // The null check covers loops parsed without an NM1, which then match no line.
        if ( this.Nm1 != null && this.Nm1.getLineNumber() == line ) {
            return this.Nm1;
        }
        
        return null;
    }
    
    public EDILoop getLoopContainingLine ( int line ) {
        if ( this.contains( line ) ) {
            return this;
        } else {
            return null;
        }
    }
}
