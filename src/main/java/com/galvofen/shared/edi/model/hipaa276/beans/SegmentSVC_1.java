/*
 * Models the SVC service line segment of a 276 transaction, with seven positional fields: two C003
 * composites, four decimals and one string. parse reads the raw fields and hands composite text to
 * CompositeC003.parse, giving it an ordinal built from this segment's own. It reports the
 * mandatory SVC01 and SVC02 as stream errors when missing. emit writes the fields in position
 * order and calls writeNullField for an absent composite. createCopy copies the composites deeply
 * and shares the immutable BigDecimal and String values.
 */
package com.galvofen.shared.edi.model.hipaa276.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service Line Information; SVC01 and SVC06 are C003 composites.
 */
public class SegmentSVC_1 extends EDISegment {
   private static final Log log = LogFactory.getLog(SegmentSVC_1.class);

   public static final String SEGMENT_NAME       = "SVC";
   public static final int    FIELD_COUNT        = 7;

   private int lineNumber = 0;
   private String ordinal = null;

    private CompositeC003 Svc01;
    private BigDecimal Svc02;
    private BigDecimal Svc03;
    private String Svc04;
    private BigDecimal Svc05;
    private CompositeC003 Svc06;
    private BigDecimal Svc07;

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

    public CompositeC003 getSvc01() {
        return this.Svc01;
    }

    public void setSvc01(CompositeC003 val) {
        this.Svc01 = val;
    }

    public BigDecimal getSvc02() {
        return this.Svc02;
    }

    public void setSvc02(BigDecimal val) {
        this.Svc02 = val;
    }

    public BigDecimal getSvc03() {
        return this.Svc03;
    }

    public void setSvc03(BigDecimal val) {
        this.Svc03 = val;
    }

    public String getSvc04() {
        return this.Svc04;
    }

    public void setSvc04(String val) {
        this.Svc04 = val;
    }

    public BigDecimal getSvc05() {
        return this.Svc05;
    }

    public void setSvc05(BigDecimal val) {
        this.Svc05 = val;
    }

    public CompositeC003 getSvc06() {
        return this.Svc06;
    }

    public void setSvc06(CompositeC003 val) {
        this.Svc06 = val;
    }

    public BigDecimal getSvc07() {
        return this.Svc07;
    }

    public void setSvc07(BigDecimal val) {
        this.Svc07 = val;
    }

   public void parse(EDIInputStream eis) throws IOException {
      lineNumber = eis.getCurrentSegmentNumber();

      if (log.isDebugEnabled()) {
         log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
      }

      String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        if (eis.checkBounds(fields, 1, true)) {
            Svc01 = new CompositeC003();
            // The child's ordinal is this segment's ordinal plus the field position. With ordinal
            // "21", the composite gets "21-1".
            Svc01.setOrdinal(ordinal + "-" + 1);
            // The whole text of field 1 is handed to the composite, which parses its own
            // components from it using the same input stream.
            Svc01.parse(eis, fields[1]);
        }

        // Checked after the composite step. SVC01 counts as missing when checkBounds failed and no
        // composite was made, or when the field text is blank.
        if (Svc01==null || "".equals(fields[1].trim())) {
            eis.addError("Field 'SVC01' missing");
        }

        Svc02 =
           eis.getDecimalValue(fields, 2, true);

        if (Svc02==null || "".equals(fields[2].trim())) {
            eis.addError("Field 'SVC02' missing");
        }

        // SVC03, SVC04, SVC05 and SVC07 are read with false and get no missing check, so an absent
        // value leaves the field null without an error.
        Svc03 =
           eis.getDecimalValue(fields, 3, false);

        Svc04 =
           eis.getStringValue(fields, 4, 1, 48, false);

        Svc05 =
           eis.getDecimalValue(fields, 5, false);

        // Same pattern as SVC01 but optional. When the field is absent, no composite is created
        // and no error is added.
        if (eis.checkBounds(fields, 6, false)) {
            Svc06 = new CompositeC003();
            Svc06.setOrdinal(ordinal + "-" + 6);
            Svc06.parse(eis, fields[6]);
        }

        Svc07 =
           eis.getDecimalValue(fields, 7, false);
    }

   public void emit(EDIOutputStream eos) throws IOException {
      eos.startSegment(SEGMENT_NAME);

      // field 1
        if (this.Svc01==null) {
            eos.addError("Emitting null mandatory field 'SVC01'");
        }
        // A present composite writes itself. Otherwise writeNullField is called, so something is
        // still emitted at position 1 before SVC02.
        if (this.Svc01 != null) {
            this.Svc01.emit(eos);
        } else {
            eos.writeNullField();
        }

      // field 2
        if (this.Svc02==null) {
            eos.addError("Emitting null mandatory field 'SVC02'");
        }
        // Still written after the error is recorded; a missing SVC02 does not stop the segment.
        eos.writeField(this.Svc02);

      // field 3
        eos.writeField(this.Svc03);

      // field 4
        eos.writeField(this.Svc04);

      // field 5
        eos.writeField(this.Svc05);

      // field 6
        if (this.Svc06 != null) {
            this.Svc06.emit(eos);
        } else {
            // When SVC06 is absent but SVC07 is set, this call keeps a slot for field 6 ahead of
            // SVC07.
            eos.writeNullField();
        }

      // field 7
        eos.writeField(this.Svc07);

      eos.endSegment();
   }

   public EDIElement createCopy() {
      SegmentSVC_1 copy = new SegmentSVC_1();
      copy.setLineNumber(this.lineNumber);

        if (this.Svc01 != null) {
            // Composites are copied through their own createCopy, so the copy does not share the
            // C003 objects. BigDecimal and String are immutable and are shared as is.
            copy.Svc01 = (CompositeC003) this.Svc01.createCopy();
        }
        copy.Svc02 = this.Svc02;
        copy.Svc03 = this.Svc03;
        copy.Svc04 = this.Svc04;
        copy.Svc05 = this.Svc05;
        if (this.Svc06 != null) {
            copy.Svc06 = (CompositeC003) this.Svc06.createCopy();
        }
        copy.Svc07 = this.Svc07;

      return copy;
   }
}
