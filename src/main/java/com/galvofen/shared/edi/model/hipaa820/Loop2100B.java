package com.galvofen.shared.edi.model.hipaa820;

import com.galvofen.shared.edi.model.hipaa820.beans.BaseLoop2100B;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2100B.
 */
public class Loop2100B extends BaseLoop2100B {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2100B.class);

}
