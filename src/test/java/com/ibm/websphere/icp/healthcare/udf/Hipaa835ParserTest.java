/*
 * Checks the 835 claim-amount function with its input encoded the way its host passes it: the
 * Base64 text of the file's bytes.
 */
package com.ibm.websphere.icp.healthcare.udf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.junit.Test;

public class Hipaa835ParserTest {

    @Test
    public void claimAmountIsClp04OfTheFirstClaim() throws Exception {
        byte[] data = Files.readAllBytes(Paths.get("src/test/resources/hipaa835/sample835.edi"));
        // BigDecimal.equals also compares scale, so a result of 1500.750 would fail this check.
        assertEquals(new BigDecimal("1500.75"),
            Hipaa835Parser.retrieveClaimAmount(Base64.getEncoder().encodeToString(data)));
    }

    @Test
    public void textThatIsNotAnInterchangeGivesNull() {
        // These bytes decode cleanly, so the expected null comes from the parser, not from bad
        // Base64.
        String hello = Base64.getEncoder().encodeToString("hello".getBytes(StandardCharsets.US_ASCII));
        assertNull(Hipaa835Parser.retrieveClaimAmount(hello));
    }
}
