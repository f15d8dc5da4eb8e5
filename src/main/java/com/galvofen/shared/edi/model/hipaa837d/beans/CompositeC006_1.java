/*
 * Holds the five string elements of the C006 composite and moves them between EDI text and Java
 * objects. Values come in by one of three paths: the per-element setters, which throw
 * IllegalArgumentException; setElements, which throws EDIParseException; or parse, which reads
 * from an EDIInputStream and records the mandatory-field error on that stream. emit writes the
 * elements back in the same order. Every check uses the ordinal given to setOrdinal, so setOrdinal
 * must be called before values are set or parsed.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDICompositeField;
import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseException;
import com.galvofen.shared.edi.model.EDIUtils;

import java.io.IOException;

public class CompositeC006_1 implements EDICompositeField {

    public static final String COMPOSITE_NAME = "C006";
    /**
     * Fixes the length of the array that getElements builds and setElements demands, and the
     * number of parts parse asks the stream to split into.
     */
    public static final int ELEMENT_COUNT = 5;
    /**
     * Stays null until setOrdinal runs, and it is concatenated into the legal-value keys, so an
     * unset ordinal gives keys like "null-37".
     */
    private String ordinal = null;

    void setOrdinal(String ord) {
        this.ordinal = ord;
    }

    //C006_01
    private java.lang.String C006_01;
    
    public java.lang.String getC006_01() {
        return C006_01;
    }

    public void setC006_01(java.lang.String val) {
        // Field1361 gets the value, the ordinal and 37. The same 37 forms the key suffix in
        // setElements and the argument in parse, so all three paths must change together. A
        // rejected value leaves the field at its previous value.
        if (Field1361.validateValue(val, this.ordinal, 37)) {
            this.C006_01 = val;
        } else {
            throw new IllegalArgumentException("Field 'C006_01' cannot have value: " + val);
        }
    }
    
    //C006_02
    private java.lang.String C006_02;
    
    public java.lang.String getC006_02() {
        return C006_02;
    }

    public void setC006_02(java.lang.String val) {
        if (Field1361.validateValue(val, this.ordinal, 38)) {
            this.C006_02 = val;
        } else {
            throw new IllegalArgumentException("Field 'C006_02' cannot have value: " + val);
        }
    }
    
    //C006_03
    private java.lang.String C006_03;
    
    public java.lang.String getC006_03() {
        return C006_03;
    }

    public void setC006_03(java.lang.String val) {
        if (Field1361.validateValue(val, this.ordinal, 39)) {
            this.C006_03 = val;
        } else {
            throw new IllegalArgumentException("Field 'C006_03' cannot have value: " + val);
        }
    }
    
    //C006_04
    private java.lang.String C006_04;
    
    public java.lang.String getC006_04() {
        return C006_04;
    }

    public void setC006_04(java.lang.String val) {
        if (Field1361.validateValue(val, this.ordinal, 40)) {
            this.C006_04 = val;
        } else {
            throw new IllegalArgumentException("Field 'C006_04' cannot have value: " + val);
        }
    }
    
    //C006_05
    private java.lang.String C006_05;
    
    public java.lang.String getC006_05() {
        return C006_05;
    }

    public void setC006_05(java.lang.String val) {
        if (Field1361.validateValue(val, this.ordinal, 41)) {
            this.C006_05 = val;
        } else {
            throw new IllegalArgumentException("Field 'C006_05' cannot have value: " + val);
        }
    }
    
    public String[] getElements() {
        String[] values = new String[ELEMENT_COUNT];
        values[0] = EDIUtils.stringValue(C006_01);
        values[1] = EDIUtils.stringValue(C006_02);
        values[2] = EDIUtils.stringValue(C006_03);
        values[3] = EDIUtils.stringValue(C006_04);
        values[4] = EDIUtils.stringValue(C006_05);
        return values;
    }

    public void setElements(String[] values) throws EDIParseException {
        // The length must equal ELEMENT_COUNT exactly, so an array of 4 or 6 is rejected before
        // any field changes.
        if ((values == null) || (values.length != ELEMENT_COUNT))
            throw new EDIParseException("values array must be non-null and contain 5 elements");

        // Fields are assigned as they are read. An exception part way through leaves earlier
        // fields holding the new values and later ones the old. The true flag is passed only for
        // this element, which is also the one checked as mandatory below.
        C006_01 = EDIUtils.getStringValue(values, 0, 1, 3, true);
        // With ordinal "2" the key is "2-37". Field1361 returns the legal values for that key, and
        // EDIUtils.validateValue checks the field against them.
        String overrideKey0 = this.ordinal + "-" + "37";
        Object[] lvalues0 = Field1361.getLegalValues(overrideKey0);
        if (!EDIUtils.validateValue(C006_01, lvalues0))
            throw new EDIParseException("Illegal value '" + C006_01 + "' for field C006_01");
        // Runs after the legal-value check, so which of the two exceptions a null produces depends
        // on how EDIUtils.validateValue treats null.
        if (C006_01 == null)
            throw new EDIParseException("Field 'C006_01' is mandatory");
        C006_02 = EDIUtils.getStringValue(values, 1, 1, 3, false);
        String overrideKey1 = this.ordinal + "-" + "38";
        Object[] lvalues1 = Field1361.getLegalValues(overrideKey1);
        if (!EDIUtils.validateValue(C006_02, lvalues1))
            throw new EDIParseException("Illegal value '" + C006_02 + "' for field C006_02");
        C006_03 = EDIUtils.getStringValue(values, 2, 1, 3, false);
        String overrideKey2 = this.ordinal + "-" + "39";
        Object[] lvalues2 = Field1361.getLegalValues(overrideKey2);
        if (!EDIUtils.validateValue(C006_03, lvalues2))
            throw new EDIParseException("Illegal value '" + C006_03 + "' for field C006_03");
        C006_04 = EDIUtils.getStringValue(values, 3, 1, 3, false);
        String overrideKey3 = this.ordinal + "-" + "40";
        Object[] lvalues3 = Field1361.getLegalValues(overrideKey3);
        if (!EDIUtils.validateValue(C006_04, lvalues3))
            throw new EDIParseException("Illegal value '" + C006_04 + "' for field C006_04");
        C006_05 = EDIUtils.getStringValue(values, 4, 1, 3, false);
        String overrideKey4 = this.ordinal + "-" + "41";
        Object[] lvalues4 = Field1361.getLegalValues(overrideKey4);
        if (!EDIUtils.validateValue(C006_05, lvalues4))
            throw new EDIParseException("Illegal value '" + C006_05 + "' for field C006_05");
    }

    public void parse(EDIInputStream eis, String fieldValue) throws IOException {
        // The indexes and numeric arguments read from this array match those used in setElements.
        String[] elements = eis.getCompositeValue(fieldValue, ELEMENT_COUNT);
        C006_01 = eis.getStringValue(elements, 0, 1, 3, true);
        Field1361.validateInputValue(eis, "C006_01", C006_01, this.ordinal, 37);
        // Unlike setElements, a missing mandatory value is recorded on the stream and parsing
        // continues, so all five elements are still read.
        if (C006_01 == null)
            eis.addError("Field 'C006_01' is mandatory");
        C006_02 = eis.getStringValue(elements, 1, 1, 3, false);
        Field1361.validateInputValue(eis, "C006_02", C006_02, this.ordinal, 38);
        C006_03 = eis.getStringValue(elements, 2, 1, 3, false);
        Field1361.validateInputValue(eis, "C006_03", C006_03, this.ordinal, 39);
        C006_04 = eis.getStringValue(elements, 3, 1, 3, false);
        Field1361.validateInputValue(eis, "C006_04", C006_04, this.ordinal, 40);
        C006_05 = eis.getStringValue(elements, 4, 1, 3, false);
        Field1361.validateInputValue(eis, "C006_05", C006_05, this.ordinal, 41);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startComposite();
        // The error is recorded, but writing carries on and the null is still passed to
        // writeElement.
        if (C006_01 == null)
            eos.addError("Emitting null mandatory field 'C006_01'");
        eos.writeElement(C006_01);
        eos.writeElement(C006_02);
        eos.writeElement(C006_03);
        eos.writeElement(C006_04);
        eos.writeElement(C006_05);
        eos.endComposite();
    }

    /**
     * Sharing the String references is enough because Strings are immutable. The ordinal is not
     * copied, so the copy validates with a null ordinal until setOrdinal is called on it.
     */
    public EDIElement createCopy() {
        CompositeC006_1 copy = new CompositeC006_1();
        copy.C006_01 = this.C006_01;
        copy.C006_02 = this.C006_02;
        copy.C006_03 = this.C006_03;
        copy.C006_04 = this.C006_04;
        copy.C006_05 = this.C006_05;
        return copy;
    }
}
