package com.galvofen.shared.edi.model.hipaa834;

import com.galvofen.shared.edi.model.hipaa834.beans.BaseLoop2100A;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a logger; all fields and behavior come from BaseLoop2100A.
 */
public class Loop2100A extends BaseLoop2100A {
    private static final Log log = LogFactory.getLog(Loop2100A.class);
}
