/*
 * Wraps a generated loop bean: initialize creates its NM1 segment with NM101 set to "82", and
 * isPerson reports whether NM102 is "1".
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2420A;
import com.galvofen.shared.edi.model.hipaa837p.beans.SegmentNM1_3;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2420A extends BaseLoop2420A {

    private static final Log log = LogFactory.getLog(Loop2420A.class);

    public boolean isPerson() {
        return "1".equals(getNm1().getNm102());
    }

    public void initialize() {
        setNm1(new SegmentNM1_3());
        getNm1().setNm101("82");
    }
}
