package com.galvofen.shared.edi.model.hipaa834;

import com.galvofen.shared.edi.model.hipaa834.beans.BaseLoop2100C;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2100C.
 */
public class Loop2100C extends BaseLoop2100C {
    private static final Log log = LogFactory.getLog(Loop2100C.class);
}
