/*
 * Models a DSB segment whose populated positions are 1, 7 and 8, parsed from an EDIInputStream and
 * written to an EDIOutputStream. DSB01 is mandatory: its setter throws on null or on a value
 * Field1146 rejects, and parse records an error when it is absent. DSB07 is checked by Field235 in
 * both its setter and parse, while DSB08 is stored as read. validate then requires DSB07 and DSB08
 * to appear together, and parse reports every problem through eis.addError rather than throwing.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentDSB_1 extends EDISegment {
    private static final Log log = LogFactory.getLog( SegmentDSB_1.class );
    public static final String SEGMENT_NAME = "DSB";
    public static final int FIELD_COUNT = 8;
    private int lineNumber = 0;
    private String ordinal = null;
    private String Dsb01;
    private String Dsb07;
    private String Dsb08;

    public int getLineNumber() { return lineNumber; }

    public void setLineNumber( int line ) {
        this.lineNumber = line;
    }

    public String getOrdinal() { return ordinal; }

    
    void setOrdinal( final String ord ) {
		this.ordinal = ord;
	}


    public SegmentDSB_1() {}

    public
    String getDsb01() { return Dsb01; }

    public void setDsb01( final String val ) {
        if ( val == null ) {
            throw new NullPointerException( "Field 'DSB01' may not be null" );
        } else if ( !Field1146.validateValue( val, this.ordinal, 1 ) ) {
            throw new IllegalArgumentException( "Field 'DSB01' cannot have value: " + val );
        }
        this.Dsb01 = val;
    }
    public
    String getDsb07() { return Dsb07; }

    /**
     * There is no null check here, so null goes straight to Field235.validateValue and is accepted
     * only if that check allows it.
     */
    public void setDsb07( final String val ) {
        if ( !Field235.validateValue( val, this.ordinal, 7 ) ) {
            throw new IllegalArgumentException( "Field 'DSB07' cannot have value: " + val );
        }
        this.Dsb07 = val;
    }
    public
    String getDsb08() { return Dsb08; }

    public void setDsb08( final String val ) {
            this.Dsb08 = val;
    }

    public void parse( final EDIInputStream eis ) throws IOException {

        this.lineNumber = eis.getCurrentSegmentNumber();
        if ( log.isDebugEnabled() ) log.debug( "Starting segment DSB on line " + this.lineNumber );

        final String[] fields = eis.readSegment( "DSB", FIELD_COUNT );

        this.Dsb01 = eis.getStringValue( fields, 1, 1, 1, true );
        Field1146.validateInputValue( eis, "DSB01", this.Dsb01, this.ordinal, 1 );
        if ( this.Dsb01 == null || "".equals( fields[1].trim() )) {
            eis.addError( "Field 'DSB01' missing" );
        }
        // DSB07 and DSB08 are read with false as the last argument, unlike DSB01, and get no
        // missing-field error; their absence is checked only as a pair by validate.
        this.Dsb07 = eis.getStringValue( fields, 7, 2, 2, false );
        Field235.validateInputValue( eis, "DSB07", this.Dsb07, this.ordinal, 7 );
        this.Dsb08 = eis.getStringValue( fields, 8, 1, 15, false );


        validate( eis );
    }

    protected void validate( final EDIInputStream eis ) {
        int setCount = 0;
        if (this.Dsb07 != null)
            setCount++;
        if (this.Dsb08 != null)
            setCount++;
        // With Dsb07 set and Dsb08 null, setCount is 1 and the pair error is added; a count of 0
        // or 2 passes.
        if (setCount > 0 && setCount < 2) {
            eis.addError( "If any of the following properties are set, all must be set: Dsb07, Dsb08" );
        }
    }

    public void emit( final EDIOutputStream eos ) throws IOException {

        eos.startSegment( "DSB" );
        if (this.Dsb01 == null) {
            eos.addError( "Emitting null mandatory field 'DSB01'" );
        }
        eos.writeField( this.Dsb01 );
        // Five empty fields fill positions 2 through 6, so DSB07 and DSB08 are written at
        // positions 7 and 8.
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeField( this.Dsb07 );
        eos.writeField( this.Dsb08 );
        eos.endSegment();
    }

    public EDIElement createCopy() {
        final SegmentDSB_1 copy = new SegmentDSB_1();
        copy.setLineNumber(this.lineNumber);
        copy.Dsb01 = this.Dsb01;
        copy.Dsb07 = this.Dsb07;
        copy.Dsb08 = this.Dsb08;
        return copy;
    }
}
