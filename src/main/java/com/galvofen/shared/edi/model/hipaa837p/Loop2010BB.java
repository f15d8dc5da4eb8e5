/*
 * Extends BaseLoop2010BB with nothing beyond a class-scoped Commons Logging logger and a
 * no-argument constructor calling super.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2010BB;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2010BB extends BaseLoop2010BB 
{
	private static final Log log = LogFactory.getLog(Loop2010BB.class);

    public Loop2010BB(){
        super();
    }

}
