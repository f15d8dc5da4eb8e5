/*
 * Concrete subclass inheriting all state and behavior from BaseLoop2330C, adding only a static
 * Commons Logging logger.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2330C;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2330C extends BaseLoop2330C {
    private static final Log log = LogFactory.getLog(Loop2330C.class);
}
