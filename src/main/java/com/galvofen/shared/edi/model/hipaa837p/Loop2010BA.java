package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2010BA;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2010BA extends BaseLoop2010BA {
	private static final Log log = LogFactory.getLog(Loop2010BA.class);
	   /**
     * Determine whether this instance is a person name.
     */
   public boolean isPerson(){
       // True only when NM102 equals "1"; null or any other value gives false.
       return "1".equals( getNm1().getNm102( ) ); //$NON-NLS-1$
   }
}
