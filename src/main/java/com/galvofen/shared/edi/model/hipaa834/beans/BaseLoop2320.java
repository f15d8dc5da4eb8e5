package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa834.Loop2320;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean representation of EDI loop 2320 
 *
 */
public class BaseLoop2320 extends EDILoop {

	/**
	 * Each segment field stays null until parse or a setter fills it; the REF and DTP lists are
	 * only created once an instance is read.
	 */
	private static final Log log = LogFactory.getLog(Loop2320.class);
	private int startLineNumber;
	private int endLineNumber;
	private SegmentCOB_1 Cob;
	private List Ref;
	private SegmentN1_3 N1;
	private List Dtp;
	public int getStartLineNumber(){
		return startLineNumber;
	}

	public int getEndLineNumber(){
		return endLineNumber;
	}

	public void setEndLineNumber(int lineNumber){
		endLineNumber = lineNumber;
	}

	public void setStartLineNumber(int lineNumber){
		startLineNumber = lineNumber;
	}
	/**
	 * Get the <tt>COB</tt>
	 * 
	 * @return
	 *    <tt>SegmentCOB_1</tt><br>
	 */
	public SegmentCOB_1 getCob(){
		 return Cob;
	}

	/**
	 * Set the <tt>COB</tt>
	 * 
	 * Optional one time.
	 * 
	 * @param seg
	 *    <tt>SegmentCOB_1</tt>
	 */
	public void setCob(SegmentCOB_1 seg){
		 Cob = seg;
	}

	/**
	 * Get the <tt>REF</tt>
	 * 
	 * <p>
	 * Repeats up to 5 times
	 * </p>
	 * @param idx
	 *    <tt>int</tt>
	 * @return 
	 *    <tt>SegmentREF_1</tt><br>
	 */
	public SegmentREF_1 getRef(int idx){
		// A null list or an index at or past the size throws ArrayIndexOutOfBoundsException; a
		// negative index is left to the list's own get.
		if(Ref!=null && idx < Ref.size()){
			return (SegmentREF_1)Ref.get(idx);
		}
		else{
			throw new ArrayIndexOutOfBoundsException(idx);
		}
	}

	/**
	 * Get the <tt>REF</tt>
	 * 
	 * <p>
	 * Repeats up to 5 times
	 * </p>
	 * @return 
	 *    <tt>List</tt> of <tt>SegmentREF_1</tt><br>
	 */
	public List getRef(){
		// Returns the live list, or null when no REF was parsed or set; changes made through it
		// show up in emit and createCopy.
		return Ref;
	}

	/**
	 * Set the <tt>REF</tt>
	 * 
	 * <p>
	 * Repeats up to 5 times
	 * </p>
	 * @param segs <tt>List</tt> of <tt>SegmentREF_1</tt>
	 */
	public void setRef(List segs){
		Ref = segs;
	}

	/**
	 * Get the <tt>N1</tt>
	 * 
	 * @return
	 *    <tt>SegmentN1_3</tt><br>
	 */
	public SegmentN1_3 getN1(){
		 return N1;
	}

	/**
	 * Set the <tt>N1</tt>
	 * 
	 * @param seg
	 *    <tt>SegmentN1_3</tt>
	 */
	public void setN1(SegmentN1_3 seg){
		 N1 = seg;
	}

	/**
	 * Get the <tt>DTP</tt>
	 * 
	 * <p>
	 * Repeats up to 2 times
	 * </p>
	 * @param idx
	 *    <tt>int</tt>
	 * @return 
	 *    <tt>SegmentDTP_1</tt><br>
	 */
	public SegmentDTP_1 getDtp(int idx){
		if(Dtp!=null && idx < Dtp.size()){
			return (SegmentDTP_1)Dtp.get(idx);
		}
		else{
			throw new ArrayIndexOutOfBoundsException(idx);
		}
	}

	/**
	 * Get the <tt>DTP</tt>
	 * 
	 * <p>
	 * Repeats up to 2 times
	 * </p>
	 * @return 
	 *    <tt>List</tt> of <tt>SegmentDTP_1</tt><br>
	 */
	public List getDtp(){
		return Dtp;
	}

	/**
	 * Set the <tt>DTP</tt>
	 * 
	 * <p>
	 * Repeats up to 2 times
	 * </p>
	 * @param segs <tt>List</tt> of <tt>SegmentDTP_1</tt>
	 */
	public void setDtp(List segs){
		Dtp = segs;
	}

