/*
 * Holds the values of one PLA segment and moves them between the bean and the EDI streams: parse
 * fills the fields from an EDIInputStream, emit writes them back through an EDIOutputStream, and
 * createCopy duplicates them. The setters and parse both check values with Field306, Field98 and
 * Field1203, passing the current ordinal and the position number. The setters throw on a bad or
 * null value, while parse records each problem on the input stream and keeps going. Because every
 * check reads the ordinal, it should be set before any setter or parse is called.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for one PLA segment. Positions 1, 2, 3 and 5 are stored; position 4 has no field and is
 * always emitted empty.
 */
public class SegmentPLA_1 extends EDISegment {
   private static final Log log = LogFactory.getLog(SegmentPLA_1.class);

   public static final String SEGMENT_NAME       = "PLA";
   /**
    * Passed to readSegment as the field count, and parse then indexes the returned array directly
    * by position, 1 through 5.
    */
   public static final int    FIELD_COUNT        = 5;

   /**
    * Stays 0 until parse copies in the stream's segment number or a caller sets it.
    */
   private int lineNumber = 0;
   /**
    * Starts as null, so any validation that runs before setOrdinal receives a null ordinal.
    */
   private String ordinal = null;

    private String Pla01;
    private String Pla02;
    private Date   Pla03;
    private String Pla05;


   public int getLineNumber() {
      return lineNumber;
   }

   public void setLineNumber(int line) {
      this.lineNumber = line;
   }

   public String getOrdinal() {
      return this.ordinal;
   }

   /**
    * Package-private, so only classes in this package can change the ordinal that the validators
    * receive.
    */
   void setOrdinal(String ord) {
      this.ordinal = ord;
   }



    public String getPla01() { 
        return this.Pla01;
    }

  

    public void setPla01(String val) {
        if (val==null) {
            throw new NullPointerException("Field 'PLA01' may not be null");
        }
        // A rejected value throws here and leaves the previously stored PLA01 unchanged.
        if (Field306.validateValue(val, ordinal, 1)) {
            this.Pla01 = val;
        } else {
            throw new IllegalArgumentException("Field 'PLA01' cannot have value: "+val);
        }
    }



    public String getPla02() { 
        return this.Pla02;
    }

  

    public void setPla02(String val) {
        if (val==null) {
            throw new NullPointerException("Field 'PLA02' may not be null");
        }
        if (Field98.validateValue(val, ordinal, 2)) {
            this.Pla02 = val;
        } else {
            throw new IllegalArgumentException("Field 'PLA02' cannot have value: "+val);
        }
    }



    public Date getPla03() { 
        return this.Pla03;
    }

  

    /**
     * No null check here, although parse and emit both treat PLA03 as mandatory.
     */
    public void setPla03(Date val) {
        this.Pla03 = val;
    }



    public String getPla05() { 
        return this.Pla05;
    }

  

    public void setPla05(String val) {
        if (val==null) {
            throw new NullPointerException("Field 'PLA05' may not be null");
        }
        if (Field1203.validateValue(val, ordinal, 5)) {
            this.Pla05 = val;
        } else {
            throw new IllegalArgumentException("Field 'PLA05' cannot have value: "+val);
        }
    }


   public void parse(EDIInputStream eis) throws IOException {
      // Records where this segment sits in the input, and the debug message below uses it.
      lineNumber = eis.getCurrentSegmentNumber();

      if (log.isDebugEnabled()) {
         log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
      }

      // Position 4 is never read; parsing goes from 3 straight to 5.
      String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        Pla01 =
           eis.getStringValue(fields, 1, 1, 2, true);

        // Problems are recorded on the stream instead of thrown, so one parse can report errors
        // for every field.
        Field306.validateInputValue(eis, "PLA01", Pla01, ordinal, 1);

        // The value counts as missing if the read returned null or if the raw text is empty or
        // only whitespace after trimming.
        if (Pla01==null || "".equals(fields[1].trim())) {
            eis.addError("Field 'PLA01' missing");
        }

        Pla02 =
           eis.getStringValue(fields, 2, 2, 3, true);

        Field98.validateInputValue(eis, "PLA02", Pla02, ordinal, 2);

        if (Pla02==null || "".equals(fields[2].trim())) {
            eis.addError("Field 'PLA02' missing");
        }

        // A date that cannot be read leaves Pla03 null, which the check below reports as missing.
        Pla03 =
           eis.getDateValue(fields, 3, true);

        if (Pla03==null || "".equals(fields[3].trim())) {
            eis.addError("Field 'PLA03' missing");
        }

        // Position 4 is skipped, so PLA05 is read from fields[5] rather than fields[4].
        Pla05 =
           eis.getStringValue(fields, 5, 2, 3, true);

        Field1203.validateInputValue(eis, "PLA05", Pla05, ordinal, 5);

        if (Pla05==null || "".equals(fields[5].trim())) {
            eis.addError("Field 'PLA05' missing");
        }

    }



   /**
    * Every position is written, including null ones, so PLA05 stays at position 5.
    */
   public void emit(EDIOutputStream eos) throws IOException {
      eos.startSegment(SEGMENT_NAME);

      // field 1
        if (this.Pla01==null) {
            eos.addError("Emitting null mandatory field 'PLA01'");
        }
        // The field is written even after a null error is recorded, because emit reports problems
        // but never stops early.
        eos.writeField(this.Pla01);

      // field 2
        if (this.Pla02==null) {
            eos.addError("Emitting null mandatory field 'PLA02'");
        }
        eos.writeField(this.Pla02);

      // field 3
        if (this.Pla03==null) {
            eos.addError("Emitting null mandatory field 'PLA03'");
        }
        eos.writeField(this.Pla03);

      // field 4
        eos.writeNullField();

      // field 5
        if (this.Pla05==null) {
            eos.addError("Emitting null mandatory field 'PLA05'");
        }
        eos.writeField(this.Pla05);

      // Closes the segment opened by startSegment at the top of emit, so the two calls must stay
      // paired.
      eos.endSegment();
   }

   /**
    * The ordinal is not copied. Pla03 is the same Date object in both copies, so mutating it
    * through one shows in the other.
    */
   public EDIElement createCopy() {
      SegmentPLA_1 copy = new SegmentPLA_1();
      copy.setLineNumber(this.lineNumber);

        // The fields are assigned directly instead of through the setters, so no validation runs
        // and the copy's null ordinal has no effect.
        copy.Pla01 = this.Pla01;

        copy.Pla02 = this.Pla02;

        copy.Pla03 = this.Pla03;

        copy.Pla05 = this.Pla05;

      return copy;
   }
}
