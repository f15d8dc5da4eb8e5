package com.galvofen.shared.edi.model.hipaa837p;

import com.galvofen.shared.edi.model.EnumeratedElementList;
import com.galvofen.shared.edi.model.ListModificationListener;
import com.galvofen.shared.edi.model.hipaa837p.beans.BaseLoop2300;
import com.galvofen.shared.edi.model.hipaa837p.beans.CompositeC022;
import com.galvofen.shared.edi.model.hipaa837p.beans.CompositeC024;
import com.galvofen.shared.edi.model.hipaa837p.beans.SegmentHI_2;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides special handling of inner elements of the repeating Loop2300
 * object.  This layer wraps the composite elements into a simple list
 * of values so that user accessing them does not need to worry about
 * the composites.
 */
public class Loop2300 extends BaseLoop2300 {
	private static final Log log = LogFactory.getLog(Loop2300.class);
	
    private List diagnosisCodes = null;    
    private List relatedCauses = null;
    public Loop2300( ){
        super();
    }

    /*
     * Lazily create the diagnosis code list and its listener.
     */
    public List getDiagnosisCodes(){
        // Returns null until an HI segment exists; setDiagnosisCodes creates one.
        if( getHi( ) == null ) return null;
        if (diagnosisCodes == null){
            // The path pattern with bounds 1 and 8 covers hi01 through hi08. The first code is
            // qualified "BK" and every later one "BF".
            diagnosisCodes = new EnumeratedElementList(this, "hi.hi0{1}", 1, 8, new ListModificationListener(){ //$NON-NLS-1$
               public void remove(final int idx, final List values) {
                   // After a removal, whatever now sits in the first position gets "BK", so the
                   // first position stays "BK".
                   if (idx == 0 && getHi( ).getHi01( ) != null){
                       getHi( ).getHi01( ).setC022_01( "BK" ); //$NON-NLS-1$
                   }
               }
               public void add(final int idx, final Object value) {
                   CompositeC022 comp = (CompositeC022)value;
                   if (idx == 0 ) comp.setC022_01( "BK" ); //$NON-NLS-1$
                   else comp.setC022_01( "BF" ); //$NON-NLS-1$
               }
                public void update(final int idx, final Object value) {
                  //DO NOTHING
               }
            });
        }
        return diagnosisCodes;
    }

    public void setDiagnosisCodes(final List values){
        //need to create hi since codes being updated.
        setHi( new SegmentHI_2( ) );
        diagnosisCodes = null;
        getDiagnosisCodes( ).addAll( values );
    }

    public CompositeC022 getDiagnosisCodes(final int idx){
        return (CompositeC022)getDiagnosisCodes().get(idx);
    }

    /**
     * Return list of related causes codes (accident code if AA present)
     */
   public  List getRelatedCauses(){
      if (getClm() == null) return null;
      if (relatedCauses == null){
          // No listener is given, so related causes are stored with no qualifier handling. Bounds
          // 1 to 3 match the three C024 positions.
          relatedCauses = new EnumeratedElementList(this, "clm.clm11.c024_0{1}", 1, 3, null ); //$NON-NLS-1$
      }
      return relatedCauses;
   }
   
   /**
    * Sets the related causes list.
    */
   public void setRelatedCauses( final List values ){
       // Needs a CLM segment. Replacing CLM11 drops earlier causes, and clearing the cache rebinds
       // the list to the new composite.
       getClm().setClm11( new CompositeC024() );
       relatedCauses = null;
       getRelatedCauses().addAll( values );
   }
public String getRelatedCauses(final int idx) {
        return (String)getRelatedCauses().get(idx);
    }

   public boolean isAutoAccident() {
       // Needs a CLM segment. True when "AA" is in any of the three related-cause positions.
       if (getClm().getClm11( ) != null){
           return "AA".equals( getClm().getClm11( ).getC024_01( ) ) || //$NON-NLS-1$
               "AA".equals( getClm().getClm11( ).getC024_02( ) ) || //$NON-NLS-1$
               "AA".equals( getClm().getClm11( ).getC024_03( ) ); //$NON-NLS-1$
       }else{
           return false;
       }

   }
   public boolean isAttachmentCode(){
       if (getPwk( ) != null){
           // Only the first PWK segment's PWK02 is checked.
           String pwk02 = getPwk( 0 ).getPwk02( );
           return "BM".equals( pwk02 ) || //$NON-NLS-1$
               "EL".equals( pwk02 ) || //$NON-NLS-1$
               "EM".equals( pwk02 ) || //$NON-NLS-1$
               "FX".equals( pwk02 ); //$NON-NLS-1$
       }else{
           return false;
       }

   }
}
