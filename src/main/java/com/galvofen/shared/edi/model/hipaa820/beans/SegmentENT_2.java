/*
 * Holds one ENT segment of the hipaa820 model as four fields. parse reads it from an
 * EDIInputStream, emit writes it to an EDIOutputStream, and createCopy clones it. parse converts
 * ENT01 to an Integer and ENT02 to ENT04 to strings, and records each problem on the stream
 * instead of throwing. It ends with validate, which requires ENT02, ENT03 and ENT04 to be set
 * together. The setters for ENT02 and ENT03 check values against Field98 and Field66 using the
 * current ordinal, so what they accept depends on setOrdinal, which only same-package code can
 * call.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentENT_2 extends EDISegment 
{
   private static final Log log = LogFactory.getLog(SegmentENT_2.class );
   public static final String SEGMENT_NAME = "ENT";
   public static final int FIELD_COUNT     = 4;
   
   /**
    * Set by parse from the stream's current segment number and carried over by createCopy.
    */
   private int lineNumber      = 0;
   private String ordinal      = null;
   public int getLineNumber() { return lineNumber;	}
   public void setLineNumber( int line ) { this.lineNumber = line; }
   public String getOrdinal() { return ordinal; } 
   void setOrdinal( String ord ) { this.ordinal = ord; }
   // Var declarations
   private Integer  Ent01; 
   private String   Ent02; 
   private String   Ent03; 
   private String   Ent04; 		
	
   public Integer getEnt01 () { return Ent01; }
   public void setEnt01 ( Integer val ) { this.Ent01 = val; }
   public String getEnt02 () { return Ent02; }
   public void setEnt02 ( String val ) { 
       // Unlike parse, which only records errors, this throws: NullPointerException for null, and
       // IllegalArgumentException when Field98 rejects the value for position 2 under the current
       // ordinal, leaving Ent02 unchanged.
       if( val == null ) throw new NullPointerException( "Field 'ENT02' may not be null");
       if( Field98.validateValue( val, this.ordinal, 2 ) ) 
           this.Ent02 = val; 
       else throw new java.lang.IllegalArgumentException( "Field 'ENT02' cannot have value: " + val );
       }
   public String getEnt03 () { return Ent03; }
   public void setEnt03 ( String val ) { 
       if( val == null ) throw new NullPointerException( "Field 'ENT03' may not be null");
       if( Field66.validateValue( val, this.ordinal, 3 ) ) 
           this.Ent03 = val; 
       else throw new java.lang.IllegalArgumentException( "Field 'ENT03' cannot have value: " + val );
       }
   public String getEnt04 () { return Ent04; }
   public void setEnt04 ( String val ) { this.Ent04 = val; }
   public void parse( EDIInputStream eis ) throws java.io.IOException 
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      // Only the debug call is inside this if; despite the indentation, the segment below is read
      // every time.
      if( log.isDebugEnabled() )
         log.debug( "Starting segment ENT on line " + lineNumber );
         String fullFieldSet[] = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
         Ent01 = eis.getIntegerValue( fullFieldSet, 1, true );
         // A field counts as missing when conversion gives null or the raw text trims to empty, so
         // a raw ENT01 of three spaces is reported.
         if( ( Ent01 == null ) || ( "".equals( fullFieldSet[1].trim() ) ) )
         {
            eis.addError( "Field 'ENT01' missing" );
         }            
         Ent02 = eis.getStringValue( fullFieldSet, 2, 2,  3, true );
         // Field98 checks ENT02 for position 2 under the ordinal and reports through eis; the
         // missing check after it runs regardless.
         Field98.validateInputValue( eis, "ENT02", Ent02, this.ordinal, 2 );
         if( ( Ent02 == null ) || ( "".equals( fullFieldSet[2].trim() ) ) )
         {
            eis.addError( "Field 'ENT02' missing" );
         }            
         Ent03 = eis.getStringValue( fullFieldSet, 3, 1,  2, true );
         Field66.validateInputValue( eis, "ENT03", Ent03, this.ordinal, 3 );
         if( ( Ent03 == null ) || ( "".equals( fullFieldSet[3].trim() ) ) )
         {
            eis.addError( "Field 'ENT03' missing" );
         }            
         Ent04 = eis.getStringValue( fullFieldSet, 4, 2, 80, true );
         if( ( Ent04 == null ) || ( "".equals( fullFieldSet[4].trim() ) ) )
         {
            eis.addError( "Field 'ENT04' missing" );
         }            

      // Runs after all four fields are read so the cross-field rule sees the parsed values.
      this.validate(eis);
   }
   
   protected void validate(EDIInputStream eis) 
   {
     // setCount counts the fields that are set. ENT01 takes no part in this
     // rule.
     int setCount = 0;
     if( null != Ent02) setCount++;
     if( null != Ent03) setCount++;
     if( null != Ent04) setCount++;
   
     // Example: ENT02 and ENT03 set with ENT04 null gives setCount 2 and an error; 0 or 3 pass.
     if( setCount > 0 && setCount < 3 )
     {
        eis.addError( "If any of the following properties are set, all must be set: Ent02, Ent03, Ent04");
     }
   }
   
   public void emit( EDIOutputStream eos ) throws java.io.IOException 
   {
      eos.startSegment( SEGMENT_NAME );
      // A null mandatory field is reported but still written, so emitting goes on and later fields
      // keep their positions.
      if( Ent01 == null ) eos.addError( "Emitting null mandatory field 'ENT01'");
      eos.writeField( Ent01 ); 
      if( Ent02 == null ) eos.addError( "Emitting null mandatory field 'ENT02'");
      eos.writeField( Ent02 ); 
      if( Ent03 == null ) eos.addError( "Emitting null mandatory field 'ENT03'");
      eos.writeField( Ent03 ); 
      if( Ent04 == null ) eos.addError( "Emitting null mandatory field 'ENT04'");
      eos.writeField( Ent04 ); 
      // ENT05 to ENT09 are always written empty, as this class stores no values for them.
      eos.writeNullField();//Ent05	
      eos.writeNullField();//Ent06	
      eos.writeNullField();//Ent07	
      eos.writeNullField();//Ent08	
      eos.writeNullField();//Ent09	
      eos.endSegment();
   }
   public EDIElement createCopy() 
   {
      SegmentENT_2 copyObj = new SegmentENT_2();
      copyObj.setLineNumber( this.lineNumber );
      // Direct assignment skips the setter checks; ordinal is not copied, so the copy's ordinal is
      // null.
      copyObj.Ent01 = this.Ent01;
      copyObj.Ent02 = this.Ent02;
      copyObj.Ent03 = this.Ent03;
      copyObj.Ent04 = this.Ent04;
      return copyObj;
   }
}
