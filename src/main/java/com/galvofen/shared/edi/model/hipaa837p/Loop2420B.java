package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2420B;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420B extends BaseLoop2420B {
    static Class loop2420BClass;

    /**
     * The Class is resolved once by name and cached in loop2420BClass. A lookup failure becomes
     * NoClassDefFoundError.
     */
    private static final Log log = LogFactory.getLog(loop2420BClass == null ? (loop2420BClass = classForName("com.galvofen.shared.edi.model.hipaa837p.Loop2420B")) : loop2420BClass);

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
