/*
 * Maps an HLH segment of one coded string and two decimal values to and from EDI text. All three
 * fields are optional: parse adds no missing-field errors, and the decimals are read with
 * getDecimalValue and kept as BigDecimal. Only HLH01 is checked, against Field1212, in both its
 * setter and parse. emit writes the three values and then four empty fields, and records no errors
 * for nulls.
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

public class SegmentHLH_1 extends EDISegment {
    private static final Log log = LogFactory.getLog( SegmentHLH_1.class );
    public static final String SEGMENT_NAME = "HLH";
    public static final int FIELD_COUNT = 3;
    private int lineNumber = 0;
    private String ordinal = null;
    private String Hlh01;
    private BigDecimal Hlh02;
    private BigDecimal Hlh03;

    public int getLineNumber() { return lineNumber; }

    public void setLineNumber( int line ) {
        this.lineNumber = line;
    }

    public String getOrdinal() { return ordinal; }

    
    void setOrdinal( final String ord ) {
		this.ordinal = ord;
	}


    public SegmentHLH_1() {}

    public
    String getHlh01() { return Hlh01; }

    public void setHlh01( final String val ) {
        // Null is handed to Field1212 rather than rejected here; a rejected value throws and
        // leaves Hlh01 unchanged.
        if ( !Field1212.validateValue( val, this.ordinal, 1 ) ) {
            throw new IllegalArgumentException( "Field 'HLH01' cannot have value: " + val );
        }
        this.Hlh01 = val;
    }
    public
    BigDecimal getHlh02() { return Hlh02; }

    /**
     * Decimal values, null included, are stored without any check, both here and in setHlh03.
     */
    public void setHlh02( final BigDecimal val ) {
            this.Hlh02 = val;
    }
    public
    BigDecimal getHlh03() { return Hlh03; }

    public void setHlh03( final BigDecimal val ) {
            this.Hlh03 = val;
    }

    public void parse( final EDIInputStream eis ) throws IOException {

        this.lineNumber = eis.getCurrentSegmentNumber();
        if ( log.isDebugEnabled() ) log.debug( "Starting segment HLH on line " + this.lineNumber );

        final String[] fields = eis.readSegment( "HLH", FIELD_COUNT );

        this.Hlh01 = eis.getStringValue( fields, 1, 1, 1, false );
        Field1212.validateInputValue( eis, "HLH01", this.Hlh01, this.ordinal, 1 );
        // The decimals are passed to no validator after reading, so whatever getDecimalValue
        // returns, including null, is kept as it is.
        this.Hlh02 = eis.getDecimalValue( fields, 2, false );
        this.Hlh03 = eis.getDecimalValue( fields, 3, false );


    }

    public void emit( final EDIOutputStream eos ) throws IOException {

        eos.startSegment( "HLH" );
        // Null values are written without an error being recorded, which matches the three fields
        // being optional.
        eos.writeField( this.Hlh01 );
        eos.writeField( this.Hlh02 );
        eos.writeField( this.Hlh03 );
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.endSegment();
    }

    public EDIElement createCopy() {
        // BigDecimal and String are immutable, so the copy can share the same value objects with
        // this instance.
        final SegmentHLH_1 copy = new SegmentHLH_1();
        copy.setLineNumber(this.lineNumber);
        copy.Hlh01 = this.Hlh01;
        copy.Hlh02 = this.Hlh02;
        copy.Hlh03 = this.Hlh03;
        return copy;
    }
}
