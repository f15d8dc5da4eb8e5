/*
 * Parses 837 dental interchanges from a classpath sample whose line breaks are removed, so the
 * text can be compared byte for byte with what is emitted. The tests check that the interchange
 * and its copy emit the same text, how claims are counted under subscriber and patient loops, that
 * an illegal code is recorded against its field, and that the SE count follows the removal of a
 * claim.
 */
package com.galvofen.shared.edi.model.hipaa837d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInterchange;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseError;
import com.galvofen.shared.edi.model.LoopFunctionalGroup;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;

public class Hipaa837dDocumentTest {

    private static String sample() {
        InputStream in = Hipaa837dDocumentTest.class.getResourceAsStream("/hipaa837d/sample837d.txt");
        // The "\\A" delimiter makes Scanner return the whole stream as one token. CR and LF are
        // then dropped because emitted segments follow one another with only '~' between them.
        return new Scanner(in, "ISO-8859-1").useDelimiter("\\A").next().replaceAll("[\r\n]", "");
    }

    private static EDIInterchange parse(String text) throws Exception {
        return EDIInterchange.parse(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static List messages(EDIInterchange interchange) {
        List messages = new ArrayList();
        for (Iterator it = interchange.getErrors().iterator(); it.hasNext();) {
            messages.add(((EDIParseError) it.next()).getMessage());
        }
        return messages;
    }

    /**
     * Uses '*' between elements, ':' between components and '~' after segments, as the sample
     * does, and fails the test if the output stream recorded any error.
     */
    private static String emit(EDIElement element) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EDIOutputStream eos = new EDIOutputStream(out, '*', ':', '~');
        element.emit(eos);
        assertEquals(0, eos.getErrors().size());
        return out.toString("ISO-8859-1");
    }

    private static Hipaa837dDocument document(EDIInterchange interchange) {
        return (Hipaa837dDocument) ((LoopFunctionalGroup) interchange.getFunctionalGroups().get(0))
            .getDocument(0);
    }

    @Test
    public void parsedSampleEmitsAndCopiesToTheSameText() throws Exception {
        String text = sample();
        EDIInterchange interchange = parse(text);
        assertEquals(new ArrayList(), messages(interchange));
        // Both the parsed tree and its createCopy must give back exactly the input text.
        assertEquals(text, emit(interchange));
        assertEquals(text, emit(interchange.createCopy()));
    }

    @Test
    public void claimsAreCountedUnderSubscribersAndPatients() throws Exception {
        Hipaa837dDocument doc = document(parse(sample()));
        assertEquals(3, doc.getClaimsCount());

        Loop2000A provider = doc.getChildren().get(0);
        Loop2000B subscriber = provider.getChildren().get(0);
        assertTrue(subscriber.isSubscriberPatient());
        // When the subscriber is the patient, getClaimLoops returns the subscriber's own 2300 list
        // itself, not a new list.
        assertSame(subscriber.getLoop2300(), subscriber.getClaimLoops());

        Loop2000B parent = provider.getChildren().get(1);
        // This subscriber has no 2300 loop of its own, yet getClaimLoops still yields its two
        // claims, B12 and B13, in order.
        assertNull(parent.getLoop2300());
        List claims = parent.getClaimLoops();
        assertEquals(2, claims.size());
        assertEquals("B12", ((Loop2300) claims.get(0)).getClm().getClm01());
        assertEquals("B13", ((Loop2300) claims.get(1)).getClm().getClm01());

        // A new, empty document counts 0 claims instead of failing.
        assertEquals(0, new Hipaa837dDocument().getClaimsCount());
    }

    @Test
    public void illegalCodesAreRecordedByField() throws Exception {
        // Changes DMG03 from M to X and CLM06 from Y to Q. Since exactly two messages are
        // expected, each search string must match only once in the sample.
        String text = sample().replace("DMG*D8*19700115*M~", "DMG*D8*19700115*X~")
            .replace("*11::1*Y*A*Y*Y~DTP*472*D8*20091218", "*11::1*Q*A*Y*Y~DTP*472*D8*20091218");
        List messages = messages(parse(text));
        assertEquals(2, messages.size());
        assertTrue(messages.contains("Field 'DMG03' cannot have value: X (29-3)"));
        // The number after the dash is the element's position in its segment: 3 for DMG03 and 6
        // for CLM06.
        assertTrue(messages.contains("Field 'CLM06' cannot have value: Q (129-6)"));
    }

    @Test
    public void trailerCountsTheSegmentsEmitted() throws Exception {
        EDIInterchange interchange = parse(sample());
        // Removes the second 2300 loop, the B13 claim, which spans six segments (CLM, DTP, LX,
        // SV3, TOO, DTP), so SE01 drops from 66 to 60.
        document(interchange).getChildren().get(0).getChildren().get(1).getChild(0).getLoop2300()
            .remove(1);
        String expected = sample().replace("SE*66*0001", "SE*60*0001");
        assertEquals(expected.replace("CLM*B13*95***11::1*Y*A*Y*Y~DTP*472*D8*20091218~LX*1~"
            + "SV3*AD:D2330*95****1~TOO*JP*8*M:I:D~DTP*472*D8*20091218~", ""), emit(interchange));
    }
}
