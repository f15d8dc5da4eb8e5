/*
 * Adds only a logger to BaseLoop2310D, leaving all of its state and behavior to be supplied by
 * that base class unchanged.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2310D;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2310D extends BaseLoop2310D {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2310D.class);

}
