package com.galvofen.shared.edi.model.hipaa820;

import com.galvofen.shared.edi.model.hipaa820.beans.BaseLoop2320B;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2320B.
 */
public class Loop2320B extends BaseLoop2320B {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2320B.class);

}
