/*
 * Concrete subclass inheriting all state and behavior from BaseLoop2330E, adding only a static
 * Commons Logging logger.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2330E;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2330E extends BaseLoop2330E {
    private static final Log log = LogFactory.getLog(Loop2330E.class);
}
