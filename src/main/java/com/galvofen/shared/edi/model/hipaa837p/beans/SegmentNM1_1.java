/*
 * Holds an NM1 segment, reading positions 1 to 5, 8 and 9 and ignoring 6 and 7. parse checks the
 * required elements (01, 02, 03, 08, 09) and adds an error for each one missing, while 04 and 05
 * may be null. emit writes the values back in position order and fills the two ignored slots with
 * empty fields, reproducing the layout parse read. Three classes in this package share the NM1
 * segment name and field count and differ in which optional positions they keep.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * NM1 segment, Individual or Organizational Name (submitter): NM101, NM102, NM103, NM104, NM105, NM108, NM109.
 */
public class SegmentNM1_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentNM1_1.class);
    public static final String SEGMENT_NAME = "NM1";
    /**
     * Nine positions even though only seven are modelled, because NM108 and NM109 sit at positions
     * 8 and 9.
     */
    public static final int FIELD_COUNT = 9;

    private int lineNumber = 0;
    private String ordinal = null;
    private String Nm101;
    private String Nm102;
    private String Nm103;
    private String Nm104;
    private String Nm105;
    private String Nm108;
    private String Nm109;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public String getNm101() { return Nm101; }
    public void setNm101(String val) { Nm101 = val; }
    public String getNm102() { return Nm102; }
    public void setNm102(String val) { Nm102 = val; }
    public String getNm103() { return Nm103; }
    public void setNm103(String val) { Nm103 = val; }
    public String getNm104() { return Nm104; }
    public void setNm104(String val) { Nm104 = val; }
    public String getNm105() { return Nm105; }
    public void setNm105(String val) { Nm105 = val; }
    public String getNm108() { return Nm108; }
    public void setNm108(String val) { Nm108 = val; }
    public String getNm109() { return Nm109; }
    public void setNm109(String val) { Nm109 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment NM1 on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        Nm101 = eis.getStringValue(fields, 1, 2, 3, true);
        if (Nm101 == null || "".equals(fields[1].trim())) eis.addError("Field 'NM101' missing");
        Nm102 = eis.getStringValue(fields, 2, 1, 1, true);
        if (Nm102 == null || "".equals(fields[2].trim())) eis.addError("Field 'NM102' missing");
        Nm103 = eis.getStringValue(fields, 3, 1, 35, true);
        if (Nm103 == null || "".equals(fields[3].trim())) eis.addError("Field 'NM103' missing");
        Nm104 = eis.getStringValue(fields, 4, 1, 25, false);
        // Positions 6 and 7 are skipped. Any data in them is dropped on parse and replaced by
        // empty fields on emit.
        Nm105 = eis.getStringValue(fields, 5, 1, 25, false);
        // Reading jumps to position 8, so NM108 and NM109 are taken from their own positions
        // whatever positions 6 and 7 held.
        Nm108 = eis.getStringValue(fields, 8, 1, 2, true);
        if (Nm108 == null || "".equals(fields[8].trim())) eis.addError("Field 'NM108' missing");
        Nm109 = eis.getStringValue(fields, 9, 2, 80, true);
        if (Nm109 == null || "".equals(fields[9].trim())) eis.addError("Field 'NM109' missing");
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Nm101 == null) eos.addError("Emitting null mandatory field 'NM101'");
        eos.writeField(Nm101);
        if (Nm102 == null) eos.addError("Emitting null mandatory field 'NM102'");
        eos.writeField(Nm102);
        if (Nm103 == null) eos.addError("Emitting null mandatory field 'NM103'");
        eos.writeField(Nm103);
        eos.writeField(Nm104);
        eos.writeField(Nm105);
        // Two placeholders, for positions 6 and 7. With only one, Nm108 would go out as element 7
        // and Nm109 as element 8.
        eos.writeNullField();
        eos.writeNullField();
        if (Nm108 == null) eos.addError("Emitting null mandatory field 'NM108'");
        eos.writeField(Nm108);
        if (Nm109 == null) eos.addError("Emitting null mandatory field 'NM109'");
        eos.writeField(Nm109);
        eos.endSegment();
    }

    /**
     * Copies the seven modelled values and the line number; ordinal is not copied.
     */
    public EDIElement createCopy() {
        SegmentNM1_1 copy = new SegmentNM1_1();
        copy.setLineNumber(lineNumber);
        copy.Nm101 = Nm101;
        copy.Nm102 = Nm102;
        copy.Nm103 = Nm103;
        copy.Nm104 = Nm104;
        copy.Nm105 = Nm105;
        copy.Nm108 = Nm108;
        copy.Nm109 = Nm109;
        return copy;
    }
}
