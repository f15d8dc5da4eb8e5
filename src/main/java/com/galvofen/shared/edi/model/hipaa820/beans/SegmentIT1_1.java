/*
 * Holds one IT1 segment with a single stored field, IT101, which parse reads, emit writes and
 * createCopy clones. parse reads a one-field segment and records a missing IT101 on the stream
 * instead of throwing. emit writes IT101 and then empty fields for IT102 through IT125.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentIT1_1 extends EDISegment 
{
   private static final Log log = LogFactory.getLog(SegmentIT1_1.class );
   public static final String SEGMENT_NAME = "IT1";
   public static final int FIELD_COUNT     = 1;
   
   private int lineNumber      = 0;
   private String ordinal      = null;
   public int getLineNumber() { return lineNumber;	}
   public void setLineNumber( int line ) { this.lineNumber = line; }
   public String getOrdinal() { return ordinal; } 
   void setOrdinal( String ord ) { this.ordinal = ord; }
   // Var declarations
   private String  It101; 
	
   public String getIt101 () { return It101; }
   /**
    * No check here, unlike parse, which reports a null or blank IT101.
    */
   public void setIt101 ( String val ) { this.It101 = val; }
   public void parse( EDIInputStream eis ) throws java.io.IOException 
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      // Only the debug call is guarded; the segment below is read every time.
      if( log.isDebugEnabled() )
         log.debug( "Starting segment IT1 on line " + lineNumber );
         String fullFieldSet[] = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
         It101 = eis.getStringValue( fullFieldSet, 1, 1, 20, true );
         // A null result or raw text that trims to empty is reported, so an IT101 of spaces only
         // counts as missing.
         if( ( It101 == null ) || ( "".equals( fullFieldSet[1].trim() ) ) )
         {
            eis.addError( "Field 'IT101' missing" );
         }            

      // validate adds no rules for this segment, so the missing check above is the only one parse
      // applies.
      this.validate(eis);
   }
   
   protected void validate(EDIInputStream eis) 
   {
   }
   
   public void emit( EDIOutputStream eos ) throws java.io.IOException 
   {
      eos.startSegment( SEGMENT_NAME );
      // The error is recorded but IT101 is still written, keeping IT102 onward in their positions.
      if( It101 == null ) eos.addError( "Emitting null mandatory field 'IT101'");
      eos.writeField( It101 ); 
      // 24 empty fields follow, for IT102 to IT125, as this class stores no values for them.
      eos.writeNullField();//It102	
      eos.writeNullField();//It103	
      eos.writeNullField();//It104	
      eos.writeNullField();//It105	
      eos.writeNullField();//It106	
      eos.writeNullField();//It107	
      eos.writeNullField();//It108	
      eos.writeNullField();//It109	
      eos.writeNullField();//It110	
      eos.writeNullField();//It111	
      eos.writeNullField();//It112	
      eos.writeNullField();//It113	
      eos.writeNullField();//It114	
      eos.writeNullField();//It115	
      eos.writeNullField();//It116	
      eos.writeNullField();//It117	
      eos.writeNullField();//It118	
      eos.writeNullField();//It119	
      eos.writeNullField();//It120	
      eos.writeNullField();//It121	
      eos.writeNullField();//It122	
      eos.writeNullField();//It123	
      eos.writeNullField();//It124	
      eos.writeNullField();//It125	
      eos.endSegment();
   }
   public EDIElement createCopy() 
   {
      SegmentIT1_1 copyObj = new SegmentIT1_1();
      // Copies the line number and IT101 only; the copy's ordinal stays null.
      copyObj.setLineNumber( this.lineNumber );
      copyObj.It101 = this.It101;
      return copyObj;
   }
}
