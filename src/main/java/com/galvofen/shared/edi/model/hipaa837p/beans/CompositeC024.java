/*
 * Carries the five elements of composite C024 and converts them between a raw composite field, a
 * five-slot string array and an output stream; element C024_0N sits at index N-1 throughout. parse
 * and setElements apply the same bounds, and emit and getElements use the same order, so all four
 * paths agree on positions.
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
 * C024, Related Causes Information: C024_01, C024_02, C024_03, C024_04, C024_05.
 */
public class CompositeC024 implements EDICompositeField {
    public static final String COMPOSITE_NAME = "C024";
    public static final int ELEMENT_COUNT = 5;
    private String ordinal = null;
    private String C024_01;
    private String C024_02;
    private String C024_03;
    private String C024_04;
    private String C024_05;

    void setOrdinal(String ord) { ordinal = ord; }
    public String getC024_01() { return C024_01; }
    public void setC024_01(String val) { C024_01 = val; }
    public String getC024_02() { return C024_02; }
    public void setC024_02(String val) { C024_02 = val; }
    public String getC024_03() { return C024_03; }
    public void setC024_03(String val) { C024_03 = val; }
    public String getC024_04() { return C024_04; }
    public void setC024_04(String val) { C024_04 = val; }
    public String getC024_05() { return C024_05; }
    public void setC024_05(String val) { C024_05 = val; }

    public String[] getElements() {
        // Every slot is filled, which gives a length-5 array that setElements accepts as is.
        String[] values = new String[ELEMENT_COUNT];
        values[0] = C024_01;
        values[1] = C024_02;
        values[2] = C024_03;
        values[3] = C024_04;
        values[4] = C024_05;
        return values;
    }

    public void setElements(String[] values) throws EDIParseException {
        // A null or wrong-length array throws EDIParseException before any field changes, so a
        // failed call leaves the previous values in place.
        if (values == null || values.length != ELEMENT_COUNT) {
            throw new EDIParseException("values array must be non-null and contain 5 elements");
        }
        C024_01 = EDIUtils.getStringValue(values, 0, 2, 3, false);
        C024_02 = EDIUtils.getStringValue(values, 1, 2, 3, false);
        C024_03 = EDIUtils.getStringValue(values, 2, 2, 3, false);
        // The fourth element is the only one with bounds 2 and 2; the others use 2 and 3.
        C024_04 = EDIUtils.getStringValue(values, 3, 2, 2, false);
        C024_05 = EDIUtils.getStringValue(values, 4, 2, 3, false);
    }

    public void parse(EDIInputStream eis, String fieldValue) throws IOException {
        // The stream splits fieldValue into five values, and each is read at its zero-based index
        // with the false flag, as in setElements.
        String[] elements = eis.getCompositeValue(fieldValue, ELEMENT_COUNT);
        C024_01 = eis.getStringValue(elements, 0, 2, 3, false);
        C024_02 = eis.getStringValue(elements, 1, 2, 3, false);
        C024_03 = eis.getStringValue(elements, 2, 2, 3, false);
        C024_04 = eis.getStringValue(elements, 3, 2, 2, false);
        C024_05 = eis.getStringValue(elements, 4, 2, 3, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        // writeElement is called for each of the five in order, whether or not its value is null.
        eos.startComposite();
        eos.writeElement(C024_01);
        eos.writeElement(C024_02);
        eos.writeElement(C024_03);
        eos.writeElement(C024_04);
        eos.writeElement(C024_05);
        eos.endComposite();
    }

    public EDIElement createCopy() {
        // A shallow copy, which is enough because the fields are immutable strings.
        CompositeC024 copy = new CompositeC024();
        copy.C024_01 = C024_01;
        copy.C024_02 = C024_02;
        copy.C024_03 = C024_03;
        copy.C024_04 = C024_04;
        copy.C024_05 = C024_05;
        return copy;
    }
}
