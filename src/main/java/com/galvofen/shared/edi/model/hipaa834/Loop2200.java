package com.galvofen.shared.edi.model.hipaa834;

import com.galvofen.shared.edi.model.hipaa834.beans.BaseLoop2200;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2200.
 */
public class Loop2200 extends BaseLoop2200 {
    private static final Log log = LogFactory.getLog(Loop2200.class);
}
