/*
 * Holds a five-field segment: two mandatory strings, an optional string, an optional Date and
 * another optional string. parse reads the fields by position from an EDIInputStream after noting
 * the segment number, and emit writes them in the same order to an EDIOutputStream. A missing
 * mandatory field becomes a stream error in both directions, not an exception. The setters for
 * BHT01 and BHT02 throw NullPointerException on null, and the other setters accept it.
 */
package com.galvofen.shared.edi.model.hipaa276.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Beginning of Hierarchical Transaction; BHT04 is a date (CCYYMMDD).
 */
public class SegmentBHT_1 extends EDISegment {
   private static final Log log = LogFactory.getLog(SegmentBHT_1.class);

   public static final String SEGMENT_NAME       = "BHT";
   public static final int    FIELD_COUNT        = 5;

   /**
    * Set from the stream's current segment number during parse and copied by createCopy. It stays
    * 0 on an object built by hand unless setLineNumber is called.
    */
   private int lineNumber = 0;
   private String ordinal = null;

    private String Bht01;
    private String Bht02;
    private String Bht03;
    private Date Bht04;
    private String Bht05;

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

    public String getBht01() {
        return this.Bht01;
    }

    public void setBht01(String val) {
        if (val==null) {
            throw new NullPointerException("Field 'BHT01' may not be null");
        }
        this.Bht01 = val;
    }

    public String getBht02() {
        return this.Bht02;
    }

    public void setBht02(String val) {
        if (val==null) {
            throw new NullPointerException("Field 'BHT02' may not be null");
        }
        this.Bht02 = val;
    }

    public String getBht03() {
        return this.Bht03;
    }

    public void setBht03(String val) {
        this.Bht03 = val;
    }

    public Date getBht04() {
        return this.Bht04;
    }

    public void setBht04(Date val) {
        this.Bht04 = val;
    }

    public String getBht05() {
        return this.Bht05;
    }

    public void setBht05(String val) {
        this.Bht05 = val;
    }

   public void parse(EDIInputStream eis) throws IOException {
      lineNumber = eis.getCurrentSegmentNumber();

      if (log.isDebugEnabled()) {
         log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
      }

      // Index 0 is not read; BHT01 to BHT05 sit at indexes 1 to 5 of the returned array.
      String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        Bht01 =
           eis.getStringValue(fields, 1, 4, 4, true);

        // A null result counts as missing, and so does a raw field that trims to an empty string.
        if (Bht01==null || "".equals(fields[1].trim())) {
            eis.addError("Field 'BHT01' missing");
        }

        Bht02 =
           eis.getStringValue(fields, 2, 2, 2, true);

        if (Bht02==null || "".equals(fields[2].trim())) {
            eis.addError("Field 'BHT02' missing");
        }

        // From this field on, the required flag is false and no missing-check follows, so a null
        // result is accepted silently.
        Bht03 =
           eis.getStringValue(fields, 3, 1, 30, false);

        // BHT04 is read through getDateValue into a java.util.Date, not kept as text.
        Bht04 =
           eis.getDateValue(fields, 4, false);

        Bht05 =
           eis.getStringValue(fields, 5, 4, 8, false);
    }

   public void emit(EDIOutputStream eos) throws IOException {
      eos.startSegment(SEGMENT_NAME);

      // field 1
        if (this.Bht01==null) {
            eos.addError("Emitting null mandatory field 'BHT01'");
        }
        eos.writeField(this.Bht01);

      // field 2
        if (this.Bht02==null) {
            eos.addError("Emitting null mandatory field 'BHT02'");
        }
        eos.writeField(this.Bht02);

      // field 3
        eos.writeField(this.Bht03);

      // field 4
        eos.writeField(this.Bht04);

      // field 5
        eos.writeField(this.Bht05);

      eos.endSegment();
   }

   public EDIElement createCopy() {
      SegmentBHT_1 copy = new SegmentBHT_1();
      // The copy is given the same Date object by plain assignment, so changing that Date through
      // one instance also changes it in the other.
      copy.setLineNumber(this.lineNumber);

        copy.Bht01 = this.Bht01;
        copy.Bht02 = this.Bht02;
        copy.Bht03 = this.Bht03;
        copy.Bht04 = this.Bht04;
        copy.Bht05 = this.Bht05;

      return copy;
   }
}
