/*
 * Exposes one XPath function that takes a Base64 string, decodes it into raw EDI bytes, parses
 * them as an interchange and returns the CLP04 value of the first claim. Decoding, parsing and
 * navigation all run again on each call, and nothing is kept between calls.
 */
package com.ibm.websphere.icp.healthcare.udf;

import com.ibm.misc.BASE64Decoder;
import com.ibm.wbimonitor.xml.expression.udf.XPathFunction;
import com.galvofen.shared.edi.model.EDIInterchange;
import com.galvofen.shared.edi.model.EDIParseException;
import com.galvofen.shared.edi.model.LoopFunctionalGroup;
import com.galvofen.shared.edi.model.hipaa835.Hipaa835Document;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

/**
 * Defines an XPath function that reads values from a Base64-encoded HIPAA 835 document.
 */
public class Hipaa835Parser {
    public final static String NAMESPACE = "http://hipaa.functions.com/parse835";
    public final static String COPYRIGHT = "(C) Copyright IBM Corporation 2009.";


    /**
     * Registered under NAMESPACE with the local name claimAmount; the caller gets null when
     * decoding or EDI parsing fails.
     */
    @XPathFunction(namespaceName = NAMESPACE, localName = "claimAmount", description = "parse the hipaa835 document", isDeterministic = true, isSelfContained = true)
    public static BigDecimal retrieveClaimAmount(String encodedMsg) {
        return getAmount(encodedMsg);
    }

    private static BigDecimal getAmount(String encodedMsg) {
        // encodedMsg must not be null; the default charset is enough because Base64 text is plain
        // ASCII.
        InputStream in = new ByteArrayInputStream(encodedMsg.getBytes());
        BASE64Decoder decoder = new BASE64Decoder();
        try {
            byte[] decodedData = decoder.decodeBuffer(in);
            EDIInterchange ediInter = EDIInterchange.parse(decodedData);
            // Only the first functional group, its first document and the first 2000 and 2100
            // loops are read.
            LoopFunctionalGroup lfg = (LoopFunctionalGroup)ediInter.getFunctionalGroups().get(0);
            Hipaa835Document doc = (Hipaa835Document)lfg.getDocuments().get(0);
            return doc.getLoop2000(0).getLoop2100(0).getClp().getClp04();
        } catch (IOException e) {
            // Only IOException and EDIParseException are caught; each prints its trace and falls
            // through to return null.
            e.printStackTrace();
        } catch (EDIParseException e) {
            e.printStackTrace();
        }
        return null;
    }


}
