/*
 * Exposes two XPath functions that each take a Base64 string, decode it into raw EDI bytes, parse
 * them as an interchange and read one field from the first subscriber loop of the first document.
 * getState returns N402 unchanged, while getLineOfBusiness maps the NM109 value to a label by its
 * prefix. Each call decodes and parses the whole message again, and no state is kept between
 * calls.
 */
package com.ibm.websphere.icp.healthcare.udf;

import com.ibm.misc.BASE64Decoder;
import com.ibm.wbimonitor.xml.expression.udf.XPathFunction;
import com.galvofen.shared.edi.model.EDIInterchange;
import com.galvofen.shared.edi.model.EDIParseException;
import com.galvofen.shared.edi.model.LoopFunctionalGroup;
import com.galvofen.shared.edi.model.hipaa837p.Hipaa837pDocument;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Defines XPath functions that read values from a Base64-encoded HIPAA 837 document.
 */
public class Hipaa837Parser {
    public final static String NAMESPACE = "http://hipaa.functions.com/parse837";
    public final static String COPYRIGHT = "(C) Copyright IBM Corporation 2009.";
    
    /**
     * Exposed under NAMESPACE as stateValue; returns null when decoding or EDI parsing fails.
     */
    @XPathFunction(namespaceName = NAMESPACE, localName = "stateValue", description = "parse the hipaa837 document to retrieve state value", isDeterministic = true, isSelfContained = true)
    public static String retrieveStateValue(String encodedMsg) {
        return getState(encodedMsg);
    }
   

    /**
     * Exposed under NAMESPACE as lineOfBusiness; returns null when decoding or parsing fails or
     * when NM109 is null.
     */
    @XPathFunction(namespaceName = NAMESPACE, localName = "lineOfBusiness", description = "parse the hipaa837 document to retrieve line of business value", isDeterministic = true, isSelfContained = true)
    public static String retrieveLineOfBusiness(String encodedMsg) {
        return getLineOfBusiness(encodedMsg);
    }

    private static String getState(String encodedMsg) {
        // encodedMsg must not be null; the default charset is enough because Base64 text is plain
        // ASCII.
        InputStream in = new ByteArrayInputStream(encodedMsg.getBytes());
        BASE64Decoder decoder = new BASE64Decoder();
        try {
            byte[] decodedData = decoder.decodeBuffer(in);
            EDIInterchange ediInter = EDIInterchange.parse(decodedData);
            // Only the first functional group and its first document are used, and the cast
            // requires that document to be a Hipaa837pDocument.
            LoopFunctionalGroup lfg = (LoopFunctionalGroup)ediInter.getFunctionalGroups().get(0);
            Hipaa837pDocument hipaa837pDocument = (Hipaa837pDocument)lfg.getDocuments().get(0);
            
            // Follows the first 2000A loop, then its first 2000B loop, then the 2010BA loop, down
            // to the N4 segment.
            return hipaa837pDocument.getLoop2000A(0).getLoop2000B(0).getLoop2010BA().getN4().getN402();
        } catch (IOException e) {
            // Only IOException and EDIParseException are caught; each prints its trace and falls
            // through to return null.
            e.printStackTrace();
        } catch (EDIParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getLineOfBusiness(String encodedMsg) {
        InputStream in = new ByteArrayInputStream(encodedMsg.getBytes());
        BASE64Decoder decoder = new BASE64Decoder();
        try {
            byte[] decodedData = decoder.decodeBuffer(in);
            EDIInterchange ediInter = EDIInterchange.parse(decodedData);
            LoopFunctionalGroup lfg = (LoopFunctionalGroup)ediInter.getFunctionalGroups().get(0);
            Hipaa837pDocument hipaa837pDocument = (Hipaa837pDocument)lfg.getDocuments().get(0);
            
            // Follows the same loop path as getState, but reads NM109 from the NM1 segment.
            String memNumber = hipaa837pDocument.getLoop2000A(0).getLoop2000B(0).getLoop2010BA().getNm1().getNm109();
            // lob stays null when NM109 is null, so the caller gets null in that case too.
            String lob = null;
            if(memNumber != null){
                // Prefixes are tested in order and are case-sensitive: "GRP0042" gives "Group",
                // while "med1" matches none of them and gives "Individual".
                if(memNumber.startsWith("MED")){
                    lob = "Medicare";
                }else if(memNumber.startsWith("GRP")){
                    lob = "Group";
                }else if(memNumber.startsWith("DEN")){
                    lob = "Dental";
                }else{
                    lob = "Individual";
                }
            }
            return lob;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (EDIParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
