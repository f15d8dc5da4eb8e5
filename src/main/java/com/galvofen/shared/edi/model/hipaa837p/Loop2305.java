/*
 * Extends BaseLoop2305 with only a class-scoped logger and a no-argument constructor that calls
 * the base constructor.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2305;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2305 extends BaseLoop2305 {
	private static final Log log = LogFactory.getLog(Loop2305.class);
	
	public Loop2305(){
		super();
	}
    
}
