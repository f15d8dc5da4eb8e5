package com.galvofen.shared.edi.model.hipaa834;

import com.galvofen.shared.edi.model.hipaa834.beans.BaseLoop2310;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2310.
 */
public class Loop2310 extends BaseLoop2310 {
    private static final Log log = LogFactory.getLog(Loop2310.class);
}
