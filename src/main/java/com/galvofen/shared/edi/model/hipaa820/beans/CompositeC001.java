package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDICompositeField;
import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseException;
import com.galvofen.shared.edi.model.EDIUtils;

import java.io.IOException;

/**
 * Holds C001-01, the unit or basis for measurement code, the only element of C001 this
 * transaction set uses. It is mandatory: parse and emit record an error when it is null, and
 * setElements throws.
 */
public class CompositeC001 implements EDICompositeField {

    public static final String COMPOSITE_NAME = "C001";
    public static final int ELEMENT_COUNT = 1;
    private String ordinal = null;

    void setOrdinal(String ord) {
        this.ordinal = ord;
    }

    //C001_01
    private java.lang.String C001_01;
    
    public java.lang.String getC001_01() {
        return C001_01;
    }

    public void setC001_01(java.lang.String val) {
        this.C001_01 = val;
    }
    
    public String[] getElements() {
        String[] values = new String[ELEMENT_COUNT];
        values[0] = EDIUtils.stringValue(C001_01);
        return values;
    }

    public void setElements(String[] values) throws EDIParseException {
        if ((values == null) || (values.length != ELEMENT_COUNT))
            throw new EDIParseException("values array must be non-null and contain 1 elements");

        C001_01 = EDIUtils.getStringValue(values, 0, 2, 2, true);
        if (C001_01 == null)
            throw new EDIParseException("Field 'C001_01' is mandatory");
    }

    public void parse(EDIInputStream eis, String fieldValue) throws IOException {
        String[] elements = eis.getCompositeValue(fieldValue, ELEMENT_COUNT);
        C001_01 = eis.getStringValue(elements, 0, 2, 2, true);
        if (C001_01 == null) {
            eis.addError("Field 'C001_01' is mandatory");
        }
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startComposite();
        if (C001_01 == null) {
            eos.addError("Emitting null mandatory field 'C001_01'");
        }
        eos.writeElement(C001_01);
        eos.endComposite();
    }

    /**
     * Copies the value only. The ordinal stays null in the copy.
     */
    public EDIElement createCopy() {
        CompositeC001 copy = new CompositeC001();
        copy.C001_01 = this.C001_01;
        return copy;
    }
}
