package com.galvofen.shared.edi.model.hipaa834;

import com.galvofen.shared.edi.model.hipaa834.beans.BaseLoop2100E;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2100E.
 */
public class Loop2100E extends BaseLoop2100E {
    private static final Log log = LogFactory.getLog(Loop2100E.class);
}
