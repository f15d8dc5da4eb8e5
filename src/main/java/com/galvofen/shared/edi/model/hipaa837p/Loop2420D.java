/*
 * Subclasses BaseLoop2420D and declares only a logger, so every field and method it exposes is
 * inherited.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2420D;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420D extends BaseLoop2420D {

    private static final Log log = LogFactory.getLog(Loop2420D.class);
}
