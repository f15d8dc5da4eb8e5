/*
 * Adds only a logger named for this class; all behavior comes from BaseLoop2320.
 */
package com.galvofen.shared.edi.model.hipaa834;

import com.galvofen.shared.edi.model.hipaa834.beans.BaseLoop2320;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2320 extends BaseLoop2320 {
    private static final Log log = LogFactory.getLog(Loop2320.class);
}
