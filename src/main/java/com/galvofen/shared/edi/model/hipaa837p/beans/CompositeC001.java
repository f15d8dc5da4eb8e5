/*
 * Carries the single used element of composite C001 and moves it between a raw composite field, a
 * string array and an output stream. parse and setElements fill it, getElements and emit read it,
 * and createCopy duplicates it.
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
 * C001, Composite Unit of Measure: C001_01.
 */
public class CompositeC001 implements EDICompositeField {
    public static final String COMPOSITE_NAME = "C001";
    /**
     * Array size that setElements demands and getElements returns, though only slot 0 carries a
     * value; the other fourteen slots come back null.
     */
    public static final int ELEMENT_COUNT = 15;
    private String ordinal = null;
    private String C001_01;

    void setOrdinal(String ord) { ordinal = ord; }
    public String getC001_01() { return C001_01; }
    public void setC001_01(String val) { C001_01 = val; }

    public String[] getElements() {
        String[] values = new String[ELEMENT_COUNT];
        values[0] = C001_01;
        return values;
    }

    public void setElements(String[] values) throws EDIParseException {
        if (values == null || values.length != ELEMENT_COUNT) {
            throw new EDIParseException("values array must be non-null and contain 15 elements");
        }
        // Uses the same index, bounds and false flag as parse, so a bound changed in one method
        // must change in the other.
        C001_01 = EDIUtils.getStringValue(values, 0, 2, 2, false);
    }

    public void parse(EDIInputStream eis, String fieldValue) throws IOException {
        String[] elements = eis.getCompositeValue(fieldValue, ELEMENT_COUNT);
        C001_01 = eis.getStringValue(elements, 0, 2, 2, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startComposite();
        eos.writeElement(C001_01);
        eos.endComposite();
    }

    public EDIElement createCopy() {
        CompositeC001 copy = new CompositeC001();
        copy.C001_01 = C001_01;
        return copy;
    }
}
