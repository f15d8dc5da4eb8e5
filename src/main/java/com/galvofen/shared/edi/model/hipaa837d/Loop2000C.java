/*
 * Loop2000B.getClaimLoops gathers getLoop2300 from each of these children when a patient loop
 * exists; this class adds only a logger.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2000C;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2000C extends BaseLoop2000C {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2000C.class);

}
