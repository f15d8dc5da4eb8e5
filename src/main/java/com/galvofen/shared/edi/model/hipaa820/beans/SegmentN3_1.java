/*
 * Holds one N3 segment of two address strings and moves it between an EDIInputStream and an
 * EDIOutputStream. parse reports a missing N301 through eis.addError instead of throwing, then
 * calls validate, which adds no checks here. Neither setter checks its value, so a null N301 is
 * only caught when emit records an error for it. createCopy copies both strings and the line
 * number but not the ordinal.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * N3 segment: one or two address lines.
 */
public class SegmentN3_1 extends EDISegment 
{
   private static final Log log = LogFactory.getLog(SegmentN3_1.class );
   public static final String SEGMENT_NAME = "N3";
   public static final int FIELD_COUNT     = 2;
   
   private int lineNumber      = 0;
   private String ordinal      = null;
   public int getLineNumber() { return lineNumber;	}
   public void setLineNumber( int line ) { this.lineNumber = line; }
   public String getOrdinal() { return ordinal; } 
   /**
    * The ordinal is stored here but not passed to any check in this class.
    */
   void setOrdinal( String ord ) { this.ordinal = ord; }
   // Var declarations
   private String  N301; 
   private String  N302; 
	
   public String getN301 () { return N301; }
   public void setN301 ( String val ) { this.N301 = val; }
   public String getN302 () { return N302; }
   public void setN302 ( String val ) { this.N302 = val; }
   public void parse( EDIInputStream eis ) throws java.io.IOException 
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      if( log.isDebugEnabled() )
         log.debug( "Starting segment N3 on line " + lineNumber );
         String fullFieldSet[] = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
         // N301 is passed true and then checked for missing. N302 is passed false and has no
         // check.
         N301 = eis.getStringValue( fullFieldSet, 1, 1, 55, true );
         // This reports an error both for a null result and for raw text that is blank after
         // trimming.
         if( ( N301 == null ) || ( "".equals( fullFieldSet[1].trim() ) ) )
         {
            eis.addError( "Field 'N301' missing" );
         }            
         N302 = eis.getStringValue( fullFieldSet, 2, 1, 55, false );

      this.validate(eis);
   }
   
   protected void validate(EDIInputStream eis) 
   {
   }
   
   public void emit( EDIOutputStream eos ) throws java.io.IOException 
   {
      eos.startSegment( SEGMENT_NAME );
      if( N301 == null ) eos.addError( "Emitting null mandatory field 'N301'");
      eos.writeField( N301 ); 
      // N302 is written even when null, and no empty placeholders follow, so emit writes exactly
      // two fields.
      eos.writeField( N302 ); 
      eos.endSegment();
   }
   public EDIElement createCopy() 
   {
      SegmentN3_1 copyObj = new SegmentN3_1();
      copyObj.setLineNumber( this.lineNumber );
      copyObj.N301 = this.N301;
      copyObj.N302 = this.N302;
      return copyObj;
   }
}
