/*
 * Carries the four elements of composite C004 and converts them between a raw composite field, a
 * fixed-length string array and an output stream, with element C004_0N at array index N-1 in every
 * method.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDICompositeField;
import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseException;
import com.galvofen.shared.edi.model.EDIUtils;

import java.io.IOException;

/**
 * C004, Composite Diagnosis Code Pointer: C004_01, C004_02, C004_03, C004_04.
 */
public class CompositeC004 implements EDICompositeField {
    public static final String COMPOSITE_NAME = "C004";
    public static final int ELEMENT_COUNT = 4;
    private String ordinal = null;
    private String C004_01;
    private String C004_02;
    private String C004_03;
    private String C004_04;

    void setOrdinal(String ord) { ordinal = ord; }
    public String getC004_01() { return C004_01; }
    public void setC004_01(String val) { C004_01 = val; }
    public String getC004_02() { return C004_02; }
    public void setC004_02(String val) { C004_02 = val; }
    public String getC004_03() { return C004_03; }
    public void setC004_03(String val) { C004_03 = val; }
    public String getC004_04() { return C004_04; }
    public void setC004_04(String val) { C004_04 = val; }

    public String[] getElements() {
        // The array length equals ELEMENT_COUNT, so the result can be passed straight back into
        // setElements.
        String[] values = new String[ELEMENT_COUNT];
        values[0] = C004_01;
        values[1] = C004_02;
        values[2] = C004_03;
        values[3] = C004_04;
        return values;
    }

    public void setElements(String[] values) throws EDIParseException {
        // Exactly four values are required; a shorter or longer array throws before any element
        // changes.
        if (values == null || values.length != ELEMENT_COUNT) {
            throw new EDIParseException("values array must be non-null and contain 4 elements");
        }
        // All four elements share the same bounds, 1 and 2, and the same false flag as in parse;
        // keep the two methods matching when a bound changes.
        C004_01 = EDIUtils.getStringValue(values, 0, 1, 2, false);
        C004_02 = EDIUtils.getStringValue(values, 1, 1, 2, false);
        C004_03 = EDIUtils.getStringValue(values, 2, 1, 2, false);
        C004_04 = EDIUtils.getStringValue(values, 3, 1, 2, false);
    }

    public void parse(EDIInputStream eis, String fieldValue) throws IOException {
        // Each parse overwrites all four fields, so no value from an earlier parse survives.
        String[] elements = eis.getCompositeValue(fieldValue, ELEMENT_COUNT);
        C004_01 = eis.getStringValue(elements, 0, 1, 2, false);
        C004_02 = eis.getStringValue(elements, 1, 1, 2, false);
        C004_03 = eis.getStringValue(elements, 2, 1, 2, false);
        C004_04 = eis.getStringValue(elements, 3, 1, 2, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        // Writes all four elements in order, null or not, between the composite start and end
        // calls.
        eos.startComposite();
        eos.writeElement(C004_01);
        eos.writeElement(C004_02);
        eos.writeElement(C004_03);
        eos.writeElement(C004_04);
        eos.endComposite();
    }

    public EDIElement createCopy() {
        // A field-by-field copy of immutable strings, so the copy shares no mutable state with
        // this object.
        CompositeC004 copy = new CompositeC004();
        copy.C004_01 = C004_01;
        copy.C004_02 = C004_02;
        copy.C004_03 = C004_03;
        copy.C004_04 = C004_04;
        return copy;
    }
}
