/*
 * Only a logger is declared here; BaseLoop2010BC supplies all the state and behavior this class
 * has, unchanged by the subclass.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2010BC;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2010BC extends BaseLoop2010BC {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2010BC.class);

}
