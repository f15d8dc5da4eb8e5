/*
 * Wraps a generated service-line loop bean with convenience accessors. initialize builds the LX,
 * SV1 and DTP segments. Procedure modifiers and diagnosis code indexes are exposed as lazily built
 * lists over the SV1 composites. Service dates are read and written by splitting or joining the
 * DTP03 text on a dash. The two cached list fields are the only state held here; everything else
 * goes through the inherited segment fields.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.EnumeratedElementList;
import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2400;
import com.galvofen.shared.edi.model.hipaa837p.beans.CompositeC003;
import com.galvofen.shared.edi.model.hipaa837p.beans.CompositeC004;
import com.galvofen.shared.edi.model.hipaa837p.beans.SegmentDTP_1;
import com.galvofen.shared.edi.model.hipaa837p.beans.SegmentLX_1;
import com.galvofen.shared.edi.model.hipaa837p.beans.SegmentSV1_1;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2400 extends BaseLoop2400 {

    private static final Log log = LogFactory.getLog(Loop2400.class);

    /**
     * getProcedureIdentifier, getServiceDate, setServiceDate and isRangeOfDates call getSv1 or
     * getDtp01 without a null check, so they rely on segments such as the ones created here.
     */
    public void initialize() {
        setLx(new SegmentLX_1());
        setSv1(new SegmentSV1_1());
        getSv1().setSv101(new CompositeC003());
        setDtp01(new SegmentDTP_1());
        getDtp01().setDtp01("472");
    }
    
    public CompositeC003 getProcedureIdentifier() {
        return getSv1().getSv101();
    }
    public void setProcedureIdentifier(CompositeC003 comp) {
        getSv1().setSv101(comp);
    }

    /**
     * Cached list view, built on the first getter call and cleared only by setProcedureModifiers.
     */
    private List procedureModifiers = null;
    public List getProcedureModifiers() {
        // Returns null, not an empty list, when SV1 or its C003 composite is absent.
        if (getSv1() == null || getSv1().getSv101() == null) {
            return null;
        }

        if (procedureModifiers == null) {
            procedureModifiers = new EnumeratedElementList(this, "sv1.sv101.c003_0{1}", 3, 4, null);
        }

        return procedureModifiers;
    }

    public void setProcedureModifiers(List mods) {
        // A fresh composite drops the old modifiers, and clearing the cache makes
        // getProcedureModifiers build a new list for that composite before mods are added.
        getSv1().setSv101(new CompositeC003());
        procedureModifiers = null; // force re-generation
        getProcedureModifiers().addAll(mods);
    }

    public String getProcedureModifiers(int idx) {
        return (String)getProcedureModifiers().get(idx);
    }

    private List diagnosisCodeIndexes = null;
    public List getDiagnosisCodeIndexes() {
        if (getSv1() == null || getSv1().getSv107() == null) {
            return null;
        }

        if (diagnosisCodeIndexes == null) {
            diagnosisCodeIndexes = new EnumeratedElementList(this, "sv1.sv107.c004_0{1}", 1, 4, null);
        }

        return diagnosisCodeIndexes;
    }

    public void setDiagnosisCodeIndexes(List mods) {
        // Same reset as setProcedureModifiers, applied to the SV107 C004 composite.
        getSv1().setSv107(new CompositeC004());
        diagnosisCodeIndexes = null; // force re-generation
        getDiagnosisCodeIndexes().addAll(mods);
    }

    public String getDiagnosisCodeIndexes(int idx) {
        return (String)getDiagnosisCodeIndexes().get(idx);
    }

    /**
     * Uniform accessors for serviceDate/beginDate/endDate over the DTP segment
     * (D8 for a single date, RD8 for a "begin-end" range).
     */
    public boolean isRangeOfDates() {
        return "RD8".equals(getDtp01().getDtp02());
    }
    public String getServiceLineBeginDate() {
        if (getDtp01() == null)
            return null;

        String dt = getDtp01().getDtp03();
        if (dt == null)
            return null;

        // For DTP03 "X-Y" this returns "X", and for "X" (the D8 form) the whole text. For "-Y",
        // written when a range has no begin date, it returns null.
        int idx = dt.indexOf('-');
        if (idx == -1)
            return dt;
        if (idx == 0)
            return null;

        return dt.substring(0, idx);

    }
    public String getServiceLineEndDate() {
        if (getDtp01() == null)
            return null;

        String dt = getDtp01().getDtp03();
        if (dt == null)
            return null;


        // For "X-Y" returns "Y", for "X-" an empty string, and for a single date null.
        int idx = dt.indexOf('-');
        if (idx != -1)
            return dt.substring(idx+1);

        return null;
    }
    public void setServiceLineBeginDate(String beginDate) {
        if (getDtp01() == null) {
            setDtp01(new SegmentDTP_1());
            getDtp01().setDtp01("472");
        }

        // Read before DTP03 is overwritten, since the end date exists only inside that text.
        String endDate = getServiceLineEndDate();

        if (endDate == null) {
            getDtp01().setDtp02("D8");
            getDtp01().setDtp03(beginDate == null ? "" : beginDate);
        }
        else {
            // A null begin with an existing end collapses to D8 with empty text, dropping the end
            // date.
            if (beginDate == null) {
                getDtp01().setDtp02("D8");
                getDtp01().setDtp03("");
            }
            else {
                getDtp01().setDtp02("RD8");
                getDtp01().setDtp03((beginDate == null ? "" : beginDate) + "-" + endDate);
            }
        }
    }
    public void setServiceLineEndDate(String endDate) {
        if (getDtp01() == null) {
            setDtp01(new SegmentDTP_1());
            getDtp01().setDtp01("472");
        }

        SegmentDTP_1 seg = getDtp01();

        // Clearing the end keeps the begin date as a single D8 value, which may be null.
        if (endDate == null) {
            seg.setDtp02("D8");
            seg.setDtp03(getServiceLineBeginDate());
        }
        else {
            seg.setDtp02("RD8");
            String beginDate = getServiceLineBeginDate();
            // Without a begin date this writes "-Y", which getServiceLineBeginDate reads back as
            // null.
            seg.setDtp03((beginDate == null ? "" : beginDate) + "-" + endDate);
        }

    }

    public String getServiceDate() {
        // Returns the raw DTP03 text, so a range comes back joined as "X-Y".
        return getDtp01().getDtp03();
    }
    /**
     * Unlike the single-field setters, this rejects a null begin date and does not create the DTP
     * segment.
     */
    public void setServiceDate(String beginDate, String endDate) {
        if (beginDate == null) {
            throw new IllegalArgumentException("beginDate cannot be null");
        }

        if (endDate != null) {
            getDtp01().setDtp02("RD8");
            getDtp01().setDtp03(beginDate + "-" + endDate);
        }
        else {
            getDtp01().setDtp02("D8");
            getDtp01().setDtp03(beginDate);
        }
    }

    public String getProcedureModifiersDisplayString() {
        if (getProcedureModifiers().size() > 0) {
            CompositeC003 modifierComposite = getProcedureIdentifier();

            // Joins C003_03 through C003_07 with single spaces, treating nulls as empty, and trims
            // only the ends. For example, fields "A", null, "B" give "A  B" with two inner spaces.
            return new StringBuffer()
                    .append(modifierComposite.getC003_03() == null ? "" : modifierComposite.getC003_03())
                    .append(" ")
                    .append(modifierComposite.getC003_04() == null ? "" : modifierComposite.getC003_04())
                    .append(" ")
                    .append(modifierComposite.getC003_05() == null ? "" : modifierComposite.getC003_05())
                    .append(" ")
                    .append(modifierComposite.getC003_06() == null ? "" : modifierComposite.getC003_06())
                    .append(" ")
                    .append(modifierComposite.getC003_07() == null ? "" : modifierComposite.getC003_07()).toString().trim();

        }

        return "";
    }
}
