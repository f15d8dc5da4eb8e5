/*
 * Holds a nine-field string segment and moves it between an EDIInputStream and an EDIOutputStream.
 * parse notes the segment number and reads fields 1 to 9 by position, adding stream errors when
 * either of the first two required fields is missing. It then calls validate to require that
 * fields 8 and 9 are either both present or both absent. emit writes all nine fields in order and
 * reports only the first two when null. emit does not call validate, so the pairing of fields 8
 * and 9 is checked only during parse.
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
 * Individual or Organizational Name, used by all five 2100 loops. NM108 and NM109 go together.
 */
public class SegmentNM1_5 extends EDISegment {
   private static final Log log = LogFactory.getLog(SegmentNM1_5.class);

   public static final String SEGMENT_NAME       = "NM1";
   public static final int    FIELD_COUNT        = 9;

   private int lineNumber = 0;
   private String ordinal = null;

    private String Nm101;
    private String Nm102;
    private String Nm103;
    private String Nm104;
    private String Nm105;
    private String Nm106;
    private String Nm107;
    private String Nm108;
    private String Nm109;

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

    public String getNm101() {
        return this.Nm101;
    }

    public void setNm101(String val) {
        if (val==null) {
            throw new NullPointerException("Field 'NM101' may not be null");
        }
        this.Nm101 = val;
    }

    public String getNm102() {
        return this.Nm102;
    }

    public void setNm102(String val) {
        if (val==null) {
            throw new NullPointerException("Field 'NM102' may not be null");
        }
        this.Nm102 = val;
    }

    public String getNm103() {
        return this.Nm103;
    }

    public void setNm103(String val) {
        this.Nm103 = val;
    }

    public String getNm104() {
        return this.Nm104;
    }

    public void setNm104(String val) {
        this.Nm104 = val;
    }

    public String getNm105() {
        return this.Nm105;
    }

    public void setNm105(String val) {
        this.Nm105 = val;
    }

    public String getNm106() {
        return this.Nm106;
    }

    public void setNm106(String val) {
        this.Nm106 = val;
    }

    public String getNm107() {
        return this.Nm107;
    }

    public void setNm107(String val) {
        this.Nm107 = val;
    }

    public String getNm108() {
        return this.Nm108;
    }

    public void setNm108(String val) {
        this.Nm108 = val;
    }

    public String getNm109() {
        return this.Nm109;
    }

    public void setNm109(String val) {
        this.Nm109 = val;
    }

   public void parse(EDIInputStream eis) throws IOException {
      lineNumber = eis.getCurrentSegmentNumber();

      if (log.isDebugEnabled()) {
         log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
      }

      // Index 0 is not read; NM101 to NM109 sit at indexes 1 to 9.
      String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        Nm101 =
           eis.getStringValue(fields, 1, 2, 3, true);

        // A field that is blank after trimming counts as missing, just as a null result does.
        if (Nm101==null || "".equals(fields[1].trim())) {
            eis.addError("Field 'NM101' missing");
        }

        Nm102 =
           eis.getStringValue(fields, 2, 1, 1, true);

        if (Nm102==null || "".equals(fields[2].trim())) {
            eis.addError("Field 'NM102' missing");
        }

        // Fields 3 to 9 are read with the required flag false and have no missing-check, so empty
        // input in them adds no error here.
        Nm103 =
           eis.getStringValue(fields, 3, 1, 35, false);

        Nm104 =
           eis.getStringValue(fields, 4, 1, 25, false);

        Nm105 =
           eis.getStringValue(fields, 5, 1, 25, false);

        Nm106 =
           eis.getStringValue(fields, 6, 1, 10, false);

        Nm107 =
           eis.getStringValue(fields, 7, 1, 10, false);

        Nm108 =
           eis.getStringValue(fields, 8, 1, 2, false);

        Nm109 =
           eis.getStringValue(fields, 9, 2, 80, false);

        // validate is called only after Nm108 and Nm109 have both been assigned from this parse.
        this.validate(eis);
    }

   /**
    * Nm108 and Nm109: both set or neither.
    */
   protected void validate(EDIInputStream eis) {
      // If Nm108 holds a value and Nm109 is null, setCount is 1 and an error is added. When both
      // are null the count is 0, when both are set it is 2, and neither case reports anything.
      int setCount = 0;
      if (this.Nm108 != null) setCount++;
      if (this.Nm109 != null) setCount++;
      if (setCount > 0 && setCount < 2) {
         eis.addError("If any of the following properties are set, all must be set: Nm108, Nm109");
      }
   }

   public void emit(EDIOutputStream eos) throws IOException {
      eos.startSegment(SEGMENT_NAME);

      // field 1
        if (this.Nm101==null) {
            eos.addError("Emitting null mandatory field 'NM101'");
        }
        // A null NM101 is still written, so the later fields keep their positions in the segment.
        eos.writeField(this.Nm101);

      // field 2
        if (this.Nm102==null) {
            eos.addError("Emitting null mandatory field 'NM102'");
        }
        eos.writeField(this.Nm102);

      // field 3
        eos.writeField(this.Nm103);

      // field 4
        eos.writeField(this.Nm104);

      // field 5
        eos.writeField(this.Nm105);

      // field 6
        eos.writeField(this.Nm106);

      // field 7
        eos.writeField(this.Nm107);

      // field 8
        eos.writeField(this.Nm108);

      // field 9
        eos.writeField(this.Nm109);

      eos.endSegment();
   }

   public EDIElement createCopy() {
      SegmentNM1_5 copy = new SegmentNM1_5();
      // The line number and all nine fields are copied, but ordinal is not.
      copy.setLineNumber(this.lineNumber);

        copy.Nm101 = this.Nm101;
        copy.Nm102 = this.Nm102;
        copy.Nm103 = this.Nm103;
        copy.Nm104 = this.Nm104;
        copy.Nm105 = this.Nm105;
        copy.Nm106 = this.Nm106;
        copy.Nm107 = this.Nm107;
        copy.Nm108 = this.Nm108;
        copy.Nm109 = this.Nm109;

      return copy;
   }
}
