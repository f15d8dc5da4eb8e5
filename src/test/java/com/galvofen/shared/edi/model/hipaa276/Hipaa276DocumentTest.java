/*
 * Tests the 276 claim status request model from end to end. The sample resource is parsed, then
 * walked down through loops 2000A to 2000E and 2200/2210 to check values. The interchange and its
 * createCopy must then emit the same text with no parse or emit errors. A second test changes one
 * REF qualifier: the unknown segment is skipped with an error naming it, and the rest of the
 * document still parses. Loop2200E parsed on its own reports a missing TRN but keeps its REF and
 * AMT.
 */
package com.galvofen.shared.edi.model.hipaa276;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIInterchange;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseError;
import com.galvofen.shared.edi.model.LoopFunctionalGroup;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class Hipaa276DocumentTest {

    private static String sample() throws Exception {
        InputStream in = Hipaa276DocumentTest.class.getResourceAsStream("/hipaa276/request.edi");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // With a non-empty buffer, read returns at least one byte or -1 at end of stream, so the
        // loop stops only at the end.
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("ISO-8859-1");
    }

    private static EDIInterchange parse(String text) throws Exception {
        return EDIInterchange.parse(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static Hipaa276Document document(EDIInterchange interchange) {
        // First functional group, first transaction set.
        return (Hipaa276Document) ((LoopFunctionalGroup) interchange.getFunctionalGroups().get(0))
            .getDocument(0);
    }

    private static String emit(EDIInterchange interchange) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EDIOutputStream eos = new EDIOutputStream(out, '*', ':', '~');
        interchange.emit(eos);
        // Every caller of emit therefore also checks that the output stream recorded no errors.
        assertEquals(new ArrayList(), eos.getErrors());
        return out.toString("ISO-8859-1");
    }

    private static List messages(List errors) {
        List messages = new ArrayList();
        for (Iterator it = errors.iterator(); it.hasNext();) {
            messages.add(((EDIParseError) it.next()).getMessage());
        }
        return messages;
    }

    @Test
    public void parsedRequestEmitsAndCopiesToTheSameSegments() throws Exception {
        String text = sample();
        EDIInterchange interchange = parse(text);
        assertEquals(new ArrayList(), messages(interchange.getErrors()));

        Loop2000C provider = document(interchange).getLoop2000A(0).getLoop2000B(0).getLoop2000C(0);
        // Two 2000D loops: the first has no 2000E below it, and the second has one.
        assertEquals(2, provider.getLoop2000D().size());
        Loop2200D claim = provider.getLoop2000D(0).getLoop2200D(0);
        assertEquals("9012345678", claim.getRef01().getRef02());
        assertEquals("111", claim.getRef02().getRef02());
        assertEquals(new BigDecimal("1550.5"), claim.getAmt().getAmt02());
        assertEquals(2, claim.getLoop2210D().size());
        assertEquals("0300", claim.getLoop2210D(1).getSvc().getSvc01().getC003_02());
        // A loop with no 2000E returns null here rather than an empty list.
        assertNull(provider.getLoop2000D(0).getLoop2000E());
        Loop2000E dependent = provider.getLoop2000D(1).getLoop2000E(0);
        assertEquals("QC", dependent.getLoop2100E().getNm1().getNm101());
        assertEquals("ABCXYZ2", dependent.getLoop2200E(0).getTrn().getTrn02());
        assertEquals("25", dependent.getLoop2200E(0).getLoop2210E(0).getSvc().getSvc01().getC003_03());

        // The sample has line breaks between segments and emit writes none, so they are removed
        // before comparing.
        String expected = text.replaceAll("[\r\n]", "");
        assertEquals(expected, emit(interchange));
        // The copy must emit exactly the same text as the parsed interchange.
        assertEquals(expected, emit((EDIInterchange) interchange.createCopy()));
    }

    @Test
    public void errorsAreRecordedAndParsingGoesOn() throws Exception {
        // The qualifier LU is not accepted for this REF, so the segment cannot be placed.
        EDIInterchange interchange = parse(sample().replace("REF*1K*8012345678~", "REF*LU*8012345678~"));
        assertEquals(1, interchange.getErrors().size());
        EDIParseError error = (EDIParseError) interchange.getErrors().get(0);
        assertEquals("Skipping unknown REF segment", error.getMessage());
        // The error keeps the raw segment text, without its '~' terminator.
        assertEquals("REF*LU*8012345678", error.getSegment());
        Hipaa276Document document = document(interchange);
        Loop2200E claim = document.getLoop2000A(0).getLoop2000B(0).getLoop2000C(0).getLoop2000D(1)
            .getLoop2000E(0).getLoop2200E(0);
        // The skipped REF leaves the member null, while the AMT and 2210E loop after it are still
        // parsed.
        assertNull(claim.getRef01());
        assertNotNull(claim.getAmt());
        assertEquals(1, claim.getLoop2210E().size());
        // Parsing reached the SE, so the error did not cut the transaction set short.
        assertEquals("0001", document.getSe().getSe02());

        // A 2200E loop that lacks its TRN, parsed directly from a stream built with the sample's
        // delimiters.
        EDIInputStream eis = new EDIInputStream("REF*1K*8012345678~AMT*T3*125~".getBytes(
            StandardCharsets.ISO_8859_1), '*', ':', '~');
        Loop2200E noTrace = new Loop2200E();
        noTrace.parse(eis);
        assertEquals("[A single instance of Segment TRN is required.]", messages(eis.getErrors()).toString());
        assertEquals("8012345678", noTrace.getRef01().getRef02());
        assertEquals(new BigDecimal("125"), noTrace.getAmt().getAmt02());
    }
}
