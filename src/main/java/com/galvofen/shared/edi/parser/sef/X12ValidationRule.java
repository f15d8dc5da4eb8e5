package com.galvofen.shared.edi.parser.sef;

import java.io.PrintWriter;
import java.util.List;

/**
 * A X12 syntax rule over the elements of a segment or composite: P (all or none), R (at least
 * one), E (at most one), C (the first requires all the rest) or L (the first requires at least one
 * of the rest).
 */
public class X12ValidationRule {

	private final int type;
	private final String elements;

	/**
	 * @param type the rule letter ('P', 'R', 'E', 'C' or 'L').
	 * @param elements two digits per element position, e.g. "0304".
	 */
	public X12ValidationRule(int type, String elements) {
		if ("PRECL".indexOf(type) < 0) {
			throw new IllegalArgumentException("Unknown syntax rule type: " + (char) type);
		}
		this.type = type;
		this.elements = elements;
	}

	/**
	 * Prints the check of this rule, in braces, for the validate method. A position that the mask
	 * leaves unused (or beyond the subfields) has no member and counts as never set.
	 * @param prefix member names are prefix + the two-digit position.
	 */
	public void emit(PrintWriter out, String prefix, List subfields, X12Mask mask) {
		int n = elements.length() / 2;
		boolean conditional = type == 'C' || type == 'L';
		String[] names = new String[n];
		boolean[] used = new boolean[n];
		StringBuffer list = new StringBuffer();
		for (int i = 0; i < n; i++) {
			names[i] = prefix + elements.substring(2 * i, 2 * i + 2);
			int p = Integer.parseInt(elements.substring(2 * i, 2 * i + 2)) - 1;
			used[i] = p >= 0 && p < subfields.size() && ((X12FieldReference) subfields.get(p)).isUsed(mask, p);
			if (i > 0 || !conditional) {
				list.append(list.length() > 0 ? ", " : "").append(names[i]);
			}
		}
		out.println("\t\t{");
		String message;
		if (conditional) {
			StringBuffer test = new StringBuffer(used[0] ? names[0] + " != null" : "false").append(" && (");
			for (int i = 1; i < n; i++) {
				test.append(i > 1 ? (type == 'C' ? " || " : " && ") : "").append(used[i] ? names[i] + " == null" : "true");
			}
			out.println("\t\t\tif (" + test + ")) {");
			message = "If '" + names[0] + "' is set, " + (type == 'L' ? "at least one of " : "") + "the following must be set also: ";
		} else {
			out.println("\t\t\tint setCount = 0;");
			for (int i = 0; i < n; i++) {
				if (used[i]) {
					out.println("\t\t\tif (" + names[i] + " != null) {setCount++;}");
				}
			}
			if (type == 'P') {
				out.println("\t\t\tif (setCount > 0 && setCount < " + n + ") {");
				message = "If any of the following properties are set, all must be set: ";
			} else if (type == 'R') {
				out.println("\t\t\tif (setCount == 0) {");
				message = "At least one of the following properties must be set: ";
			} else {
				out.println("\t\t\tif (setCount > 1) {");
				message = "Only one of the following properties may be set: ";
			}
		}
		out.println("\t\t\t\teis.addError(\"" + message + list + "\");");
		out.println("\t\t\t}");
		out.println("\t\t}");
	}
}
