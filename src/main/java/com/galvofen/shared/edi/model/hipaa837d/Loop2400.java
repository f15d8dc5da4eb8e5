/*
 * Concrete subclass inheriting all behavior from BaseLoop2400, adding only a static Commons
 * Logging logger.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2400;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2400 extends BaseLoop2400 {
    private static final Log log = LogFactory.getLog(Loop2400.class);
}
