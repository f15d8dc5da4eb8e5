package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa834.Loop2100B;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * LOOP WITH ID RESTRICTION
 * Loop for Incorrect name
*/
public class BaseLoop2100B extends EDILoop 
{
	/**
	 * The logger is named after Loop2100B, so log settings for that name control the debug output
	 * here.
	 */
	private static final Log log = LogFactory.getLog(Loop2100B.class);
	
	/** The line number where this element starts */
	private int startLineNumber;
	
	/** The line number where this element ends */
	private int endLineNumber;
	
	public static final String[] TRIGGER_VALUES = new String[] {"70"};
	
	private SegmentNM1_1 Nm1;
	private SegmentDMG_2 Dmg;
	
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
	public SegmentNM1_1 getNm1()
	{
		return this.Nm1; 
	}
	
	/** NAME */
	public void setNm1(SegmentNM1_1 seg) 
	{
		this.Nm1 = seg; 
	}
	
	/** Demographic information */
	public SegmentDMG_2 getDmg()
	{
		return this.Dmg; 
	}
	
	/** Demographic information */
	public void setDmg(SegmentDMG_2 seg) 
	{
		this.Dmg = seg; 
	}
	
    /**
     * Unlike 2100A, NM1 is optional here. No error is recorded when it is absent, and emit writes
     * nothing for it either. The ordinals 24 and 25 follow on from 2100A's 23.
     */
    public void parse(EDIInputStream eis) throws IOException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Starting loop 2100B");
        }
        
        // Capture Starting Line Number of the loop
        this.startLineNumber = eis.getCurrentSegmentNumber();
        
        // NM1
		if (eis.peekSegment("NM1"))
		{
			this.Nm1 = new SegmentNM1_1();
			this.Nm1.setOrdinal("24");
			this.Nm1.parse(eis);
		}
		
		// Dmg
		if (eis.peekSegment("DMG"))
		{
			this.Dmg = new SegmentDMG_2();
			this.Dmg.setOrdinal("25");
			this.Dmg.parse(eis);
		}
		
		// Capture End Line Number of the loop
		this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
		
    	// endLineNumber is the last segment read. If neither NM1 nor DMG is present, it ends one
    	// below the start line.
    	validate(eis);
    }
    
    public void emit(EDIOutputStream eos) throws IOException
    {
        // Nm1
		if (this.Nm1 != null)
		{
			this.Nm1.emit(eos);
		}
		
		// Dmg
		if (this.Dmg != null)
		{
			this.Dmg.emit(eos);
		}
    }

    /**
     * Segments are copied through their own createCopy; absent ones stay null.
     */
    public EDIElement createCopy() 
    {
        Loop2100B thisCopy = new Loop2100B();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
        
        // Nm1
		if (this.Nm1 != null)
		{
			thisCopy.setNm1((SegmentNM1_1)this.Nm1.createCopy());
		}
		
		// Dmg
		if (this.Dmg != null)
		{
			thisCopy.setDmg((SegmentDMG_2)this.Dmg.createCopy());
		}
		
    	
    	return thisCopy;
    }
    
    /**
     * NM1 is tested before DMG. Returns null when neither has this line number.
     */
    public EDISegment getSegmentAtLine(int line)
    {
		// Nm1
		if (this.Nm1 != null && this.Nm1.getLineNumber() == line)
		{
			return this.Nm1;
		}
		
		// Dmg
		if (this.Dmg != null && this.Dmg.getLineNumber() == line)
		{
			return this.Dmg;
		}
		
    	return null;
    }
    
    /** getLoopContainingLine will return the current loop object if the line is within it; otherwise null. */
    public EDILoop getLoopContainingLine(int line)
    {
    	if (this.contains(line)) return this;
		return null;
    }
}
