/*
 * Extends BaseLoop1000A with nothing beyond a class-scoped Commons Logging logger and a
 * no-argument constructor calling super.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop1000A;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop1000A extends BaseLoop1000A {
	private static final Log log = LogFactory.getLog(Loop1000A.class);
	
    public Loop1000A( ){
        super();
    }
}
