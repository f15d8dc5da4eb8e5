/*
 * Carries elements 1 and 3 of composite C023, with element 2 kept only as an empty position, and
 * converts them between a raw composite field, a string array and an output stream.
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
 * C023, Health Care Service Location Information: C023_01, C023_03.
 */
public class CompositeC023 implements EDICompositeField {
    public static final String COMPOSITE_NAME = "C023";
    public static final int ELEMENT_COUNT = 3;
    private String ordinal = null;
    private String C023_01;
    private String C023_03;

    void setOrdinal(String ord) { ordinal = ord; }
    public String getC023_01() { return C023_01; }
    public void setC023_01(String val) { C023_01 = val; }
    public String getC023_03() { return C023_03; }
    public void setC023_03(String val) { C023_03 = val; }

    public String[] getElements() {
        String[] values = new String[ELEMENT_COUNT];
        values[0] = C023_01;
        // Slot 1 stays null, so element 3 remains at index 2, where setElements and parse read it.
        values[2] = C023_03;
        return values;
    }

    public void setElements(String[] values) throws EDIParseException {
        if (values == null || values.length != ELEMENT_COUNT) {
            throw new EDIParseException("values array must be non-null and contain 3 elements");
        }
        C023_01 = EDIUtils.getStringValue(values, 0, 1, 2, false);
        // Index 2, not 1, because the second position is skipped; C023_03 uses bounds 1 and 1.
        C023_03 = EDIUtils.getStringValue(values, 2, 1, 1, false);
    }

    public void parse(EDIInputStream eis, String fieldValue) throws IOException {
        String[] elements = eis.getCompositeValue(fieldValue, ELEMENT_COUNT);
        C023_01 = eis.getStringValue(elements, 0, 1, 2, false);
        C023_03 = eis.getStringValue(elements, 2, 1, 1, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startComposite();
        eos.writeElement(C023_01);
        // Holds the second position empty so that C023_03 comes out third; without this call
        // C023_03 would shift into element 2 of the output.
        eos.writeNullElement();
        eos.writeElement(C023_03);
        eos.endComposite();
    }

    public EDIElement createCopy() {
        // Both string references are copied; there is no element 2 to carry.
        CompositeC023 copy = new CompositeC023();
        copy.C023_01 = C023_01;
        copy.C023_03 = C023_03;
        return copy;
    }
}
