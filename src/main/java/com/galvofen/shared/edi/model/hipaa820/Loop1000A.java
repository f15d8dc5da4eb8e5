/*
 * Adds only a logger named for this class; every field and behavior comes from BaseLoop1000A.
 */
package com.galvofen.shared.edi.model.hipaa820;

import com.galvofen.shared.edi.model.hipaa820.beans.BaseLoop1000A;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop1000A extends BaseLoop1000A {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop1000A.class);

}
