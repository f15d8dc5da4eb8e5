package com.galvofen.shared.edi.model.hipaa835;

import com.galvofen.shared.edi.model.hipaa835.beans.BaseLoop2100;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds nothing to BaseLoop2100 beyond a class-named logger; all behaviour is inherited.
 */
public class Loop2100 extends BaseLoop2100 {

    private static final Log log = LogFactory.getLog(Loop2100.class);

}