	/**
	 * @see EDILoop#parse(EDIInputStream)
	 */
	public void parse(EDIInputStream eis) throws IOException {

		if(log.isDebugEnabled()){
			log.debug("Starting loop 2320");
		}


		// Recorded before any segment is read, so it is the number of this loop's first segment.
		startLineNumber = eis.getCurrentSegmentNumber();
		// Segments are read only in the order COB, REF, N1, DTP, so a segment out of that order is
		// not consumed here. The ordinal joined with an element position, as 57-1, is the key form
		// the Field classes look up.
		if(eis.peekSegment("COB")){
			Cob = new SegmentCOB_1();
			Cob.setOrdinal("57");
			Cob.parse(eis);
		}
		while(eis.peekSegment("REF")){
			if(Ref == null){
				Ref = new ArrayList();
			}

			SegmentREF_1 tmp = new SegmentREF_1();
			tmp.setOrdinal("58");
			tmp.parse(eis);
			Ref.add(tmp);
			// The check follows the add, so a sixth REF stays in the list with the error; the
			// remaining REFs are skipped so parsing goes on with N1.
			if(Ref.size()>5){
				eis.addError("Segment REF has too many instances.  It can only repeat 5 times");
				eis.eatSegments("REF");
				break;
			}

		}
		if(eis.peekSegment("N1")){
			N1 = new SegmentN1_3();
			N1.setOrdinal("59");
			N1.parse(eis);
		}
		while(eis.peekSegment("DTP")){
			if(Dtp == null){
				Dtp = new ArrayList();
			}

			SegmentDTP_1 tmp = new SegmentDTP_1();
			tmp.setOrdinal("60");
			tmp.parse(eis);
			Dtp.add(tmp);
			// Same rule as REF with a limit of 2: a third DTP is kept and the rest are skipped.
			if(Dtp.size()>2){
				eis.addError("Segment DTP has too many instances.  It can only repeat 2 times");
				eis.eatSegments("DTP");
				break;
			}

		}
		// The stream already points at the next unread segment; with nothing read, the end is one
		// less than the start.
		endLineNumber = eis.getCurrentSegmentNumber()-1;
		this.validate(eis);
	}

	/**
	 * @see EDILoop#emit(EDIOutputStream)
	 */
	public void emit(EDIOutputStream eos) throws IOException {
		// Emission follows the parse order so the output reads back into the same fields.
		if(Cob!=null){
			Cob.emit(eos);
		}if(Ref!=null){
			for(int idx=0, size=Ref.size();idx<size;idx++){
				getRef(idx).emit(eos);
			}
		}
		if(N1!=null){
			N1.emit(eos);
		}if(Dtp!=null){
			for(int idx=0, size=Dtp.size();idx<size;idx++){
				getDtp(idx).emit(eos);
			}
		}
	}

	public EDIElement createCopy(){
		// Each segment goes through createCopy into new lists, so changes to the copy's lists do
		// not reach this loop.
		Loop2320 thisCopy = new Loop2320();
	        thisCopy.setStartLineNumber(startLineNumber);
	        thisCopy.setEndLineNumber(endLineNumber);
			if(Cob!=null){
				thisCopy.setCob((SegmentCOB_1)Cob.createCopy());
			}
			if(Ref!=null){
				thisCopy.setRef(new ArrayList());
				for(int idx=0, size=Ref.size();idx<size;idx++){
					thisCopy.getRef().add(getRef(idx).createCopy());
				}
			}
			if(N1!=null){
				thisCopy.setN1((SegmentN1_3)N1.createCopy());
			}
			if(Dtp!=null){
				thisCopy.setDtp(new ArrayList());
				for(int idx=0, size=Dtp.size();idx<size;idx++){
					thisCopy.getDtp().add(getDtp(idx).createCopy());
				}
			}
		return thisCopy;
	}

	public EDISegment getSegmentAtLine(int line){
	    // Searches in parse order and returns the first segment whose line matches, or null.
	    if(Cob!=null && Cob.getLineNumber() == line){
	    	return Cob;
	    }
		if(Ref!=null){
			for(Iterator it = Ref.iterator();it.hasNext();){
				EDISegment segInst = (EDISegment)it.next();
				if(segInst.getLineNumber() == line){
					return segInst;
				}
			}
		}
	    if(N1!=null && N1.getLineNumber() == line){
	    	return N1;
	    }
		if(Dtp!=null){
			for(Iterator it = Dtp.iterator();it.hasNext();){
				EDISegment segInst = (EDISegment)it.next();
				if(segInst.getLineNumber() == line){
					return segInst;
				}
			}
		}
	    return null;
	}

	public EDILoop getLoopContainingLine(int line){
		// This loop holds no child loops, so only the loop itself can be returned.
		if(this.contains(line)){
			return this;
		}
		return null;
	}


}
