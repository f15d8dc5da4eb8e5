/*
 * Extends BaseLoop2200D and adds only a class-scoped logger, so all state and behaviour are
 * inherited.
 */
package com.galvofen.shared.edi.model.hipaa276;

import com.galvofen.shared.edi.model.hipaa276.beans.BaseLoop2200D;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2200D extends BaseLoop2200D {

    private static final Log log = LogFactory.getLog(Loop2200D.class);

}
