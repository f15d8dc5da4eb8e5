/*
 * Concrete subclass inheriting all state and behavior from BaseLoop2330D, adding only a static
 * Commons Logging logger.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2330D;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2330D extends BaseLoop2330D {
    private static final Log log = LogFactory.getLog(Loop2330D.class);
}
