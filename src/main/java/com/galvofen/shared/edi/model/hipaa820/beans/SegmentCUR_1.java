/*
 * Reads and writes a CUR segment with three fields. CUR01 is a code checked against Field98, CUR02
 * is mandatory text, and CUR03 is an optional decimal. The ordinal must be set before setCur01 or
 * parse runs, because Field98 looks up overrides by ordinal and field 1; a null ordinal gives key
 * "null-1" and the defaults. parse reports missing mandatory fields through the input stream
 * instead of throwing. emit writes the three fields and then pads the remaining positions.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * CUR segment: currency of the payment. CUR04 to CUR21 are always written empty.
 */
public class SegmentCUR_1 extends EDISegment 
{
   private static final Log log = LogFactory.getLog(SegmentCUR_1.class );
   public static final String SEGMENT_NAME = "CUR";
   /**
    * Passed to readSegment as the number of fields this segment reads.
    */
   public static final int FIELD_COUNT     = 3;
   
   private int lineNumber      = 0;
   /**
    * Serves as the segment half of the Field98 key, so ordinal "24" makes CUR01 accept only "EY"
    * or "QE".
    */
   private String ordinal      = null;
   public int getLineNumber() { return lineNumber;	}
   public void setLineNumber( int line ) { this.lineNumber = line; }
   public String getOrdinal() { return ordinal; } 
   void setOrdinal( String ord ) { this.ordinal = ord; }
   // Var declarations
   private String     Cur01; 
   private String     Cur02; 
   private BigDecimal Cur03; 
	
   public String getCur01 () { return Cur01; }
   public void setCur01 ( String val ) { 
       // The null check comes before the code lookup, so null fails with NullPointerException
       // rather than the IllegalArgumentException used for a bad code.
       if( val == null ) throw new NullPointerException( "Field 'CUR01' may not be null");
       if( Field98.validateValue( val, this.ordinal, 1 ) ) 
           this.Cur01 = val; 
       else throw new java.lang.IllegalArgumentException( "Field 'CUR01' cannot have value: " + val );
       }
   public String getCur02 () { return Cur02; }
   /**
    * CUR02 and CUR03 setters do no checking and accept null, even though emit reports a null
    * CUR02.
    */
   public void setCur02 ( String val ) { this.Cur02 = val; }
   public BigDecimal getCur03 () { return Cur03; }
   public void setCur03 ( BigDecimal val ) { this.Cur03 = val; }
   public void parse( EDIInputStream eis ) throws java.io.IOException 
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      if( log.isDebugEnabled() )
         log.debug( "Starting segment CUR on line " + lineNumber );
         String fullFieldSet[] = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
         Cur01 = eis.getStringValue( fullFieldSet, 1, 2,  3, true );
         // The check runs before the missing test and even when Cur01 is null, so both the input
         // stream and the missing check can report on the same field.
         Field98.validateInputValue( eis, "CUR01", Cur01, this.ordinal, 1 );
         // The trim test runs only when a value came back, so a field with only blanks in the raw
         // text is still treated as missing.
         if( ( Cur01 == null ) || ( "".equals( fullFieldSet[1].trim() ) ) )
         {
            eis.addError( "Field 'CUR01' missing" );
         }            
         Cur02 = eis.getStringValue( fullFieldSet, 2, 3,  3, true );
         if( ( Cur02 == null ) || ( "".equals( fullFieldSet[2].trim() ) ) )
         {
            eis.addError( "Field 'CUR02' missing" );
         }            
         // The false argument marks CUR03 as not required, and no error is added when it is
         // absent.
         Cur03 = eis.getDecimalValue( fullFieldSet, 3, false );

      // This does nothing here; it is protected, so a subclass can add cross-field checks after
      // all fields have been read.
      this.validate(eis);
   }
   
   protected void validate(EDIInputStream eis) 
   {
   }
   
   public void emit( EDIOutputStream eos ) throws java.io.IOException 
   {
      eos.startSegment( SEGMENT_NAME );
      // A missing mandatory value is recorded, but the field is still written so that later
      // positions keep their places.
      if( Cur01 == null ) eos.addError( "Emitting null mandatory field 'CUR01'");
      eos.writeField( Cur01 ); 
      if( Cur02 == null ) eos.addError( "Emitting null mandatory field 'CUR02'");
      eos.writeField( Cur02 ); 
      eos.writeField( Cur03 ); 
      // Writes 18 empty fields, 4 through 21, so each emitted CUR carries 21 field positions.
      for( int i = 4; i <= 21; i++ ) eos.writeNullField();//Cur04 to Cur21
      eos.endSegment();
   }
   /**
    * The ordinal is not copied, so until setOrdinal is called on the copy, its setCur01 validates
    * against the defaults. The fields are assigned directly, bypassing the setter checks.
    */
   public EDIElement createCopy() 
   {
      SegmentCUR_1 copyObj = new SegmentCUR_1();
      copyObj.setLineNumber( this.lineNumber );
      copyObj.Cur01 = this.Cur01;
      copyObj.Cur02 = this.Cur02;
      copyObj.Cur03 = this.Cur03;
      return copyObj;
   }
}
