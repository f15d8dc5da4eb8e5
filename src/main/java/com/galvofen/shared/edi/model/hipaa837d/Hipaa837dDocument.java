package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseHipaa837dDocument;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Claim counts come from Loop2000B.getClaimLoops, so claims under subscribers and claims under
 * patient loops are both counted.
 */
public class Hipaa837dDocument extends BaseHipaa837dDocument {
	
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Hipaa837dDocument.class);
	
	/**
	 * Gets the total number of claims in the document.
	 * 
	 * @return the claims count. 
	 */
	public int getClaimsCount(){
		// An empty document, or submission loops with no subscribers, gives zero.
		int count = 0;
		
		for ( Loop2000A submissionLoop : getChildren() ) {
			for ( Loop2000B subscriberLoop: submissionLoop.getChildren() ) {
				count += subscriberLoop.getClaimLoops().size();
			}
		}
		
		return count;
	}


}
