/*
 * Holds one N2 segment with its single stored field, N201. parse reads it and records a missing
 * value on the stream, emit writes it followed by one empty N202 position, and createCopy clones
 * it.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentN2_1 extends EDISegment 
{
   private static final Log log = LogFactory.getLog(SegmentN2_1.class );
   public static final String SEGMENT_NAME = "N2";
   public static final int FIELD_COUNT     = 1;
   
   private int lineNumber      = 0;
   private String ordinal      = null;
   public int getLineNumber() { return lineNumber;	}
   public void setLineNumber( int line ) { this.lineNumber = line; }
   public String getOrdinal() { return ordinal; } 
   void setOrdinal( String ord ) { this.ordinal = ord; }
   // Var declarations
   private String  N201; 
	
   public String getN201 () { return N201; }
   public void setN201 ( String val ) { this.N201 = val; }
   /**
    * No validate call follows the field check, so the missing check is the only check parse
    * applies.
    */
   public void parse( EDIInputStream eis ) throws java.io.IOException 
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      // Only the debug call is guarded; the segment is read every time.
      if( log.isDebugEnabled() )
         log.debug( "Starting segment N2 on line " + lineNumber );
         String fullFieldSet[] = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
         N201 = eis.getStringValue( fullFieldSet, 1, 1, 60, true );
         // A null result or raw text that trims to empty is reported as missing.
         if( ( N201 == null ) || ( "".equals( fullFieldSet[1].trim() ) ) )
         {
            eis.addError( "Field 'N201' missing" );
         }            

   }
   
   public void emit( EDIOutputStream eos ) throws java.io.IOException 
   {
      eos.startSegment( SEGMENT_NAME );
      // The error is recorded and writing continues, so the empty N202 still lands in its
      // position.
      if( N201 == null ) eos.addError( "Emitting null mandatory field 'N201'");
      eos.writeField( N201 ); 
      eos.writeNullField();//N202	
      eos.endSegment();
   }
   public EDIElement createCopy() 
   {
      SegmentN2_1 copyObj = new SegmentN2_1();
      // Only the line number and N201 are copied; ordinal stays null.
      copyObj.setLineNumber( this.lineNumber );
      copyObj.N201 = this.N201;
      return copyObj;
   }
}
