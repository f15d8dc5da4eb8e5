package com.galvofen.shared.edi.model;

import com.galvofen.shared.edi.model.hipaa276.Hipaa276Document;
import com.galvofen.shared.edi.model.hipaa820.Hipaa820Document;
import com.galvofen.shared.edi.model.hipaa834.Hipaa834Document;
import com.galvofen.shared.edi.model.hipaa835.Hipaa835Document;
import com.galvofen.shared.edi.model.hipaa837d.Hipaa837dDocument;
import com.galvofen.shared.edi.model.hipaa837p.Hipaa837pDocument;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An X12 interchange: the ISA header, its functional groups and the IEA trailer.
 */
public class EDIInterchange implements EDIElement {

    /** Document class of each transaction set, keyed "GS08,ST01". */
    public static Map transactionSets = new HashMap();

    static {
        transactionSets.put("004010X095A1,834", Hipaa834Document.class);
        transactionSets.put("004010X093A1,276", Hipaa276Document.class);
        transactionSets.put("004010X091A1,835", Hipaa835Document.class);
        transactionSets.put("004010X061A1,820", Hipaa820Document.class);
        transactionSets.put("004010X097A1,837", Hipaa837dDocument.class);
        transactionSets.put("004010X098A1,837", Hipaa837pDocument.class);
    }

    private SegmentISA isa;

    private List functionalGroups = new ArrayList();

    private SegmentIEA iea;

    private List errors = new ArrayList();

    /**
     * Parse an interchange, taking its delimiters from the ISA segment.
     * @param data X12 text starting with "ISA".
     * @return the interchange; {@link #getErrors()} holds what was wrong with it.
     * @throws EDIParseException when the data does not start with an ISA segment, or a
     *         transaction set cannot be handled.
     */
    public static EDIInterchange parse(final byte[] data) throws IOException, EDIParseException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith(SegmentISA.SEGMENT_NAME) || text.length() < 4) {
            throw new EDIParseException("The data does not start with an ISA segment");
        }
        char elementSeparator = text.charAt(3);
        int idx = 3;
        for (int i = 1; i < SegmentISA.FIELD_COUNT && idx >= 0; i++) {
            idx = text.indexOf(elementSeparator, idx + 1);
        }
        if (idx < 0 || idx + 2 >= text.length()) {
            throw new EDIParseException("The ISA segment is incomplete");
        }
        EDIInputStream eis = new EDIInputStream(data, elementSeparator, text.charAt(idx + 1),
            text.charAt(idx + 2));
        EDIInterchange interchange = new EDIInterchange();
        interchange.parse(eis);
        return interchange;
    }

    /**
     * Parse the interchange from a stream; errors are taken from it.
     */
    public void parse(final EDIInputStream eis) throws IOException, EDIParseException {
        isa = new SegmentISA();
        isa.parse(eis);
        while (eis.peekSegment(SegmentGS.SEGMENT_NAME)) {
            LoopFunctionalGroup group = new LoopFunctionalGroup();
            group.setParent(this);
            group.parse(eis);
            functionalGroups.add(group);
        }
        if (!eis.peekSegment(SegmentIEA.SEGMENT_NAME)) {
            eis.addError("A single instance of Segment IEA is required.");
        } else {
            iea = new SegmentIEA();
            iea.parse(eis);
        }
        validate(eis);
        errors = eis.getErrors();
    }

    protected void validate(final EDIInputStream eis) {
        if (isa != null && iea != null && !isa.getIsa13().equals(iea.getIea02())) {
            eis.addError("Interchange control numbers in ISA13 and IEA02 do not match: "
                + isa.getIsa13() + " != " + iea.getIea02());
        }
    }

    /**
     * Write the interchange; ISA16 is set to the stream's component separator, and IEA01 and IEA02
     * are recomputed from the groups and ISA13.
     */
    public void emit(final EDIOutputStream eos) throws IOException {
        if (isa != null) {
            isa.setIsa16(String.valueOf(eos.getComponentSeparator()));
            isa.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'ISA'");
        }
        for (Iterator it = functionalGroups.iterator(); it.hasNext();) {
            ((LoopFunctionalGroup) it.next()).emit(eos);
        }
        if (iea != null) {
            iea.setIea01(String.valueOf(functionalGroups.size()));
            iea.setIea02(isa.getIsa13());
            iea.emit(eos);
        } else {
            eos.addError("Missing mandatory segment 'IEA'");
        }
    }

    public EDIElement createCopy() {
        EDIInterchange copy = new EDIInterchange();
        if (isa != null) {
            copy.isa = (SegmentISA) isa.createCopy();
        }
        for (Iterator it = functionalGroups.iterator(); it.hasNext();) {
            LoopFunctionalGroup group = (LoopFunctionalGroup) ((EDIElement) it.next()).createCopy();
            group.setParent(copy);
            copy.functionalGroups.add(group);
        }
        if (iea != null) {
            copy.iea = (SegmentIEA) iea.createCopy();
        }
        return copy;
    }

    /**
     * @return the functional groups, as {@link LoopFunctionalGroup}s.
     */
    public List getFunctionalGroups() {
        return functionalGroups;
    }

    /**
     * @return the {@link EDIParseError}s recorded while parsing.
     */
    public List getErrors() {
        return errors;
    }

    public SegmentISA getIsa() {
        return isa;
    }

    public void setIsa(final SegmentISA seg) {
        isa = seg;
    }

    public SegmentIEA getIea() {
        return iea;
    }

    public void setIea(final SegmentIEA seg) {
        iea = seg;
    }
}
