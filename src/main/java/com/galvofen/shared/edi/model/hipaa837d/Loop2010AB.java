/*
 * A thin subclass of BaseLoop2010AB whose only addition is a class-scoped logger; everything else
 * comes from the base class.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2010AB;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2010AB extends BaseLoop2010AB {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2010AB.class);

}
