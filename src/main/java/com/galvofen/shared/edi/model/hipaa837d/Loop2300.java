/*
 * Adds only a class-scoped logger to BaseLoop2300, so its fields, accessors and other behavior are
 * all inherited from that base class.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2300;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2300 extends BaseLoop2300 {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2300.class);

}
