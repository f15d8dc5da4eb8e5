/*
 * Holds one N4 segment with four stored fields. parse reads them in order, reports N401, N402 and
 * N403 when missing, and reads N404 without that check, passing false as the last argument to
 * getStringValue where the others pass true. emit mirrors this: it reports null N401 to N403 but
 * writes N404 unchecked, then two empty positions for N405 and N406. No setter validates, so any
 * string, including null, can be set.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentN4_1 extends EDISegment 
{
   private static final Log log = LogFactory.getLog(SegmentN4_1.class );
   public static final String SEGMENT_NAME = "N4";
   public static final int FIELD_COUNT     = 4;
   
   private int lineNumber      = 0;
   private String ordinal      = null;
   public int getLineNumber() { return lineNumber;	}
   public void setLineNumber( int line ) { this.lineNumber = line; }
   public String getOrdinal() { return ordinal; } 
   void setOrdinal( String ord ) { this.ordinal = ord; }
   // Var declarations
   private String  N401; 
   private String  N402; 
   private String  N403; 
   private String  N404; 
	
   public String getN401 () { return N401; }
   public void setN401 ( String val ) { this.N401 = val; }
   public String getN402 () { return N402; }
   public void setN402 ( String val ) { this.N402 = val; }
   public String getN403 () { return N403; }
   public void setN403 ( String val ) { this.N403 = val; }
   public String getN404 () { return N404; }
   public void setN404 ( String val ) { this.N404 = val; }
   public void parse( EDIInputStream eis ) throws java.io.IOException 
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      // Only the debug call is guarded; the segment is read every time.
      if( log.isDebugEnabled() )
         log.debug( "Starting segment N4 on line " + lineNumber );
         String fullFieldSet[] = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
         N401 = eis.getStringValue( fullFieldSet, 1, 2, 30, true );
         // A null result or raw text that trims to empty is reported, so a raw N401 of spaces
         // counts as missing.
         if( ( N401 == null ) || ( "".equals( fullFieldSet[1].trim() ) ) )
         {
            eis.addError( "Field 'N401' missing" );
         }            
         N402 = eis.getStringValue( fullFieldSet, 2, 2,  2, true );
         if( ( N402 == null ) || ( "".equals( fullFieldSet[2].trim() ) ) )
         {
            eis.addError( "Field 'N402' missing" );
         }            
         N403 = eis.getStringValue( fullFieldSet, 3, 3, 15, true );
         if( ( N403 == null ) || ( "".equals( fullFieldSet[3].trim() ) ) )
         {
            eis.addError( "Field 'N403' missing" );
         }            
         // N404 has no missing check here, and emit writes it without an error, so a null N404
         // passes through both paths.
         N404 = eis.getStringValue( fullFieldSet, 4, 2,  3, false );

      // validate has no rules here, so only the per-field missing checks apply.
      this.validate(eis);
   }
   
   protected void validate(EDIInputStream eis) 
   {
   }
   
   public void emit( EDIOutputStream eos ) throws java.io.IOException 
   {
      eos.startSegment( SEGMENT_NAME );
      // Each null mandatory field is reported but still written, so N404 onward keep their
      // positions.
      if( N401 == null ) eos.addError( "Emitting null mandatory field 'N401'");
      eos.writeField( N401 ); 
      if( N402 == null ) eos.addError( "Emitting null mandatory field 'N402'");
      eos.writeField( N402 ); 
      if( N403 == null ) eos.addError( "Emitting null mandatory field 'N403'");
      eos.writeField( N403 ); 
      eos.writeField( N404 ); 
      eos.writeNullField();//N405	
      eos.writeNullField();//N406	
      eos.endSegment();
   }
   public EDIElement createCopy() 
   {
      // Direct copy of the line number and four fields; ordinal is not copied.
      SegmentN4_1 copyObj = new SegmentN4_1();
      copyObj.setLineNumber( this.lineNumber );
      copyObj.N401 = this.N401;
      copyObj.N402 = this.N402;
      copyObj.N403 = this.N403;
      copyObj.N404 = this.N404;
      return copyObj;
   }
}
