/*
 * Concrete subclass inheriting all state and behavior from BaseLoop2330A, adding only a static
 * Commons Logging logger.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2330A;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2330A extends BaseLoop2330A {
    private static final Log log = LogFactory.getLog(Loop2330A.class);
}
