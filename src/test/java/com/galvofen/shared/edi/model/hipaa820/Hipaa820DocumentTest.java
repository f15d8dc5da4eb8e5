/*
 * Tests the 820 premium payment model. The sample resource must parse without errors and emit,
 * from the interchange and from its copy, back to its own text. After a 2000B loop is removed,
 * SE01 must be recounted from the segments actually written. A last test checks that bean-level
 * faults are recorded as messages in document order while parsing goes on: an unknown DTM, a
 * repeated 1000A loop, an incomplete NM108/NM109 pair and an illegal ADX02 code.
 */
package com.galvofen.shared.edi.model.hipaa820;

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
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class Hipaa820DocumentTest {

    private static String sample() throws Exception {
        byte[] data = Files.readAllBytes(Paths.get(
            Hipaa820DocumentTest.class.getResource("/hipaa820/premium-payment.edi").toURI()));
        // Line breaks between segments are dropped so the text matches what emit writes.
        return new String(data, StandardCharsets.ISO_8859_1).replaceAll("[\r\n]", "");
    }

    private static EDIInterchange parse(String text) throws Exception {
        return EDIInterchange.parse(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String emit(EDIElement element) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EDIOutputStream eos = new EDIOutputStream(out, '*', ':', '~');
        // Only an EDIInterchange or a Hipaa820Document can be passed; any other element fails the
        // cast.
        if (element instanceof EDIInterchange) {
            ((EDIInterchange) element).emit(eos);
        } else {
            ((Hipaa820Document) element).emit(eos);
        }
        // Every emit here must record no errors on the output stream.
        assertEquals(0, eos.getErrors().size());
        return out.toString("ISO-8859-1");
    }

    private static List messages(EDIInterchange interchange) {
        List messages = new ArrayList();
        for (Iterator it = interchange.getErrors().iterator(); it.hasNext();) {
            messages.add(((EDIParseError) it.next()).getMessage());
        }
        return messages;
    }

    private static Hipaa820Document document(EDIInterchange interchange) {
        return (Hipaa820Document) ((LoopFunctionalGroup) interchange.getFunctionalGroups().get(0))
            .getDocument(0);
    }

    @Test
    public void sampleEmitsAndCopiesBackToItsOwnText() throws Exception {
        String text = sample();
        EDIInterchange interchange = parse(text);
        assertEquals(new ArrayList(), messages(interchange));
        Hipaa820Document doc = document(interchange);
        assertEquals(2, doc.getLoop2000B().size());
        // toPlainString gives the decimal without exponent notation, so "-20.25" compares as text.
        assertEquals("-20.25", doc.getLoop2000B(0).getLoop2300B(0).getLoop2320B(0).getAdx()
            .getAdx01().toPlainString());
        assertEquals(text, emit(interchange));
        assertEquals(text, emit(interchange.createCopy()));
    }

    @Test
    public void emittedSe01CountsTheSegmentsActuallyWritten() throws Exception {
        Hipaa820Document doc = document(parse(sample()));
        // Removing the second 2000B loop changes the document after it was parsed.
        doc.getLoop2000B().remove(1);
        String text = emit(doc);
        // 25 is the count of segments written after the removal, not the SE01 read from the
        // sample.
        assertEquals("SE*25*0001~", text.substring(text.lastIndexOf("SE*")));
    }

    @Test
    public void beanChecksAreRecordedAndParsingGoesOn() throws Exception {
        // Four edits: an extra DTM with qualifier 097, an extra N1 loop before N1*PR, an illegal
        // ADX02 code ZZ, and NM108 without NM109.
        String text = sample()
            .replace("DTM*009*", "DTM*097*20100106~DTM*009*")
            .replace("N1*PR*", "N1*PE*OTHER PLAN*FI*591234568~N1*PR*")
            .replace("ADX*-20.25*52~", "ADX*-20.25*ZZ~")
            .replace("NM1*EY*1*SMITH*JOHN*A***34*123456789~", "NM1*EY*1*SMITH*JOHN*A***34~");
        EDIInterchange interchange = parse(text);
        List expected = new ArrayList();
        expected.add("Skipping unknown DTM segment");
        expected.add("Only one instance of Loop 1000A is allowed.");
        expected.add("If any of the following properties are set, all must be set: Nm108, Nm109");
        expected.add("Field 'ADX02' cannot have value: ZZ (27-2)");
        // The order of the expected messages follows the order of the edits in the text.
        assertEquals(expected, messages(interchange));
        Hipaa820Document doc = document(interchange);
        // Both 2000B loops are still built and SE is still reached despite the four faults.
        assertEquals(2, doc.getLoop2000B().size());
        assertEquals("0001", doc.getSe().getSe02());
    }
}
