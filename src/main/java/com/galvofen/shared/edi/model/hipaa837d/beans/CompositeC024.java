/*
 * Holds the five string elements of the C024 composite and converts them to and from EDI text. The
 * first three are validated through Field1362 with the numbers 60, 61 and 62, combined with the
 * ordinal from setOrdinal. That check runs in the setters, in setElements and in parse alike. The
 * fourth and fifth elements are stored with no legal-value check, and none of the code here
 * records a missing-field error. setOrdinal must run before values are set or parsed so the checks
 * use the right key.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDICompositeField;
import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseException;
import com.galvofen.shared.edi.model.EDIUtils;

import java.io.IOException;

public class CompositeC024 implements EDICompositeField {

    public static final String COMPOSITE_NAME = "C024";
    public static final int ELEMENT_COUNT = 5;
    /**
     * Becomes part of each key: ordinal "3" with element 61 gives "3-61", and a null ordinal gives
     * "null-61".
     */
    private String ordinal = null;

    void setOrdinal(String ord) {
        this.ordinal = ord;
    }

    //C024_01
    private java.lang.String C024_01;
    
    public java.lang.String getC024_01() {
        return C024_01;
    }

    public void setC024_01(java.lang.String val) {
        // A value Field1362 rejects throws and leaves C024_01 at its previous value. The number 60
        // pairs with the key suffix in setElements and the argument in parse.
        if (Field1362.validateValue(val, this.ordinal, 60)) {
            this.C024_01 = val;
        } else {
            throw new IllegalArgumentException("Field 'C024_01' cannot have value: " + val);
        }
    }
    
    //C024_02
    private java.lang.String C024_02;
    
    public java.lang.String getC024_02() {
        return C024_02;
    }

    public void setC024_02(java.lang.String val) {
        if (Field1362.validateValue(val, this.ordinal, 61)) {
            this.C024_02 = val;
        } else {
            throw new IllegalArgumentException("Field 'C024_02' cannot have value: " + val);
        }
    }
    
    //C024_03
    private java.lang.String C024_03;
    
    public java.lang.String getC024_03() {
        return C024_03;
    }

    public void setC024_03(java.lang.String val) {
        if (Field1362.validateValue(val, this.ordinal, 62)) {
            this.C024_03 = val;
        } else {
            throw new IllegalArgumentException("Field 'C024_03' cannot have value: " + val);
        }
    }
    
    //C024_04
    private java.lang.String C024_04;
    
    public java.lang.String getC024_04() {
        return C024_04;
    }

    public void setC024_04(java.lang.String val) {
        // No validation here, which matches setElements and parse, since they also skip checks for
        // the fourth and fifth elements.
        this.C024_04 = val;
    }
    
    //C024_05
    private java.lang.String C024_05;
    
    public java.lang.String getC024_05() {
        return C024_05;
    }

    public void setC024_05(java.lang.String val) {
        this.C024_05 = val;
    }
    
    public String[] getElements() {
        String[] values = new String[ELEMENT_COUNT];
        values[0] = EDIUtils.stringValue(C024_01);
        values[1] = EDIUtils.stringValue(C024_02);
        values[2] = EDIUtils.stringValue(C024_03);
        values[3] = EDIUtils.stringValue(C024_04);
        values[4] = EDIUtils.stringValue(C024_05);
        return values;
    }

    public void setElements(String[] values) throws EDIParseException {
        // Exactly five values are needed; otherwise the method throws and nothing is assigned.
        if ((values == null) || (values.length != ELEMENT_COUNT))
            throw new EDIParseException("values array must be non-null and contain 5 elements");

        // Every element here uses 2 as the first numeric argument after the index, and parse
        // repeats the same arguments. Fields change as each is read, so a rejection of C024_02
        // leaves C024_01 updated and C024_03 through C024_05 untouched.
        C024_01 = EDIUtils.getStringValue(values, 0, 2, 3, false);
        String overrideKey0 = this.ordinal + "-" + "60";
        Object[] lvalues0 = Field1362.getLegalValues(overrideKey0);
        if (!EDIUtils.validateValue(C024_01, lvalues0))
            throw new EDIParseException("Illegal value '" + C024_01 + "' for field C024_01");
        C024_02 = EDIUtils.getStringValue(values, 1, 2, 3, false);
        String overrideKey1 = this.ordinal + "-" + "61";
        Object[] lvalues1 = Field1362.getLegalValues(overrideKey1);
        if (!EDIUtils.validateValue(C024_02, lvalues1))
            throw new EDIParseException("Illegal value '" + C024_02 + "' for field C024_02");
        C024_03 = EDIUtils.getStringValue(values, 2, 2, 3, false);
        String overrideKey2 = this.ordinal + "-" + "62";
        Object[] lvalues2 = Field1362.getLegalValues(overrideKey2);
        if (!EDIUtils.validateValue(C024_03, lvalues2))
            throw new EDIParseException("Illegal value '" + C024_03 + "' for field C024_03");
        // The fourth element alone gets 2, 2 instead of 2, 3, both in this method and in parse.
        C024_04 = EDIUtils.getStringValue(values, 3, 2, 2, false);
        C024_05 = EDIUtils.getStringValue(values, 4, 2, 3, false);
    }

    public void parse(EDIInputStream eis, String fieldValue) throws IOException {
        // Splits the text into ELEMENT_COUNT parts. Only the first three are passed, with the
        // stream, to Field1362.validateInputValue.
        String[] elements = eis.getCompositeValue(fieldValue, ELEMENT_COUNT);
        C024_01 = eis.getStringValue(elements, 0, 2, 3, false);
        Field1362.validateInputValue(eis, "C024_01", C024_01, this.ordinal, 60);
        C024_02 = eis.getStringValue(elements, 1, 2, 3, false);
        Field1362.validateInputValue(eis, "C024_02", C024_02, this.ordinal, 61);
        C024_03 = eis.getStringValue(elements, 2, 2, 3, false);
        Field1362.validateInputValue(eis, "C024_03", C024_03, this.ordinal, 62);
        C024_04 = eis.getStringValue(elements, 3, 2, 2, false);
        C024_05 = eis.getStringValue(elements, 4, 2, 3, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        // All five elements are written in position order, and no error is recorded for nulls
        // because none is mandatory.
        eos.startComposite();
        eos.writeElement(C024_01);
        eos.writeElement(C024_02);
        eos.writeElement(C024_03);
        eos.writeElement(C024_04);
        eos.writeElement(C024_05);
        eos.endComposite();
    }

    public EDIElement createCopy() {
        // The copy shares the String references and leaves ordinal null until setOrdinal is
        // called.
        CompositeC024 copy = new CompositeC024();
        copy.C024_01 = this.C024_01;
        copy.C024_02 = this.C024_02;
        copy.C024_03 = this.C024_03;
        copy.C024_04 = this.C024_04;
        copy.C024_05 = this.C024_05;
        return copy;
    }
}
