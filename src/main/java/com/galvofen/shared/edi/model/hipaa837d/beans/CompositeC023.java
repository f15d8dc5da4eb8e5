/*
 * Holds the three string elements of the C023 composite and converts them to and from EDI text
 * through getElements, setElements, parse and emit. Only the second element is checked against
 * legal values, using Field1332 with the number 58 and the ordinal from setOrdinal. The setters
 * store the other two as given. None of the elements is mandatory, so no missing-field error is
 * raised here.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDICompositeField;
import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseException;
import com.galvofen.shared.edi.model.EDIUtils;

import java.io.IOException;

public class CompositeC023 implements EDICompositeField {

    public static final String COMPOSITE_NAME = "C023";
    public static final int ELEMENT_COUNT = 3;
    private String ordinal = null;

    void setOrdinal(String ord) {
        this.ordinal = ord;
    }

    //C023_01
    private java.lang.String C023_01;
    
    public java.lang.String getC023_01() {
        return C023_01;
    }

    /**
     * Stored without any check, unlike setC023_02.
     */
    public void setC023_01(java.lang.String val) {
        this.C023_01 = val;
    }
    
    //C023_02
    private java.lang.String C023_02;
    
    public java.lang.String getC023_02() {
        return C023_02;
    }

    public void setC023_02(java.lang.String val) {
        // The number 58 must match the key suffix in setElements and the argument in parse. A
        // rejected value leaves the field unchanged.
        if (Field1332.validateValue(val, this.ordinal, 58)) {
            this.C023_02 = val;
        } else {
            throw new IllegalArgumentException("Field 'C023_02' cannot have value: " + val);
        }
    }
    
    //C023_03
    private java.lang.String C023_03;
    
    public java.lang.String getC023_03() {
        return C023_03;
    }

    public void setC023_03(java.lang.String val) {
        this.C023_03 = val;
    }
    
    public String[] getElements() {
        String[] values = new String[ELEMENT_COUNT];
        values[0] = EDIUtils.stringValue(C023_01);
        values[1] = EDIUtils.stringValue(C023_02);
        values[2] = EDIUtils.stringValue(C023_03);
        return values;
    }

    public void setElements(String[] values) throws EDIParseException {
        // Exactly three values are required, and a length mismatch throws before any field is
        // assigned.
        if ((values == null) || (values.length != ELEMENT_COUNT))
            throw new EDIParseException("values array must be non-null and contain 3 elements");

        // Elements are assigned in order. If C023_02 fails its check, C023_01 already holds the
        // new value while C023_03 keeps the old one.
        C023_01 = EDIUtils.getStringValue(values, 0, 1, 2, false);
        C023_02 = EDIUtils.getStringValue(values, 1, 1, 2, false);
        String overrideKey1 = this.ordinal + "-" + "58";
        Object[] lvalues1 = Field1332.getLegalValues(overrideKey1);
        if (!EDIUtils.validateValue(C023_02, lvalues1))
            throw new EDIParseException("Illegal value '" + C023_02 + "' for field C023_02");
        // The third element gets 1, 1 where the first two get 1, 2, and parse passes the same
        // arguments.
        C023_03 = EDIUtils.getStringValue(values, 2, 1, 1, false);
    }

    public void parse(EDIInputStream eis, String fieldValue) throws IOException {
        String[] elements = eis.getCompositeValue(fieldValue, ELEMENT_COUNT);
        C023_01 = eis.getStringValue(elements, 0, 1, 2, false);
        C023_02 = eis.getStringValue(elements, 1, 1, 2, false);
        Field1332.validateInputValue(eis, "C023_02", C023_02, this.ordinal, 58);
        C023_03 = eis.getStringValue(elements, 2, 1, 1, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startComposite();
        eos.writeElement(C023_01);
        eos.writeElement(C023_02);
        eos.writeElement(C023_03);
        eos.endComposite();
    }

    /**
     * The ordinal is not copied, so the validating setter on the copy sees a null ordinal.
     */
    public EDIElement createCopy() {
        CompositeC023 copy = new CompositeC023();
        copy.C023_01 = this.C023_01;
        copy.C023_02 = this.C023_02;
        copy.C023_03 = this.C023_03;
        return copy;
    }
}
