/*
 * Adds nothing to BaseLoop2420E beyond a private logger, so callers work entirely through the
 * inherited accessors.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2420E;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420E extends BaseLoop2420E {

    private static final Log log = LogFactory.getLog(Loop2420E.class);
}
