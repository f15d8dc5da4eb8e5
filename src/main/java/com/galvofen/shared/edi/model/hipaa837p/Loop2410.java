/*
 * Subclasses BaseLoop2410 and adds only a private logger, so every segment accessor here is
 * inherited.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2410;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2410 extends BaseLoop2410 {

    private static final Log log = LogFactory.getLog(Loop2410.class);
}
