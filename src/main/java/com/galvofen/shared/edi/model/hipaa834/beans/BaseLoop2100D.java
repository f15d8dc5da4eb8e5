/*
 * Models an HIPAA 834 loop of up to four optional segments: a name, an administrative contact, an
 * address line and a geographic location. parse tests the next segment with peekSegment for NM1,
 * PER, N3 and N4 in that order, parses each one found, records the first and last segment numbers
 * it spanned and then calls validate. emit writes the set segments back in the same order,
 * createCopy builds a Loop2100D from copies of them, and getSegmentAtLine and
 * getLoopContainingLine answer lookups by segment number. The N3 and N4 segment types are the same
 * ones the three-segment address loop uses.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa834.Loop2100D;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * LOOP WITH ID RESTRICTION
*/
public class BaseLoop2100D extends EDILoop 
{
	/**
	 * Logger is keyed to Loop2100D rather than this class.
	 */
	private static final Log log = LogFactory.getLog(Loop2100D.class);
	
	/** The line number where this element starts */
	private int startLineNumber;
	
	/** The line number where this element ends */
	private int endLineNumber;
	
	public static final String[] TRIGGER_VALUES = new String[] {"ES"};
	
	private SegmentNM1_3 Nm1;
	private SegmentPER_1 Per;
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
	public SegmentNM1_3 getNm1()
	{
		return this.Nm1; 
	}
	
	/** NAME */
	public void setNm1(SegmentNM1_3 seg) 
	{
		this.Nm1 = seg; 
	}
	
	/** ADMINISTRATIVE COMMUNICATIONS CONTACT */
	public SegmentPER_1 getPer()
	{
		return this.Per; 
	}
	
	/** ADMINISTRATIVE COMMUNICATIONS CONTACT */
	public void setPer(SegmentPER_1 seg) 
	{
		this.Per = seg; 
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
            log.debug("Starting loop 2100D");
        }
        
        // Capture Starting Line Number of the loop
        this.startLineNumber = eis.getCurrentSegmentNumber();
        
        // NM1
		if (eis.peekSegment("NM1"))
		{
			// NM1 is optional here: when absent, parse records no error and Nm1 stays null, and
			// emit skips it without an error too.
			this.Nm1 = new SegmentNM1_3();
			// Ordinals 29 to 32 follow the read order of this loop's four segments.
			this.Nm1.setOrdinal("29");
			this.Nm1.parse(eis);
		}
		
		// Per
		if (eis.peekSegment("PER"))
		{
			// PER is checked only after the NM1 step, so a PER that comes after N3 or N4 is not
			// read by this loop.
			this.Per = new SegmentPER_1();
			this.Per.setOrdinal("30");
			this.Per.parse(eis);
		}
		
		// N3
		if (eis.peekSegment("N3"))
		{
			this.N3 = new SegmentN3_1();
			this.N3.setOrdinal("31");
			this.N3.parse(eis);
		}
		
		// N4
		if (eis.peekSegment("N4"))
		{
			this.N4 = new SegmentN4_2();
			this.N4.setOrdinal("32");
			this.N4.parse(eis);
		}
		
		// Capture End Line Number of the loop
		this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
		
    	// The end number above is the counter minus one because the counter names the next unread
    	// segment. With PER and N4 present and each taking one segment from a start of 60, the
    	// counter reaches 62 and the loop spans 60 to 61.
    	validate(eis);
    }
    
    public void emit(EDIOutputStream eos) throws IOException
    {
        // Nm1
		if (this.Nm1 != null)
		{
			// Segments are written only when set, in parse order, so emitting a freshly parsed
			// loop keeps the input order of what it read.
			this.Nm1.emit(eos);
		}
		
		// Per
		if (this.Per != null)
		{
			this.Per.emit(eos);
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
        // createCopy, and absent ones stay null.
        Loop2100D thisCopy = new Loop2100D();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
        
        // Nm1
		if (this.Nm1 != null)
		{
			thisCopy.setNm1((SegmentNM1_3)this.Nm1.createCopy());
		}
		
		// Per
		if (this.Per != null)
		{
			thisCopy.setPer((SegmentPER_1)this.Per.createCopy());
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
			// Checks segments in parse order and returns the first whose line number equals line,
			// or null when none does.
			return this.Nm1;
		}
		
		// Per
		if (this.Per != null && this.Per.getLineNumber() == line)
		{
			return this.Per;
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
    	// contains is inherited from EDILoop; with no nested loops the answer is this loop or
    	// null.
    	if (this.contains(line)) return this;
		return null;
    }
}
