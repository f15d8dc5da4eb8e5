/*
 * Holds the five string elements of a C005 composite and moves them between typed getters and
 * setters, a plain String array (getElements/setElements) and the EDI stream (parse/emit). Every
 * path checks values through Field1369 using the shared ordinal plus a per-element number from 32
 * to 36, so setOrdinal should be called before setters, setElements or parse. Setters and
 * setElements throw on a rejected value, while parse hands each value and the stream to
 * Field1369.validateInputValue. createCopy duplicates the element values but not the ordinal.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDICompositeField;
import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseException;
import com.galvofen.shared.edi.model.EDIUtils;

import java.io.IOException;

public class CompositeC005 implements EDICompositeField {
	/**
	 * Set only by same-package code through setOrdinal; because it is joined to each element
	 * number with string concatenation, a null ordinal makes setElements look up keys such as
	 * "null-32".
	 */
	private String ordinal = null;
	void setOrdinal(String ord) { this.ordinal = ord; }

	public static final String COMPOSITE_NAME = "C005";
	public static final int ELEMENT_COUNT = 5;

	private String C005_01;

	private String C005_02;

	private String C005_03;

	private String C005_04;

	private String C005_05;


	public CompositeC005() {
	}


	public String getC005_01() {
		return this.C005_01;
	}

	public void setC005_01(String val) {
		// The value is stored only if Field1369 accepts it for this ordinal and number 32;
		// otherwise the field keeps its previous value and IllegalArgumentException is thrown. The
		// other setters repeat this with numbers 33 to 36.
		if (Field1369.validateValue(val, ordinal, 32)) this.C005_01 = val;
		else throw new IllegalArgumentException("Field 'C005_01' cannot have value: " + val);
	}

	public String getC005_02() {
		return this.C005_02;
	}

	public void setC005_02(String val) {
		if (Field1369.validateValue(val, ordinal, 33)) this.C005_02 = val;
		else throw new IllegalArgumentException("Field 'C005_02' cannot have value: " + val);
	}

	public String getC005_03() {
		return this.C005_03;
	}

	public void setC005_03(String val) {
		if (Field1369.validateValue(val, ordinal, 34)) this.C005_03 = val;
		else throw new IllegalArgumentException("Field 'C005_03' cannot have value: " + val);
	}

	public String getC005_04() {
		return this.C005_04;
	}

	public void setC005_04(String val) {
		if (Field1369.validateValue(val, ordinal, 35)) this.C005_04 = val;
		else throw new IllegalArgumentException("Field 'C005_04' cannot have value: " + val);
	}

	public String getC005_05() {
		return this.C005_05;
	}

	public void setC005_05(String val) {
		if (Field1369.validateValue(val, ordinal, 36)) this.C005_05 = val;
		else throw new IllegalArgumentException("Field 'C005_05' cannot have value: " + val);
	}

	@Override
	public String[] getElements() {
		// Index 0 holds C005_01 through index 4 for C005_05, each passed through
		// EDIUtils.stringValue rather than copied directly.
		String[] values = new String[ELEMENT_COUNT];
		values[0] = EDIUtils.stringValue(this.C005_01);
		values[1] = EDIUtils.stringValue(this.C005_02);
		values[2] = EDIUtils.stringValue(this.C005_03);
		values[3] = EDIUtils.stringValue(this.C005_04);
		values[4] = EDIUtils.stringValue(this.C005_05);
		return values;
	}

	@Override
	public void setElements(String[] values) throws EDIParseException {
		// A null array, or one whose length is not 5, is rejected before any field changes.
		if (values != null && values.length == ELEMENT_COUNT) {

			// Each field is assigned before its check, so a failure at index 2 leaves C005_01 and
			// C005_02 replaced and C005_03 holding the rejected value.
			this.C005_01 = EDIUtils.getStringValue(values, 0, 1, 2, false);
			// The lookup key is the ordinal, a hyphen and the element number; ordinal "2" gives
			// "2-32".
			Object[] lvalues0 = Field1369.getLegalValues(ordinal + "-" + 32);
			if (!EDIUtils.validateValue(this.C005_01, lvalues0)) {
				throw new EDIParseException("Illegal value '" + this.C005_01 + "' for field C005_01");
			}

			this.C005_02 = EDIUtils.getStringValue(values, 1, 1, 2, false);
			Object[] lvalues1 = Field1369.getLegalValues(ordinal + "-" + 33);
			if (!EDIUtils.validateValue(this.C005_02, lvalues1)) {
				throw new EDIParseException("Illegal value '" + this.C005_02 + "' for field C005_02");
			}

			this.C005_03 = EDIUtils.getStringValue(values, 2, 1, 2, false);
			Object[] lvalues2 = Field1369.getLegalValues(ordinal + "-" + 34);
			if (!EDIUtils.validateValue(this.C005_03, lvalues2)) {
				throw new EDIParseException("Illegal value '" + this.C005_03 + "' for field C005_03");
			}

			this.C005_04 = EDIUtils.getStringValue(values, 3, 1, 2, false);
			Object[] lvalues3 = Field1369.getLegalValues(ordinal + "-" + 35);
			if (!EDIUtils.validateValue(this.C005_04, lvalues3)) {
				throw new EDIParseException("Illegal value '" + this.C005_04 + "' for field C005_04");
			}

			this.C005_05 = EDIUtils.getStringValue(values, 4, 1, 2, false);
			Object[] lvalues4 = Field1369.getLegalValues(ordinal + "-" + 36);
			if (!EDIUtils.validateValue(this.C005_05, lvalues4)) {
				throw new EDIParseException("Illegal value '" + this.C005_05 + "' for field C005_05");
			}

		} else {
			throw new EDIParseException("values array must be non-null and contain 5 elements");
		}
	}

	@Override
	public void parse(EDIInputStream eis, String fieldValue) throws IOException {
		// The stream splits the raw field text into ELEMENT_COUNT parts, and element i is read
		// from index i.
		String[] elements = eis.getCompositeValue(fieldValue, ELEMENT_COUNT);

		this.C005_01 = eis.getStringValue(elements, 0, 1, 2, false);
		// Unlike setElements, nothing here throws EDIParseException: the field is set first, then
		// validateInputValue receives the stream, the element name and the value.
		Field1369.validateInputValue(eis, "C005_01", this.C005_01, ordinal, 32);

		this.C005_02 = eis.getStringValue(elements, 1, 1, 2, false);
		Field1369.validateInputValue(eis, "C005_02", this.C005_02, ordinal, 33);

		this.C005_03 = eis.getStringValue(elements, 2, 1, 2, false);
		Field1369.validateInputValue(eis, "C005_03", this.C005_03, ordinal, 34);

		this.C005_04 = eis.getStringValue(elements, 3, 1, 2, false);
		Field1369.validateInputValue(eis, "C005_04", this.C005_04, ordinal, 35);

		this.C005_05 = eis.getStringValue(elements, 4, 1, 2, false);
		Field1369.validateInputValue(eis, "C005_05", this.C005_05, ordinal, 36);
	}

	@Override
	public void emit(EDIOutputStream eos) throws IOException {
		// Elements are written between startComposite and endComposite in the same 01 to 05 order
		// that parse reads them, and null fields go to writeElement unchanged.
		eos.startComposite();
		eos.writeElement(this.C005_01);
		eos.writeElement(this.C005_02);
		eos.writeElement(this.C005_03);
		eos.writeElement(this.C005_04);
		eos.writeElement(this.C005_05);
		eos.endComposite();
	}

	public EDIElement createCopy() {
		// Fields are assigned directly, so no setter validation runs, and the copy's ordinal stays
		// null until setOrdinal is called on it.
		CompositeC005 copy = new CompositeC005();
		copy.C005_01 = this.C005_01;
		copy.C005_02 = this.C005_02;
		copy.C005_03 = this.C005_03;
		copy.C005_04 = this.C005_04;
		copy.C005_05 = this.C005_05;
		return copy;
	}

}
