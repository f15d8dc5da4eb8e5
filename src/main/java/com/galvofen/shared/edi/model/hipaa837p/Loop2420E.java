package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2420E;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420E extends BaseLoop2420E {
    static Class loop2420EClass;

    /**
     * The Class is resolved once by name and cached in loop2420EClass. A lookup failure becomes
     * NoClassDefFoundError.
     */
    private static final Log log = LogFactory.getLog(loop2420EClass == null ? (loop2420EClass = classForName("com.galvofen.shared.edi.model.hipaa837p.Loop2420E")) : loop2420EClass);

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
