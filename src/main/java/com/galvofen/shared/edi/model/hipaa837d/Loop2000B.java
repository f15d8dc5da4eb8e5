package com.galvofen.shared.edi.model.hipaa837d;

import com.galvofen.shared.edi.model.hipaa837d.beans.BaseLoop2000B;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2000B extends BaseLoop2000B {
	/**
	 * Logger for this class
	 */
	private static final Log log = LogFactory.getLog(Loop2000B.class);

	/**
	 * Returns true if there is no separate patient loop, i.e. the subscriber
	 * is the patient.
	 * 
	 * @return true if the subscriber is the patient
	 */
	public boolean isSubscriberPatient(){
		// A subscriber counts as the patient only when getLoop2000C returns null.
		return this.getLoop2000C() == null;
	}
	
	/**
	 * Claims sit either directly under the subscriber or under each patient loop, kept in child
	 * order.
	 */
	public List getClaimLoops(){
		List loops;
		if ( this.isSubscriberPatient() ) {
			// This branch returns getLoop2300's list itself; the other branch always builds a new
			// list.
			loops = this.getLoop2300();
		} else {
			loops = new ArrayList();
			for ( int i = 0, size = this.getChildList().size(); i < size; i++ ) {
				// Every child is assumed to be a Loop2000C; any other child type throws
				// ClassCastException.
				Loop2000C patientLoop = this.getChild( i );
				loops.addAll( patientLoop.getLoop2300() );
			}
		}
		return loops;
	}
	
}
