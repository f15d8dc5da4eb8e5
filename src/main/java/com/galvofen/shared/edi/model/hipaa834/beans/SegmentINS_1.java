/*
 * Holds one INS segment, whose seventeen element positions map to twelve string fields for INS01
 * to INS12 and an Integer for INS17; positions 13 to 16 are neither read nor kept. parse converts
 * each raw field and runs INS01 to INS11 through per-element Field checks with the shared ordinal.
 * It also records any missing mandatory element (INS01, INS02, INS03, INS05), then ends with
 * validate, which requires INS11 and INS12 to appear together. emit writes the elements back in
 * order, padding the unheld positions so INS17 stays at position 17. Setters throw on rejected
 * values, while parse and emit only record errors on the stream.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentINS_1 extends EDISegment
{
   /* standard, boilerplate support for parse/emit */
   private static final Log log = LogFactory.getLog(SegmentINS_1.class);

   public static final String SEGMENT_NAME = "INS";

   /**
    * Seventeen positions are requested although only thirteen are stored, because parse reads
    * index 17 for INS17.
    */
   public static final int FIELD_COUNT = 17;

   /* standard support for error logging */
   private int lineNumber = 0;

   /**
   * Usage ordinal for the simple structure. This value may be used to provide
   * different simple types or codes for single fields.
   */
   private String ordinal = null;

   /** INS01 */
   private String Ins01;

   /** INS02 */
   private String Ins02;

   /** INS03 */
   private String Ins03;

   /** INS04 */
   private String Ins04;

   /** INS05 */
   private String Ins05;

   /** INS06 */
   private String Ins06;

   /** INS07 */
   private String Ins07;

   /** INS08 */
   private String Ins08;

   /** INS09 */
   private String Ins09;

   /** INS10 */
   private String Ins10;

   /** INS11 */
   private String Ins11;

   /** INS12 */
   private String Ins12;

   /** INS17 */
   private Integer Ins17;


   public int getLineNumber()
   {
      return this.lineNumber;
   }

   public void setLineNumber(final int line)
   {
      this.lineNumber = line;
   }

   public String getOrdinal()
   {
      return this.ordinal;
   }

   /**
    * Package-private. All validating setters and parse read the ordinal, so it must be set before
    * them for their Field checks to see it.
    */
   void setOrdinal(final String ord)
   {
      this.ordinal = ord;
   }


   public String getIns01()
   {
      return this.Ins01;
   }

   /**
    * Null is refused, then Field1073 must accept the value for position 1. setIns10 reuses the
    * same check with position 10.
    */
   public void setIns01(String val)
   {
   if ( val == null )
   {
      throw new NullPointerException("Field 'INS01' may not be null");
   }
   if(Field1073.validateValue( val, ordinal, 1 ) )
   {
         this.Ins01 = val;
   }
   else
   {
      throw new IllegalArgumentException("Field 'INS01' cannot have value: " + val);
   }
   }
   
   public String getIns02()
   {
      return this.Ins02;
   }

   public void setIns02(String val)
   {
   if ( val == null )
   {
      throw new NullPointerException("Field 'INS02' may not be null");
   }
   if(Field1069.validateValue( val, ordinal, 2 ) )
   {
         this.Ins02 = val;
   }
   else
   {
      throw new IllegalArgumentException("Field 'INS02' cannot have value: " + val);
   }
   }
   
   public String getIns03()
   {
      return this.Ins03;
   }

   public void setIns03(String val)
   {
   if ( val == null )
   {
      throw new NullPointerException("Field 'INS03' may not be null");
   }
   if(Field875.validateValue( val, ordinal, 3 ) )
   {
         this.Ins03 = val;
   }
   else
   {
      throw new IllegalArgumentException("Field 'INS03' cannot have value: " + val);
   }
   }
   
   public String getIns04()
   {
      return this.Ins04;
   }

   public void setIns04(String val)
   {
   // Optional element: there is no null guard, so null reaches Field1203's check, and that check
   // alone decides acceptance. setIns06 to setIns11 follow the same pattern with their own Field
   // classes.
   if(Field1203.validateValue( val, ordinal, 4 ) )
   {
         this.Ins04 = val;
   }
   else
   {
      throw new IllegalArgumentException("Field 'INS04' cannot have value: " + val);
   }
   }
   
   public String getIns05()
   {
      return this.Ins05;
   }

   public void setIns05(String val)
   {
   if ( val == null )
   {
      throw new NullPointerException("Field 'INS05' may not be null");
   }
   if(Field1216.validateValue( val, ordinal, 5 ) )
   {
         this.Ins05 = val;
   }
   else
   {
      throw new IllegalArgumentException("Field 'INS05' cannot have value: " + val);
   }
   }
   
   public String getIns06()
   {
      return this.Ins06;
   }

   public void setIns06(String val)
   {
   if(Field1218.validateValue( val, ordinal, 6 ) )
   {
         this.Ins06 = val;
   }
   else
   {
      throw new IllegalArgumentException("Field 'INS06' cannot have value: " + val);
   }
   }
   
   public String getIns07()
   {
      return this.Ins07;
   }

   public void setIns07(String val)
   {
   if(Field1219.validateValue( val, ordinal, 7 ) )
   {
         this.Ins07 = val;
   }
   else
   {
      throw new IllegalArgumentException("Field 'INS07' cannot have value: " + val);
   }
   }
   
   public String getIns08()
   {
      return this.Ins08;
   }

   public void setIns08(String val)
   {
   if(Field584.validateValue( val, ordinal, 8 ) )
   {
         this.Ins08 = val;
   }
   else
   {
      throw new IllegalArgumentException("Field 'INS08' cannot have value: " + val);
   }
   }
   
   public String getIns09()
   {
      return this.Ins09;
   }

   public void setIns09(String val)
   {
   if(Field1220.validateValue( val, ordinal, 9 ) )
   {
         this.Ins09 = val;
   }
   else
   {
      throw new IllegalArgumentException("Field 'INS09' cannot have value: " + val);
   }
   }
   
   public String getIns10()
   {
      return this.Ins10;
   }

   public void setIns10(String val)
   {
   if(Field1073.validateValue( val, ordinal, 10 ) )
   {
         this.Ins10 = val;
   }
   else
   {
      throw new IllegalArgumentException("Field 'INS10' cannot have value: " + val);
   }
   }
   
   public String getIns11()
   {
      return this.Ins11;
   }

   public void setIns11(String val)
   {
   if(Field1250.validateValue( val, ordinal, 11 ) )
   {
         this.Ins11 = val;
   }
   else
   {
      throw new IllegalArgumentException("Field 'INS11' cannot have value: " + val);
   }
   }
   
   public String getIns12()
   {
      return this.Ins12;
   }

   /**
    * No check here. validate's pairing of INS11 with INS12 runs only at the end of parse, so
    * setters can leave one set without the other.
    */
   public void setIns12(String val)
   {
         this.Ins12 = val;
   }
   
   public Integer getIns17()
   {
      return this.Ins17;
   }

   public void setIns17(Integer val)
   {
         this.Ins17 = val;
   }
   
   /**
   * Parse an input stream - reads and populates data, and validates content
   */
   public void parse( final EDIInputStream eis ) throws IOException
   {
      this.lineNumber = eis.getCurrentSegmentNumber();
      if
       ( log.isDebugEnabled() )
      {
         log.debug
          ( "Starting segment " + SEGMENT_NAME + " on line " + this.lineNumber );
      }
      String[] fields = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
      

      // Each mandatory element goes through the same three steps: convert it, pass it to its Field
      // check, then flag it as missing if the converted value is null or the raw text is blank.
      this.Ins01 = eis.getStringValue( fields, 1, 1, 1, true );
      Field1073.validateInputValue( eis, "INS01", this.Ins01, this.ordinal, 1 );
      if ( (this.Ins01 == null) || ("".equals(fields[1].trim())) )
      {
         eis.addError( "Field 'INS01' missing" );
      }
      this.Ins02 = eis.getStringValue( fields, 2, 2, 2, true );
      Field1069.validateInputValue( eis, "INS02", this.Ins02, this.ordinal, 2 );
      if ( (this.Ins02 == null) || ("".equals(fields[2].trim())) )
      {
         eis.addError( "Field 'INS02' missing" );
      }
      this.Ins03 = eis.getStringValue( fields, 3, 3, 3, true );
      Field875.validateInputValue( eis, "INS03", this.Ins03, this.ordinal, 3 );
      if ( (this.Ins03 == null) || ("".equals(fields[3].trim())) )
      {
         eis.addError( "Field 'INS03' missing" );
      }
      // INS04 is optional, so it gets its Field check but no missing test; INS06 to INS11 are
      // treated the same way.
      this.Ins04 = eis.getStringValue( fields, 4, 2, 3, false );
      Field1203.validateInputValue( eis, "INS04", this.Ins04, this.ordinal, 4 );
      this.Ins05 = eis.getStringValue( fields, 5, 1, 1, true );
      Field1216.validateInputValue( eis, "INS05", this.Ins05, this.ordinal, 5 );
      if ( (this.Ins05 == null) || ("".equals(fields[5].trim())) )
      {
         eis.addError( "Field 'INS05' missing" );
      }
      this.Ins06 = eis.getStringValue( fields, 6, 1, 1, false );
      Field1218.validateInputValue( eis, "INS06", this.Ins06, this.ordinal, 6 );
      this.Ins07 = eis.getStringValue( fields, 7, 1, 2, false );
      Field1219.validateInputValue( eis, "INS07", this.Ins07, this.ordinal, 7 );
      this.Ins08 = eis.getStringValue( fields, 8, 2, 2, false );
      Field584.validateInputValue( eis, "INS08", this.Ins08, this.ordinal, 8 );
      this.Ins09 = eis.getStringValue( fields, 9, 1, 1, false );
      Field1220.validateInputValue( eis, "INS09", this.Ins09, this.ordinal, 9 );
      this.Ins10 = eis.getStringValue( fields, 10, 1, 1, false );
      // INS10 shares Field1073 with INS01 and is told apart only by the position argument, 10.
      Field1073.validateInputValue( eis, "INS10", this.Ins10, this.ordinal, 10 );
      this.Ins11 = eis.getStringValue( fields, 11, 2, 3, false );
      Field1250.validateInputValue( eis, "INS11", this.Ins11, this.ordinal, 11 );
      // INS12 and INS17 get no Field check. INS17 is converted as an integer rather than a string.
      this.Ins12 = eis.getStringValue( fields, 12, 1, 35, false );
      this.Ins17 = eis.getIntegerValue( fields, 17, false );
      
      // Runs last so that it sees every converted field.
      validate( eis );
   }

   /**
    * Counts how many of INS11 and INS12 are non-null and reports an error when exactly one is. For
    * example, INS11 set with INS12 null gives setCount 1, so the error is added, while 0 (both
    * null) or 2 (both set) passes. Only null counts as unset, and the error is recorded on the
    * stream rather than thrown.
    */
   protected void validate( final EDIInputStream eis )
   {
      int setCount = 0;
      
      if ( this.Ins11 != null )
      {
         setCount++;
      }
      if ( this.Ins12 != null )
      {
         setCount++;
      }
      
      if ( setCount > 0 && setCount < 2 )
      {
         eis.addError( "If any of the following properties are set, all must be set: Ins11, Ins12" );
      }
   }

   /**
   * Emit an output stream - populates and marshals data.
   */
   public void emit( final EDIOutputStream eos ) throws IOException
   {
      eos.startSegment( SEGMENT_NAME );
      
      // A null mandatory field is reported but still written, so every later element keeps its
      // position.
      if ( this.Ins01 == null )
      {
         eos.addError( "Emitting null mandatory field 'INS01'" );
      }
      eos.writeField( this.Ins01 );
      
      if ( this.Ins02 == null )
      {
         eos.addError( "Emitting null mandatory field 'INS02'" );
      }
      eos.writeField( this.Ins02 );
      
      if ( this.Ins03 == null )
      {
         eos.addError( "Emitting null mandatory field 'INS03'" );
      }
      eos.writeField( this.Ins03 );
      eos.writeField( this.Ins04 );
      
      if ( this.Ins05 == null )
      {
         eos.addError( "Emitting null mandatory field 'INS05'" );
      }
      eos.writeField( this.Ins05 );
      eos.writeField( this.Ins06 );
      eos.writeField( this.Ins07 );
      eos.writeField( this.Ins08 );
      eos.writeField( this.Ins09 );
      eos.writeField( this.Ins10 );
      eos.writeField( this.Ins11 );
      eos.writeField( this.Ins12 );
      
      // This class holds nothing for positions 13 to 16, so four empty fields are written to keep
      // INS17 at position 17. Dropping any of them would shift INS17 left.
      eos.writeNullField();
      eos.writeNullField();
      eos.writeNullField();
      eos.writeNullField();
      eos.writeField( this.Ins17 );
      
      eos.endSegment();
   }

   /**
    * Copies the line number and all thirteen element values into a new instance. The String and
    * Integer values are immutable, so the shared references cannot let one copy change the other's
    * values.
    */
   public EDIElement createCopy()
   {
      SegmentINS_1 copy = new SegmentINS_1();
      
      copy.setLineNumber( this.lineNumber );
      
         copy.Ins01 = this.Ins01;
      
         copy.Ins02 = this.Ins02;
      
         copy.Ins03 = this.Ins03;
      
         copy.Ins04 = this.Ins04;
      
         copy.Ins05 = this.Ins05;
      
         copy.Ins06 = this.Ins06;
      
         copy.Ins07 = this.Ins07;
      
         copy.Ins08 = this.Ins08;
      
         copy.Ins09 = this.Ins09;
      
         copy.Ins10 = this.Ins10;
      
         copy.Ins11 = this.Ins11;
      
         copy.Ins12 = this.Ins12;
      
         copy.Ins17 = this.Ins17;
      
      
      return copy;
      
   }
}
