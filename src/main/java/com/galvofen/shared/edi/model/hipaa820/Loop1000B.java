/*
 * Adds only a logger named for this class; every field and behavior comes from BaseLoop1000B.
 */
package com.galvofen.shared.edi.model.hipaa820;

import com.galvofen.shared.edi.model.hipaa820.beans.BaseLoop1000B;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop1000B extends BaseLoop1000B {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop1000B.class);

}
