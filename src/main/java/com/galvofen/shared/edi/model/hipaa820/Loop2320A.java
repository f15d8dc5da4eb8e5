package com.galvofen.shared.edi.model.hipaa820;

import com.galvofen.shared.edi.model.hipaa820.beans.BaseLoop2320A;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2320A.
 */
public class Loop2320A extends BaseLoop2320A {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2320A.class);

}
