/*
 * Parses an 837 professional sample file and checks the document tree and the convenience
 * accessors built on it: subscriber and patient data, claim diagnosis codes, related causes,
 * attachments and service-line modifiers and dates. The accessors are checked both ways, so a
 * setter or a change to a returned list must be seen in the underlying segments. Fresh loops are
 * checked after initialize, and one test removes an SV1 to show that a missing required segment is
 * reported while the rest of the file still parses.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInterchange;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseError;
import com.galvofen.shared.edi.model.EnumeratedElementList;
import com.galvofen.shared.edi.model.LoopFunctionalGroup;
import com.galvofen.shared.edi.model.hipaa837p.beans.CompositeC022;
import com.galvofen.shared.edi.model.hipaa837p.beans.SegmentNM1_3;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class Hipaa837pDocumentTest {

    /**
     * Reads the bytes as ISO-8859-1 so that each byte becomes exactly one char, matching how parse
     * turns the text back into bytes.
     */
    static String sample() throws Exception {
        return new String(Files.readAllBytes(Paths.get("src/test/resources/hipaa837p/sample837p.edi")),
            StandardCharsets.ISO_8859_1);
    }

    private static EDIInterchange parse(String text) throws Exception {
        return EDIInterchange.parse(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static Hipaa837pDocument document(EDIInterchange interchange) {
        return (Hipaa837pDocument) ((LoopFunctionalGroup) interchange.getFunctionalGroups().get(0))
            .getDocument(0);
    }

    private static String emit(EDIElement element) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        element.emit(new EDIOutputStream(out, '*', ':', '~'));
        return out.toString("ISO-8859-1");
    }

    private static List messages(EDIInterchange interchange) {
        List messages = new ArrayList();
        for (int i = 0; i < interchange.getErrors().size(); i++) {
            messages.add(((EDIParseError) interchange.getErrors().get(i)).getMessage());
        }
        return messages;
    }

    private static Loop2000B subscriber(Hipaa837pDocument doc, int idx) {
        return doc.getLoop2000A(0).getLoop2000B(idx);
    }

    private static Loop2300 claim(Hipaa837pDocument doc, int idx) {
        // Always takes claims from the first subscriber. For a subscriber who is not the patient,
        // getClaimLoops gathers the claims held under its patient loops.
        return (Loop2300) subscriber(doc, 0).getClaimLoops().get(idx);
    }

    @Test
    public void sampleParsesAndEmitsBackAsItsCopyDoes() throws Exception {
        String text = sample();
        EDIInterchange interchange = parse(text);
        assertEquals(new ArrayList(), messages(interchange));
        // The file has a newline after each segment and the emitter writes none, so the expected
        // text is the flattened file.
        String flat = text.replace("\n", "");
        assertEquals(flat, emit(interchange));
        assertEquals(flat, emit(interchange.createCopy()));
    }

    @Test
    public void subscriberAndPatient() throws Exception {
        Hipaa837pDocument doc = document(parse(sample()));
        Loop2000B withPatient = subscriber(doc, 0);
        assertFalse(withPatient.isSubscriberPatient());
        assertEquals("SMITH", withPatient.getPatientLastName());
        assertEquals("TED", withPatient.getPatientFirstName());
        Calendar dob = Calendar.getInstance();
        dob.setTime(withPatient.getPatientDOB());
        // Calendar months count from zero, so MAY is 4. The patient's data comes from the patient
        // loop, not from the subscriber.
        assertEquals(Calendar.MAY, dob.get(Calendar.MONTH));
        assertEquals(12, dob.get(Calendar.DAY_OF_MONTH));
        assertEquals("19", withPatient.getPatientRelationshipCode());
        // The relationship code 19 is turned into the description "Child".
        assertEquals("Child", withPatient.getPatientRelationshipDescription());
        assertEquals(2, withPatient.getClaimLoops().size());

        Loop2000B self = subscriber(doc, 1);
        // When the subscriber is the patient, the name, DOB and the "Self" description all come
        // from the subscriber itself.
        assertTrue(self.isSubscriberPatient());
        assertEquals("JONES", self.getPatientLastName());
        assertEquals("MARY", self.getPatientFirstName());
        dob.setTime(self.getPatientDOB());
        assertEquals(Calendar.JUNE, dob.get(Calendar.MONTH));
        assertEquals("Self", self.getPatientRelationshipDescription());
        assertEquals(1, self.getClaimLoops().size());
    }

    @Test
    public void removingThePatientLoopsMovesTheFirstPatientsClaimsUp() throws Exception {
        Hipaa837pDocument doc = document(parse(sample()));
        Loop2000B sub = subscriber(doc, 0);
        // Keeps the first patient's claim list so the test can check that the same instance moves
        // up.
        List claims = sub.getChild(0).getLoop2300();
        // Setting the patient loops to null makes the subscriber its own patient: the relationship
        // code becomes 18, the names come from the subscriber (JANE), and the first patient's
        // claims become the subscriber's claims.
        sub.setPatientLoops(null);
        assertTrue(sub.isSubscriberPatient());
        assertNull(sub.getLoop2000C());
        assertSame(claims, sub.getClaimLoops());
        assertEquals("18", sub.getPatientRelationshipCode());
        assertEquals("JANE", sub.getPatientFirstName());
    }

    @Test
    public void claimDiagnosisCodesRelatedCausesAndAttachments() throws Exception {
        Hipaa837pDocument doc = document(parse(sample()));
        Loop2300 first = claim(doc, 0);
        assertEquals("V7389", first.getDiagnosisCodes(1).getC022_02());

        List codes = new ArrayList();
        for (String code : new String[] {"4019", "25000", "2724"}) {
            CompositeC022 c = new CompositeC022();
            c.setC022_02(code);
            codes.add(c);
        }
        // The new composites carry only codes. setDiagnosisCodes fills in the qualifiers, BK for
        // the first and BF for the rest.
        first.setDiagnosisCodes(codes);
        assertEquals("BK", first.getHi().getHi01().getC022_01());
        assertEquals("BF", first.getHi().getHi02().getC022_01());
        assertEquals("BF", first.getHi().getHi03().getC022_01());
        // The returned list is live. Removing the first code rewrites HI, so 25000 moves to HI01
        // and takes BK, 2724 moves to HI02, and HI03 becomes empty.
        first.getDiagnosisCodes().remove(0);
        assertEquals("25000", first.getHi().getHi01().getC022_02());
        assertEquals("BK", first.getHi().getHi01().getC022_01());
        assertNull(first.getHi().getHi03());

        // The related causes come from CLM11, and isAutoAccident is true for the sample's AA, OA
        // but false once the only cause is EM.
        assertEquals(Arrays.asList("AA", "OA"), new ArrayList(first.getRelatedCauses()));
        assertTrue(first.isAutoAccident());
        first.setRelatedCauses(Arrays.asList("EM"));
        assertFalse(first.isAutoAccident());
        // setRelatedCauses writes straight into the C024 composite of CLM11.
        assertEquals("EM", first.getClm().getClm11().getC024_01());

        assertFalse(first.isAttachmentCode());
        assertTrue(claim(doc, 1).isAttachmentCode());
    }

    @Test
    public void enumeratedListAddsToADirectPropertyOfItsLoop() {
        Loop2010AA loop = new Loop2010AA();
        SegmentNM1_3 nm1 = new SegmentNM1_3();
        // Adding through the list sets the loop's nm1 property, so the list and the loop share one
        // element.
        new EnumeratedElementList(loop, "nm{1}", 1, 1, null).add(nm1);
        assertSame(nm1, loop.getNm1());
    }

    @Test
    public void serviceLines() throws Exception {
        Hipaa837pDocument doc = document(parse(sample()));
        Loop2400 single = claim(doc, 0).getLoop2400(0);
        Loop2400 range = claim(doc, 0).getLoop2400(1);

        // A line with no modifiers gives an empty display string, not null, and modifiers are
        // joined with a single space.
        assertEquals("", single.getProcedureModifiersDisplayString());
        assertEquals(Arrays.asList("25", "59"), new ArrayList(range.getProcedureModifiers()));
        assertEquals("25 59", range.getProcedureModifiersDisplayString());
        assertEquals(Arrays.asList("1", "2"), new ArrayList(range.getDiagnosisCodeIndexes()));

        assertFalse(single.isRangeOfDates());
        assertEquals("20061003", single.getServiceLineBeginDate());
        assertNull(single.getServiceLineEndDate());
        assertTrue(range.isRangeOfDates());
        assertEquals("20061003", range.getServiceLineBeginDate());
        assertEquals("20061005", range.getServiceLineEndDate());
        // Adding an end date to a single-date line changes the DTP format to RD8, and
        // getServiceDate joins the two dates with a hyphen.
        single.setServiceLineEndDate("20061004");
        assertEquals("RD8", single.getDtp01().getDtp02());
        assertEquals("20061003-20061004", single.getServiceDate());

        Loop2400 line = new Loop2400();
        // initialize creates the LX and a DTP that already has the 472 qualifier, so the setters
        // below have segments to write into.
        line.initialize();
        assertNotNull(line.getLx());
        assertEquals("472", line.getDtp01().getDtp01());
        line.setProcedureModifiers(Arrays.asList("GA", "RT"));
        // With two modifiers, the second one, RT, lands in C003_04 of SV101.
        assertEquals("RT", line.getSv1().getSv101().getC003_04());
        line.setDiagnosisCodeIndexes(Arrays.asList("3"));
        assertEquals("3", line.getSv1().getSv107().getC004_01());
    }

    @Test
    public void patientAndRenderingProviderInitialize() throws Exception {
        Loop2000C patient = new Loop2000C();
        patient.initialize();
        // initialize fills HL03 with 23 and gives the 2010CA NM1 entity code QC with type 1.
        assertEquals("23", patient.getHl().getHl03());
        assertEquals("QC", patient.getLoop2010CA().getNm1().getNm101());
        assertEquals("1", patient.getLoop2010CA().getNm1().getNm102());

        Hipaa837pDocument doc = document(parse(sample()));
        assertTrue(claim(doc, 0).getLoop2400(1).getLoop2420A().isPerson());
        Loop2420A provider = new Loop2420A();
        provider.initialize();
        assertEquals("82", provider.getNm1().getNm101());
        // A freshly initialized rendering provider gets NM101 82, but isPerson is false, unlike
        // the sample's provider.
        assertFalse(provider.isPerson());
    }

    @Test
    public void serviceLineWithoutSv1IsReportedAndParsingGoesOn() throws Exception {
        // Removes the SV1 together with its newline. Only one error is expected, and the tree
        // after it, the DTP, the second subscriber and SE, must all still be read.
        EDIInterchange interchange = parse(sample().replace("SV1*HC:99214*85*UN*1***1~\n", ""));
        assertEquals(Arrays.asList("A single instance of Segment SV1 is required."), messages(interchange));
        Hipaa837pDocument doc = document(interchange);
        assertNull(claim(doc, 1).getLoop2400(0).getSv1());
        assertEquals("20061008", claim(doc, 1).getLoop2400(0).getServiceLineBeginDate());
        assertEquals("JONES", subscriber(doc, 1).getPatientLastName());
        assertNotNull(doc.getSe());
    }
}
