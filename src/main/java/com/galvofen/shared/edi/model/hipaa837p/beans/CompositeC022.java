/*
 * Carries the two elements of composite C022 and converts them between a raw composite field, a
 * string array and an output stream.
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
 * C022, Health Care Code Information: C022_01, C022_02.
 */
public class CompositeC022 implements EDICompositeField {
    public static final String COMPOSITE_NAME = "C022";
    /**
     * Seven slots are expected and returned even though only indexes 0 and 1 are used; getElements
     * leaves slots 2 to 6 null, and setElements still demands an array of length 7.
     */
    public static final int ELEMENT_COUNT = 7;
    private String ordinal = null;
    private String C022_01;
    private String C022_02;

    void setOrdinal(String ord) { ordinal = ord; }
    public String getC022_01() { return C022_01; }
    public void setC022_01(String val) { C022_01 = val; }
    public String getC022_02() { return C022_02; }
    public void setC022_02(String val) { C022_02 = val; }

    public String[] getElements() {
        String[] values = new String[ELEMENT_COUNT];
        values[0] = C022_01;
        values[1] = C022_02;
        return values;
    }

    public void setElements(String[] values) throws EDIParseException {
        if (values == null || values.length != ELEMENT_COUNT) {
            throw new EDIParseException("values array must be non-null and contain 7 elements");
        }
        // Bounds are 1 to 3 for the first element and 1 to 30 for the second, matching parse.
        C022_01 = EDIUtils.getStringValue(values, 0, 1, 3, false);
        C022_02 = EDIUtils.getStringValue(values, 1, 1, 30, false);
    }

    public void parse(EDIInputStream eis, String fieldValue) throws IOException {
        String[] elements = eis.getCompositeValue(fieldValue, ELEMENT_COUNT);
        C022_01 = eis.getStringValue(elements, 0, 1, 3, false);
        C022_02 = eis.getStringValue(elements, 1, 1, 30, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        // Only the two used elements are written, so the emitted composite is shorter than the
        // array getElements returns.
        eos.startComposite();
        eos.writeElement(C022_01);
        eos.writeElement(C022_02);
        eos.endComposite();
    }

    public EDIElement createCopy() {
        // Copies both string references; nothing mutable is shared.
        CompositeC022 copy = new CompositeC022();
        copy.C022_01 = C022_01;
        copy.C022_02 = C022_02;
        return copy;
    }
}
