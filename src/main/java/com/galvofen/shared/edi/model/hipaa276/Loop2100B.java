/*
 * Extends BaseLoop2100B and adds only a class-scoped logger, so all state and behaviour are
 * inherited.
 */
package com.galvofen.shared.edi.model.hipaa276;

import com.galvofen.shared.edi.model.hipaa276.beans.BaseLoop2100B;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2100B extends BaseLoop2100B {

    private static final Log log = LogFactory.getLog(Loop2100B.class);

}
