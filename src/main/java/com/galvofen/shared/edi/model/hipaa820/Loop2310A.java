/*
 * Adds only a logger named for this class; every field and behavior comes from BaseLoop2310A.
 */
package com.galvofen.shared.edi.model.hipaa820;

import com.galvofen.shared.edi.model.hipaa820.beans.BaseLoop2310A;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2310A extends BaseLoop2310A {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2310A.class);

}
