package com.galvofen.shared.edi.model;

import java.io.IOException;

/**
 * EDIElement is the root interface for all EDI elements. All classes underneath EDIDocument must
 * implement this interface.
 */
public interface EDIElement {
    /**
     * Emit the EDI text representing this element. This method recurses down the structural
     * hierarchy as needed.
     * @param stream <code>EDIOutputStream</code> to send the document to.
     * @throws IOException on I/O failure.
     */
    public void emit(final EDIOutputStream stream) throws IOException;

    /**
     * Returns a new instance of the object, against which no inherent dependencies
     * are held.  In attempting to make a copy of an object, Java's copy semantics,
     * clone(), are not always appropriate - e.g. if the class has no-arg constructors
     * but not other contructors, copy() can be used to create that exact same form of 
     * object, and push values down from its children.
     * 
     * Some signatures of objects are unable to be reproduced using a constructor, either
     * no-arg or arg-ful - in this case createCopy() must fail.
     * 
     * RepeatableElements should intiailize their list of children to createCopy()s of their
     * children.  This presents a general contract of sameness between concrete objects while
     * abstracting their lifecycle entirely.
     * 
     * Compound types should initialize their internal elements using createCopy()s.
     * 
     * Primitives need to implement this themselves.
     */
    public EDIElement createCopy();
}
