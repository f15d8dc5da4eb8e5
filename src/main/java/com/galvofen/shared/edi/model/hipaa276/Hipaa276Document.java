/*
 * Extends BaseHipaa276Document and adds only a class-scoped logger, so all state and behaviour
 * come from the base class.
 */
package com.galvofen.shared.edi.model.hipaa276;

import com.galvofen.shared.edi.model.hipaa276.beans.BaseHipaa276Document;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Hipaa276Document extends BaseHipaa276Document {

    private static final Log log = LogFactory.getLog(Hipaa276Document.class);

}
