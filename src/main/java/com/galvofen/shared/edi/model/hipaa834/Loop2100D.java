package com.galvofen.shared.edi.model.hipaa834;

import com.galvofen.shared.edi.model.hipaa834.beans.BaseLoop2100D;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2100D.
 */
public class Loop2100D extends BaseLoop2100D {
    private static final Log log = LogFactory.getLog(Loop2100D.class);
}
