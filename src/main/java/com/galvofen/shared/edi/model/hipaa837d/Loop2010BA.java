/*
 * Adds nothing to BaseLoop2010BA except its own logger, so its whole behavior and state are
 * defined by that base class.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2010BA;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2010BA extends BaseLoop2010BA {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2010BA.class);

}
