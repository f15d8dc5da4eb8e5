package com.galvofen.shared.edi.model.hipaa834;

import com.galvofen.shared.edi.model.hipaa834.beans.BaseHipaa834Document;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseHipaa834Document.
 */
public class Hipaa834Document extends BaseHipaa834Document {
    private static final Log log = LogFactory.getLog(Hipaa834Document.class);
}
