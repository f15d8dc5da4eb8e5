package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2410;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2410 extends BaseLoop2410 {
    static Class loop2410Class;

    /**
     * The Class is resolved once by name and cached in loop2410Class. A lookup failure becomes
     * NoClassDefFoundError.
     */
    private static final Log log = LogFactory.getLog(loop2410Class == null ? (loop2410Class = classForName("com.galvofen.shared.edi.model.hipaa837p.Loop2410")) : loop2410Class);

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
