/*
 * Holds one NM1 segment as ten string fields and converts it between raw EDI input, these fields
 * and EDI output. parse reads the segment from an EDIInputStream and fills every field. It checks
 * fields 1, 2, 8 and 10 against their Field validators, then runs validate. Problems found while
 * parsing or emitting are reported through addError rather than thrown. Setters for fields 1, 2, 8
 * and 10 throw on rejected values, while the other setters store anything. The ordinal is handed
 * to every validator call.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentNM1_5 extends EDISegment {
   private static final Log log = LogFactory.getLog(SegmentNM1_5.class);

   public static final String SEGMENT_NAME       = "NM1";
   public static final int    FIELD_COUNT        = 10;

   /**
    * Segment number taken from the input stream by parse; it stays 0 until parse or setLineNumber
    * runs.
    */
   private int lineNumber = 0;
   /**
    * Passed unchanged to the Field98, Field1065, Field66 and Field706 checks; it stays null unless
    * setOrdinal is called.
    */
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
    private String Nm110;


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
    * Package-private, so only classes in this package can set the ordinal the validators receive.
    */
   void setOrdinal(String ord) {
      this.ordinal = ord;
   }



    public String getNm101() { 
        return this.Nm101;
    }

  

    /**
     * Rejects null with NullPointerException and any value Field98 refuses with
     * IllegalArgumentException; after either throw the previous value is kept.
     */
    public void setNm101(String val) {
        if (val==null) {
            throw new NullPointerException("Field 'NM101' may not be null");
        }
        if (Field98.validateValue(val, ordinal, 1)) {
            this.Nm101 = val;
        } else {
            throw new IllegalArgumentException("Field 'NM101' cannot have value: "+val);
        }
    }



    public String getNm102() { 
        return this.Nm102;
    }

  

    public void setNm102(String val) {
        if (val==null) {
            throw new NullPointerException("Field 'NM102' may not be null");
        }
        if (Field1065.validateValue(val, ordinal, 2)) {
            this.Nm102 = val;
        } else {
            throw new IllegalArgumentException("Field 'NM102' cannot have value: "+val);
        }
    }



    public String getNm103() { 
        return this.Nm103;
    }

  

    /**
     * Stores any value, null included, without validation; NM104 to NM107 and NM109 behave the
     * same way.
     */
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

  

    /**
     * Unlike NM101, NM102 and NM110, null is not rejected up front; it is passed to Field66 as is
     * and stored only if Field66 accepts it.
     */
    public void setNm108(String val) {
        if (Field66.validateValue(val, ordinal, 8)) {
            this.Nm108 = val;
        } else {
            throw new IllegalArgumentException("Field 'NM108' cannot have value: "+val);
        }
    }



    public String getNm109() { 
        return this.Nm109;
    }

  

    public void setNm109(String val) {
        this.Nm109 = val;
    }



    public String getNm110() { 
        return this.Nm110;
    }

  

    public void setNm110(String val) {
        if (val==null) {
            throw new NullPointerException("Field 'NM110' may not be null");
        }
        if (Field706.validateValue(val, ordinal, 10)) {
            this.Nm110 = val;
        } else {
            throw new IllegalArgumentException("Field 'NM110' cannot have value: "+val);
        }
    }


   public void parse(EDIInputStream eis) throws IOException {
      // Taken from the stream before readSegment is called, so the debug line below can report it.
      lineNumber = eis.getCurrentSegmentNumber();

      if (log.isDebugEnabled()) {
         log.debug("Starting segment " + SEGMENT_NAME + " on line " + lineNumber);
      }

      // The reads below use indexes 1 through 10, so NM101 sits at index 1 rather than 0.
      String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);

        Nm101 =
           eis.getStringValue(fields, 1, 2, 3, true);

        Field98.validateInputValue(eis, "NM101", Nm101, ordinal, 1);

        // Checks both the parsed value and the trimmed raw text, so a field holding only spaces is
        // reported as missing even if getStringValue returned something.
        if (Nm101==null || "".equals(fields[1].trim())) {
            eis.addError("Field 'NM101' missing");
        }

        Nm102 =
           eis.getStringValue(fields, 2, 1, 1, true);

        Field1065.validateInputValue(eis, "NM102", Nm102, ordinal, 2);

        if (Nm102==null || "".equals(fields[2].trim())) {
            eis.addError("Field 'NM102' missing");
        }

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

        // NM108 gets no missing check here; its only presence rule is the pairing with NM109 in
        // validate.
        Field66.validateInputValue(eis, "NM108", Nm108, ordinal, 8);

        Nm109 =
           eis.getStringValue(fields, 9, 2, 80, false);

        // NM110 is read as required, then checked by Field706 and for blank raw text, the same way
        // as NM101 and NM102.
        Nm110 =
           eis.getStringValue(fields, 10, 2, 2, true);

        Field706.validateInputValue(eis, "NM110", Nm110, ordinal, 10);

        if (Nm110==null || "".equals(fields[10].trim())) {
            eis.addError("Field 'NM110' missing");
        }

        // Runs only after every field is read, because the paired check compares NM108 with NM109.
        this.validate(eis);
    }


   /**
    * Counts how many of NM108 and NM109 are non-null and adds an error only when exactly one is
    * set. For example, NM108 set with NM109 null gives setCount 1, which is reported; both null
    * gives 0 and both set gives 2, and neither is reported.
    */
   protected void validate(EDIInputStream eis) {
      int setCount = 0;
      if (this.Nm108 != null) setCount++;
      if (this.Nm109 != null) setCount++;
      if (setCount > 0 && setCount < 2) {
         eis.addError("If any of the following properties are set, all must be set: Nm108, Nm109");
      }

   }


   /**
    * Writes fields 1 to 10 in order, then one extra empty field. A null mandatory field is
    * reported with addError but is still passed to writeField, so emitting carries on.
    */
   public void emit(EDIOutputStream eos) throws IOException {
      eos.startSegment(SEGMENT_NAME);

      // field 1
        if (this.Nm101==null) {
            eos.addError("Emitting null mandatory field 'NM101'");
        }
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

      // field 10
        if (this.Nm110==null) {
            eos.addError("Emitting null mandatory field 'NM110'");
        }
        eos.writeField(this.Nm110);

      // field 11
        eos.writeNullField();

      eos.endSegment();
   }

   /**
    * Assigns lineNumber and the ten field values directly into a new instance, bypassing the
    * setters, so no validation runs and nothing is thrown even for values the setters would
    * refuse.
    */
   public EDIElement createCopy() {
      SegmentNM1_5 copy = new SegmentNM1_5();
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

        copy.Nm110 = this.Nm110;

      return copy;
   }
}
