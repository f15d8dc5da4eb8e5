/*
 * Extends BaseLoop2100E and adds only a class-scoped logger, so all state and behaviour are
 * inherited.
 */
package com.galvofen.shared.edi.model.hipaa276;

import com.galvofen.shared.edi.model.hipaa276.beans.BaseLoop2100E;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2100E extends BaseLoop2100E {

    private static final Log log = LogFactory.getLog(Loop2100E.class);

}
