/*
 * Parses a single AK9 segment from an EDIInputStream over its text, checks the values read and
 * emits it back. Illegal codes and an empty required count are recorded on the stream as errors
 * while parsing goes on, whereas the setter throws on an illegal code.
 */
package com.galvofen.shared.edi.model.hipaa997.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseError;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

public class SegmentAK9Test {

    private static EDIInputStream stream(String text) {
        // Uses the same separators as the segment text: '*' between elements, ':' between
        // components, '~' to end the segment.
        return new EDIInputStream(text.getBytes(StandardCharsets.ISO_8859_1), '*', ':', '~');
    }

    private static String message(EDIInputStream eis, int idx) {
        return ((EDIParseError) eis.getErrors().get(idx)).getMessage();
    }

    @Test
    public void parsesAndEmitsBack() throws Exception {
        EDIInputStream eis = stream("AK9*P*2*2*1*19~");
        SegmentAK9 ak9 = new SegmentAK9();
        ak9.parse(eis);

        assertTrue(eis.getErrors().isEmpty());
        assertEquals("P", ak9.getAk901());
        assertEquals(Integer.valueOf(2), ak9.getAk902());
        assertEquals(Integer.valueOf(1), ak9.getAk904());
        assertEquals("19", ak9.getAk905());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ak9.emit(new EDIOutputStream(out, '*', ':', '~'));
        assertEquals("AK9*P*2*2*1*19~", out.toString("ISO-8859-1"));
    }

    @Test
    public void illegalCodesAreRecordedAndRefused() throws Exception {
        EDIInputStream eis = stream("AK9*Z*1*1*1*8~");
        SegmentAK9 ak9 = new SegmentAK9();
        ak9.parse(eis);

        List errors = eis.getErrors();
        assertEquals(2, errors.size());
        // Both illegal codes are reported, in element order, and the number after the dash is the
        // element's position, 1 and 5.
        assertEquals("Field 'AK901' cannot have value: Z (null-1)", message(eis, 0));
        assertEquals("Field 'AK905' cannot have value: 8 (null-5)", message(eis, 1));
        assertEquals(1, ((EDIParseError) errors.get(0)).getLineNumber());
        try {
            // Unlike parse, which only records, the setter refuses an illegal code at once.
            ak9.setAk906("9");
            fail("9 is no AK906 code");
        } catch (IllegalArgumentException expected) {
            // Field716 refuses it
        }
        // Null is accepted and clears the element.
        ak9.setAk906(null);
    }

    @Test
    public void missingCountIsRecorded() throws Exception {
        // The empty third element between "**" is reported as a missing AK903, and it is the only
        // error.
        EDIInputStream eis = stream("AK9*A*1**1~");
        new SegmentAK9().parse(eis);
        assertEquals(1, eis.getErrors().size());
        assertEquals("Field 'AK903' missing", message(eis, 0));
    }
}
