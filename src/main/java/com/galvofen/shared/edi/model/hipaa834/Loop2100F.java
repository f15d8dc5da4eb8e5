package com.galvofen.shared.edi.model.hipaa834;

import com.galvofen.shared.edi.model.hipaa834.beans.BaseLoop2100F;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2100F.
 */
public class Loop2100F extends BaseLoop2100F {
    private static final Log log = LogFactory.getLog(Loop2100F.class);
}
