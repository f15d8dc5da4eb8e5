/*
 * Holds one PER segment of eight strings and moves it between an EDIInputStream and an
 * EDIOutputStream. parse reads PER01 to PER08, reports a missing PER01 through eis.addError, and
 * then runs validate. validate checks that each of the pairs PER03/PER04, PER05/PER06 and
 * PER07/PER08 is either fully set or fully null. None of the setters check their values, so the
 * pairing and the mandatory PER01 are only reported during parse and emit. createCopy copies all
 * eight strings and the line number but not the ordinal.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PER segment: a contact name and up to three communication numbers; PER09 is always written
 * empty.
 */
public class SegmentPER_1 extends EDISegment 
{
   private static final Log log = LogFactory.getLog(SegmentPER_1.class );
   public static final String SEGMENT_NAME = "PER";
   public static final int FIELD_COUNT     = 8;
   
   private int lineNumber      = 0;
   private String ordinal      = null;
   public int getLineNumber() { return lineNumber;	}
   public void setLineNumber( int line ) { this.lineNumber = line; }
   public String getOrdinal() { return ordinal; } 
   /**
    * The ordinal is stored here but not used by any check in this class.
    */
   void setOrdinal( String ord ) { this.ordinal = ord; }
   // Var declarations
   private String  Per01; 
   private String  Per02; 
   private String  Per03; 
   private String  Per04; 
   private String  Per05; 
   private String  Per06; 
   private String  Per07; 
   private String  Per08; 
	
   public String getPer01 () { return Per01; }
   public void setPer01 ( String val ) { this.Per01 = val; }
   public String getPer02 () { return Per02; }
   public void setPer02 ( String val ) { this.Per02 = val; }
   public String getPer03 () { return Per03; }
   public void setPer03 ( String val ) { this.Per03 = val; }
   public String getPer04 () { return Per04; }
   public void setPer04 ( String val ) { this.Per04 = val; }
   public String getPer05 () { return Per05; }
   public void setPer05 ( String val ) { this.Per05 = val; }
   public String getPer06 () { return Per06; }
   public void setPer06 ( String val ) { this.Per06 = val; }
   public String getPer07 () { return Per07; }
   public void setPer07 ( String val ) { this.Per07 = val; }
   public String getPer08 () { return Per08; }
   public void setPer08 ( String val ) { this.Per08 = val; }
   public void parse( EDIInputStream eis ) throws java.io.IOException 
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      if( log.isDebugEnabled() )
         log.debug( "Starting segment PER on line " + lineNumber );
         // Indexes 1 to 8 are read, matching FIELD_COUNT. PER09 is never read.
         String fullFieldSet[] = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
         // Only PER01 is passed true and checked for missing. Every later field is passed false
         // and may come back null.
         Per01 = eis.getStringValue( fullFieldSet, 1, 2,  2, true );
         if( ( Per01 == null ) || ( "".equals( fullFieldSet[1].trim() ) ) )
         {
            eis.addError( "Field 'PER01' missing" );
         }            
         Per02 = eis.getStringValue( fullFieldSet, 2, 1, 60, false );
         // PER03, PER05 and PER07 are each read with 2 and 2, and the field after each with 1 and
         // 80. This is the same grouping that validate checks as pairs.
         Per03 = eis.getStringValue( fullFieldSet, 3, 2,  2, false );
         Per04 = eis.getStringValue( fullFieldSet, 4, 1, 80, false );
         Per05 = eis.getStringValue( fullFieldSet, 5, 2,  2, false );
         Per06 = eis.getStringValue( fullFieldSet, 6, 1, 80, false );
         Per07 = eis.getStringValue( fullFieldSet, 7, 2,  2, false );
         Per08 = eis.getStringValue( fullFieldSet, 8, 1, 80, false );

      this.validate(eis);
   }
   
   protected void validate(EDIInputStream eis) 
   {
     // All three pairs are checked independently, so one parse can add up to three errors.
     pair( eis, Per03, Per04, "Per03, Per04" );
     pair( eis, Per05, Per06, "Per05, Per06" );
     pair( eis, Per07, Per08, "Per07, Per08" );
   }

   private static void pair( EDIInputStream eis, String a, String b, String names )
   {
     // The comparison is true only when exactly one of a and b is null. For example, a "TE" with a
     // null b gives true != false, which adds an error. Both null or both set gives no error.
     // Empty strings count as set here.
     if( ( a == null ) != ( b == null ) )
     {
        eis.addError( "If any of the following properties are set, all must be set: " + names );
     }
   }
   
   public void emit( EDIOutputStream eos ) throws java.io.IOException 
   {
      eos.startSegment( SEGMENT_NAME );
      // The error is recorded, but the null PER01 is still written so later fields keep their
      // positions.
      if( Per01 == null ) eos.addError( "Emitting null mandatory field 'PER01'");
      eos.writeField( Per01 ); 
      eos.writeField( Per02 ); 
      eos.writeField( Per03 ); 
      eos.writeField( Per04 ); 
      eos.writeField( Per05 ); 
      eos.writeField( Per06 ); 
      eos.writeField( Per07 ); 
      eos.writeField( Per08 ); 
      eos.writeNullField();//Per09	
      eos.endSegment();
   }
   public EDIElement createCopy() 
   {
      // Strings are shared by reference. The ordinal is not copied and stays null on the copy.
      SegmentPER_1 copyObj = new SegmentPER_1();
      copyObj.setLineNumber( this.lineNumber );
      copyObj.Per01 = this.Per01;
      copyObj.Per02 = this.Per02;
      copyObj.Per03 = this.Per03;
      copyObj.Per04 = this.Per04;
      copyObj.Per05 = this.Per05;
      copyObj.Per06 = this.Per06;
      copyObj.Per07 = this.Per07;
      copyObj.Per08 = this.Per08;
      return copyObj;
   }
}
