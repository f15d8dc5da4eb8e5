package com.galvofen.shared.edi.model.hipaa835;

import com.galvofen.shared.edi.model.hipaa835.beans.BaseHipaa835Document;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds nothing to BaseHipaa835Document beyond a class-named logger; all behaviour is inherited.
 */
public class Hipaa835Document extends BaseHipaa835Document {

    private static final Log log = LogFactory.getLog(Hipaa835Document.class);

}
