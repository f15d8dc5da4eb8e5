/*
 * Extends BaseLoop2000D and adds only a class-scoped logger, so all state and behaviour are
 * inherited.
 */
package com.galvofen.shared.edi.model.hipaa276;

import com.galvofen.shared.edi.model.hipaa276.beans.BaseLoop2000D;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2000D extends BaseLoop2000D {

    private static final Log log = LogFactory.getLog(Loop2000D.class);

}
