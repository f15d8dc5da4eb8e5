package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2430;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2430 extends BaseLoop2430 {
    static Class loop2430Class;

    /**
     * The Class is resolved once by name and cached in loop2430Class. A lookup failure becomes
     * NoClassDefFoundError.
     */
    private static final Log log = LogFactory.getLog(loop2430Class == null ? (loop2430Class = classForName("com.galvofen.shared.edi.model.hipaa837p.Loop2430")) : loop2430Class);

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
