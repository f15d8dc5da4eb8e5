/*
 * Holds one ICM segment of five elements as typed fields and moves it between EDI streams. parse
 * reads the raw fields from an EDIInputStream, converts them and records problems on the stream,
 * while emit writes them back in positional order to an EDIOutputStream. ICM01 and ICM02 are
 * required. ICM01 is also checked through Field594 with the shared ordinal, both in its setter and
 * during parse. Setters throw on rejected values, whereas parse and emit only record errors and
 * carry on.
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

public class SegmentICM_1 extends EDISegment
{
   /* standard, boilerplate support for parse/emit */
   private static final Log log = LogFactory.getLog(SegmentICM_1.class);

   public static final String SEGMENT_NAME = "ICM";

   /**
    * Number of positions requested from readSegment; parse then reads indexes 1 to 5 of the array
    * it returns.
    */
   public static final int FIELD_COUNT = 5;

   /* standard support for error logging */
   private int lineNumber = 0;

   /**
   * Usage ordinal for the simple structure. This value may be used to provide
   * different simple types or codes for single fields.
   */
   private String ordinal = null;

   /** ICM01 */
   private String Icm01;

   /** ICM02 */
   private BigDecimal Icm02;

   /** ICM03 */
   private BigDecimal Icm03;

   /** ICM04 */
   private String Icm04;

   /** ICM05 */
   private String Icm05;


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
    * Package-private. setIcm01 and parse both consult the ordinal, so it must be set before them
    * to take effect; until then they pass null.
    */
   void setOrdinal(final String ord)
   {
      this.ordinal = ord;
   }


   public String getIcm01()
   {
      return this.Icm01;
   }

   /**
    * Rejects null outright, then keeps the value only if Field594 accepts it for element position
    * 1 under the current ordinal; otherwise the old value stays and an IllegalArgumentException is
    * thrown.
    */
   public void setIcm01(String val)
   {
   if ( val == null )
   {
      throw new NullPointerException("Field 'ICM01' may not be null");
   }
   if(Field594.validateValue( val, ordinal, 1 ) )
   {
         this.Icm01 = val;
   }
   else
   {
      throw new IllegalArgumentException("Field 'ICM01' cannot have value: " + val);
   }
   }
   
   public BigDecimal getIcm02()
   {
      return this.Icm02;
   }

   /**
    * Not validated here, so null is accepted even though emit reports a null ICM02 as an error.
    */
   public void setIcm02(BigDecimal val)
   {
         this.Icm02 = val;
   }
   
   public BigDecimal getIcm03()
   {
      return this.Icm03;
   }

   public void setIcm03(BigDecimal val)
   {
         this.Icm03 = val;
   }
   
   public String getIcm04()
   {
      return this.Icm04;
   }

   public void setIcm04(String val)
   {
         this.Icm04 = val;
   }
   
   public String getIcm05()
   {
      return this.Icm05;
   }

   public void setIcm05(String val)
   {
         this.Icm05 = val;
   }
   
   /**
   * Parse an input stream - reads and populates data, and validates content
   */
   public void parse( final EDIInputStream eis ) throws IOException
   {
      // Taken from the stream before reading, so getLineNumber reports where this segment was
      // parsed.
      this.lineNumber = eis.getCurrentSegmentNumber();
      if
       ( log.isDebugEnabled() )
      {
         log.debug
          ( "Starting segment " + SEGMENT_NAME + " on line " + this.lineNumber );
      }
      String[] fields = eis.readSegment( SEGMENT_NAME, FIELD_COUNT );
      

      this.Icm01 = eis.getStringValue( fields, 1, 1, 1, true );
      Field594.validateInputValue( eis, "ICM01", this.Icm01, this.ordinal, 1 );
      // A value is flagged as missing when conversion gave null or the raw text is blank, so a
      // field of only spaces counts as missing; the error is recorded and parsing continues.
      if ( (this.Icm01 == null) || ("".equals(fields[1].trim())) )
      {
         eis.addError( "Field 'ICM01' missing" );
      }
      this.Icm02 = eis.getDecimalValue( fields, 2, true );
      if ( (this.Icm02 == null) || ("".equals(fields[2].trim())) )
      {
         eis.addError( "Field 'ICM02' missing" );
      }
      this.Icm03 = eis.getDecimalValue( fields, 3, false );
      this.Icm04 = eis.getStringValue( fields, 4, 1, 30, false );
      this.Icm05 = eis.getStringValue( fields, 5, 1, 5, false );
   }

   
   
   /**
   * Emit an output stream - populates and marshals data.
   */
   public void emit( final EDIOutputStream eos ) throws IOException
   {
      eos.startSegment( SEGMENT_NAME );
      
      // A null mandatory field is reported but still written, which keeps later elements in their
      // positions.
      if ( this.Icm01 == null )
      {
         eos.addError( "Emitting null mandatory field 'ICM01'" );
      }
      eos.writeField( this.Icm01 );
      
      if ( this.Icm02 == null )
      {
         eos.addError( "Emitting null mandatory field 'ICM02'" );
      }
      eos.writeField( this.Icm02 );
      eos.writeField( this.Icm03 );
      eos.writeField( this.Icm04 );
      eos.writeField( this.Icm05 );
      
      eos.writeNullField();
      
      eos.endSegment();
   }

   /**
    * Copies the line number and all five element values into a new instance. String and BigDecimal
    * are immutable, so neither copy can change the other's values through these shared references.
    */
   public EDIElement createCopy()
   {
      SegmentICM_1 copy = new SegmentICM_1();
      
      copy.setLineNumber( this.lineNumber );
      
         copy.Icm01 = this.Icm01;
      
         copy.Icm02 = this.Icm02;
      
         copy.Icm03 = this.Icm03;
      
         copy.Icm04 = this.Icm04;
      
         copy.Icm05 = this.Icm05;
      
      
      return copy;
      
   }
}
