/*
 * Holds a four-field string segment in which the first and third fields are required and the
 * second and fourth are optional. parse reads the fields by position after noting the segment
 * number, and it adds a stream error only when a required field is null or blank. emit writes all
 * four fields in order and passes nulls in the optional fields straight to writeField. Only
 * setHl03 rejects null; setHl01 accepts null even though parse and emit treat that field as
 * mandatory.
 */
package com.galvofen.shared.edi.model.hipaa276.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Hierarchical Level; HL03 tells the level (20, 21, 19, 22, 23). HL02 and HL04 are optional.
 */
public class SegmentHL_1 extends EDISegment {
   private static final Log log = LogFactory.getLog(SegmentHL_1.class);

   public static final String SEGMENT_NAME       = "HL";
   public static final int    FIELD_COUNT        = 4;

   private int lineNumber = 0;
   private String ordinal = null;

    private String Hl01;
    private String Hl02;
    private String Hl03;
    private String Hl04;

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

    public String getHl01() {
        return this.Hl01;
    }

    public void setHl01(String val) {
        this.Hl01 = val;
    }

    public String getHl02() {
        return this.Hl02;
    }

    public void setHl02(String val) {
        this.Hl02 = val;
    }

    public String getHl03() {
        return this.Hl03;
    }

    public void setHl03(String val) {
        if (val==null) {
            throw new NullPointerException("Field 'HL03' may not be null");
        }
        this.Hl03 = val;
    }

    public String getHl04() {
        return this.Hl04;
    }

    public void setHl04(String val) {
        this.Hl04 = val;
    }

   public void parse(EDIInputStream eis) throws IOException {
      lineNumber = eis.getCurrentSegmentNumber();

      if (log.isDebugEnabled()) {
         log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
      }

      // Index 0 is not read; HL01 to HL04 are at indexes 1 to 4.
      String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        Hl01 =
           eis.getStringValue(fields, 1, 1, 12, true);

        // A required field counts as missing when it is null or blank after trimming.
        if (Hl01==null || "".equals(fields[1].trim())) {
            eis.addError("Field 'HL01' missing");
        }

        // This field is optional and no check follows, so any result is stored without an error.
        Hl02 =
           eis.getStringValue(fields, 2, 1, 12, false);

        Hl03 =
           eis.getStringValue(fields, 3, 1, 2, true);

        if (Hl03==null || "".equals(fields[3].trim())) {
            eis.addError("Field 'HL03' missing");
        }

        // This field is optional in the same way as HL02, so a missing value adds no error.
        Hl04 =
           eis.getStringValue(fields, 4, 1, 1, false);
    }

   public void emit(EDIOutputStream eos) throws IOException {
      eos.startSegment(SEGMENT_NAME);

      // field 1
        if (this.Hl01==null) {
            eos.addError("Emitting null mandatory field 'HL01'");
        }
        // The null check on HL01 only reports the problem. The field is still written, so HL03
        // stays in the third position.
        eos.writeField(this.Hl01);

      // field 2
        eos.writeField(this.Hl02);

      // field 3
        if (this.Hl03==null) {
            eos.addError("Emitting null mandatory field 'HL03'");
        }
        eos.writeField(this.Hl03);

      // field 4
        eos.writeField(this.Hl04);

      eos.endSegment();
   }

   public EDIElement createCopy() {
      SegmentHL_1 copy = new SegmentHL_1();
      // The line number and the four fields are copied, but ordinal is not.
      copy.setLineNumber(this.lineNumber);

        copy.Hl01 = this.Hl01;
        copy.Hl02 = this.Hl02;
        copy.Hl03 = this.Hl03;
        copy.Hl04 = this.Hl04;

      return copy;
   }
}
