/*
 * Holds one REF segment as two fields. parse reads both, checks REF01 against Field128 for
 * position 1 under the ordinal, and reports either field when null or blank. emit writes both
 * fields plus two empty positions for REF03 and REF04, and createCopy clones them. setRef01
 * applies the same Field128 rule but throws instead of recording an error.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentREF_1 extends EDISegment 
{
   private static final Log log = LogFactory.getLog(SegmentREF_1.class );
   public static final String SEGMENT_NAME = "REF";
   public static final int FIELD_COUNT     = 2;
   
   private int lineNumber      = 0;
   private String ordinal      = null;
   public int getLineNumber() { return lineNumber;	}
   public void setLineNumber( int line ) { this.lineNumber = line; }
   public String getOrdinal() { return ordinal; } 
   void setOrdinal( String ord ) { this.ordinal = ord; }
   // Var declarations
   private String  Ref01; 
   private String  Ref02; 
	
   public String getRef01 () { return Ref01; }
   public void setRef01 ( String val ) { 
       // Throws NullPointerException for null, and IllegalArgumentException when Field128 rejects
       // the value for position 1 under the current ordinal; either way Ref01 keeps its old value.
       if( val == null ) throw new NullPointerException( "Field 'REF01' may not be null");
       if( Field128.validateValue( val, this.ordinal, 1 ) ) 
           this.Ref01 = val; 
       else throw new java.lang.IllegalArgumentException( "Field 'REF01' cannot have value: " + val );
       }
   public String getRef02 () { return Ref02; }
   /**
    * Takes any value, including null, which emit then reports.
    */
   public void setRef02 ( String val ) { this.Ref02 = val; }
   public void parse( EDIInputStream eis ) throws java.io.IOException 
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      // Only the debug call is guarded; the segment is read every time.
      if( log.isDebugEnabled() )
         log.debug( "Starting segment REF on line " + lineNumber );
         String fullFieldSet[] = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
         Ref01 = eis.getStringValue( fullFieldSet, 1, 2,  3, true );
         // Field128 reports through eis; the missing check after it runs regardless of that
         // result.
         Field128.validateInputValue( eis, "REF01", Ref01, this.ordinal, 1 );
         if( ( Ref01 == null ) || ( "".equals( fullFieldSet[1].trim() ) ) )
         {
            eis.addError( "Field 'REF01' missing" );
         }            
         Ref02 = eis.getStringValue( fullFieldSet, 2, 1, 30, true );
         // A null result or raw text that trims to empty counts as missing.
         if( ( Ref02 == null ) || ( "".equals( fullFieldSet[2].trim() ) ) )
         {
            eis.addError( "Field 'REF02' missing" );
         }            

      this.validate(eis);
   }
   
   protected void validate(EDIInputStream eis) 
   {
   }
   
   public void emit( EDIOutputStream eos ) throws java.io.IOException 
   {
      eos.startSegment( SEGMENT_NAME );
      // A null field is reported but still written, so REF02 to REF04 stay in their positions.
      if( Ref01 == null ) eos.addError( "Emitting null mandatory field 'REF01'");
      eos.writeField( Ref01 ); 
      if( Ref02 == null ) eos.addError( "Emitting null mandatory field 'REF02'");
      eos.writeField( Ref02 ); 
      eos.writeNullField();//Ref03	
      eos.writeNullField();//Ref04	
      eos.endSegment();
   }
   public EDIElement createCopy() 
   {
      SegmentREF_1 copyObj = new SegmentREF_1();
      copyObj.setLineNumber( this.lineNumber );
      // Direct assignment skips the Field128 check in setRef01; ordinal is not copied.
      copyObj.Ref01 = this.Ref01;
      copyObj.Ref02 = this.Ref02;
      return copyObj;
   }
}
