/*
 * Parses 835 interchanges, one from a sample file and one from an inline string, and checks the
 * loops and values found in the first document of the first functional group. Parse errors are
 * turned into a list of message strings so a whole list can be compared at once, and an empty list
 * means the input parsed cleanly. The second test sends a transaction set that has an LX loop with
 * no CLP and no SE, and checks that both gaps are reported while the GE trailer is still found.
 */
package com.galvofen.shared.edi.model.hipaa835;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.galvofen.shared.edi.model.EDIInterchange;
import com.galvofen.shared.edi.model.EDIParseError;
import com.galvofen.shared.edi.model.LoopFunctionalGroup;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class Hipaa835DocumentTest {

    /**
     * Keeps the message of each recorded EDIParseError in the order recorded, so a test can
     * compare it to an expected list with a single assertEquals.
     */
    private static List messages(EDIInterchange interchange) {
        List messages = new ArrayList();
        for (Iterator it = interchange.getErrors().iterator(); it.hasNext();) {
            messages.add(((EDIParseError) it.next()).getMessage());
        }
        return messages;
    }

    /**
     * Needs at least one functional group with at least one document, otherwise get(0) throws.
     */
    private static Hipaa835Document document(EDIInterchange interchange) {
        LoopFunctionalGroup group = (LoopFunctionalGroup) interchange.getFunctionalGroups().get(0);
        return (Hipaa835Document) group.getDocument(0);
    }

    @Test
    public void everyLxAndClpOfTheSampleIsFound() throws Exception {
        EDIInterchange interchange = EDIInterchange.parse(
            Files.readAllBytes(Paths.get("src/test/resources/hipaa835/sample835.edi")));
        // Checked before the document is read, so a parse problem shows up as a readable list of
        // messages rather than as a later cast or lookup failure.
        assertEquals(new ArrayList(), messages(interchange));
        Hipaa835Document doc = document(interchange);

        assertEquals(2, doc.getLoop2000().size());
        assertEquals(2, doc.getLoop2000(0).getLoop2100().size());
        assertEquals(new BigDecimal("750"), doc.getLoop2000(0).getLoop2100(1).getClp().getClp04());
        Loop2000 second = doc.getLoop2000(1);
        assertEquals(Integer.valueOf(2), second.getLx().getLx01());
        assertEquals(2, second.getLoop2100().size());
        assertEquals("PATACCT003", second.getLoop2100(0).getClp().getClp01());
        assertEquals(new BigDecimal("320.5"), second.getLoop2100(0).getClp().getClp04());
        assertEquals(new BigDecimal("0"), second.getLoop2100(1).getClp().getClp04());
        // For this sample the SE01 count and the document's end line number are both 58.
        assertEquals(Integer.valueOf(58), doc.getSe().getSe01());
        assertEquals(58, doc.getEndLineNumber());
    }

    @Test
    public void skippingStopsAtTheGroupTrailer() throws Exception {
        // The single transaction set holds LX and TS3, but no CLP and no SE, and GE follows
        // straight after TS3.
        String text = "ISA*00*          *00*          *ZZ*ACMEHEALTH     *ZZ*GOODHEALTH     "
            + "*091231*1200*U*00401*000000836*0*P*:~"
            + "GS*HP*ACMEHEALTH*GOODHEALTH*20091231*1200*836*X*004010X091A1~"
            + "ST*835*0002~BPR*H*0*C*NON************20091231~TRN*1*0012345679*1512345678~"
            + "LX*1~TS3*1234567893*11*20091231*0*0~GE*1*836~IEA*1*000000836~";
        EDIInterchange interchange = EDIInterchange.parse(text.getBytes(StandardCharsets.ISO_8859_1));

        List expected = new ArrayList();
        expected.add("Loop 2100 must be used.");
        expected.add("A single instance of Segment SE is required.");
        // The order is part of the check: the missing 2100 loop is reported before the missing SE.
        assertEquals(expected, messages(interchange));
        // A GE in the group shows that skipping inside the document stopped at the group trailer
        // instead of using it up.
        assertNotNull(((LoopFunctionalGroup) interchange.getFunctionalGroups().get(0)).getGe());
        // Loop 2000 is still kept even though its required 2100 is missing.
        assertEquals(1, document(interchange).getLoop2000().size());
    }
}
