/*
 * Extends BaseLoop2010AB with nothing beyond a class-scoped Commons Logging logger and a
 * no-argument constructor calling super.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2010AB;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2010AB extends BaseLoop2010AB {
	private static final Log log = LogFactory.getLog(Loop2010AB.class);
	
    public Loop2010AB(){
        super();
    }
}
