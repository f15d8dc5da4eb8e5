/*
 * Holds the two elements of an ST segment, reads them from an EDIInputStream and writes them back
 * to an EDIOutputStream. parse records the current segment number and fills St01 and St02. It
 * records an error for each one that comes back null or blank, then calls validate. emit writes
 * both fields in order, and createCopy duplicates the field values.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ST segment: transaction set identifier code and control number.
 */
public class SegmentST_1 extends EDISegment 
{
   private static final Log log = LogFactory.getLog(SegmentST_1.class );
   public static final String SEGMENT_NAME = "ST";
   public static final int FIELD_COUNT     = 2;
   
   private int lineNumber      = 0;
   /**
    * Set through the package-private setter by whoever builds this segment; neither parse nor emit
    * reads it.
    */
   private String ordinal      = null;
   public int getLineNumber() { return lineNumber;	}
   public void setLineNumber( int line ) { this.lineNumber = line; }
   public String getOrdinal() { return ordinal; } 
   void setOrdinal( String ord ) { this.ordinal = ord; }
   // Var declarations
   private String  St01; 
   private String  St02; 
	
   public String getSt01 () { return St01; }
   public void setSt01 ( String val ) { this.St01 = val; }
   public String getSt02 () { return St02; }
   public void setSt02 ( String val ) { this.St02 = val; }
   public void parse( EDIInputStream eis ) throws java.io.IOException 
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      // The if covers only the debug line. The reads below run every time, whatever their
      // indentation suggests.
      if( log.isDebugEnabled() )
         log.debug( "Starting segment ST on line " + lineNumber );
         String fullFieldSet[] = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
         St01 = eis.getStringValue( fullFieldSet, 1, 3,  3, true );
         // Both the returned value and the raw trimmed field are tested, so a field of only spaces
         // is reported missing even if getStringValue returns something. Parsing goes on after the
         // error.
         if( ( St01 == null ) || ( "".equals( fullFieldSet[1].trim() ) ) )
         {
            eis.addError( "Field 'ST01' missing" );
         }            
         St02 = eis.getStringValue( fullFieldSet, 2, 4,  9, true );
         if( ( St02 == null ) || ( "".equals( fullFieldSet[2].trim() ) ) )
         {
            eis.addError( "Field 'ST02' missing" );
         }            

      this.validate(eis);
   }
   
   /**
    * Empty hook that parse calls last, after both fields are set. A subclass can override it to
    * add checks.
    */
   protected void validate(EDIInputStream eis) 
   {
   }
   
   /**
    * A null field adds an error but is still passed to writeField, so both field positions are
    * written either way.
    */
   public void emit( EDIOutputStream eos ) throws java.io.IOException 
   {
      eos.startSegment( SEGMENT_NAME );
      if( St01 == null ) eos.addError( "Emitting null mandatory field 'ST01'");
      eos.writeField( St01 ); 
      if( St02 == null ) eos.addError( "Emitting null mandatory field 'ST02'");
      eos.writeField( St02 ); 
      eos.endSegment();
   }
   public EDIElement createCopy() 
   {
      // Copies the line number and both values. The ordinal is not copied and stays null on the
      // copy.
      SegmentST_1 copyObj = new SegmentST_1();
      copyObj.setLineNumber( this.lineNumber );
      copyObj.St01 = this.St01;
      copyObj.St02 = this.St02;
      return copyObj;
   }
}
