/*
 * Adds only a private logger to BaseLoop2440, so its fields, getters and setters are all
 * inherited.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2440;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2440 extends BaseLoop2440 {

    private static final Log log = LogFactory.getLog(Loop2440.class);
}
