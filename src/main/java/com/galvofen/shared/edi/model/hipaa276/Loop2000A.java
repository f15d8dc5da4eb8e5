/*
 * Extends BaseLoop2000A and adds only a class-scoped logger, so all state and behaviour are
 * inherited.
 */
package com.galvofen.shared.edi.model.hipaa276;

import com.galvofen.shared.edi.model.hipaa276.beans.BaseLoop2000A;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2000A extends BaseLoop2000A {

    private static final Log log = LogFactory.getLog(Loop2000A.class);

}
