/*
 * Concrete Loop2210E type that inherits all behaviour from BaseLoop2210E and adds only a
 * class-level logger.
 */
package com.galvofen.shared.edi.model.hipaa276;

import com.galvofen.shared.edi.model.hipaa276.beans.BaseLoop2210E;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for Loop2210E looping element
*/
public class Loop2210E extends BaseLoop2210E {

    
    private static final Log log = LogFactory.getLog( Loop2210E.class );

}
