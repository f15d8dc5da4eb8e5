/*
 * Concrete subclass inheriting all behavior from BaseLoop2430, adding only a static Commons
 * Logging logger.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2430;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2430 extends BaseLoop2430 {
    private static final Log log = LogFactory.getLog(Loop2430.class);
}
