/*
 * Holds one DTM segment as a qualifier string and a Date, and moves it between an EDIInputStream
 * and an EDIOutputStream. parse reads both fields and reports problems through eis.addError
 * instead of throwing, then calls validate last. emit records an error for each null mandatory
 * field but still writes it. setDtm01 passes the current ordinal to Field374, so its result
 * depends on whether setOrdinal ran first. createCopy carries over the fields and the line number
 * but not the ordinal.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DTM segment with a qualifier and a CCYYMMDD date; DTM03 to DTM06 are always written empty.
 */
public class SegmentDTM_1 extends EDISegment 
{
   private static final Log log = LogFactory.getLog(SegmentDTM_1.class );
   public static final String SEGMENT_NAME = "DTM";
   public static final int FIELD_COUNT     = 2;
   
   private int lineNumber      = 0;
   /**
    * Passed to every Field374 check. It stays null until the package-private setOrdinal is called.
    */
   private String ordinal      = null;
   public int getLineNumber() { return lineNumber;	}
   public void setLineNumber( int line ) { this.lineNumber = line; }
   public String getOrdinal() { return ordinal; } 
   void setOrdinal( String ord ) { this.ordinal = ord; }
   // Var declarations
   private String  Dtm01; 
   private Date    Dtm02; 
	
   public String getDtm01 () { return Dtm01; }
   public void setDtm01 ( String val ) { 
       if( val == null ) throw new NullPointerException( "Field 'DTM01' may not be null");
       // A refused value throws, and Dtm01 keeps its previous value.
       if( Field374.validateValue( val, this.ordinal, 1 ) ) 
           this.Dtm01 = val; 
       else throw new java.lang.IllegalArgumentException( "Field 'DTM01' cannot have value: " + val );
       }
   public Date getDtm02 () { return Dtm02; }
   public void setDtm02 ( Date val ) { this.Dtm02 = val; }
   public void parse( EDIInputStream eis ) throws java.io.IOException 
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      if( log.isDebugEnabled() )
         log.debug( "Starting segment DTM on line " + lineNumber );
         // Fields are read by index starting at 1, so DTM01 is fullFieldSet[1] and DTM02 is
         // fullFieldSet[2].
         String fullFieldSet[] = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
         Dtm01 = eis.getStringValue( fullFieldSet, 1, 3,  3, true );
         // Runs before the missing check below, so it is also handed a null DTM01.
         Field374.validateInputValue( eis, "DTM01", Dtm01, this.ordinal, 1 );
         // Raw text made only of spaces is reported as missing even if getStringValue returned
         // something.
         if( ( Dtm01 == null ) || ( "".equals( fullFieldSet[1].trim() ) ) )
         {
            eis.addError( "Field 'DTM01' missing" );
         }            
         Dtm02 = eis.getDateValue( fullFieldSet, 2, true );
         if( ( Dtm02 == null ) || ( "".equals( fullFieldSet[2].trim() ) ) )
         {
            eis.addError( "Field 'DTM02' missing" );
         }            

      // Called only after every field is read, so an override could check fields together. Here it
      // adds no checks.
      this.validate(eis);
   }
   
   protected void validate(EDIInputStream eis) 
   {
   }
   
   public void emit( EDIOutputStream eos ) throws java.io.IOException 
   {
      eos.startSegment( SEGMENT_NAME );
      // Recording the error does not stop the write. The null is still passed to writeField.
      if( Dtm01 == null ) eos.addError( "Emitting null mandatory field 'DTM01'");
      eos.writeField( Dtm01 ); 
      if( Dtm02 == null ) eos.addError( "Emitting null mandatory field 'DTM02'");
      eos.writeField( Dtm02 ); 
      eos.writeNullField();//Dtm03	
      eos.writeNullField();//Dtm04	
      eos.writeNullField();//Dtm05	
      eos.writeNullField();//Dtm06	
      eos.endSegment();
   }
   public EDIElement createCopy() 
   {
      SegmentDTM_1 copyObj = new SegmentDTM_1();
      copyObj.setLineNumber( this.lineNumber );
      copyObj.Dtm01 = this.Dtm01;
      // Only the Date reference is copied, so both objects share one Date and a change made
      // through either is seen by both.
      copyObj.Dtm02 = this.Dtm02;
      return copyObj;
   }
}
