/*
 * Handles an SV1 segment of fifteen positions, of which ten are kept: two composites (positions 1
 * and 7), two decimal amounts and six strings. parse reads each composite only when the stream's
 * bounds check passes and gives it an ordinal built from this bean's ordinal plus its position.
 * The remaining fields go through the typed readers, and four of them are required and reported on
 * the stream when missing. emit rebuilds all fifteen positions, writing empty fields for positions
 * 6, 8, 10, 13 and 14 and letting each composite emit itself. createCopy handles the composites
 * through their own createCopy.
 */
package com.galvofen.shared.edi.model.hipaa837p.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SV1 segment, Professional Service: SV101, SV102, SV103, SV104, SV105, SV107, SV109, SV111, SV112, SV115.
 */
public class SegmentSV1_1 extends EDISegment {
    private static final Log log = LogFactory.getLog(SegmentSV1_1.class);
    public static final String SEGMENT_NAME = "SV1";
    /**
     * The count covers positions up to SV115; five of them (6, 8, 10, 13 and 14) are never stored.
     */
    public static final int FIELD_COUNT = 15;

    private int lineNumber = 0;
    private String ordinal = null;
    private CompositeC003 Sv101;
    private BigDecimal Sv102;
    private String Sv103;
    private BigDecimal Sv104;
    private String Sv105;
    private CompositeC004 Sv107;
    private String Sv109;
    private String Sv111;
    private String Sv112;
    private String Sv115;

    public int getLineNumber() { return lineNumber; }
    public void setLineNumber(int line) { lineNumber = line; }
    public String getOrdinal() { return ordinal; }
    void setOrdinal(String ord) { ordinal = ord; }
    public CompositeC003 getSv101() { return Sv101; }
    public void setSv101(CompositeC003 val) { Sv101 = val; }
    public BigDecimal getSv102() { return Sv102; }
    public void setSv102(BigDecimal val) { Sv102 = val; }
    public String getSv103() { return Sv103; }
    public void setSv103(String val) { Sv103 = val; }
    public BigDecimal getSv104() { return Sv104; }
    public void setSv104(BigDecimal val) { Sv104 = val; }
    public String getSv105() { return Sv105; }
    public void setSv105(String val) { Sv105 = val; }
    public CompositeC004 getSv107() { return Sv107; }
    public void setSv107(CompositeC004 val) { Sv107 = val; }
    public String getSv109() { return Sv109; }
    public void setSv109(String val) { Sv109 = val; }
    public String getSv111() { return Sv111; }
    public void setSv111(String val) { Sv111 = val; }
    public String getSv112() { return Sv112; }
    public void setSv112(String val) { Sv112 = val; }
    public String getSv115() { return Sv115; }
    public void setSv115(String val) { Sv115 = val; }

    public void parse(EDIInputStream eis) throws IOException {
        lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) log.debug("Starting segment SV1 on line " + lineNumber);
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // The composite is created only when checkBounds returns true. Otherwise Sv101 stays null
        // and the check below reports it as missing.
        if (eis.checkBounds(fields, 1, true)) {
            Sv101 = new CompositeC003();
            // The sub-ordinal is this bean's ordinal, a dash, then the position, so "3" gives
            // "3-1". A bean never given an ordinal produces "null-1", because string concatenation
            // turns the null into the text "null".
            Sv101.setOrdinal(ordinal + "-" + 1);
            Sv101.parse(eis, fields[1]);
        }
        // Only nullness is tested, so any composite that was created counts as present.
        if (Sv101 == null) eis.addError("Field 'SV101' missing");
        Sv102 = eis.getDecimalValue(fields, 2, true);
        if (Sv102 == null || "".equals(fields[2].trim())) eis.addError("Field 'SV102' missing");
        Sv103 = eis.getStringValue(fields, 3, 2, 2, true);
        if (Sv103 == null || "".equals(fields[3].trim())) eis.addError("Field 'SV103' missing");
        Sv104 = eis.getDecimalValue(fields, 4, true);
        if (Sv104 == null || "".equals(fields[4].trim())) eis.addError("Field 'SV104' missing");
        Sv105 = eis.getStringValue(fields, 5, 1, 2, false);
        // The composite is checked with false, like the optional scalar fields. No missing check
        // follows, so a null Sv107 is not an error.
        if (eis.checkBounds(fields, 7, false)) {
            Sv107 = new CompositeC004();
            Sv107.setOrdinal(ordinal + "-" + 7);
            Sv107.parse(eis, fields[7]);
        }
        Sv109 = eis.getStringValue(fields, 9, 1, 1, false);
        Sv111 = eis.getStringValue(fields, 11, 1, 1, false);
        Sv112 = eis.getStringValue(fields, 12, 1, 1, false);
        Sv115 = eis.getStringValue(fields, 15, 1, 1, false);
    }

    public void emit(EDIOutputStream eos) throws IOException {
        eos.startSegment(SEGMENT_NAME);
        if (Sv101 == null) eos.addError("Emitting null mandatory field 'SV101'");
        // A null composite becomes one empty field, so the amounts that follow stay at position 2
        // onward.
        if (Sv101 != null) Sv101.emit(eos); else eos.writeNullField();
        if (Sv102 == null) eos.addError("Emitting null mandatory field 'SV102'");
        eos.writeField(Sv102);
        if (Sv103 == null) eos.addError("Emitting null mandatory field 'SV103'");
        eos.writeField(Sv103);
        if (Sv104 == null) eos.addError("Emitting null mandatory field 'SV104'");
        eos.writeField(Sv104);
        eos.writeField(Sv105);
        // This is the empty SV106. Each writeNullField below stands for an unstored position, and
        // the sequence 6, 8, 10, 13, 14 keeps Sv115 in the fifteenth place.
        eos.writeNullField();
        if (Sv107 != null) Sv107.emit(eos); else eos.writeNullField();
        eos.writeNullField();
        eos.writeField(Sv109);
        eos.writeNullField();
        eos.writeField(Sv111);
        eos.writeField(Sv112);
        eos.writeNullField();
        eos.writeNullField();
        eos.writeField(Sv115);
        eos.endSegment();
    }

    public EDIElement createCopy() {
        SegmentSV1_1 copy = new SegmentSV1_1();
        copy.setLineNumber(lineNumber);
        // Composites are passed through their own createCopy instead of being assigned directly. A
        // null composite stays null in the copy.
        if (Sv101 != null) copy.Sv101 = (CompositeC003) Sv101.createCopy();
        copy.Sv102 = Sv102;
        copy.Sv103 = Sv103;
        copy.Sv104 = Sv104;
        copy.Sv105 = Sv105;
        if (Sv107 != null) copy.Sv107 = (CompositeC004) Sv107.createCopy();
        copy.Sv109 = Sv109;
        copy.Sv111 = Sv111;
        copy.Sv112 = Sv112;
        copy.Sv115 = Sv115;
        return copy;
    }
}
