package com.galvofen.shared.edi.model.hipaa820;

import com.galvofen.shared.edi.model.hipaa820.beans.BaseLoop2300B;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2300B.
 */
public class Loop2300B extends BaseLoop2300B {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2300B.class);

}
