/*
 * Extends BaseLoop2420G and declares just a private logger, so it has no initialization or helpers
 * of its own.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2420G;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420G extends BaseLoop2420G {

    private static final Log log = LogFactory.getLog(Loop2420G.class);
}
