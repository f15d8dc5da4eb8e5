package com.galvofen.shared.edi.model.hipaa834;

import com.galvofen.shared.edi.model.hipaa834.beans.BaseLoop2000;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2000.
 */
public class Loop2000 extends BaseLoop2000 {
    private static final Log log = LogFactory.getLog(Loop2000.class);
}
