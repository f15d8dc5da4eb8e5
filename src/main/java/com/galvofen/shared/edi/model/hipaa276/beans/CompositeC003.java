/*
 * Holds a seven-part composite value as separate strings and moves it between three forms: a raw
 * String array through getElements and setElements, an EDIInputStream through parse, and an
 * EDIOutputStream through emit. setElements and parse read the same positions with the same
 * numeric arguments and flags. They differ on a missing mandatory part: setElements throws
 * EDIParseException, while parse records an error on the stream and goes on. emit writes all seven
 * parts in order between startComposite and endComposite, and createCopy builds a new instance
 * that holds the same String references.
 */
package com.galvofen.shared.edi.model.hipaa276.beans;

import com.galvofen.shared.edi.model.EDICompositeField;
import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseException;
import com.galvofen.shared.edi.model.EDIUtils;

import java.io.IOException;

/**
 * Composite Medical Procedure Identifier: C003_01 the code qualifier and C003_02 the procedure
 * code are mandatory; C003_03 to C003_06 are modifiers.
 */
public class CompositeC003 implements EDICompositeField {

    public static final String COMPOSITE_NAME = "C003";
    /**
     * Array positions 0 to 6 map to C003_01 to C003_07, and getElements, setElements and parse all
     * size or check their arrays against this count.
     */
    public static final int ELEMENT_COUNT = 7;
    private String ordinal = null;

    void setOrdinal(String ord) {
        this.ordinal = ord;
    }

    private String C003_01;

    public String getC003_01() {
        return C003_01;
    }

    public void setC003_01(String val) {
        this.C003_01 = val;
    }

    private String C003_02;

    public String getC003_02() {
        return C003_02;
    }

    public void setC003_02(String val) {
        this.C003_02 = val;
    }

    private String C003_03;

    public String getC003_03() {
        return C003_03;
    }

    public void setC003_03(String val) {
        this.C003_03 = val;
    }

    private String C003_04;

    public String getC003_04() {
        return C003_04;
    }

    public void setC003_04(String val) {
        this.C003_04 = val;
    }

    private String C003_05;

    public String getC003_05() {
        return C003_05;
    }

    public void setC003_05(String val) {
        this.C003_05 = val;
    }

    private String C003_06;

    public String getC003_06() {
        return C003_06;
    }

    public void setC003_06(String val) {
        this.C003_06 = val;
    }

    private String C003_07;

    public String getC003_07() {
        return C003_07;
    }

    public void setC003_07(String val) {
        this.C003_07 = val;
    }

    public String[] getElements() {
        // Each field passes through EDIUtils.stringValue, so the array always has seven entries in
        // field order.
        String[] values = new String[ELEMENT_COUNT];
        values[0] = EDIUtils.stringValue(C003_01);
        values[1] = EDIUtils.stringValue(C003_02);
        values[2] = EDIUtils.stringValue(C003_03);
        values[3] = EDIUtils.stringValue(C003_04);
        values[4] = EDIUtils.stringValue(C003_05);
        values[5] = EDIUtils.stringValue(C003_06);
        values[6] = EDIUtils.stringValue(C003_07);
        return values;
    }

    public void setElements(String[] values) throws EDIParseException {
        // The array must have exactly seven entries. A shorter or longer array is rejected before
        // any field is assigned, so the object keeps its earlier values.
        if ((values == null) || (values.length != ELEMENT_COUNT))
            throw new EDIParseException("values array must be non-null and contain 7 elements");

        // Mandatory parts are checked one after another. If C003_01 comes back null, the exception
        // is thrown after that field is assigned, so C003_02 to C003_07 keep their earlier values.
        C003_01 = EDIUtils.getStringValue(values, 0, 2, 2, true);
        if (C003_01 == null)
            throw new EDIParseException("Field 'C003_01' is mandatory");
        C003_02 = EDIUtils.getStringValue(values, 1, 1, 48, true);
        if (C003_02 == null)
            throw new EDIParseException("Field 'C003_02' is mandatory");
        // Optional parts use the flag false and are stored exactly as returned, null included,
        // with no exception.
        C003_03 = EDIUtils.getStringValue(values, 2, 2, 2, false);
        C003_04 = EDIUtils.getStringValue(values, 3, 2, 2, false);
        C003_05 = EDIUtils.getStringValue(values, 4, 2, 2, false);
        C003_06 = EDIUtils.getStringValue(values, 5, 2, 2, false);
        C003_07 = EDIUtils.getStringValue(values, 6, 1, 80, false);
    }

    public void parse(EDIInputStream eis, String fieldValue) throws IOException {
        // The stream splits fieldValue into ELEMENT_COUNT parts. Here index 0 is C003_01, whereas
        // the segment parse methods start their fields at index 1.
        String[] elements = eis.getCompositeValue(fieldValue, ELEMENT_COUNT);
        C003_01 = eis.getStringValue(elements, 0, 2, 2, true);
        // A missing mandatory part only adds an error to the stream, so parsing continues and the
        // object can end up holding a null C003_01.
        if (C003_01 == null)
            eis.addError("Field 'C003_01' is mandatory");
        C003_02 = eis.getStringValue(elements, 1, 1, 48, true);
        if (C003_02 == null)
            eis.addError("Field 'C003_02' is mandatory");
        C003_03 = eis.getStringValue(elements, 2, 2, 2, false);
        C003_04 = eis.getStringValue(elements, 3, 2, 2, false);
        C003_05 = eis.getStringValue(elements, 4, 2, 2, false);
        C003_06 = eis.getStringValue(elements, 5, 2, 2, false);
        C003_07 = eis.getStringValue(elements, 6, 1, 80, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startComposite();
        // The null check only reports the problem. writeElement is still called, so each later
        // part keeps its position in the composite.
        if (C003_01 == null)
            eos.addError("Emitting null mandatory field 'C003_01'");
        eos.writeElement(C003_01);
        if (C003_02 == null)
            eos.addError("Emitting null mandatory field 'C003_02'");
        eos.writeElement(C003_02);
        eos.writeElement(C003_03);
        eos.writeElement(C003_04);
        eos.writeElement(C003_05);
        eos.writeElement(C003_06);
        eos.writeElement(C003_07);
        eos.endComposite();
    }

    public EDIElement createCopy() {
        // Only the seven values are carried over, and ordinal is not copied.
        CompositeC003 copy = new CompositeC003();
        copy.C003_01 = this.C003_01;
        copy.C003_02 = this.C003_02;
        copy.C003_03 = this.C003_03;
        copy.C003_04 = this.C003_04;
        copy.C003_05 = this.C003_05;
        copy.C003_06 = this.C003_06;
        copy.C003_07 = this.C003_07;
        return copy;
    }
}
