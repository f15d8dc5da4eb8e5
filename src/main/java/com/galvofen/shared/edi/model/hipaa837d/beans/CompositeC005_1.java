/*
 * Holds a C005 composite whose first element is mandatory, converting it between setters, a
 * five-slot String array and the EDI stream like the optional C005 class, with values checked by
 * Field1369 under the ordinal and numbers 32 to 36. The mandatory first element is enforced
 * differently on each path: setElements throws EDIParseException, parse records an error on the
 * input stream and carries on, and emit records an error on the output stream but still writes the
 * value. The setters carry no null check of their own. createCopy copies the five values but
 * leaves the copy's ordinal null.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDICompositeField;
import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseException;
import com.galvofen.shared.edi.model.EDIUtils;

import java.io.IOException;

public class CompositeC005_1 implements EDICompositeField {
	/**
	 * Joined with each element number to form the legal-value key, e.g. ordinal "4" and element 1
	 * give "4-32"; without setOrdinal the key starts with "null".
	 */
	private String ordinal = null;
	void setOrdinal(String ord) { this.ordinal = ord; }

	public static final String COMPOSITE_NAME = "C005";
	public static final int ELEMENT_COUNT = 5;

	// mandatory
	private String C005_01;

	private String C005_02;

	private String C005_03;

	private String C005_04;

	private String C005_05;


	public CompositeC005_1() {
	}


	public String getC005_01() {
		return this.C005_01;
	}

	public void setC005_01(String val) {
		// Rejected values throw IllegalArgumentException and leave the old value in place; the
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
		// Slots follow element order, 0 for C005_01 up to 4 for C005_05, each converted with
		// EDIUtils.stringValue.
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
		// Null or wrong-length input fails before any field is assigned.
		if (values != null && values.length == ELEMENT_COUNT) {

			// The final argument is true only for this first element, the one later required to be
			// non-null.
			this.C005_01 = EDIUtils.getStringValue(values, 0, 1, 2, true);
			Object[] lvalues0 = Field1369.getLegalValues(ordinal + "-" + 32);
			if (!EDIUtils.validateValue(this.C005_01, lvalues0)) {
				throw new EDIParseException("Illegal value '" + this.C005_01 + "' for field C005_01");
			}
			// The null test runs after the legal-value test, so a present but illegal value is
			// reported as illegal rather than as missing.
			if (this.C005_01 == null) {
				throw new EDIParseException("Field 'C005_01' is mandatory");
			}

			// Fields are assigned before checking, so an exception here leaves C005_01 already
			// replaced.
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
		// Splits the raw text into five parts; index i feeds element i.
		String[] elements = eis.getCompositeValue(fieldValue, ELEMENT_COUNT);

		this.C005_01 = eis.getStringValue(elements, 0, 1, 2, true);
		Field1369.validateInputValue(eis, "C005_01", this.C005_01, ordinal, 32);
		// A missing first element is only recorded with addError; parsing continues through the
		// remaining four elements instead of stopping.
		if (this.C005_01 == null) {
			eis.addError("Field 'C005_01' is mandatory");
		}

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
		eos.startComposite();
		// A null first element is reported but still passed to writeElement, so emitting does not
		// stop.
		if (this.C005_01 == null) {
			eos.addError("Emitting null mandatory field 'C005_01'");
		}
		eos.writeElement(this.C005_01);
		eos.writeElement(this.C005_02);
		eos.writeElement(this.C005_03);
		eos.writeElement(this.C005_04);
		eos.writeElement(this.C005_05);
		eos.endComposite();
	}

	public EDIElement createCopy() {
		// Built with the constructor and direct assignment, so neither setter validation nor the
		// mandatory check runs on the copy.
		CompositeC005_1 copy = new CompositeC005_1();
		copy.C005_01 = this.C005_01;
		copy.C005_02 = this.C005_02;
		copy.C005_03 = this.C005_03;
		copy.C005_04 = this.C005_04;
		copy.C005_05 = this.C005_05;
		return copy;
	}

}
