package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2420C;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420C extends BaseLoop2420C {
    static Class loop2420CClass;

    /**
     * The Class is resolved once by name and cached in loop2420CClass. A lookup failure becomes
     * NoClassDefFoundError.
     */
    private static final Log log = LogFactory.getLog(loop2420CClass == null ? (loop2420CClass = classForName("com.galvofen.shared.edi.model.hipaa837p.Loop2420C")) : loop2420CClass);

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
