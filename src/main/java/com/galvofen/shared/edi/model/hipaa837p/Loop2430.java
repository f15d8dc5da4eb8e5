/*
 * Subclasses BaseLoop2430, adding only a static logger, so all of its behavior is inherited
 * unchanged.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2430;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2430 extends BaseLoop2430 {

    private static final Log log = LogFactory.getLog(Loop2430.class);
}
