package com.galvofen.shared.edi.model.hipaa820;

import com.galvofen.shared.edi.model.hipaa820.beans.BaseLoop2315A;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2315A.
 */
public class Loop2315A extends BaseLoop2315A {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2315A.class);

}
