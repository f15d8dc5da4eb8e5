/*
 * Holds the five string elements of a C006 composite and converts them between typed accessors, a
 * String array and the EDI stream. Values are checked through Field1361 with the shared ordinal
 * plus a per-element number from 37 to 41, so the ordinal set by setOrdinal decides which legal
 * values apply. The setters throw IllegalArgumentException and setElements throws
 * EDIParseException on a rejected value, whereas parse passes each value with the stream to
 * validateInputValue. Every element is read with the arguments 1 and 3. emit writes elements in
 * the order parse reads them.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDICompositeField;
import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseException;
import com.galvofen.shared.edi.model.EDIUtils;

import java.io.IOException;

public class CompositeC006 implements EDICompositeField {
	/**
	 * Combined with each element number, so ordinal "1" and the first element give "1-37"; a null
	 * ordinal produces keys starting with "null".
	 */
	private String ordinal = null;
	void setOrdinal(String ord) { this.ordinal = ord; }

	public static final String COMPOSITE_NAME = "C006";
	public static final int ELEMENT_COUNT = 5;

	private String C006_01;

	private String C006_02;

	private String C006_03;

	private String C006_04;

	private String C006_05;


	public CompositeC006() {
	}


	public String getC006_01() {
		return this.C006_01;
	}

	public void setC006_01(String val) {
		// The field changes only when Field1361 accepts the value for number 37; otherwise
		// IllegalArgumentException is thrown and the old value stays. Numbers 38 to 41 follow for
		// the other setters.
		if (Field1361.validateValue(val, ordinal, 37)) this.C006_01 = val;
		else throw new IllegalArgumentException("Field 'C006_01' cannot have value: " + val);
	}

	public String getC006_02() {
		return this.C006_02;
	}

	public void setC006_02(String val) {
		if (Field1361.validateValue(val, ordinal, 38)) this.C006_02 = val;
		else throw new IllegalArgumentException("Field 'C006_02' cannot have value: " + val);
	}

	public String getC006_03() {
		return this.C006_03;
	}

	public void setC006_03(String val) {
		if (Field1361.validateValue(val, ordinal, 39)) this.C006_03 = val;
		else throw new IllegalArgumentException("Field 'C006_03' cannot have value: " + val);
	}

	public String getC006_04() {
		return this.C006_04;
	}

	public void setC006_04(String val) {
		if (Field1361.validateValue(val, ordinal, 40)) this.C006_04 = val;
		else throw new IllegalArgumentException("Field 'C006_04' cannot have value: " + val);
	}

	public String getC006_05() {
		return this.C006_05;
	}

	public void setC006_05(String val) {
		if (Field1361.validateValue(val, ordinal, 41)) this.C006_05 = val;
		else throw new IllegalArgumentException("Field 'C006_05' cannot have value: " + val);
	}

	@Override
	public String[] getElements() {
		// Builds a five-slot array, index 0 for C006_01 to 4 for C006_05, each passed through
		// EDIUtils.stringValue.
		String[] values = new String[ELEMENT_COUNT];
		values[0] = EDIUtils.stringValue(this.C006_01);
		values[1] = EDIUtils.stringValue(this.C006_02);
		values[2] = EDIUtils.stringValue(this.C006_03);
		values[3] = EDIUtils.stringValue(this.C006_04);
		values[4] = EDIUtils.stringValue(this.C006_05);
		return values;
	}

	@Override
	public void setElements(String[] values) throws EDIParseException {
		// Anything but a non-null five-element array is rejected before fields change.
		if (values != null && values.length == ELEMENT_COUNT) {

			// Assignment precedes validation, so if element 4 fails, C006_01 to C006_04 already
			// hold new values and C006_05 holds the rejected one.
			this.C006_01 = EDIUtils.getStringValue(values, 0, 1, 3, false);
			Object[] lvalues0 = Field1361.getLegalValues(ordinal + "-" + 37);
			if (!EDIUtils.validateValue(this.C006_01, lvalues0)) {
				throw new EDIParseException("Illegal value '" + this.C006_01 + "' for field C006_01");
			}

			this.C006_02 = EDIUtils.getStringValue(values, 1, 1, 3, false);
			Object[] lvalues1 = Field1361.getLegalValues(ordinal + "-" + 38);
			if (!EDIUtils.validateValue(this.C006_02, lvalues1)) {
				throw new EDIParseException("Illegal value '" + this.C006_02 + "' for field C006_02");
			}

			this.C006_03 = EDIUtils.getStringValue(values, 2, 1, 3, false);
			Object[] lvalues2 = Field1361.getLegalValues(ordinal + "-" + 39);
			if (!EDIUtils.validateValue(this.C006_03, lvalues2)) {
				throw new EDIParseException("Illegal value '" + this.C006_03 + "' for field C006_03");
			}

			this.C006_04 = EDIUtils.getStringValue(values, 3, 1, 3, false);
			Object[] lvalues3 = Field1361.getLegalValues(ordinal + "-" + 40);
			if (!EDIUtils.validateValue(this.C006_04, lvalues3)) {
				throw new EDIParseException("Illegal value '" + this.C006_04 + "' for field C006_04");
			}

			this.C006_05 = EDIUtils.getStringValue(values, 4, 1, 3, false);
			Object[] lvalues4 = Field1361.getLegalValues(ordinal + "-" + 41);
			if (!EDIUtils.validateValue(this.C006_05, lvalues4)) {
				throw new EDIParseException("Illegal value '" + this.C006_05 + "' for field C006_05");
			}

		} else {
			throw new EDIParseException("values array must be non-null and contain 5 elements");
		}
	}

	@Override
	public void parse(EDIInputStream eis, String fieldValue) throws IOException {
		// The stream splits the raw value into ELEMENT_COUNT parts; element i comes from index i.
		String[] elements = eis.getCompositeValue(fieldValue, ELEMENT_COUNT);

		this.C006_01 = eis.getStringValue(elements, 0, 1, 3, false);
		// No exception is raised here for bad values: the field is set first, then
		// validateInputValue receives the stream, name and value.
		Field1361.validateInputValue(eis, "C006_01", this.C006_01, ordinal, 37);

		this.C006_02 = eis.getStringValue(elements, 1, 1, 3, false);
		Field1361.validateInputValue(eis, "C006_02", this.C006_02, ordinal, 38);

		this.C006_03 = eis.getStringValue(elements, 2, 1, 3, false);
		Field1361.validateInputValue(eis, "C006_03", this.C006_03, ordinal, 39);

		this.C006_04 = eis.getStringValue(elements, 3, 1, 3, false);
		Field1361.validateInputValue(eis, "C006_04", this.C006_04, ordinal, 40);

		this.C006_05 = eis.getStringValue(elements, 4, 1, 3, false);
		Field1361.validateInputValue(eis, "C006_05", this.C006_05, ordinal, 41);
	}

	@Override
	public void emit(EDIOutputStream eos) throws IOException {
		// Writing order matches parse order, 01 to 05, between startComposite and endComposite.
		eos.startComposite();
		eos.writeElement(this.C006_01);
		eos.writeElement(this.C006_02);
		eos.writeElement(this.C006_03);
		eos.writeElement(this.C006_04);
		eos.writeElement(this.C006_05);
		eos.endComposite();
	}

	public EDIElement createCopy() {
		// Direct assignment skips setter validation, and the copy's ordinal is left null.
		CompositeC006 copy = new CompositeC006();
		copy.C006_01 = this.C006_01;
		copy.C006_02 = this.C006_02;
		copy.C006_03 = this.C006_03;
		copy.C006_04 = this.C006_04;
		copy.C006_05 = this.C006_05;
		return copy;
	}

}
