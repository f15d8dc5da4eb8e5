/*
 * Subclasses BaseLoop2420F with only a class logger, so its segments and accessors all come from
 * the base.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2420F;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420F extends BaseLoop2420F {

    private static final Log log = LogFactory.getLog(Loop2420F.class);
}
