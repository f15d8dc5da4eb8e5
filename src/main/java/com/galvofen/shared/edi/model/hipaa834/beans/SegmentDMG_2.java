/*
 * Holds the three values of a DMG segment as strings, read from an EDIInputStream by parse and
 * written back by emit. The DMG01 and DMG03 setters throw on null or on a value that Field1250 or
 * Field1068 rejects. parse never throws for bad content; it records each problem with eis.addError
 * and ends with validate, which requires DMG01 and DMG02 to be both present or both absent. Every
 * field check receives the current ordinal, so the ordinal's value at call time is what those
 * checks see.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentDMG_2 extends EDISegment {
    private static final Log log = LogFactory.getLog( SegmentDMG_2.class );
    public static final String SEGMENT_NAME = "DMG";
    public static final int FIELD_COUNT = 3;
    /**
     * Set by parse to the stream's current segment number, not a text line; stays 0 until parse or
     * setLineNumber runs.
     */
    private int lineNumber = 0;
    /**
     * Can only be set from within the package and stays null until setOrdinal is called; it is
     * passed to the Field checks as their second argument.
     */
    private String ordinal = null;
    private String Dmg01;
    private String Dmg02;
    private String Dmg03;

    public int getLineNumber() { return lineNumber; }

    public void setLineNumber( int line ) {
        this.lineNumber = line;
    }

    public String getOrdinal() { return ordinal; }

    
    void setOrdinal( final String ord ) {
		this.ordinal = ord;
	}


    public SegmentDMG_2() {}

    public
    String getDmg01() { return Dmg01; }

    /**
     * Null is rejected before the value check, so Field1250 never receives null; after either
     * exception Dmg01 keeps its previous value.
     */
    public void setDmg01( final String val ) {
        if ( val == null ) {
            throw new NullPointerException( "Field 'DMG01' may not be null" );
        } else if ( !Field1250.validateValue( val, this.ordinal, 1 ) ) {
            throw new IllegalArgumentException( "Field 'DMG01' cannot have value: " + val );
        }
        this.Dmg01 = val;
    }
    public
    String getDmg02() { return Dmg02; }

    /**
     * Accepts any value, including null, unlike DMG01 and DMG03, although emit reports a null
     * DMG02 as a missing mandatory field.
     */
    public void setDmg02( final String val ) {
            this.Dmg02 = val;
    }
    public
    String getDmg03() { return Dmg03; }

    public void setDmg03( final String val ) {
        if ( val == null ) {
            throw new NullPointerException( "Field 'DMG03' may not be null" );
        } else if ( !Field1068.validateValue( val, this.ordinal, 3 ) ) {
            throw new IllegalArgumentException( "Field 'DMG03' cannot have value: " + val );
        }
        this.Dmg03 = val;
    }

    public void parse( final EDIInputStream eis ) throws IOException {

        this.lineNumber = eis.getCurrentSegmentNumber();
        if ( log.isDebugEnabled() ) log.debug( "Starting segment DMG on line " + this.lineNumber );

        final String[] fields = eis.readSegment( "DMG", FIELD_COUNT );

        // The value is checked by Field1250 and then flagged as missing if it is null or the raw
        // text is blank; both steps only add errors, so parsing goes on to the next field.
        this.Dmg01 = eis.getStringValue( fields, 1, 2, 3, true );
        Field1250.validateInputValue( eis, "DMG01", this.Dmg01, this.ordinal, 1 );
        if ( this.Dmg01 == null || "".equals( fields[1].trim() )) {
            eis.addError( "Field 'DMG01' missing" );
        }
        this.Dmg02 = eis.getStringValue( fields, 2, 1, 35, true );
        if ( this.Dmg02 == null || "".equals( fields[2].trim() )) {
            eis.addError( "Field 'DMG02' missing" );
        }
        this.Dmg03 = eis.getStringValue( fields, 3, 1, 1, true );
        Field1068.validateInputValue( eis, "DMG03", this.Dmg03, this.ordinal, 3 );
        if ( this.Dmg03 == null || "".equals( fields[3].trim() )) {
            eis.addError( "Field 'DMG03' missing" );
        }


        validate( eis );
    }

    protected void validate( final EDIInputStream eis ) {
        int setCount = 0;
        if (this.Dmg01 != null)
            setCount++;
        if (this.Dmg02 != null)
            setCount++;
        // Only a half-set pair gives setCount 1 and the error: Dmg01 non-null with Dmg02 null is
        // reported, while both set (2) or neither set (0) pass; DMG03 plays no part in this rule.
        if (setCount > 0 && setCount < 2) {
            eis.addError( "If any of the following properties are set, all must be set: Dmg01, Dmg02" );
        }
    }

    public void emit( final EDIOutputStream eos ) throws IOException {

        eos.startSegment( "DMG" );
        // A null mandatory field is reported but still written, so later values keep their
        // positions; six empty fields follow the three values.
        if (this.Dmg01 == null) {
            eos.addError( "Emitting null mandatory field 'DMG01'" );
        }
        eos.writeField( this.Dmg01 );
        if (this.Dmg02 == null) {
            eos.addError( "Emitting null mandatory field 'DMG02'" );
        }
        eos.writeField( this.Dmg02 );
        if (this.Dmg03 == null) {
            eos.addError( "Emitting null mandatory field 'DMG03'" );
        }
        eos.writeField( this.Dmg03 );
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.endSegment();
    }

    public EDIElement createCopy() {
        // The copy gets the line number and the three values; Strings are immutable, so sharing
        // the references cannot tie the two objects' contents together.
        final SegmentDMG_2 copy = new SegmentDMG_2();
        copy.setLineNumber(this.lineNumber);
        copy.Dmg01 = this.Dmg01;
        copy.Dmg02 = this.Dmg02;
        copy.Dmg03 = this.Dmg03;
        return copy;
    }
}
