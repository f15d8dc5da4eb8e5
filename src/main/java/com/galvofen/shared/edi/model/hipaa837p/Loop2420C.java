/*
 * Extends BaseLoop2420C without new methods, declaring only a class logger, so the behavior is the
 * base class's.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2420C;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420C extends BaseLoop2420C {

    private static final Log log = LogFactory.getLog(Loop2420C.class);
}
