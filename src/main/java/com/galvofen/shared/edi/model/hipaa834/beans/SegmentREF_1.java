/*
 * Holds the first two values of a REF segment, reading them in parse and writing them in emit.
 * Both values are required. parse adds stream errors when either is missing, and emit adds one for
 * each null. REF01 is also checked against Field128, using the ordinal from setOrdinal, both by
 * its setter and by parse.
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
 * Bean for one REF segment with two stored positions. Positions 3 and 4 are always emitted empty.
 */
public class SegmentREF_1 extends EDISegment {
   private static final Log log = LogFactory.getLog(SegmentREF_1.class);

   public static final String SEGMENT_NAME       = "REF";
   /**
    * Equals the two positions parse reads, while emit writes four positions.
    */
   public static final int    FIELD_COUNT        = 2;

   private int lineNumber = 0;
   /**
    * Passed only to the Field128 checks on REF01; copies start with it null.
    */
   private String ordinal = null;

    private String Ref01;
    private String Ref02;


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



    public String getRef01() { 
        return this.Ref01;
    }

  

    /**
     * Throws NullPointerException for null, and IllegalArgumentException when Field128 refuses the
     * value for this ordinal at position 1. REF01 keeps its old value in both cases.
     */
    public void setRef01(String val) {
        if (val==null) {
            throw new NullPointerException("Field 'REF01' may not be null");
        }
        if (Field128.validateValue(val, ordinal, 1)) {
            this.Ref01 = val;
        } else {
            throw new IllegalArgumentException("Field 'REF01' cannot have value: "+val);
        }
    }



    public String getRef02() { 
        return this.Ref02;
    }

  

    /**
     * Not checked here, while parse requires REF02 and emit reports it as missing when null.
     */
    public void setRef02(String val) {
        this.Ref02 = val;
    }


   public void parse(EDIInputStream eis) throws IOException {
      lineNumber = eis.getCurrentSegmentNumber();

      if (log.isDebugEnabled()) {
         log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
      }

      String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        // REF01 is required: the last argument is true and a missing check follows.
        Ref01 =
           eis.getStringValue(fields, 1, 2, 3, true);

        Field128.validateInputValue(eis, "REF01", Ref01, ordinal, 1);

        // Whitespace-only input counts as missing even when a value was parsed.
        if (Ref01==null || "".equals(fields[1].trim())) {
            eis.addError("Field 'REF01' missing");
        }

        // REF02 is only checked for presence; no FieldNNN code check applies.
        Ref02 =
           eis.getStringValue(fields, 2, 1, 30, true);

        if (Ref02==null || "".equals(fields[2].trim())) {
            eis.addError("Field 'REF02' missing");
        }

        // validate is empty for this segment, but a subclass override of the protected method
        // would run here, after both fields are set.
        this.validate(eis);
    }


   /**
    * No cross-field rules apply to this segment.
    */
   protected void validate(EDIInputStream eis) {

   }


   /**
    * Null fields record an error but are still written, which keeps REF02 at position 2.
    */
   public void emit(EDIOutputStream eos) throws IOException {
      eos.startSegment(SEGMENT_NAME);

      // field 1
        if (this.Ref01==null) {
            eos.addError("Emitting null mandatory field 'REF01'");
        }
        eos.writeField(this.Ref01);

      // field 2
        if (this.Ref02==null) {
            eos.addError("Emitting null mandatory field 'REF02'");
        }
        eos.writeField(this.Ref02);

      // field 3
        eos.writeNullField();

      // field 4
        eos.writeNullField();

      eos.endSegment();
   }

   /**
    * Fields are copied without setter validation, and the ordinal is left null.
    */
   public EDIElement createCopy() {
      SegmentREF_1 copy = new SegmentREF_1();
      copy.setLineNumber(this.lineNumber);

        copy.Ref01 = this.Ref01;

        copy.Ref02 = this.Ref02;

      return copy;
   }
}
