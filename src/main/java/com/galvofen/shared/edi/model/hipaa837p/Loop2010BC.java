/*
 * Extends BaseLoop2010BC with nothing beyond a class-scoped Commons Logging logger and a
 * no-argument constructor calling super.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2010BC;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2010BC extends BaseLoop2010BC {
	private static final Log log = LogFactory.getLog(Loop2010BC.class);
    public Loop2010BC(){
        super();
    }
}
