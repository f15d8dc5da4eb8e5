package com.galvofen.shared.edi.model;

/**
 * EDILoop is the base class for all containers for ordered elements. This includes inserts, header
 * sections and repeatable elements.
 */
public abstract class EDILoop implements EDIElement {
    /**
   	 * Validate this EDI loop. Validation occurs at two levels: data and segment. At the segment
   	 * level, the system validates user-defined constraints. At the data level available
   	 * constraints include field type and number of elements in that field (e.g. date field must be
   	 * of the format DDMMYYYY).
   	 * @param ediStream <code>EDIInputStream</code> being parsed.
   	 */
    protected void validate(final EDIInputStream ediStream) {
    }

    /**
     * Get the line number on which this loop starts.
     * @return <code>int</code> representing the line number on which the transaction starts.
     */
    public abstract int getStartLineNumber();

    /**
     * Get the line number on which this loop ends.
     * @return <code>int</code> representing the line number on which the transaction ends.
     */
    public abstract int getEndLineNumber();

    /**
     * Check whether the transaction defined by this EDITransaction object contains the segment at
     * the line number specified.
     * @param lineNumber Line number to check
     * @return TRUE if this transaction contains the given line.
     */
    public boolean contains(final int lineNumber) {
        // Both bounds are inclusive. For example, a loop spanning lines 10 to 14 contains 10 and
        // 14 but not 15. If the start line is greater than the end line, the loop contains no line
        // at all.
        return ((getStartLineNumber() <= lineNumber) && (getEndLineNumber() >= lineNumber));
    }

    /**
     * Creates the deepest loop possible from the supplied line number offset. If the line does not
     * represent a member of the transaction, a null will be returned.
     * @param lineNumberOffset @{link int}
     * @return the @{link EDILoop} which contains the passed in location, or a null if the line
     *         number is outside the transaction bounds.
     */
    public abstract EDILoop getLoopContainingLine(final int lineNumberOffset);

    /**
     * Create the <code>EDISegment</code> at the line number specified.
     * @param lineNumber Line number to create the segment from.
     * @return EDISegment from the line offset, or a null if the line is not part of the
     *         transaction.
     */
    public abstract EDISegment getSegmentAtLine(final int lineNumber);
}
