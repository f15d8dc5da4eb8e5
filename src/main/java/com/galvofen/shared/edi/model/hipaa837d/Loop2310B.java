/*
 * Extends BaseLoop2310B with only its own logger; every other member and its behavior is defined
 * by the base class.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2310B;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2310B extends BaseLoop2310B {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2310B.class);

}
