/*
 * Concrete subclass inheriting all state and behavior from BaseLoop2420B, adding only a static
 * Commons Logging logger.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2420B;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420B extends BaseLoop2420B {
    private static final Log log = LogFactory.getLog(Loop2420B.class);
}
