/*
 * Subclasses BaseLoop2420B with just a private static logger, so all of its state and accessors
 * are inherited.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2420B;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420B extends BaseLoop2420B {

    private static final Log log = LogFactory.getLog(Loop2420B.class);
}
