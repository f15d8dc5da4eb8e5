package com.galvofen.shared.edi.model.hipaa835;

import com.galvofen.shared.edi.model.hipaa835.beans.BaseLoop2000;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds nothing to BaseLoop2000 beyond a class-named logger; all behaviour is inherited.
 */
public class Loop2000 extends BaseLoop2000 {

    private static final Log log = LogFactory.getLog(Loop2000.class);

}
