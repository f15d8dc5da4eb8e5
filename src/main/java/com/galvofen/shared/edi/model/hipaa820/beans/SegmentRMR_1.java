/*
 * Models one RMR segment as five typed elements, which parse reads in and emit writes back out.
 * parse takes each element from the segment's field array by position. It adds an error to the
 * EDIInputStream for a missing mandatory element instead of throwing, and it ends with validate,
 * which checks that RMR01 and RMR02 appear together. The setters for RMR01 and RMR03 do throw. The
 * ordinal should be set before those setters or parse run, because their code checks receive it.
 */
package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Segment: RMR Remittance Advice Accounts Receivable Open Item Reference
 */
public class SegmentRMR_1 extends EDISegment {

   private static final Log log = LogFactory.getLog(SegmentRMR_1.class);

	public static final String SEGMENT_NAME = "RMR";
	
	public static final int FIELD_COUNT = 5;

   /**
    * Segment number taken from the input stream when parse starts; createCopy carries it over, but
    * emit never writes it.
    */
   private int lineNumber = 0;
   /**
    * Passed with the element position to the Field128 and Field482 code checks; it stays null
    * unless setOrdinal is called from inside this package.
    */
   private String ordinal = null;
   public int getLineNumber() {
      return this.lineNumber;
   }
   public void setLineNumber( int number ) {
      this.lineNumber = number;
   }

   public String getOrdinal() {
      return this.ordinal;
   }
   void setOrdinal( String ord ) {
      this.ordinal = ord;
   }

   private String Rmr01;
	private String Rmr02;
	private String Rmr03;
	private BigDecimal Rmr04;
	private BigDecimal Rmr05;

	public String getRmr01() {
		return Rmr01;
	}
	
	public void setRmr01(String val) {
      // A null is refused before the code check runs. Otherwise Field128.validateValue, given the
      // ordinal and position 1, decides whether the value is stored or an IllegalArgumentException
      // is thrown, leaving the previous value in place.
      if ( val == null ) {
         throw new NullPointerException(
            "Field 'RMR01' may not be null" );
      }
		if ( Field128.validateValue( val, this.ordinal, 1 ) ) {
	        this.Rmr01 = val;
		} else {
	        throw new IllegalArgumentException(
               "Field 'RMR01' cannot have value: " + val );
		}
	}

	public String getRmr02() {
		return Rmr02;
	}
	
	public void setRmr02(String val) {
	    // Stored with no check, null included, although parse and emit both treat RMR02 as
	    // mandatory.
	    this.Rmr02 = val;
	}

	public String getRmr03() {
		return Rmr03;
	}
	
	public void setRmr03(String val) {
		// There is no null guard here, so whether null is accepted depends only on
		// Field482.validateValue.
		if ( Field482.validateValue( val, this.ordinal, 3 ) ) {
	        this.Rmr03 = val;
		} else {
	        throw new IllegalArgumentException(
               "Field 'RMR03' cannot have value: " + val );
		}
	}

	public BigDecimal getRmr04() {
		return Rmr04;
	}
	
	public void setRmr04(BigDecimal val) {
	    this.Rmr04 = val;
	}

	public BigDecimal getRmr05() {
		return Rmr05;
	}
	
	public void setRmr05(BigDecimal val) {
	    this.Rmr05 = val;
	}

	public void parse( EDIInputStream eis ) throws IOException {
	   // Captured first so the debug message and any later copy refer to this segment's position
	   // in the input.
	   this.lineNumber = eis.getCurrentSegmentNumber();
	   if ( log.isDebugEnabled() ) {
	      log.debug( "Starting segment RMR on line " + this.lineNumber );
	   }
		String[] fields = eis.readSegment( "RMR", FIELD_COUNT );

		Rmr01 = eis.getStringValue(fields, 1, 2, 3, true);
      Field128.validateInputValue( eis, "RMR01", Rmr01, this.ordinal, 1 );
		// A mandatory element counts as missing when either the parsed value is null or the raw
		// field is blank after trimming. The error is only recorded, so parsing carries on with
		// the next element.
		if ( this.Rmr01 == null || "".equals( fields[1].trim() ) ) {
		   eis.addError( "Field 'RMR01' missing" );
		}
		Rmr02 = eis.getStringValue(fields, 2, 1, 30, true);
		if ( this.Rmr02 == null || "".equals( fields[2].trim() ) ) {
		   eis.addError( "Field 'RMR02' missing" );
		}
		// RMR03 and RMR05 are optional, so no missing error is raised when they are absent; RMR03
		// still goes through the Field482 check.
		Rmr03 = eis.getStringValue(fields, 3, 2, 2, false);
      Field482.validateInputValue( eis, "RMR03", Rmr03, this.ordinal, 3 );
		Rmr04 = eis.getDecimalValue(fields, 4, true);
		if ( this.Rmr04 == null || "".equals( fields[4].trim() ) ) {
		   eis.addError( "Field 'RMR04' missing" );
		}
		Rmr05 = eis.getDecimalValue(fields, 5, false);

      // Runs last so the pairing rule sees the values just parsed.
      validate( eis );
	}
	
	protected void validate(EDIInputStream eis) {
		// Counts how many of RMR01 and RMR02 are non-null and flags only a count of exactly one.
		// For example, RMR01 set with RMR02 null gives 1 and adds an error, while counts of 0 or 2
		// pass.
		int setCount = 0;
		if ( this.Rmr01 != null) {
			setCount++;
		}
		if ( this.Rmr02 != null) {
			setCount++;
		}
		if ( setCount > 0 && setCount < 2 ) {
			eis.addError( "If any of the following properties are set, all must be set: Rmr01, Rmr02" );
		}
	}

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment( "RMR" );
        // A null mandatory element is reported to the output stream, but writing continues, so the
        // positions after it keep their place.
        if ( this.Rmr01 == null ) {
           eos.addError( "Emitting null mandatory field 'RMR01'" );
        }
        eos.writeField(Rmr01);
        if ( this.Rmr02 == null ) {
           eos.addError( "Emitting null mandatory field 'RMR02'" );
        }
        eos.writeField(Rmr02);
        eos.writeField(Rmr03);
        if ( this.Rmr04 == null ) {
           eos.addError( "Emitting null mandatory field 'RMR04'" );
        }
        eos.writeField(Rmr04);
        eos.writeField(Rmr05);

        // placeholder positions for 3 unparsed fields
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.endSegment();
    }

    /**
     * Creates a copy of this segment.
     * 
     * @see com.galvofen.shared.edi.model.EDIElement#createCopy()
     * 
     */
    public EDIElement createCopy() {
        // Strings and BigDecimals are immutable, so sharing their references still leaves the copy
        // independent.
        SegmentRMR_1 copy = new SegmentRMR_1();
        copy.setLineNumber( this.getLineNumber() );
		copy.Rmr01 = this.Rmr01;
		copy.Rmr02 = this.Rmr02;
		copy.Rmr03 = this.Rmr03;
		copy.Rmr04 = this.Rmr04;
		copy.Rmr05 = this.Rmr05;

        return copy;
    }
}
