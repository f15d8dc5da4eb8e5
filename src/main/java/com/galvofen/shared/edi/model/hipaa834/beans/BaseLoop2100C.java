/*
 * Models an HIPAA 834 loop of up to three segments, a name, an address line and a geographic
 * location, each optional. parse tests the next segment with peekSegment for NM1, N3 and N4 in
 * that order, parses each one found, records the first and last segment numbers it spanned and
 * then calls validate. emit writes whichever segments are set in the same order, createCopy builds
 * a Loop2100C from copies of them, and getSegmentAtLine finds a held segment by its line number.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa834.Loop2100C;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * LOOP WITH ID RESTRICTION
*/
public class BaseLoop2100C extends EDILoop 
{
	/**
	 * Logger is keyed to Loop2100C rather than this class.
	 */
	private static final Log log = LogFactory.getLog(Loop2100C.class);
	
	/** The line number where this element starts */
	private int startLineNumber;
	
	/** The line number where this element ends */
	private int endLineNumber;
	
	public static final String[] TRIGGER_VALUES = new String[] {"31"};
	
	private SegmentNM1_2 Nm1;
	private SegmentN3_1 N3;
	private SegmentN4_2 N4;
	
	public int getStartLineNumber()
	{
		return this.startLineNumber;
	}
	
	public int getEndLineNumber()
	{
	return this.endLineNumber;
	}
	
	public void setEndLineNumber(int line)
	{
		this.endLineNumber = line;
	}
	
	public void setStartLineNumber(int line)
	{
		this.startLineNumber = line;
	}
	
	/** NAME */
	public SegmentNM1_2 getNm1()
	{
		return this.Nm1; 
	}
	
	/** NAME */
	public void setNm1(SegmentNM1_2 seg) 
	{
		this.Nm1 = seg; 
	}
	
	/** Address information */
	public SegmentN3_1 getN3()
	{
		return this.N3; 
	}
	
	/** Address information */
	public void setN3(SegmentN3_1 seg) 
	{
		this.N3 = seg; 
	}
	
	/** Geographic location */
	public SegmentN4_2 getN4()
	{
		return this.N4; 
	}
	
	/** Geographic location */
	public void setN4(SegmentN4_2 seg) 
	{
		this.N4 = seg; 
	}
	
    public void parse(EDIInputStream eis) throws IOException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Starting loop 2100C");
        }
        
        // Capture Starting Line Number of the loop
        this.startLineNumber = eis.getCurrentSegmentNumber();
        
        // NM1
		if (eis.peekSegment("NM1"))
		{
			// NM1 is optional here: when absent no error is recorded and Nm1 stays null, so every
			// later method checks it for null.
			this.Nm1 = new SegmentNM1_2();
			// Ordinals 26 to 28 follow the read order of this loop's three segments.
			this.Nm1.setOrdinal("26");
			this.Nm1.parse(eis);
		}
		
		// N3
		if (eis.peekSegment("N3"))
		{
			this.N3 = new SegmentN3_1();
			this.N3.setOrdinal("27");
			this.N3.parse(eis);
		}
		
		// N4
		if (eis.peekSegment("N4"))
		{
			this.N4 = new SegmentN4_2();
			this.N4.setOrdinal("28");
			this.N4.parse(eis);
		}
		
		// Capture End Line Number of the loop
		this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
		
    	// The end number above is the counter minus one because the counter names the next unread
    	// segment; if no segment matched, end is start minus one, an empty span.
    	validate(eis);
    }
    
    public void emit(EDIOutputStream eos) throws IOException
    {
        // Nm1
		if (this.Nm1 != null)
		{
			// emit writes only the segments that are set and reports nothing for a missing NM1.
			this.Nm1.emit(eos);
		}
		
		// N3
		if (this.N3 != null)
		{
			this.N3.emit(eos);
		}
		
		// N4
		if (this.N4 != null)
		{
			this.N4.emit(eos);
		}
    }

    public EDIElement createCopy() 
    {
        // The copy keeps the line numbers; each set segment is replaced by the result of its own
        // createCopy.
        Loop2100C thisCopy = new Loop2100C();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
        
        // Nm1
		if (this.Nm1 != null)
		{
			thisCopy.setNm1((SegmentNM1_2)this.Nm1.createCopy());
		}
		
		// N3
		if (this.N3 != null)
		{
			thisCopy.setN3((SegmentN3_1)this.N3.createCopy());
		}
		
		// N4
		if (this.N4 != null)
		{
			thisCopy.setN4((SegmentN4_2)this.N4.createCopy());
		}
		
    	
    	return thisCopy;
    }
    
    public EDISegment getSegmentAtLine(int line)
    {
		// Nm1
		if (this.Nm1 != null && this.Nm1.getLineNumber() == line)
		{
			// Returns the first held segment, in read order, whose line number equals line, or
			// null when none does.
			return this.Nm1;
		}
		
		// N3
		if (this.N3 != null && this.N3.getLineNumber() == line)
		{
			return this.N3;
		}
		
		// N4
		if (this.N4 != null && this.N4.getLineNumber() == line)
		{
			return this.N4;
		}
		
    	return null;
    }
    
    /** getLoopContainingLine will return the current loop object if the line is within it; otherwise null. */
    public EDILoop getLoopContainingLine(int line)
    {
    	// contains is inherited from EDILoop; with no nested loops the result is this loop or
    	// null.
    	if (this.contains(line)) return this;
		return null;
    }
}
