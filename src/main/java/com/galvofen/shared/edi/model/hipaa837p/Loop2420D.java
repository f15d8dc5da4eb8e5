package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2420D;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420D extends BaseLoop2420D {
    static Class loop2420DClass;

    /**
     * The Class is resolved once by name and cached in loop2420DClass. A lookup failure becomes
     * NoClassDefFoundError.
     */
    private static final Log log = LogFactory.getLog(loop2420DClass == null ? (loop2420DClass = classForName("com.galvofen.shared.edi.model.hipaa837p.Loop2420D")) : loop2420DClass);

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
