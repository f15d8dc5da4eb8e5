/*
 * Models one SLN segment as elements in positions 1, 3 and 4 plus a CompositeC001 in position 5,
 * with position 2 unused. parse reads those positions from the segment's field array and hands
 * position 5 to a new composite under a derived ordinal. It adds errors for missing mandatory
 * elements to the EDIInputStream, then calls validate, which requires SLN04 and SLN05 together.
 * emit writes the same positions in order with an empty field for position 2. createCopy copies
 * the composite rather than sharing it.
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
 * Segment: SLN Insured Benefit
 */
public class SegmentSLN_1 extends EDISegment {

   private static final Log log = LogFactory.getLog(SegmentSLN_1.class);

	public static final String SEGMENT_NAME = "SLN";
	
	public static final int FIELD_COUNT = 5;

   /**
    * Segment number taken from the input stream when parse starts; createCopy carries it over.
    */
   private int lineNumber = 0;
   /**
    * Passed to the Field662 check and used as the prefix of the composite's ordinal.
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

   private String Sln01;
	private String Sln03;
	private BigDecimal Sln04;
	private CompositeC001 Sln05;

	public String getSln01() {
		return Sln01;
	}
	
	public void setSln01(String val) {
	    // Stored with no check, null included, although parse and emit treat SLN01 as mandatory.
	    this.Sln01 = val;
	}

	public String getSln03() {
		return Sln03;
	}
	
	public void setSln03(String val) {
      // A null is refused first; any other value is kept only if Field662.validateValue accepts it
      // for this ordinal at position 3, otherwise an IllegalArgumentException is thrown and the
      // old value stays.
      if ( val == null ) {
         throw new NullPointerException(
            "Field 'SLN03' may not be null" );
      }
		if ( Field662.validateValue( val, this.ordinal, 3 ) ) {
	        this.Sln03 = val;
		} else {
	        throw new IllegalArgumentException(
               "Field 'SLN03' cannot have value: " + val );
		}
	}

	public BigDecimal getSln04() {
		return Sln04;
	}
	
	public void setSln04(BigDecimal val) {
	    this.Sln04 = val;
	}

	public CompositeC001 getSln05() {
		return Sln05;
	}
	
	public void setSln05(CompositeC001 val) {
	    this.Sln05 = val;
	}

	public void parse( EDIInputStream eis ) throws IOException {
	   this.lineNumber = eis.getCurrentSegmentNumber();
	   if ( log.isDebugEnabled() ) {
	      log.debug( "Starting segment SLN on line " + this.lineNumber );
	   }
		String[] fields = eis.readSegment( "SLN", FIELD_COUNT );

		// Reading jumps from position 1 to position 3, so whatever field 2 holds is not kept.
		Sln01 = eis.getStringValue(fields, 1, 1, 20, true);
		if ( this.Sln01 == null || "".equals( fields[1].trim() ) ) {
		   eis.addError( "Field 'SLN01' missing" );
		}
		Sln03 = eis.getStringValue(fields, 3, 1, 1, true);
      Field662.validateInputValue( eis, "SLN03", Sln03, this.ordinal, 3 );
		if ( this.Sln03 == null || "".equals( fields[3].trim() ) ) {
		   eis.addError( "Field 'SLN03' missing" );
		}
		Sln04 = eis.getDecimalValue(fields, 4, true);
		if ( this.Sln04 == null || "".equals( fields[4].trim() ) ) {
		   eis.addError( "Field 'SLN04' missing" );
		}
		// The composite is built only when checkBounds accepts position 5. Its ordinal is this one
		// with "-5" appended, so "2" becomes "2-5", and a null ordinal becomes "null-5" through
		// Java string concatenation. The composite then parses the raw field text itself.
		if ( eis.checkBounds( fields, 5, true ) ) {
			Sln05 = new CompositeC001();
			Sln05.setOrdinal( this.ordinal + "-" + 5 );
			Sln05.parse( eis, fields[5] );
		}		
		// Reported missing either when no composite was created or when the raw field is blank
		// after trimming, even if a composite object was built from it.
		if ( this.Sln05 == null || "".equals( fields[5].trim() ) ) {
		   eis.addError( "Field 'SLN05' missing" );
		}

      validate( eis );
	}
	
	protected void validate(EDIInputStream eis) {
		// An error is added only when exactly one of SLN04 and SLN05 is non-null. For example,
		// SLN04 of 10.00 with no composite gives a count of 1.
		int setCount = 0;
		if ( this.Sln04 != null) {
			setCount++;
		}
		if ( this.Sln05 != null) {
			setCount++;
		}
		if ( setCount > 0 && setCount < 2 ) {
			eis.addError( "If any of the following properties are set, all must be set: Sln04, Sln05" );
		}
	}

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment( "SLN" );
        if ( this.Sln01 == null ) {
           eos.addError( "Emitting null mandatory field 'SLN01'" );
        }
        eos.writeField(Sln01);
		// Field 2 is null
        eos.writeNullField();
        if ( this.Sln03 == null ) {
           eos.addError( "Emitting null mandatory field 'SLN03'" );
        }
        eos.writeField(Sln03);
        if ( this.Sln04 == null ) {
           eos.addError( "Emitting null mandatory field 'SLN04'" );
        }
        eos.writeField(Sln04);
        // When SLN05 is absent, one null field is written in its place so the trailing positions
        // keep their offsets; otherwise the composite writes its own content.
        if ( this.Sln05 == null ) {
           eos.addError( "Emitting null mandatory field 'SLN05'" );
        }
        if ( Sln05 != null ) {
        	Sln05.emit( eos );
		  } else {
			eos.writeNullField();
		  }

        // placeholder positions for 23 unparsed fields
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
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
        // Only the composite is deep-copied, through its own createCopy, so changing the copy's
        // SLN05 never touches this segment. The other elements are immutable and shared. A null
        // SLN05 leaves the copy's composite null.
        SegmentSLN_1 copy = new SegmentSLN_1();
        copy.setLineNumber( this.getLineNumber() );
		copy.Sln01 = this.Sln01;
		copy.Sln03 = this.Sln03;
		copy.Sln04 = this.Sln04;

	    if ( this.getSln05() != null ) {
		    copy.setSln05( (CompositeC001) this.getSln05().createCopy() );
        }

        return copy;
    }
}
