/*
 * Extends BaseLoop2010BB with just a class-scoped logger; every other member and its behavior are
 * inherited from the base class.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2010BB;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2010BB extends BaseLoop2010BB {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2010BB.class);

}
