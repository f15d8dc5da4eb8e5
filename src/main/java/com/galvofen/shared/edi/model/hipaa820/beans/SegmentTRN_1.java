/*
 * Holds the four TRN elements, parses them from an EDIInputStream and writes them to an
 * EDIOutputStream. TRN01 and TRN02 are treated as required: parse records an error when either is
 * null or blank, and emit records one when either is null. TRN01 is also checked against Field481
 * using this segment's ordinal, both in parse and in its setter. TRN03 and TRN04 are read and
 * written without checks.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * TRN segment: the reassociation key of the payment, TRN01 to TRN04.
 */
public class SegmentTRN_1 extends EDISegment 
{
   private static final Log log = LogFactory.getLog(SegmentTRN_1.class );
   public static final String SEGMENT_NAME = "TRN";
   public static final int FIELD_COUNT     = 4;
   
   private int lineNumber      = 0;
   /**
    * Passed to Field481 as the context for TRN01 checks. It is null until setOrdinal is called,
    * and in that case Field481 receives null.
    */
   private String ordinal      = null;
   public int getLineNumber() { return lineNumber;	}
   public void setLineNumber( int line ) { this.lineNumber = line; }
   public String getOrdinal() { return ordinal; } 
   void setOrdinal( String ord ) { this.ordinal = ord; }
   // Var declarations
   private String  Trn01; 
   private String  Trn02; 
   private String  Trn03; 
   private String  Trn04; 
	
   public String getTrn01 () { return Trn01; }
   /**
    * Unlike the other setters, this one rejects input. Null throws NullPointerException, and a
    * value Field481 refuses for this ordinal throws IllegalArgumentException, leaving Trn01
    * unchanged.
    */
   public void setTrn01 ( String val ) { 
       if( val == null ) throw new NullPointerException( "Field 'TRN01' may not be null");
       if( Field481.validateValue( val, this.ordinal, 1 ) ) 
           this.Trn01 = val; 
       else throw new java.lang.IllegalArgumentException( "Field 'TRN01' cannot have value: " + val );
       }
   public String getTrn02 () { return Trn02; }
   public void setTrn02 ( String val ) { this.Trn02 = val; }
   public String getTrn03 () { return Trn03; }
   public void setTrn03 ( String val ) { this.Trn03 = val; }
   public String getTrn04 () { return Trn04; }
   public void setTrn04 ( String val ) { this.Trn04 = val; }
   public void parse( EDIInputStream eis ) throws java.io.IOException 
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      if( log.isDebugEnabled() )
         log.debug( "Starting segment TRN on line " + lineNumber );
         String fullFieldSet[] = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
         // The field is assigned directly, bypassing setTrn01, so a bad TRN01 from input is
         // reported through eis instead of thrown.
         Trn01 = eis.getStringValue( fullFieldSet, 1, 1,  2, true );
         // The value check runs before the missing check, so a null TRN01 reaches
         // validateInputValue as well.
         Field481.validateInputValue( eis, "TRN01", Trn01, this.ordinal, 1 );
         if( ( Trn01 == null ) || ( "".equals( fullFieldSet[1].trim() ) ) )
         {
            eis.addError( "Field 'TRN01' missing" );
         }            
         Trn02 = eis.getStringValue( fullFieldSet, 2, 1, 30, true );
         if( ( Trn02 == null ) || ( "".equals( fullFieldSet[2].trim() ) ) )
         {
            eis.addError( "Field 'TRN02' missing" );
         }            
         // The final argument is false here and no missing check follows, so an absent TRN03 or
         // TRN04 stays null without an error.
         Trn03 = eis.getStringValue( fullFieldSet, 3, 10, 10, false );
         Trn04 = eis.getStringValue( fullFieldSet, 4, 1, 30, false );

      this.validate(eis);
   }
   
   protected void validate(EDIInputStream eis) 
   {
   }
   
   public void emit( EDIOutputStream eos ) throws java.io.IOException 
   {
      eos.startSegment( SEGMENT_NAME );
      if( Trn01 == null ) eos.addError( "Emitting null mandatory field 'TRN01'");
      eos.writeField( Trn01 ); 
      if( Trn02 == null ) eos.addError( "Emitting null mandatory field 'TRN02'");
      eos.writeField( Trn02 ); 
      // Optional fields are written even when null, and no error is added for them.
      eos.writeField( Trn03 ); 
      eos.writeField( Trn04 ); 
      eos.endSegment();
   }
   public EDIElement createCopy() 
   {
      // Line number goes through the setter, but the values are assigned directly, skipping
      // setTrn01's checks. The ordinal is not copied.
      SegmentTRN_1 copyObj = new SegmentTRN_1();
      copyObj.setLineNumber( this.lineNumber );
      copyObj.Trn01 = this.Trn01;
      copyObj.Trn02 = this.Trn02;
      copyObj.Trn03 = this.Trn03;
      copyObj.Trn04 = this.Trn04;
      return copyObj;
   }
}
