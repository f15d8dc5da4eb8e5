/*
 * Holds one two-field segment, a string qualifier and a BigDecimal amount, which parse reads from
 * an EDIInputStream and emit writes to an EDIOutputStream. parse stores the current segment number
 * as lineNumber before it reads the fields. When either field is missing, parse adds an error to
 * the stream instead of throwing. createCopy carries both fields and the line number over to a new
 * instance.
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
 * Monetary Amount: AMT01 qualifier, AMT02 a decimal amount.
 */
public class SegmentAMT_1 extends EDISegment {
   private static final Log log = LogFactory.getLog(SegmentAMT_1.class);

   public static final String SEGMENT_NAME       = "AMT";
   public static final int    FIELD_COUNT        = 2;

   private int lineNumber = 0;
   private String ordinal = null;

    private String Amt01;
    private BigDecimal Amt02;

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

    public String getAmt01() {
        return this.Amt01;
    }

    public void setAmt01(String val) {
        // Only AMT01's setter rejects null. setAmt02 accepts null, and emit then reports that null
        // as an error.
        if (val==null) {
            throw new NullPointerException("Field 'AMT01' may not be null");
        }
        this.Amt01 = val;
    }

    public BigDecimal getAmt02() {
        return this.Amt02;
    }

    public void setAmt02(BigDecimal val) {
        this.Amt02 = val;
    }

   public void parse(EDIInputStream eis) throws IOException {
      lineNumber = eis.getCurrentSegmentNumber();

      if (log.isDebugEnabled()) {
         log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
      }

      // Index 0 of the returned array is not read; AMT01 and AMT02 are at indexes 1 and 2.
      String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        Amt01 =
           eis.getStringValue(fields, 1, 1, 3, true);

        // An error is added when the parsed value is null or when the raw field is blank after
        // trimming, so a field of "  " counts as missing.
        if (Amt01==null || "".equals(fields[1].trim())) {
            eis.addError("Field 'AMT01' missing");
        }

        // The amount is read as a decimal with the required flag set, and it takes no numeric
        // arguments, unlike the string field.
        Amt02 =
           eis.getDecimalValue(fields, 2, true);

        if (Amt02==null || "".equals(fields[2].trim())) {
            eis.addError("Field 'AMT02' missing");
        }
    }

   public void emit(EDIOutputStream eos) throws IOException {
      eos.startSegment(SEGMENT_NAME);

      // field 1
        if (this.Amt01==null) {
            eos.addError("Emitting null mandatory field 'AMT01'");
        }
        eos.writeField(this.Amt01);

      // field 2
        if (this.Amt02==null) {
            eos.addError("Emitting null mandatory field 'AMT02'");
        }
        eos.writeField(this.Amt02);

      eos.endSegment();
   }

   public EDIElement createCopy() {
      SegmentAMT_1 copy = new SegmentAMT_1();
      // ordinal is not copied, so getOrdinal on the copy returns null.
      copy.setLineNumber(this.lineNumber);

        copy.Amt01 = this.Amt01;
        copy.Amt02 = this.Amt02;

      return copy;
   }
}
