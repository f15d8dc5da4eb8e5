/*
 * Extends BaseLoop2000C with initialize(), which installs a fresh HL segment and a fresh
 * Loop2010CA holding a new NM1 segment, and presets their fixed element values.
 */
package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2000C;
import com.galvofen.shared.edi.model.hipaa837p.beans.SegmentHL_2;
import com.galvofen.shared.edi.model.hipaa837p.beans.SegmentNM1_8;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2000C extends BaseLoop2000C {
	private static final Log log = LogFactory.getLog(Loop2000C.class);

	/**
	 * Initialize HL and NM1 segments.
	 *
	 */
    public void initialize(){
        setHl( new SegmentHL_2( ) );
        getHl().setHl03( "23" ); //$NON-NLS-1$
        
        // Any existing Loop2010CA and its name data are discarded here, so call initialize before
        // filling in patient details.
        setLoop2010CA( new Loop2010CA( ) );
        getLoop2010CA().setNm1( new SegmentNM1_8( ) );
        getLoop2010CA().getNm1().setNm101( "QC" ); //$NON-NLS-1$
        getLoop2010CA().getNm1().setNm102( "1" ); //$NON-NLS-1$
    }
}
