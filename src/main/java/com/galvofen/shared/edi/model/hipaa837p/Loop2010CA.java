/*
 * Extends BaseLoop2010CA without adding behavior; Loop2000C.initialize creates one and gives it an
 * NM1 segment.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2010CA;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2010CA extends BaseLoop2010CA {
	private static final Log log = LogFactory.getLog(Loop2010CA.class);
   public Loop2010CA( ){
       super();
   }
}
