/*
 * Extends BaseLoop2010BD with nothing beyond a class-scoped Commons Logging logger and a
 * no-argument constructor calling super.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2010BD;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2010BD extends BaseLoop2010BD {
	private static final Log log = LogFactory.getLog(Loop2010BD.class);
    public Loop2010BD(){
        super();
    }
}
