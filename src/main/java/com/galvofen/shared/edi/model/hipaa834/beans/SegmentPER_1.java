/*
 * Holds the eight values of a PER segment, reading them in parse and writing them back in emit.
 * parse adds stream errors when PER01, PER03 or PER04 is missing. It then calls validate, which
 * checks three pairs (PER03/PER04, PER05/PER06, PER07/PER08) so that each pair is either fully
 * present or fully absent. None of the setters checks its value, so a bean filled through setters
 * can hold combinations that parse would report. emit reports only a null PER01, PER03 or PER04.
 * No FieldNNN code check is applied to any PER value.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Communication numbers of loops 2100A, 2100D, 2100E, 2100F, 2100G and 2310.
 */
public class SegmentPER_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentPER_1.class);

    public static final String SEGMENT_NAME = "PER";
    /**
     * Equals the last position parse reads; emit writes one more, an empty ninth position.
     */
    public static final int FIELD_COUNT = 8;

    private int lineNumber = 0;
    private String ordinal = null;

    private String Per01;
    private String Per02;
    private String Per03;
    private String Per04;
    private String Per05;
    private String Per06;
    private String Per07;
    private String Per08;

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int line) {
        this.lineNumber = line;
    }

    public String getOrdinal() {
        return this.ordinal;
    }

    void setOrdinal(String ord) {
        this.ordinal = ord;
    }

    public String getPer01() {
        return this.Per01;
    }

    /**
     * Stores any value, including null, with no check. The presence and pairing rules are applied
     * only by parse and emit.
     */
    public void setPer01(String val) {
        this.Per01 = val;
    }

    public String getPer02() {
        return this.Per02;
    }

    public void setPer02(String val) {
        this.Per02 = val;
    }

    public String getPer03() {
        return this.Per03;
    }

    public void setPer03(String val) {
        this.Per03 = val;
    }

    public String getPer04() {
        return this.Per04;
    }

    public void setPer04(String val) {
        this.Per04 = val;
    }

    public String getPer05() {
        return this.Per05;
    }

    public void setPer05(String val) {
        this.Per05 = val;
    }

    public String getPer06() {
        return this.Per06;
    }

    public void setPer06(String val) {
        this.Per06 = val;
    }

    public String getPer07() {
        return this.Per07;
    }

    public void setPer07(String val) {
        this.Per07 = val;
    }

    public String getPer08() {
        return this.Per08;
    }

    public void setPer08(String val) {
        this.Per08 = val;
    }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // The last argument is true for PER01, PER03 and PER04, the three fields given a missing
        // check.
        Per01 = eis.getStringValue(fields, 1, 2, 2, true);
        if (Per01 == null || "".equals(fields[1].trim())) {
            eis.addError("Field 'PER01' missing");
        }
        // PER02 is optional and belongs to no pair.
        Per02 = eis.getStringValue(fields, 2, 1, 60, false);
        Per03 = eis.getStringValue(fields, 3, 2, 2, true);
        if (Per03 == null || "".equals(fields[3].trim())) {
            eis.addError("Field 'PER03' missing");
        }
        Per04 = eis.getStringValue(fields, 4, 1, 80, true);
        if (Per04 == null || "".equals(fields[4].trim())) {
            eis.addError("Field 'PER04' missing");
        }
        Per05 = eis.getStringValue(fields, 5, 2, 2, false);
        Per06 = eis.getStringValue(fields, 6, 1, 80, false);
        Per07 = eis.getStringValue(fields, 7, 2, 2, false);
        Per08 = eis.getStringValue(fields, 8, 1, 80, false);
        // Runs after all eight fields are assigned, since each pair check reads two of them.
        validate(eis);
    }

    /**
     * setCount is reset before each pair, so the pairs are judged separately. For example, PER05
     * set and PER06 null gives a count of 1 for that pair and one error, while PER07 and PER08
     * both null give 0 and pass. Because parse already requires PER03 and PER04, the first pair
     * adds an error only when exactly one of them came back null.
     */
    protected void validate(EDIInputStream eis) {
        int setCount = 0;
        if (Per03 != null) setCount++;
        if (Per04 != null) setCount++;
        if (setCount > 0 && setCount < 2) {
            eis.addError("If any of the following properties are set, all must be set: Per03, Per04");
        }
        setCount = 0;
        if (Per05 != null) setCount++;
        if (Per06 != null) setCount++;
        if (setCount > 0 && setCount < 2) {
            eis.addError("If any of the following properties are set, all must be set: Per05, Per06");
        }
        setCount = 0;
        if (Per07 != null) setCount++;
        if (Per08 != null) setCount++;
        if (setCount > 0 && setCount < 2) {
            eis.addError("If any of the following properties are set, all must be set: Per07, Per08");
        }
    }

    /**
     * A null mandatory field adds an error but is still written; nulls in PER02 and PER05 to PER08
     * are written without one.
     */
    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Per01 == null) {
            eos.addError("Emitting null mandatory field 'PER01'");
        }
        eos.writeField(Per01);
        eos.writeField(Per02);
        if (Per03 == null) {
            eos.addError("Emitting null mandatory field 'PER03'");
        }
        eos.writeField(Per03);
        if (Per04 == null) {
            eos.addError("Emitting null mandatory field 'PER04'");
        }
        eos.writeField(Per04);
        eos.writeField(Per05);
        eos.writeField(Per06);
        eos.writeField(Per07);
        eos.writeField(Per08);
        // The ninth position is not stored in this bean and is always written empty.
        eos.writeNullField();
        eos.endSegment();
    }

    /**
     * Copies all eight fields directly, without the setter checks and without the ordinal.
     */
    public EDIElement createCopy() {
        SegmentPER_1 copy = new SegmentPER_1();
        copy.setLineNumber(lineNumber);
        copy.Per01 = Per01;
        copy.Per02 = Per02;
        copy.Per03 = Per03;
        copy.Per04 = Per04;
        copy.Per05 = Per05;
        copy.Per06 = Per06;
        copy.Per07 = Per07;
        copy.Per08 = Per08;
        return copy;
    }
}
