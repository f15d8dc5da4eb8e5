/*
 * Extends BaseLoop2000A with nothing beyond a class-scoped Commons Logging logger and a
 * no-argument constructor calling super.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2000A;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2000A extends BaseLoop2000A {
	private static final Log log = LogFactory.getLog(Loop2000A.class);
	
    public Loop2000A( ){
        super();
    }
}
