package com.galvofen.shared.edi.model.hipaa834;

import com.galvofen.shared.edi.model.hipaa834.beans.BaseLoop1000C;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop1000C.
 */
public class Loop1000C extends BaseLoop1000C {
    private static final Log log = LogFactory.getLog(Loop1000C.class);
}
