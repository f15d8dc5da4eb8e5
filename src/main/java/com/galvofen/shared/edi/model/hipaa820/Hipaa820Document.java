package com.galvofen.shared.edi.model.hipaa820;

import com.galvofen.shared.edi.model.hipaa820.beans.BaseHipaa820Document;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseHipaa820Document.
 */
public class Hipaa820Document extends BaseHipaa820Document {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Hipaa820Document.class);

}
