package com.galvofen.shared.edi.model;

import java.util.List;

/**
 * Provides hook for clients of enumerated element lists who wish to be notified
 * when the associated list has been changed.
 */
public interface ListModificationListener {

    /**
     * Called when new element has been added to the list.
     * @param idx - the index of the element
     * @param val - the value set at the index
     */
    public void add(int idx, Object val);
    /**
     * Called when an element has been updated in the list.
     * @param idx - the index of the element
     * @param val - the value set at the index
     */
    public void update(int idx, Object val);
    /**
     * Called when an element has been removed from the list.
     * @param idx - the index of the element that was removed
     * @param remainder - a list containing the remaining elements of the list
     */
    public void remove(int idx, List remainder);
}
