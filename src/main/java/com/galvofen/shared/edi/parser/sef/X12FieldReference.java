package com.galvofen.shared.edi.parser.sef;

import java.io.PrintWriter;
import java.util.Locale;

/**
 * One element slot of a composite: the element it holds, its name, the ordinal its code-list
 * checks use and its base usage.
 */
public class X12FieldReference {

	/** Usage notes: the element must be used, may be used, or is not used. */
	public static final int MUST_USE = 1;
	public static final int USED = 2;
	public static final int NOT_USED = 3;

	private final X12Field field;
	private String name = null;
	private int ordinal = 0;
	private int usageNote = USED;

	public X12FieldReference(X12Field field) {
		this.field = field;
	}

	public X12Field getField() {
		return field;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the member name: the name with its first character upper case and the rest lower
	 *         case (C024_01, SV301 gives Sv301).
	 */
	public String getCamelName() {
		return name.substring(0, 1).toUpperCase(Locale.ENGLISH) + name.substring(1).toLowerCase(Locale.ENGLISH);
	}

	public int getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getUsageNote() {
		return usageNote;
	}

	public void setUsageNote(int usageNote) {
		this.usageNote = usageNote;
	}

	/**
	 * @return the usage in slot i: the base note without a mask, else the mask's override.
	 */
	public int getUsage(X12Mask mask, int i) {
		return mask == null ? getUsageNote() : mask.getFieldOverride(i).getUsage();
	}

	public boolean isUsed(X12Mask mask, int i) {
		return getUsage(mask, i) != NOT_USED;
	}

	/**
	 * Prints the member, its getter and its setter; a coded String element checks the value in
	 * the setter through its Field class.
	 */
	public void emit(String xaType, PrintWriter out, X12Mask mask, int idx) {
		String member = getCamelName();
		String type = field.getTypeClass(0);
		out.println("\t//" + getName());
		out.println("\tprivate " + type + " " + member + ";");
		out.println("\t");
		out.println("\tpublic " + type + " get" + member + "() {");
		out.println("\t\treturn " + member + ";");
		out.println("\t}");
		out.println("\t");
		out.println("\tpublic void set" + member + "(" + type + " val) {");
		if (field.getCodeset() != null && "java.lang.String".equals(type)) {
			out.println("\t\tif (Field" + field.getId() + ".validateValue(val, ordinal, " + getOrdinal() + ")) {");
			out.println("\t\t\tthis." + member + " = val;");
			out.println("\t\t} else {");
			out.println("\t\t\tthrow new IllegalArgumentException(\"Field '" + getName() + "' cannot have value: \" + val);");
			out.println("\t\t}");
		} else {
			out.println("\t\tthis." + member + " = val;");
		}
		out.println("\t}");
		out.println("\t");
	}

	public void toDebugString(StringBuffer out, int indent) {
		for (int t=0; t<indent; t++) {
			out.append("  ");
		}
		out.append(getName()).append(" [").append(getOrdinal()).append(", usage ").append(getUsageNote()).append("] ");
		field.toDebugString(out, 0);
	}
}
