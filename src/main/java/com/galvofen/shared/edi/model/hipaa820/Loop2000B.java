package com.galvofen.shared.edi.model.hipaa820;

import com.galvofen.shared.edi.model.hipaa820.beans.BaseLoop2000B;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2000B.
 */
public class Loop2000B extends BaseLoop2000B {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2000B.class);

}
