/*
 * Holds the SE segment's count and control string, and moves them between an EDIInputStream and an
 * EDIOutputStream. parse reads both fields and reports missing ones through eis.addError, then
 * calls validate, which adds no checks. emit ignores whatever Se01 held and derives it from the
 * output stream's running segment count, storing the result back into this object. createCopy
 * copies both values and the line number but not the ordinal.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SE segment: number of included segments and the transaction set control number. emit writes
 * SE01 as the count of segments written for this transaction set, SE included.
 */
public class SegmentSE_1 extends EDISegment 
{
   private static final Log log = LogFactory.getLog(SegmentSE_1.class );
   public static final String SEGMENT_NAME = "SE";
   public static final int FIELD_COUNT     = 2;
   
   private int lineNumber      = 0;
   private String ordinal      = null;
   public int getLineNumber() { return lineNumber;	}
   public void setLineNumber( int line ) { this.lineNumber = line; }
   public String getOrdinal() { return ordinal; } 
   void setOrdinal( String ord ) { this.ordinal = ord; }
   // Var declarations
   private Integer Se01; 
   private String  Se02; 
	
   public Integer getSe01 () { return Se01; }
   public void setSe01 ( Integer val ) { this.Se01 = val; }
   public String getSe02 () { return Se02; }
   public void setSe02 ( String val ) { this.Se02 = val; }
   public void parse( EDIInputStream eis ) throws java.io.IOException 
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      if( log.isDebugEnabled() )
         log.debug( "Starting segment SE on line " + lineNumber );
         String fullFieldSet[] = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
         // Read with getIntegerValue instead of getStringValue. A null result or blank raw text is
         // reported as missing.
         Se01 = eis.getIntegerValue( fullFieldSet, 1, true );
         if( ( Se01 == null ) || ( "".equals( fullFieldSet[1].trim() ) ) )
         {
            eis.addError( "Field 'SE01' missing" );
         }            
         // SE02 is read with 4, 9 and true, then checked for missing like SE01.
         Se02 = eis.getStringValue( fullFieldSet, 2, 4,  9, true );
         if( ( Se02 == null ) || ( "".equals( fullFieldSet[2].trim() ) ) )
         {
            eis.addError( "Field 'SE02' missing" );
         }            

      this.validate(eis);
   }
   
   protected void validate(EDIInputStream eis) 
   {
   }
   
   public void emit( EDIOutputStream eos ) throws java.io.IOException 
   {
      eos.startSegment( SEGMENT_NAME );
      // This overwrites any value from parse or setSe01. For example, if getSegmentsWritten
      // returns 10, Se01 becomes 11 and keeps that value after emit returns. Because of this, emit
      // needs no null check for SE01.
      Se01 = new Integer( eos.getSegmentsWritten() + 1 );
      eos.writeField( Se01 ); 
      if( Se02 == null ) eos.addError( "Emitting null mandatory field 'SE02'");
      eos.writeField( Se02 ); 
      eos.endSegment();
   }
   public EDIElement createCopy() 
   {
      // The copy receives whatever Se01 holds at this moment, which reflects the last emit if one
      // has run.
      SegmentSE_1 copyObj = new SegmentSE_1();
      copyObj.setLineNumber( this.lineNumber );
      copyObj.Se01 = this.Se01;
      copyObj.Se02 = this.Se02;
      return copyObj;
   }
}
