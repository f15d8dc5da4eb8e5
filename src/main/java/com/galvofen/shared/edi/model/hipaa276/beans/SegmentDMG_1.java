/*
 * Holds a three-field segment of strings and moves it between an EDIInputStream and an
 * EDIOutputStream; all three fields are read as required. parse reads each field by position and
 * adds a stream error for each one that is missing. It then calls validate to check that the first
 * two fields are either both present or both absent. emit writes all three fields in order and
 * reports a null as an error, but still writes it. setDmg02 accepts null, while the other two
 * setters throw on it.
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
 * Demographic Information. DMG01 and DMG02 go together.
 */
public class SegmentDMG_1 extends EDISegment {
   private static final Log log = LogFactory.getLog(SegmentDMG_1.class);

   public static final String SEGMENT_NAME       = "DMG";
   public static final int    FIELD_COUNT        = 3;

   private int lineNumber = 0;
   private String ordinal = null;

    private String Dmg01;
    private String Dmg02;
    private String Dmg03;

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

    public String getDmg01() {
        return this.Dmg01;
    }

    public void setDmg01(String val) {
        if (val==null) {
            throw new NullPointerException("Field 'DMG01' may not be null");
        }
        this.Dmg01 = val;
    }

    public String getDmg02() {
        return this.Dmg02;
    }

    public void setDmg02(String val) {
        this.Dmg02 = val;
    }

    public String getDmg03() {
        return this.Dmg03;
    }

    public void setDmg03(String val) {
        if (val==null) {
            throw new NullPointerException("Field 'DMG03' may not be null");
        }
        this.Dmg03 = val;
    }

   public void parse(EDIInputStream eis) throws IOException {
      lineNumber = eis.getCurrentSegmentNumber();

      if (log.isDebugEnabled()) {
         log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
      }

      // Index 0 is not read; DMG01 to DMG03 are at indexes 1 to 3.
      String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        Dmg01 =
           eis.getStringValue(fields, 1, 2, 3, true);

        // A field that is blank after trimming counts as missing, just as a null result does.
        if (Dmg01==null || "".equals(fields[1].trim())) {
            eis.addError("Field 'DMG01' missing");
        }

        Dmg02 =
           eis.getStringValue(fields, 2, 1, 35, true);

        if (Dmg02==null || "".equals(fields[2].trim())) {
            eis.addError("Field 'DMG02' missing");
        }

        Dmg03 =
           eis.getStringValue(fields, 3, 1, 1, true);

        if (Dmg03==null || "".equals(fields[3].trim())) {
            eis.addError("Field 'DMG03' missing");
        }

        // validate runs after all three fields are assigned, so it checks the values from this
        // parse.
        this.validate(eis);
    }

   /**
    * Dmg01 and Dmg02: both set or neither.
    */
   protected void validate(EDIInputStream eis) {
      // Counts how many of the two fields are non-null and adds an error only when the count is
      // exactly 1. Because both fields are also read as required, a null Dmg02 produces two
      // errors: the "DMG02 missing" error above and this pairing error.
      int setCount = 0;
      if (this.Dmg01 != null) setCount++;
      if (this.Dmg02 != null) setCount++;
      if (setCount > 0 && setCount < 2) {
         eis.addError("If any of the following properties are set, all must be set: Dmg01, Dmg02");
      }
   }

   public void emit(EDIOutputStream eos) throws IOException {
      eos.startSegment(SEGMENT_NAME);

      // field 1
        if (this.Dmg01==null) {
            eos.addError("Emitting null mandatory field 'DMG01'");
        }
        eos.writeField(this.Dmg01);

      // field 2
        if (this.Dmg02==null) {
            eos.addError("Emitting null mandatory field 'DMG02'");
        }
        eos.writeField(this.Dmg02);

      // field 3
        if (this.Dmg03==null) {
            eos.addError("Emitting null mandatory field 'DMG03'");
        }
        eos.writeField(this.Dmg03);

      eos.endSegment();
   }

   public EDIElement createCopy() {
      SegmentDMG_1 copy = new SegmentDMG_1();
      // The line number and the three fields are copied, but ordinal is not.
      copy.setLineNumber(this.lineNumber);

        copy.Dmg01 = this.Dmg01;
        copy.Dmg02 = this.Dmg02;
        copy.Dmg03 = this.Dmg03;

      return copy;
   }
}
