package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2420F;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420F extends BaseLoop2420F {
    static Class loop2420FClass;

    /**
     * The Class is resolved once by name and cached in loop2420FClass. A lookup failure becomes
     * NoClassDefFoundError.
     */
    private static final Log log = LogFactory.getLog(loop2420FClass == null ? (loop2420FClass = classForName("com.galvofen.shared.edi.model.hipaa837p.Loop2420F")) : loop2420FClass);

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
