package com.galvofen.shared.edi.model.hipaa834;

import com.galvofen.shared.edi.model.hipaa834.beans.BaseLoop2100G;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2100G.
 */
public class Loop2100G extends BaseLoop2100G {
    private static final Log log = LogFactory.getLog(Loop2100G.class);
}
