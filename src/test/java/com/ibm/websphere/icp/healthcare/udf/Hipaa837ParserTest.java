/*
 * Runs the 837 state and line-of-business functions over one sample file, swapping its member
 * identifier to steer the line-of-business result; each input is the Base64 of the edited text, as
 * the host passes it.
 */
package com.ibm.websphere.icp.healthcare.udf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.junit.Test;

public class Hipaa837ParserTest {

    private static String encoded(String memberId) throws Exception {
        // ISO-8859-1 maps each byte to one char and back, so the replace round trip leaves every
        // other byte of the file unchanged.
        String text = new String(Files.readAllBytes(Paths.get("src/test/resources/hipaa837p/sample837p.edi")),
            StandardCharsets.ISO_8859_1).replace("GRP111223333", memberId);
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void stateValueIsTheFirstSubscribersState() throws Exception {
        assertEquals("GA", Hipaa837Parser.retrieveStateValue(encoded("GRP111223333")));
    }

    @Test
    public void lineOfBusinessFollowsTheMemberIdPrefix() throws Exception {
        assertEquals("Group", Hipaa837Parser.retrieveLineOfBusiness(encoded("GRP111223333")));
        assertEquals("Medicare", Hipaa837Parser.retrieveLineOfBusiness(encoded("MED111223333")));
        assertEquals("Dental", Hipaa837Parser.retrieveLineOfBusiness(encoded("DEN111223333")));
        // A lower-case med is not read as Medicare but gives Individual, so the prefix match is
        // case-sensitive.
        assertEquals("Individual", Hipaa837Parser.retrieveLineOfBusiness(encoded("med111223333")));
    }

    @Test
    public void textThatIsNoInterchangeGivesNull() {
        String garbage = Base64.getEncoder().encodeToString("no interchange here".getBytes(StandardCharsets.US_ASCII));
        assertNull(Hipaa837Parser.retrieveStateValue(garbage));
        assertNull(Hipaa837Parser.retrieveLineOfBusiness(garbage));
    }
}
