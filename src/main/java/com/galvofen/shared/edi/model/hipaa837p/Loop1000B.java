/*
 * Extends BaseLoop1000B with nothing beyond a class-scoped Commons Logging logger and a
 * no-argument constructor calling super.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop1000B;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop1000B extends BaseLoop1000B {
	private static final Log log = LogFactory.getLog(Loop1000B.class);

    public Loop1000B( ){
        super();
    }
}
