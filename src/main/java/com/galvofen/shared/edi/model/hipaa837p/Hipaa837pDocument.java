package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseHipaa837pDocument;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds only a class logger; all behaviour comes from BaseHipaa837pDocument.
 */
public class Hipaa837pDocument extends BaseHipaa837pDocument {
    private static final Log log = LogFactory.getLog(Hipaa837pDocument.class);

    public Hipaa837pDocument() {
        super();
    }
}
