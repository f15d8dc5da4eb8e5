package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.DateUtils;
import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2000B;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Loop2000B extends BaseLoop2000B {
	private static final Log log = LogFactory.getLog(Loop2000B.class);
	/* Patient relationship descriptions. The key is the patient relationship
	 * code and the value is the description of that code.
	 */
	private static Properties props;
    static {
        // Loaded once per class. An IOException is logged, not rethrown, so props can stay empty
        // and every description lookup then returns null.
        InputStream is = Loop2000B.class.getResourceAsStream("/patient_relationship_code.properties"); //$NON-NLS-1$
        props = new Properties( );
        try {
            props.load( is );
        }catch(IOException e){
            log.error(e);
        }finally{
            try {
                is.close();
            }catch(IOException e){
                log.error(e);
            }
        }
    }
    
	/*  Get/Set Patient Loop */
	public List getPatientLoops(){
	    return getLoop2000C();
	}
	public Loop2000C getPatientLoops(int idx){
	    return (Loop2000C)getLoop2000C().get(idx);
	}
	public void setPatientLoops(List patients){
	    // Null means the subscriber is the patient. Only the first patient's claim loops move up
	    // to the subscriber; all patient loops are then dropped.
	    if (patients == null){
	        //subscriber is the patient
	        if (getLoop2000C() != null){
	            //get the first patient's claim loops, set them on the subscriber
	            //and remove the patient loops.
	            Loop2000C pat = (Loop2000C)getLoop2000C().get(0);
	            setLoop2300( pat.getLoop2300() );
	            //remove the patient loops
	            setLoop2000C(null);
	        }
	        /* subscriber is the patient: relationship code "18" in SBR02 */
	        getSbr().setSbr02( "18" );
	    }else{
	        /* a patient is specified.  Set it. */
	        Loop2000C pat = (Loop2000C)patients.get(0);
	        // Read the subscriber's claims before setLoop2300(null) below clears them, or they are
	        // lost. Only the first patient receives them and gets its parent set.
	        pat.setLoop2300( getLoop2300() );
	        pat.setParent(this); /* store reference to self in patient */
	        //set the patient loops
	        setLoop2000C(patients);
	        // Claims live under the patients from here on, so getClaimLoops must read them from
	        // the children.
	        setLoop2300(null);

	        /* patient is not the subscriber: SBR02 is cleared */
	        getSbr().setSbr02( null );
	    }
	}
	
	/**
	 * Helper method that returns <code>true</code> if the subscriber
	 * is also the patient, that is, if Loop2000C is empty (and
	 * hence Loop 2010BA carries the details of the patient).
	 */
	public boolean isSubscriberPatient(){
	    // Only a null list counts, and setPatientLoops(null) is what produces that state; an empty
	    // list does not.
	    return getLoop2000C() == null;
	}
	/**
	 * Get patient's last name.
	 */
	public String getPatientLastName(){
	    if (isSubscriberPatient()){
	        return getLoop2010BA( ).getNm1( ).getNm103( );
	    }else{
	        // Patient details come from the first patient loop only.
	        Loop2010CA loop2010CA = getChild(0).getLoop2010CA(); 
	        return loop2010CA.getNm1( ).getNm103( );
	    }
	}

	/**
	 * Get patient's first name.
	 */
	public String getPatientFirstName(){
	    if (isSubscriberPatient()){
	        return getLoop2010BA( ).getNm1( ).getNm104( );
	    }else{
	        Loop2010CA loop2010CA = getChild(0).getLoop2010CA(); 
	        return loop2010CA.getNm1( ).getNm104( );
	    }
	}
	
	/**
	 * Gets the DOB of the patient.  This information is either in Loop 2010BA (subscriber)
	 * or Loop 2010CA (patient). 
	 */
   public Date getPatientDOB(){
	     String date;
	     if (isSubscriberPatient()){
	         date = getLoop2010BA().getDmg().getDmg02();
	     }else{
	         Loop2010CA loop2010CA = getChild(0).getLoop2010CA();
	         date = loop2010CA.getDmg().getDmg02();
	     }
	     // DMG02 is a D8 date, CCYYMMDD: "MM" is the month ("mm" would read minutes).
	     return DateUtils.parseStringToDate(date, "yyyyMMdd"); //$NON-NLS-N$
	}
   /*
    * Get Claims Loops.
    */
   public List getClaimLoops(){
       if (isSubscriberPatient()){
           return getLoop2300();
       }else{
           /* Collect loop 2300 from all patients */
           List loop2300 = new ArrayList( );
           // Joins the claims of every patient, in patient order, into a new list.
           for (int i=0; i<getChildList().size(); i++){
               loop2300.addAll( getChild(i).getLoop2300() );
           }
           return loop2300;
       }
   }
   /**
    * Get patient relationship code, from SBR02 if the subscriber is the
    * patient, otherwise from PAT01 of the first patient.
    */
   public String getPatientRelationshipCode(){
       if (isSubscriberPatient()){
           return getSbr().getSbr02();
       }else{
           return getChild(0).getPat().getPat01();
       }
   }
   /**
    * Get patient's relationship description.
    */
   public String getPatientRelationshipDescription(){
       return toDescription(getPatientRelationshipCode());
   }
   /*
    * Convert code to descriptor.
    */
   private String toDescription(final String code){
       // Returns null for a missing code or one not present in the properties file.
       return code == null ? null : props.getProperty(code);
   }
}
