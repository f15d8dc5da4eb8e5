/*
 * Extends BaseLoop2200E and adds only a class-scoped logger, so all state and behaviour are
 * inherited.
 */
package com.galvofen.shared.edi.model.hipaa276;

import com.galvofen.shared.edi.model.hipaa276.beans.BaseLoop2200E;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2200E extends BaseLoop2200E {

    private static final Log log = LogFactory.getLog(Loop2200E.class);

}
