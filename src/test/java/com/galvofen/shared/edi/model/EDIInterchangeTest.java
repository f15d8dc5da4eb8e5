/*
 * Tests interchange-level parsing and emitting through EDIInterchange, LoopFunctionalGroup and the
 * two streams. Some faults abort with EDIParseException: no ISA, an unknown GS08/ST01 pair, or a
 * transaction set without a GS. Others are recorded as messages while parsing goes on: a missing
 * transaction set, a missing GS, or mismatched control numbers. The tests also check that emitting
 * reproduces the input text and that ISA16 is taken from the output stream. The last test checks
 * EDIUtils.validateValue against a legal-value table that mixes codes, a range and a null entry.
 */
package com.galvofen.shared.edi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class EDIInterchangeTest {

    /**
     * '|' separates elements, ISA16 is '^', and the '!' after it ends the segment, matching the
     * '|', '^', '!' streams built below. The sender and receiver IDs are space-padded to ISA's
     * fixed widths.
     */
    private static final String ISA = "ISA|00|          |00|          |ZZ|SENDER         "
        + "|ZZ|RECEIVER       |091231|1200|U|00401|000000001|0|P|^!";

    /**
     * ISO-8859-1 maps each byte to one char, so emitted bytes decoded the same way can be compared
     * with the input string.
     */
    private static EDIInterchange parse(String text) throws Exception {
        return EDIInterchange.parse(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static List messages(EDIInterchange interchange) {
        return messages(interchange.getErrors());
    }

    /**
     * Every entry must be an EDIParseError, or the cast fails.
     */
    private static List messages(List errors) {
        List messages = new ArrayList();
        for (Iterator it = errors.iterator(); it.hasNext();) {
            messages.add(((EDIParseError) it.next()).getMessage());
        }
        return messages;
    }

    @Test
    public void unregisteredTransactionSetStopsTheParse() throws Exception {
        try {
            parse(ISA + "GS|HC|S|R|20091231|1200|1|X|004010X999!ST|999|0001!SE|2|0001!GE|1|1!"
                + "IEA|1|000000001!");
            // Reached only if parse returns instead of throwing.
            fail("an unknown GS08,ST01 must not parse");
        } catch (EDIParseException expected) {
            // LoopFunctionalGroup cannot instantiate a handler for "004010X999,999".
        }
    }

    @Test
    public void groupWithoutTransactionSetRoundTripsWithItsDelimiters() throws Exception {
        // GE01 is 0 because the group holds no transaction set.
        String groupText = "GS|HC|SENDER|RECEIVER|20091231|1200|1|X|004010X098A1!GE|0|1!";
        String text = ISA + groupText + "IEA|1|000000001!";
        EDIInterchange interchange = parse(text);

        assertEquals(1, interchange.getFunctionalGroups().size());
        assertEquals(1, interchange.getErrors().size());
        assertEquals("At least one transaction set is required.", messages(interchange).get(0));

        // Emitting each segment directly, instead of the whole group, writes only ISA, GS, GE and
        // IEA, so the output can match the input byte for byte.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EDIOutputStream eos = new EDIOutputStream(out, '|', '^', '!');
        LoopFunctionalGroup group = (LoopFunctionalGroup) interchange.getFunctionalGroups().get(0);
        interchange.getIsa().emit(eos);
        group.getGs().emit(eos);
        group.getGe().emit(eos);
        interchange.getIea().emit(eos);
        assertEquals(text, out.toString("ISO-8859-1"));
    }

    @Test
    public void groupWithoutTransactionSetEmitsWithItsError() throws Exception {
        String text = ISA + "GS|HC|SENDER|RECEIVER|20091231|1200|1|X|004010X098A1!GE|0|1!IEA|1|000000001!";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EDIOutputStream eos = new EDIOutputStream(out, '|', '^', '!');
        parse(text).emit(eos);
        assertEquals(text, out.toString("ISO-8859-1"));
        // The output stream keeps its own error list, separate from the errors recorded while
        // parsing.
        assertEquals(Arrays.asList("Missing mandatory transaction set"), messages(eos.getErrors()));
    }

    @Test
    public void groupWithoutGsIsReportedNotCrashed() throws Exception {
        // The stream is given its delimiters directly because there is no ISA to read them from;
        // the data starts at GE, so GS is absent.
        EDIInputStream eis = new EDIInputStream("GE|0|1!".getBytes(StandardCharsets.ISO_8859_1), '|', '^', '!');
        LoopFunctionalGroup group = new LoopFunctionalGroup();
        group.parse(eis);
        assertEquals("A single instance of Segment GS is required.", messages(eis.getErrors()).get(0));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EDIOutputStream eos = new EDIOutputStream(out, '|', '^', '!');
        group.emit(eos);
        // Only GE is written, and the two missing parts are reported in this order.
        assertEquals("GE|0|1!", out.toString("ISO-8859-1"));
        assertEquals(Arrays.asList("Missing mandatory segment 'GS'", "Missing mandatory transaction set"),
            messages(eos.getErrors()));

        try {
            new LoopFunctionalGroup().parse(new EDIInputStream(
                "ST|837|0001!SE|2|0001!GE|1|1!".getBytes(StandardCharsets.ISO_8859_1), '|', '^', '!'));
            fail("a transaction set with no GS08 to look it up by must not parse");
        } catch (EDIParseException expected) {
            // no handler for "null,837"
        }
    }

    @Test
    public void missingGs06IsReportedNotCrashed() throws Exception {
        List messages = messages(parse(ISA
            + "GS|HC|S|R|20091231|1200||X|004010X098A1!GE|0|1!IEA|1|000000001!"));
        // The empty GS06 shows up as null in the message.
        assertTrue(messages.contains("Group control numbers in GS06 and GE02 do not match: null != 1"));
    }

    @Test
    public void emitWritesTheStreamsComponentSeparatorToIsa16() throws Exception {
        String sample = new String(Files.readAllBytes(Paths.get("src/test/resources/hipaa837p/sample837p.edi")),
            StandardCharsets.ISO_8859_1).replace("\n", "");
        // Swapping '*' and ':' for '|' and '>' before parsing makes the parsed ISA16 differ from
        // the sample's.
        EDIInterchange interchange = parse(sample.replace('*', '|').replace(':', '>'));
        assertEquals(">", interchange.getIsa().getIsa16());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        interchange.emit(new EDIOutputStream(out, '*', ':', '~'));
        // Output equal to the original sample shows that ISA16 is written from the stream's ':'
        // and not from the parsed '>'.
        assertEquals(sample, out.toString("ISO-8859-1"));
        EDIInterchange reparsed = parse(out.toString("ISO-8859-1"));
        assertEquals(new ArrayList(), messages(reparsed));
        assertEquals(":", reparsed.getIsa().getIsa16());
    }

    @Test
    public void controlNumberMismatchesAreRecorded() throws Exception {
        EDIInterchange interchange = parse(ISA
            + "GS|HC|S|R|20091231|1200|7|X|004010X098A1!GE|0|8!IEA|1|000000002!");
        List messages = messages(interchange);
        assertTrue(messages.contains("Group control numbers in GS06 and GE02 do not match: 7 != 8"));
        assertTrue(messages.contains(
            "Interchange control numbers in ISA13 and IEA02 do not match: 000000001 != 000000002"));
    }

    @Test
    public void dataWithoutIsaIsRejected() throws Exception {
        try {
            parse("GS|HC|S|R|20091231|1200|1|X|004010X098A1!GE|0|1!");
            fail("data must start with ISA");
        } catch (EDIParseException expected) {
            // no delimiters can be read
        }
    }

    @Test
    public void validateValueMatchesCodesAndRanges() {
        // Table entries are a code "D8", a range from "01" to "09", a null entry and a code "RD8".
        Object[] legal = new Object[] {"D8", new String[] {"01", "09"}, null, "RD8"};
        assertTrue(EDIUtils.validateValue("RD8", legal));
        assertTrue(EDIUtils.validateValue("05", legal));
        // The upper end of the range is inclusive.
        assertTrue(EDIUtils.validateValue("09", legal));
        assertTrue(EDIUtils.validateValue(null, legal));
        assertFalse(EDIUtils.validateValue("10", legal));
        // "5" is rejected although 5 lies between 1 and 9, so the range is not compared as
        // numbers.
        assertFalse(EDIUtils.validateValue("5", legal));
        // An unlisted code gives false without failing on the null entry in the table.
        assertFalse(EDIUtils.validateValue("XX", legal));
    }
}
