/*
 * Models the TRN trace segment of a 276 transaction. parse stores the current segment number and
 * reads TRN01 and TRN02 through EDIInputStream. It records each null or blank field as a stream
 * error without stopping. emit writes both fields in order and reports nulls, and createCopy
 * duplicates the values and the line number.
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
 * Trace: TRN01 trace type, TRN02 the claim's trace number.
 */
public class SegmentTRN_1 extends EDISegment {
   private static final Log log = LogFactory.getLog(SegmentTRN_1.class);

   public static final String SEGMENT_NAME       = "TRN";
   public static final int    FIELD_COUNT        = 2;

   private int lineNumber = 0;
   private String ordinal = null;

    private String Trn01;
    private String Trn02;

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

    public String getTrn01() {
        return this.Trn01;
    }

    public void setTrn01(String val) {
        // Only TRN01 is guarded; setTrn02 accepts null. parse assigns both fields directly, so
        // either can be null after parsing.
        if (val==null) {
            throw new NullPointerException("Field 'TRN01' may not be null");
        }
        this.Trn01 = val;
    }

    public String getTrn02() {
        return this.Trn02;
    }

    public void setTrn02(String val) {
        this.Trn02 = val;
    }

   public void parse(EDIInputStream eis) throws IOException {
      lineNumber = eis.getCurrentSegmentNumber();

      if (log.isDebugEnabled()) {
         log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
      }

      String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        Trn01 =
           eis.getStringValue(fields, 1, 1, 2, true);

        // fields[1] is trimmed, so a value of only spaces is reported as missing even when
        // getStringValue returned something.
        if (Trn01==null || "".equals(fields[1].trim())) {
            eis.addError("Field 'TRN01' missing");
        }

        Trn02 =
           eis.getStringValue(fields, 2, 1, 30, true);

        if (Trn02==null || "".equals(fields[2].trim())) {
            eis.addError("Field 'TRN02' missing");
        }
    }

   public void emit(EDIOutputStream eos) throws IOException {
      eos.startSegment(SEGMENT_NAME);

      // field 1
        if (this.Trn01==null) {
            // The error is recorded and the field is still written; emit reports a missing value
            // rather than stopping.
            eos.addError("Emitting null mandatory field 'TRN01'");
        }
        eos.writeField(this.Trn01);

      // field 2
        if (this.Trn02==null) {
            eos.addError("Emitting null mandatory field 'TRN02'");
        }
        eos.writeField(this.Trn02);

      eos.endSegment();
   }

   public EDIElement createCopy() {
      SegmentTRN_1 copy = new SegmentTRN_1();
      // The ordinal is not copied and stays null on the copy. The String fields are shared, since
      // String is immutable.
      copy.setLineNumber(this.lineNumber);

        copy.Trn01 = this.Trn01;
        copy.Trn02 = this.Trn02;

      return copy;
   }
}
