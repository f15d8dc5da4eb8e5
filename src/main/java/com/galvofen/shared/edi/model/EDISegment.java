package com.galvofen.shared.edi.model;

/**
 * Segments define the smallest unit of an EDI document. They contain only <code>SegmentElements
 * </code> as content and can be grouped into <code>EDILoop</code>s. Segments are identified by
 * tags.
 */
public abstract class EDISegment implements EDIElement {
    /**
     * Return the line number on which this segment begins.
     *
     * @return line number of segment
     */
    public abstract int getLineNumber();
}
