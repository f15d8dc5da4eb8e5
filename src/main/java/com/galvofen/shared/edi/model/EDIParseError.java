package com.galvofen.shared.edi.model;

/**
 * Represents an error associated wtih a block of parsed EDI data.
 */
public class EDIParseError {
    /** Text describing the error. */
    private String message;

    /** Text describing the segment that caused the error. */
    private String segment;

    /** Line number where the error occurred. */
    private int lineNumber;

    /** Exception resulting in error. */
    private EDIParseException exception;

    /**
     * Constructor that fully defines this error object.
     * @param msg Text describing the error.
     * @param currentSegment Text describing the segment that caused the error.
     * @param line Line number where the error occurred.
     * @param ex Exception that caused the error.
     */
    EDIParseError(final String msg, final String currentSegment, final int line,
        final EDIParseException ex) {
        // The constructor is package-private, so only classes in this package create errors. Any
        // argument may be null. A null exception means the error did not come from a thrown
        // EDIParseException.
        message = msg;
        segment = currentSegment;
        lineNumber = line;
        exception = ex;
    }

    /**
     * Get the error message describing this error.
     * @return Message describing this error.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Get the segment represented by this error.
     * @return Segment represented by this error.
     */
    public String getSegment() {
        return segment;
    }

    /**
     * Get the line number where this error occurred.
     * @return Line number where this error occurred.
     */
    public int getLineNumber() {
        return lineNumber;
    }

    /**
     * Return a text summary of the error object.
     * @return Text summary of this error object.
     */
    public String toString() {
        // This produces "Parse Error: Line #<line> [<segment>]", then a newline, then the message.
        // For example, line 12, segment "CLP*1" and message "bad amount" give two lines of text. A
        // null segment or message prints as "null".
        return "Parse Error: Line #" + getLineNumber() + " [" + getSegment() + "]\n" + getMessage();
    }

    /**
     * Get the exception (if any) that resulted in this <code>EDIParseError</code>.
     * @return <code>EDIParseException</code> that caused this error, if any. Null if no exception.
     */
    public EDIParseException getException() {
        return exception;
    }

}
