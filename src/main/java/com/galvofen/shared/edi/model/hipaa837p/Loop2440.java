package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2440;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2440 extends BaseLoop2440 {
    static Class loop2440Class;

    /**
     * The Class is resolved once by name and cached in loop2440Class. A lookup failure becomes
     * NoClassDefFoundError.
     */
    private static final Log log = LogFactory.getLog(loop2440Class == null ? (loop2440Class = classForName("com.galvofen.shared.edi.model.hipaa837p.Loop2440")) : loop2440Class);

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
