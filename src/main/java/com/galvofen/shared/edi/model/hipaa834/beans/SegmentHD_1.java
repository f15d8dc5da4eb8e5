/*
 * Represents an HD segment with values at positions 1, 3, 4 and 5, read by parse and written by
 * emit with empty placeholders at the unused positions. HD01 and HD03 are mandatory: their setters
 * throw on null or on a value rejected by Field875 or Field1205, and parse records an error when
 * either is missing. HD05 is checked against Field1207 but may be absent, and HD04 is stored as
 * given. parse reports problems with eis.addError instead of throwing and applies no cross-field
 * rule after reading.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentHD_1 extends EDISegment {
    private static final Log log = LogFactory.getLog( SegmentHD_1.class );
    public static final String SEGMENT_NAME = "HD";
    public static final int FIELD_COUNT = 5;
    private int lineNumber = 0;
    private String ordinal = null;
    private String Hd01;
    private String Hd03;
    private String Hd04;
    private String Hd05;

    public int getLineNumber() { return lineNumber; }

    public void setLineNumber( int line ) {
        this.lineNumber = line;
    }

    public String getOrdinal() { return ordinal; }

    
    void setOrdinal( final String ord ) {
		this.ordinal = ord;
	}


    public SegmentHD_1() {}

    public
    String getHd01() { return Hd01; }

    public void setHd01( final String val ) {
        if ( val == null ) {
            throw new NullPointerException( "Field 'HD01' may not be null" );
        } else if ( !Field875.validateValue( val, this.ordinal, 1 ) ) {
            throw new IllegalArgumentException( "Field 'HD01' cannot have value: " + val );
        }
        this.Hd01 = val;
    }
    public
    String getHd03() { return Hd03; }

    /**
     * The null check runs first, then Field1205 with this object's ordinal; after either failure
     * Hd03 keeps its previous value.
     */
    public void setHd03( final String val ) {
        if ( val == null ) {
            throw new NullPointerException( "Field 'HD03' may not be null" );
        } else if ( !Field1205.validateValue( val, this.ordinal, 3 ) ) {
            throw new IllegalArgumentException( "Field 'HD03' cannot have value: " + val );
        }
        this.Hd03 = val;
    }
    public
    String getHd04() { return Hd04; }

    public void setHd04( final String val ) {
            this.Hd04 = val;
    }
    public
    String getHd05() { return Hd05; }

    /**
     * Null is passed straight to Field1207.validateValue, so whether HD05 can be cleared depends
     * on that check.
     */
    public void setHd05( final String val ) {
        if ( !Field1207.validateValue( val, this.ordinal, 5 ) ) {
            throw new IllegalArgumentException( "Field 'HD05' cannot have value: " + val );
        }
        this.Hd05 = val;
    }

    public void parse( final EDIInputStream eis ) throws IOException {

        this.lineNumber = eis.getCurrentSegmentNumber();
        if ( log.isDebugEnabled() ) log.debug( "Starting segment HD on line " + this.lineNumber );

        final String[] fields = eis.readSegment( "HD", FIELD_COUNT );

        // Position 2 is never read, so any HD02 text in the input is dropped, and emit writes that
        // position back as empty.
        this.Hd01 = eis.getStringValue( fields, 1, 3, 3, true );
        Field875.validateInputValue( eis, "HD01", this.Hd01, this.ordinal, 1 );
        if ( this.Hd01 == null || "".equals( fields[1].trim() )) {
            eis.addError( "Field 'HD01' missing" );
        }
        this.Hd03 = eis.getStringValue( fields, 3, 2, 3, true );
        Field1205.validateInputValue( eis, "HD03", this.Hd03, this.ordinal, 3 );
        if ( this.Hd03 == null || "".equals( fields[3].trim() )) {
            eis.addError( "Field 'HD03' missing" );
        }
        // HD04 and HD05 get no missing-field check, and an absent value is simply stored.
        this.Hd04 = eis.getStringValue( fields, 4, 1, 50, false );
        this.Hd05 = eis.getStringValue( fields, 5, 3, 3, false );
        Field1207.validateInputValue( eis, "HD05", this.Hd05, this.ordinal, 5 );


    }

    public void emit( final EDIOutputStream eos ) throws IOException {

        eos.startSegment( "HD" );
        if (this.Hd01 == null) {
            eos.addError( "Emitting null mandatory field 'HD01'" );
        }
        eos.writeField( this.Hd01 );
        // This empty field keeps HD03 at position 3; six more empty fields follow HD05.
        eos.writeNullField();
        if (this.Hd03 == null) {
            eos.addError( "Emitting null mandatory field 'HD03'" );
        }
        eos.writeField( this.Hd03 );
        eos.writeField( this.Hd04 );
        eos.writeField( this.Hd05 );
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.endSegment();
    }

    public EDIElement createCopy() {
        // The copy shares the same immutable String values and takes over the line number.
        final SegmentHD_1 copy = new SegmentHD_1();
        copy.setLineNumber(this.lineNumber);
        copy.Hd01 = this.Hd01;
        copy.Hd03 = this.Hd03;
        copy.Hd04 = this.Hd04;
        copy.Hd05 = this.Hd05;
        return copy;
    }
}
