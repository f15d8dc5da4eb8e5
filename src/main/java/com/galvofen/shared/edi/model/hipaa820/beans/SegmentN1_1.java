/*
 * Holds one N1 segment of four strings and moves it between an EDIInputStream and an
 * EDIOutputStream. parse reads N101 to N104, reports problems through eis.addError, and then runs
 * validate, which requires N103 and N104 to be set together. setN101 and setN103 check values
 * against Field98 and Field66 using the current ordinal, and they throw on refusal. The other
 * setters accept anything. The pairing rule is checked only during parse, not by the setters or
 * emit.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * N1 segment with N101 to N104; N105 and N106 are always written empty.
 */
public class SegmentN1_1 extends EDISegment 
{
   private static final Log log = LogFactory.getLog(SegmentN1_1.class );
   public static final String SEGMENT_NAME = "N1";
   public static final int FIELD_COUNT     = 4;
   
   private int lineNumber      = 0;
   private String ordinal      = null;
   public int getLineNumber() { return lineNumber;	}
   public void setLineNumber( int line ) { this.lineNumber = line; }
   public String getOrdinal() { return ordinal; } 
   /**
    * The ordinal is passed to Field98 with position 1 and to Field66 with position 3. A copy made
    * by createCopy has it null.
    */
   void setOrdinal( String ord ) { this.ordinal = ord; }
   // Var declarations
   private String  N101; 
   private String  N102; 
   private String  N103; 
   private String  N104; 
	
   public String getN101 () { return N101; }
   public void setN101 ( String val ) { 
       if( val == null ) throw new NullPointerException( "Field 'N101' may not be null");
       // A refused value throws IllegalArgumentException, and N101 keeps its old value.
       if( Field98.validateValue( val, this.ordinal, 1 ) ) 
           this.N101 = val; 
       else throw new java.lang.IllegalArgumentException( "Field 'N101' cannot have value: " + val );
       }
   public String getN102 () { return N102; }
   public void setN102 ( String val ) { this.N102 = val; }
   public String getN103 () { return N103; }
   public void setN103 ( String val ) { 
       // Unlike setN101, there is no null check here, so a null goes straight to
       // Field66.validateValue and the outcome rests on that method.
       if( Field66.validateValue( val, this.ordinal, 3 ) ) 
           this.N103 = val; 
       else throw new java.lang.IllegalArgumentException( "Field 'N103' cannot have value: " + val );
       }
   public String getN104 () { return N104; }
   public void setN104 ( String val ) { this.N104 = val; }
   public void parse( EDIInputStream eis ) throws java.io.IOException 
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      if( log.isDebugEnabled() )
         log.debug( "Starting segment N1 on line " + lineNumber );
         // Indexes 1 to 4 are read, matching FIELD_COUNT.
         String fullFieldSet[] = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
         // Only N101 is passed true and checked for missing. N102 to N104 are passed false and may
         // come back null without an error.
         N101 = eis.getStringValue( fullFieldSet, 1, 2,  3, true );
         Field98.validateInputValue( eis, "N101", N101, this.ordinal, 1 );
         if( ( N101 == null ) || ( "".equals( fullFieldSet[1].trim() ) ) )
         {
            eis.addError( "Field 'N101' missing" );
         }            
         N102 = eis.getStringValue( fullFieldSet, 2, 1, 60, false );
         N103 = eis.getStringValue( fullFieldSet, 3, 1,  2, false );
         // Called even when N103 is absent, with a null value.
         Field66.validateInputValue( eis, "N103", N103, this.ordinal, 3 );
         N104 = eis.getStringValue( fullFieldSet, 4, 2, 80, false );

      this.validate(eis);
   }
   
   protected void validate(EDIInputStream eis) 
   {
     // Counts how many of the pair are set. For example, N103 "XV" with a null N104 gives 1, which
     // is above 0 and below 2, so an error is added. Both null gives 0, and both set gives 2, so
     // neither adds an error.
     int setCount = 0;
     if( null != N103) setCount++;
     if( null != N104) setCount++;
     if( setCount > 0 && setCount < 2 )
     {
        eis.addError( "If any of the following properties are set, all must be set: N103, N104");
     }
   }
   
   public void emit( EDIOutputStream eos ) throws java.io.IOException 
   {
      eos.startSegment( SEGMENT_NAME );
      // The error is recorded, but N101 is still written so the field positions stay fixed.
      if( N101 == null ) eos.addError( "Emitting null mandatory field 'N101'");
      eos.writeField( N101 ); 
      eos.writeField( N102 ); 
      eos.writeField( N103 ); 
      eos.writeField( N104 ); 
      // Placeholders for N105 and N106 keep the segment at six element positions.
      eos.writeNullField();//N105	
      eos.writeNullField();//N106	
      eos.endSegment();
   }
   public EDIElement createCopy() 
   {
      SegmentN1_1 copyObj = new SegmentN1_1();
      copyObj.setLineNumber( this.lineNumber );
      copyObj.N101 = this.N101;
      copyObj.N102 = this.N102;
      copyObj.N103 = this.N103;
      copyObj.N104 = this.N104;
      return copyObj;
   }
}
