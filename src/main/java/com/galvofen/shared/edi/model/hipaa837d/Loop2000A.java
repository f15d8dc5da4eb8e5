/*
 * Hipaa837dDocument.getClaimsCount walks these as the document's children and reads each one's
 * Loop2000B children; this class adds only a logger.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2000A;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2000A extends BaseLoop2000A {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2000A.class);
}
