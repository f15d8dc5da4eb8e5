package com.galvofen.shared.edi.parser.sef;

import java.util.ArrayList;
import java.util.List;

/**
 * A usage mask of a composite (one implementation guide variant): one override per element slot.
 */
public class X12Mask {

	private final List overrides = new ArrayList();

	/**
	 * Adds the override of the next slot; a mask needs one for every slot of its composite.
	 */
	public void addFieldOverride(FieldOverride override) {
		overrides.add(override);
	}

	public FieldOverride getFieldOverride(int i) {
		return (FieldOverride) overrides.get(i);
	}

	/**
	 * The usage of one slot under the mask, with the base usage note filled in where the mask
	 * leaves the slot blank.
	 */
	public static class FieldOverride {

		private final int usage;

		/**
		 * @param usage as X12FieldReference's usage notes: 1 must use, 3 not used, else used.
		 */
		public FieldOverride(int usage) {
			this.usage = usage;
		}

		public int getUsage() {
			return usage;
		}
	}
}
