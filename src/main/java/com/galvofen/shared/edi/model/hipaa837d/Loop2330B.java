/*
 * Concrete subclass inheriting all state and behavior from BaseLoop2330B, adding only a static
 * Commons Logging logger.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2330B;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2330B extends BaseLoop2330B {
    private static final Log log = LogFactory.getLog(Loop2330B.class);
}
