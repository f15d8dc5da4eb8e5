/*
 * Tests the 834 enrollment model. The sample must parse with no errors; selected values and the
 * segment found at a given line are then checked. Both the interchange and its copy must emit back
 * to the same text. Removing a member loop from the copy changes only the copy's SE01. A bad INS02
 * code and an incomplete NM108/NM109 pair are recorded as messages while both 2000 loops still
 * parse.
 */
package com.galvofen.shared.edi.model.hipaa834;

import static org.junit.Assert.assertEquals;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInterchange;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseError;
import com.galvofen.shared.edi.model.LoopFunctionalGroup;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class Hipaa834DocumentTest {

    private static String sample() throws Exception {
        byte[] data = Files.readAllBytes(Paths.get(
            Hipaa834DocumentTest.class.getResource("/hipaa834/enrollment.edi").toURI()));
        return new String(data, StandardCharsets.ISO_8859_1).replaceAll("[\r\n]", "");
    }

    private static EDIInterchange parse(String text) throws Exception {
        return EDIInterchange.parse(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String emit(EDIElement element) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Unlike the other document tests, this helper does not check the output stream's errors.
        element.emit(new EDIOutputStream(out, '*', ':', '~'));
        return out.toString("ISO-8859-1");
    }

    private static List messages(EDIInterchange interchange) {
        List messages = new ArrayList();
        for (Iterator it = interchange.getErrors().iterator(); it.hasNext();) {
            messages.add(((EDIParseError) it.next()).getMessage());
        }
        return messages;
    }

    private static Hipaa834Document document(EDIInterchange interchange) {
        return (Hipaa834Document) ((LoopFunctionalGroup) interchange.getFunctionalGroups().get(0))
            .getDocument(0);
    }

    @Test
    public void enrollmentParsesAndEmitsBackTheSameSegments() throws Exception {
        String text = sample();
        EDIInterchange interchange = parse(text);
        assertEquals(new ArrayList(), messages(interchange));

        Hipaa834Document doc = document(interchange);
        assertEquals("0001", doc.getSt().getSt02());
        assertEquals("348", doc.getLoop2000(0).getLoop2300(0).getDtp(0).getDtp01());
        assertEquals("ABC BROKERS", doc.getLoop1000C(0).getN1().getN102());
        assertEquals("APT 4", doc.getLoop2000(0).getLoop2100A().getN3().getN302());
        assertEquals("JANE", doc.getLoop2000(1).getLoop2100A().getNm1().getNm104());
        // SE01 as read from the sample, before anything is removed.
        assertEquals(new Integer(28), doc.getSe().getSe01());
        // Segment 13 of the stream is the member's PER segment bean.
        assertEquals(doc.getLoop2000(0).getLoop2100A().getPer(),
            doc.getSegmentAtLine(13));

        assertEquals(text, emit(interchange));
        EDIInterchange copy = (EDIInterchange) interchange.createCopy();
        assertEquals(text, emit(copy));

        // Only the copy loses its second 2000 loop.
        document(copy).getLoop2000().remove(1);
        String[] segments = emit(copy).split("~");
        // split drops the trailing empty string, so GE and IEA are the last two entries and SE is
        // third from the end; removing the loop takes SE01 from 28 to 19.
        assertEquals("SE*19*0001", segments[segments.length - 3]);
        // The original still emits the full text, so the copy's loops are not shared with it.
        assertEquals(text, emit(interchange));
    }

    @Test
    public void faultsAreRecordedAndParsingGoesOn() throws Exception {
        // INS02 becomes 99, which is not a legal code, and NM109 is dropped while NM108 stays.
        String text = sample().replace("INS*N*49*", "INS*N*99*")
            .replace("*34*123456789~PER", "*34~PER");
        EDIInterchange interchange = parse(text);
        assertEquals(Arrays.asList(new String[] {
            "If any of the following properties are set, all must be set: Nm108, Nm109",
            "Field 'INS02' cannot have value: 99 (9-2)"}), messages(interchange));
        Hipaa834Document doc = document(interchange);
        assertEquals(2, doc.getLoop2000().size());
        assertEquals("PPO100", doc.getLoop2000(1).getLoop2300(0).getHd().getHd04());
        assertEquals("0001", doc.getSe().getSe02());
    }
}
