package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2420G;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420G extends BaseLoop2420G {
    static Class loop2420GClass;

    /**
     * The Class is resolved once by name and cached in loop2420GClass. A lookup failure becomes
     * NoClassDefFoundError.
     */
    private static final Log log = LogFactory.getLog(loop2420GClass == null ? (loop2420GClass = classForName("com.galvofen.shared.edi.model.hipaa837p.Loop2420G")) : loop2420GClass);

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
