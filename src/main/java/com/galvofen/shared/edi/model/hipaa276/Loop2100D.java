/*
 * Extends BaseLoop2100D and adds only a class-scoped logger, so all state and behaviour are
 * inherited.
 */
package com.galvofen.shared.edi.model.hipaa276;

import com.galvofen.shared.edi.model.hipaa276.beans.BaseLoop2100D;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2100D extends BaseLoop2100D {

    private static final Log log = LogFactory.getLog(Loop2100D.class);

}
