/*
 * Concrete subclass inheriting all state and behavior from BaseLoop2420C, adding only a static
 * Commons Logging logger.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2420C;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420C extends BaseLoop2420C {
    private static final Log log = LogFactory.getLog(Loop2420C.class);
}
