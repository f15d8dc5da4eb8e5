package com.galvofen.shared.edi.model.hipaa820;

import com.galvofen.shared.edi.model.hipaa820.beans.BaseLoop2300A;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2300A.
 */
public class Loop2300A extends BaseLoop2300A {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2300A.class);

}
