/*
 * Holds one NM1 segment of eight strings and moves it between an EDIInputStream and an
 * EDIOutputStream. parse reads NM101 to NM109 but skips index 6. It reports problems through
 * eis.addError, then runs validate, which requires NM108 and NM109 to be set together. emit writes
 * the fields in position order, with an empty field for NM106 so NM107 onward keep their places.
 * setNm101 and setNm108 check values against Field98 and Field66 using the current ordinal and
 * throw on refusal, while the other setters accept anything.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * NM1 segment naming an individual; NM106, NM110 and NM111 are always written empty.
 */
public class SegmentNM1_1 extends EDISegment 
{
   private static final Log log = LogFactory.getLog(SegmentNM1_1.class );
   public static final String SEGMENT_NAME = "NM1";
   public static final int FIELD_COUNT     = 9;
   
   private int lineNumber      = 0;
   private String ordinal      = null;
   public int getLineNumber() { return lineNumber;	}
   public void setLineNumber( int line ) { this.lineNumber = line; }
   public String getOrdinal() { return ordinal; } 
   /**
    * The ordinal is passed to Field98 with position 1 and to Field66 with position 8. It stays
    * null until this package-private setter runs.
    */
   void setOrdinal( String ord ) { this.ordinal = ord; }
   // Var declarations
   private String  Nm101; 
   private String  Nm102; 
   private String  Nm103; 
   private String  Nm104; 
   private String  Nm105; 
   /**
    * There is no field for NM106. parse never reads index 6, and emit writes an empty field there.
    */
   private String  Nm107; 
   private String  Nm108; 
   private String  Nm109; 
	
   public String getNm101 () { return Nm101; }
   public void setNm101 ( String val ) { 
       if( val == null ) throw new NullPointerException( "Field 'NM101' may not be null");
       // A refused value throws, and Nm101 keeps its previous value.
       if( Field98.validateValue( val, this.ordinal, 1 ) ) 
           this.Nm101 = val; 
       else throw new java.lang.IllegalArgumentException( "Field 'NM101' cannot have value: " + val );
       }
   public String getNm102 () { return Nm102; }
   public void setNm102 ( String val ) { this.Nm102 = val; }
   public String getNm103 () { return Nm103; }
   public void setNm103 ( String val ) { this.Nm103 = val; }
   public String getNm104 () { return Nm104; }
   public void setNm104 ( String val ) { this.Nm104 = val; }
   public String getNm105 () { return Nm105; }
   public void setNm105 ( String val ) { this.Nm105 = val; }
   public String getNm107 () { return Nm107; }
   public void setNm107 ( String val ) { this.Nm107 = val; }
   public String getNm108 () { return Nm108; }
   public void setNm108 ( String val ) { 
       // There is no null check here, unlike setNm101, so null is handed to Field66.validateValue
       // and the result depends on that method.
       if( Field66.validateValue( val, this.ordinal, 8 ) ) 
           this.Nm108 = val; 
       else throw new java.lang.IllegalArgumentException( "Field 'NM108' cannot have value: " + val );
       }
   public String getNm109 () { return Nm109; }
   public void setNm109 ( String val ) { this.Nm109 = val; }
   public void parse( EDIInputStream eis ) throws java.io.IOException 
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      if( log.isDebugEnabled() )
         log.debug( "Starting segment NM1 on line " + lineNumber );
         // The highest index read is 9, matching FIELD_COUNT, and index 6 is skipped.
         String fullFieldSet[] = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
         // Only NM101 and NM102 are passed true and checked for missing. NM103 to NM109 are passed
         // false and can come back null silently.
         Nm101 = eis.getStringValue( fullFieldSet, 1, 2,  3, true );
         Field98.validateInputValue( eis, "NM101", Nm101, this.ordinal, 1 );
         if( ( Nm101 == null ) || ( "".equals( fullFieldSet[1].trim() ) ) )
         {
            eis.addError( "Field 'NM101' missing" );
         }            
         Nm102 = eis.getStringValue( fullFieldSet, 2, 1,  1, true );
         if( ( Nm102 == null ) || ( "".equals( fullFieldSet[2].trim() ) ) )
         {
            eis.addError( "Field 'NM102' missing" );
         }            
         Nm103 = eis.getStringValue( fullFieldSet, 3, 1, 35, false );
         Nm104 = eis.getStringValue( fullFieldSet, 4, 1, 25, false );
         Nm105 = eis.getStringValue( fullFieldSet, 5, 1, 25, false );
         Nm107 = eis.getStringValue( fullFieldSet, 7, 1, 10, false );
         Nm108 = eis.getStringValue( fullFieldSet, 8, 1,  2, false );
         // Runs whether or not NM108 was present, so it may receive null.
         Field66.validateInputValue( eis, "NM108", Nm108, this.ordinal, 8 );
         Nm109 = eis.getStringValue( fullFieldSet, 9, 2, 80, false );

      this.validate(eis);
   }
   
   protected void validate(EDIInputStream eis) 
   {
     // Counts the set members of the pair. For example, Nm108 "MI" with a null Nm109 gives 1,
     // which adds an error. Both null gives 0 and both set gives 2, so neither adds one. This rule
     // is enforced only here, after parse.
     int setCount = 0;
     if( null != Nm108) setCount++;
     if( null != Nm109) setCount++;
     if( setCount > 0 && setCount < 2 )
     {
        eis.addError( "If any of the following properties are set, all must be set: Nm108, Nm109");
     }
   }
   
   public void emit( EDIOutputStream eos ) throws java.io.IOException 
   {
      eos.startSegment( SEGMENT_NAME );
      // The errors are recorded but do not stop emission, so the null values are still written.
      if( Nm101 == null ) eos.addError( "Emitting null mandatory field 'NM101'");
      eos.writeField( Nm101 ); 
      if( Nm102 == null ) eos.addError( "Emitting null mandatory field 'NM102'");
      eos.writeField( Nm102 ); 
      eos.writeField( Nm103 ); 
      eos.writeField( Nm104 ); 
      eos.writeField( Nm105 ); 
      // This placeholder keeps Nm107 at position 7. Without it, every later field would shift one
      // place left.
      eos.writeNullField();//Nm106	
      eos.writeField( Nm107 ); 
      eos.writeField( Nm108 ); 
      eos.writeField( Nm109 ); 
      // NM110 and NM111 are written empty so the segment always ends at position 11.
      eos.writeNullField();//Nm110	
      eos.writeNullField();//Nm111	
      eos.endSegment();
   }
   public EDIElement createCopy() 
   {
      // The ordinal is not copied, so setNm101 or setNm108 on the copy pass a null ordinal to
      // their checks.
      SegmentNM1_1 copyObj = new SegmentNM1_1();
      copyObj.setLineNumber( this.lineNumber );
      copyObj.Nm101 = this.Nm101;
      copyObj.Nm102 = this.Nm102;
      copyObj.Nm103 = this.Nm103;
      copyObj.Nm104 = this.Nm104;
      copyObj.Nm105 = this.Nm105;
      copyObj.Nm107 = this.Nm107;
      copyObj.Nm108 = this.Nm108;
      copyObj.Nm109 = this.Nm109;
      return copyObj;
   }
}
