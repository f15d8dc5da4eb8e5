package com.galvofen.shared.edi.model.hipaa834;

import com.galvofen.shared.edi.model.hipaa834.beans.BaseLoop1100C;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop1100C.
 */
public class Loop1100C extends BaseLoop1100C {
    private static final Log log = LogFactory.getLog(Loop1100C.class);
}
