package com.galvofen.shared.edi.model.hipaa820.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * To provide an accounting of the oustanding balance due.
 */
public class SegmentENT_1
    extends EDISegment
{
    private static final Log log = LogFactory.getLog(SegmentENT_1.class);

    public static final String SEGMENT_NAME = "ENT";
    /**
     * parse reads fields[1] through fields[4], so the array must have at least five entries.
     */
    public static final int FIELD_COUNT = 4;

    private int lineNumber = 0;
    /**
     * Passed to the code-set validators for ENT02 and ENT03. It is null until setOrdinal runs and
     * is not copied.
     */
    private String ordinal = null;

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int line) {
        this.lineNumber = line;
    }

    public String getOrdinal() {
        return ordinal;
    }

    void setOrdinal(String ord) {
        this.ordinal = ord;
    }

    /**
     * Unique identification of identical entities within a transaction.
     */
    private Integer Ent01;

    /**
     * Code identifying an organizational entity, a physical location, property or
     * an individual.
     *
     * Data element 98.
     */
    private String Ent02;

    /**
     * Data element 66.
     */
    private String Ent03;

    /**
     * A free-form description to clarify the related data elements and their content.
     */
    private String Ent04;


    /**
     * Unique identification of identical entities within a transaction.
     *
     * @return the value of Ent01
     */
    public Integer getEnt01() {
        return this.Ent01;
    }
    /**
     * Unique identification of identical entities within a transaction.
     *
     * @param val the new value of Ent01
     */
    public void setEnt01(Integer val) {
        // Accepts null, although parse and emit treat ENT01 as mandatory.
        this.Ent01 = val;
    }



    /**
     * Code identifying an organizational entity, a physical location, property or
     * an individual.
     *
     * @return the value of Ent02
     */
    public String getEnt02() {
        return this.Ent02;
    }
    /**
     * Code identifying an organizational entity, a physical location, property or
     * an individual.
     *
     * @param val the new value of Ent02
     *
     * @throws IllegalArgumentException when attempting to
     *      set Ent02 to a value not specified in its
     *      code set.
     *
     * @throws NullPointerException when attempting to
     *      set Ent02 to null.
     */
    public void setEnt02(String val) {
        if(val == null) {
            throw new NullPointerException("Field 'ENT02' may not be null");
        }
        if(Field98.validateValue(val, this.ordinal, 2)) {
            this.Ent02 = val;
        } else {
            throw new IllegalArgumentException("Field 'ENT02' cannot have value: " + val);
        }
    }



    /**
     * @return the value of Ent03
     */
    public String getEnt03() {
        return this.Ent03;
    }
    /**
     * @param val the new value of Ent03
     *
     * @throws IllegalArgumentException when attempting to
     *      set Ent03 to a value not specified in its
     *      code set.
     */
    public void setEnt03(String val) {
        // No null check. Null is passed to the validator, which decides.
        if(Field66.validateValue(val, this.ordinal, 3)) {
            this.Ent03 = val;
        } else {
            throw new IllegalArgumentException("Field 'ENT03' cannot have value: " + val);
        }
    }



    /**
     * A free-form description to clarify the related data elements and their content.
     *
     * @return the value of Ent04
     */
    public String getEnt04() {
        return this.Ent04;
    }
    /**
     * A free-form description to clarify the related data elements and their content.
     *
     * @param val the new value of Ent04
     */
    public void setEnt04(String val) {
        this.Ent04 = val;
    }




    public void parse(EDIInputStream eis)
        throws java.io.IOException
    {
        this.lineNumber = eis.getCurrentSegmentNumber();
        if (log.isDebugEnabled()) {
            log.debug("Starting segment ENT on line " + this.lineNumber);
        }
        String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
        // Parsed as an integer and reported missing when absent or blank.
        this.Ent01 = eis.getIntegerValue(fields, 1, true);
        if ((this.Ent01 == null) || ("".equals(fields[1].trim()))) {
            eis.addError("Field 'ENT01' missing");
        }
        this.Ent02 = eis.getStringValue(fields, 2, 2, 3, true);
        Field98.validateInputValue(eis, "ENT02", this.Ent02, this.ordinal, 2);
        if ((this.Ent02 == null) || ("".equals(fields[2].trim()))) {
            eis.addError("Field 'ENT02' missing");
        }
        // Optional on its own, but validate requires ENT02, ENT03 and ENT04 together. Since ENT02
        // is mandatory, an ENT03 and ENT04 are expected whenever a valid ENT02 is present.
        this.Ent03 = eis.getStringValue(fields, 3, 1, 2, false);
        Field66.validateInputValue(eis, "ENT03", this.Ent03, this.ordinal, 3);
        // Free text, with no code-set check.
        this.Ent04 = eis.getStringValue(fields, 4, 2, 80, false);
        validate(eis);
    }

    protected void validate(EDIInputStream eis) {
        // Three fields, so any count from 1 to 2 is an error. Example: ENT02 set with ENT03 and
        // ENT04 null gives 1 and adds the error. All three set gives 3, and none set gives 0, both
        // without error.
        int setCount = 0;
        if (this.Ent02 != null) setCount++;
        if (this.Ent03 != null) setCount++;
        if (this.Ent04 != null) setCount++;
        if ((setCount > 0) && (setCount < 3)) {
            eis.addError("If any of the following properties are set, all must be set: Ent02, Ent03, Ent04");
        }
    }

    public void emit(EDIOutputStream eos)
        throws java.io.IOException
    {
        eos.startSegment(SEGMENT_NAME);
        if (this.Ent01 == null) {
            eos.addError("Emitting null mandatory field 'ENT01'");
        }
        eos.writeField(this.Ent01);
        // Reported, but still written so ENT03 and ENT04 keep their positions.
        if (this.Ent02 == null) {
            eos.addError("Emitting null mandatory field 'ENT02'");
        }
        eos.writeField(this.Ent02);
        eos.writeField(this.Ent03);
        eos.writeField(this.Ent04);
        // Five empty fields follow ENT04, so nine positions are written while parse requests four.
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.writeNullField();
        eos.endSegment();
    }

    public EDIElement createCopy() {
        // Fields are assigned directly, so no setter validation runs. The ordinal is not copied to
        // the new instance.
        SegmentENT_1 copy = new SegmentENT_1();

        copy.setLineNumber(this.lineNumber);
        copy.Ent01 = this.Ent01;
        copy.Ent02 = this.Ent02;
        copy.Ent03 = this.Ent03;
        copy.Ent04 = this.Ent04;

        return copy;
    }
}
