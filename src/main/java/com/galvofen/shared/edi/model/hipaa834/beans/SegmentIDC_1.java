/*
 * Holds one IDC segment of four elements, parsing it from an EDIInputStream and writing it back to
 * an EDIOutputStream in positional order. IDC01 and IDC02 are required. IDC02 is checked against
 * Field1215 and IDC04 against Field306, each with the shared ordinal, in their setters and again
 * during parse. Setters throw on rejected values, while parse and emit record errors on the stream
 * and continue.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentIDC_1 extends EDISegment
{
   /* standard, boilerplate support for parse/emit */
   private static final Log log = LogFactory.getLog(SegmentIDC_1.class);

   public static final String SEGMENT_NAME = "IDC";

   public static final int FIELD_COUNT = 4;

   /* standard support for error logging */
   private int lineNumber = 0;

   /**
   * Usage ordinal for the simple structure. This value may be used to provide
   * different simple types or codes for single fields.
   */
   private String ordinal = null;

   /** IDC01 */
   private String Idc01;

   /** IDC02 */
   private String Idc02;

   /** IDC03 */
   private BigDecimal Idc03;

   /** IDC04 */
   private String Idc04;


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
    * Package-private. setIdc02, setIdc04 and parse read the ordinal, so it has to be set before
    * them to affect their checks.
    */
   void setOrdinal(final String ord)
   {
      this.ordinal = ord;
   }


   public String getIdc01()
   {
      return this.Idc01;
   }

   public void setIdc01(String val)
   {
         this.Idc01 = val;
   }
   
   public String getIdc02()
   {
      return this.Idc02;
   }

   /**
    * Null is refused first, then Field1215 must accept the value for position 2 under the current
    * ordinal, or an IllegalArgumentException leaves the field unchanged.
    */
   public void setIdc02(String val)
   {
   if ( val == null )
   {
      throw new NullPointerException("Field 'IDC02' may not be null");
   }
   if(Field1215.validateValue( val, ordinal, 2 ) )
   {
         this.Idc02 = val;
   }
   else
   {
      throw new IllegalArgumentException("Field 'IDC02' cannot have value: " + val);
   }
   }
   
   public BigDecimal getIdc03()
   {
      return this.Idc03;
   }

   public void setIdc03(BigDecimal val)
   {
         this.Idc03 = val;
   }
   
   public String getIdc04()
   {
      return this.Idc04;
   }

   /**
    * Unlike setIdc02, there is no null guard. Null goes straight to Field306's check, and its
    * answer decides whether the field is set or an exception is thrown.
    */
   public void setIdc04(String val)
   {
   if(Field306.validateValue( val, ordinal, 4 ) )
   {
         this.Idc04 = val;
   }
   else
   {
      throw new IllegalArgumentException("Field 'IDC04' cannot have value: " + val);
   }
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
      

      this.Idc01 = eis.getStringValue( fields, 1, 1, 50, true );
      // Either a null conversion or blank raw text records IDC01 as missing; the segment still
      // goes on to parse its remaining elements.
      if ( (this.Idc01 == null) || ("".equals(fields[1].trim())) )
      {
         eis.addError( "Field 'IDC01' missing" );
      }
      this.Idc02 = eis.getStringValue( fields, 2, 1, 1, true );
      Field1215.validateInputValue( eis, "IDC02", this.Idc02, this.ordinal, 2 );
      if ( (this.Idc02 == null) || ("".equals(fields[2].trim())) )
      {
         eis.addError( "Field 'IDC02' missing" );
      }
      this.Idc03 = eis.getDecimalValue( fields, 3, false );
      // IDC04 is optional and gets no missing test, yet its value, possibly null, still passes
      // through Field306's input check.
      this.Idc04 = eis.getStringValue( fields, 4, 1, 2, false );
      Field306.validateInputValue( eis, "IDC04", this.Idc04, this.ordinal, 4 );
      
   }

   
   
   /**
   * Emit an output stream - populates and marshals data.
   */
   public void emit( final EDIOutputStream eos ) throws IOException
   {
      eos.startSegment( SEGMENT_NAME );
      
      // Mandatory fields that are null are reported but still written, so IDC03 and IDC04 keep
      // their positions.
      if ( this.Idc01 == null )
      {
         eos.addError( "Emitting null mandatory field 'IDC01'" );
      }
      eos.writeField( this.Idc01 );
      
      if ( this.Idc02 == null )
      {
         eos.addError( "Emitting null mandatory field 'IDC02'" );
      }
      eos.writeField( this.Idc02 );
      eos.writeField( this.Idc03 );
      eos.writeField( this.Idc04 );
      
      eos.endSegment();
   }

   /**
    * Copies the line number and the four element values into a new instance. The String and
    * BigDecimal values are immutable, so sharing them between copies does not let either one alter
    * the other.
    */
   public EDIElement createCopy()
   {
      SegmentIDC_1 copy = new SegmentIDC_1();
      
      copy.setLineNumber( this.lineNumber );
      
         copy.Idc01 = this.Idc01;
      
         copy.Idc02 = this.Idc02;
      
         copy.Idc03 = this.Idc03;
      
         copy.Idc04 = this.Idc04;
      
      
      return copy;
      
   }
}
