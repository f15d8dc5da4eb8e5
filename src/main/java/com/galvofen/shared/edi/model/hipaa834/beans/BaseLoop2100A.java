/*
 * Models one loop of an HIPAA 834 document: a name segment followed by optional contact, address,
 * geographic, demographic, income, amount, health and language segments. parse tests the next
 * segment with peekSegment for each expected tag in that fixed order and parses only those that
 * match, so a segment out of this order is left for the caller. It records the first and last
 * segment numbers it spanned and then calls the inherited validate. emit writes the held segments
 * back in the same order, createCopy builds a new Loop2100A from copies of them, and
 * getSegmentAtLine and getLoopContainingLine answer lookups by segment number.
 */
package com.galvofen.shared.edi.model.hipaa834.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDILoop;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;
import com.galvofen.shared.edi.model.hipaa834.Loop2100A;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * LOOP WITH ID RESTRICTION
 * Loop for Insured/Dependent
*/
public class BaseLoop2100A extends EDILoop 
{
	/**
	 * Logger is keyed to Loop2100A rather than this class, so debug output appears under that
	 * category.
	 */
	private static final Log log = LogFactory.getLog(Loop2100A.class);
	
	/** The line number where this element starts */
	private int startLineNumber;
	
	/** The line number where this element ends */
	private int endLineNumber;
	
	public static final String[] TRIGGER_VALUES = new String[] {"74", "IL"};
	
	private SegmentNM1_1 Nm1;
	private SegmentPER_1 Per;
	private SegmentN3_1 N3;
	private SegmentN4_1 N4;
	private SegmentDMG_1 Dmg;
	private SegmentICM_1 Icm;
	/**
	 * Amt and Lui stay null until parse meets the first matching segment or a setter assigns them,
	 * so readers must handle null as well as an empty list.
	 */
	private List Amt;
	private SegmentHLH_1 Hlh;
	private List Lui;
	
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
	public SegmentN4_1 getN4()
	{
		return this.N4; 
	}
	
	/** Geographic location */
	public void setN4(SegmentN4_1 seg) 
	{
		this.N4 = seg; 
	}
	
	/** Demographic information */
	public SegmentDMG_1 getDmg()
	{
		return this.Dmg; 
	}
	
	/** Demographic information */
	public void setDmg(SegmentDMG_1 seg) 
	{
		this.Dmg = seg; 
	}
	
	/** Income */
	public SegmentICM_1 getIcm()
	{
		return this.Icm; 
	}
	
	/** Income */
	public void setIcm(SegmentICM_1 seg) 
	{
		this.Icm = seg; 
	}
	
	/** Amounts */
	public SegmentAMT_1 getAmt (int idx)
	{
		// Only the upper bound is checked: a negative idx reaches List.get, and a null list throws
		// ArrayIndexOutOfBoundsException just as an index past the end does.
		if (this.Amt != null && idx < this.Amt.size())
		{
			return(SegmentAMT_1)this.Amt.get(idx);
		}
		else
		{
			throw new ArrayIndexOutOfBoundsException(idx);
		}
	}
	
	/** Amounts */
	public List getAmt ()
	{
		// Returns the held list itself, not a copy, which createCopy relies on to append copied
		// segments to the new loop's list.
		return this.Amt; 
	}
	
	/** Amounts */
	public void setAmt(List segs) 
	{
		this.Amt = segs; 
	}
	
	/** Insured Health Information */
	public SegmentHLH_1 getHlh()
	{
		return this.Hlh; 
	}
	
	/** Insured Health Information */
	public void setHlh(SegmentHLH_1 seg) 
	{
		this.Hlh = seg; 
	}
	
	/** Language Use */
	public SegmentLUI_1 getLui (int idx)
	{
		// Same bounds rule as getAmt(int): a null list or an idx at or past the size throws
		// ArrayIndexOutOfBoundsException, and negatives are left to List.get.
		if (this.Lui != null && idx < this.Lui.size())
		{
			return(SegmentLUI_1)this.Lui.get(idx);
		}
		else
		{
			throw new ArrayIndexOutOfBoundsException(idx);
		}
	}
	
	/** Language Use */
	public List getLui ()
	{
		return this.Lui; 
	}
	
	/** Language Use */
	public void setLui(List segs) 
	{
		this.Lui = segs; 
	}
	
    public void parse(EDIInputStream eis) throws IOException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Starting loop 2100A");
        }
        
        // Capture Starting Line Number of the loop
        this.startLineNumber = eis.getCurrentSegmentNumber();
        
        // NM1
		if (!eis.peekSegment("NM1"))
		{
			// A missing NM1 is recorded as an error on the stream rather than thrown; parsing goes
			// on with the optional segments while Nm1 stays null.
			eis.addError("A single instance of Segment NM1 is required.");
		}
		else
		{
			this.Nm1 = new SegmentNM1_1();
			// Each segment gets a fixed ordinal string before parse; the values 15 through 23
			// follow the order in which this loop reads its segments.
			this.Nm1.setOrdinal("15");
			this.Nm1.parse(eis);
		}
		
		// Per
		if (eis.peekSegment("PER"))
		{
			this.Per = new SegmentPER_1();
			this.Per.setOrdinal("16");
			this.Per.parse(eis);
		}
		
		// N3
		if (eis.peekSegment("N3"))
		{
			this.N3 = new SegmentN3_1();
			this.N3.setOrdinal("17");
			this.N3.parse(eis);
		}
		
		// N4
		if (eis.peekSegment("N4"))
		{
			this.N4 = new SegmentN4_1();
			this.N4.setOrdinal("18");
			this.N4.parse(eis);
		}
		
		// Dmg
		if (eis.peekSegment("DMG"))
		{
			this.Dmg = new SegmentDMG_1();
			this.Dmg.setOrdinal("19");
			this.Dmg.parse(eis);
		}
		
		// Icm
		if (eis.peekSegment("ICM"))
		{
			this.Icm = new SegmentICM_1();
			this.Icm.setOrdinal("20");
			this.Icm.parse(eis);
		}
		
		// Amt
		while(eis.peekSegment("AMT"))
		{
			// The list is created only on the first AMT, so a loop without AMT keeps Amt null,
			// which emit, createCopy and getSegmentAtLine each test for.
			if(this.Amt == null)
			{
				this.Amt = new ArrayList();
			}
			SegmentAMT_1 tmp = new SegmentAMT_1();
			tmp.setOrdinal("21");
			tmp.parse(eis);
			this.Amt.add(tmp);
			
			// The check runs after the add, so the fifth AMT is parsed and kept before the error.
			// With six AMT segments in a row, four pass, the fifth raises the size to 5, the error
			// is added, eatSegments is called for AMT and the loop ends.
			if(this.Amt.size() > 4)
			{
				eis.addError("Segment AMT has too many instances.  It can only repeat 4 times");
				eis.eatSegments("AMT");
				break;
			}
		}
		
		// Hlh
		if (eis.peekSegment("HLH"))
		{
			this.Hlh = new SegmentHLH_1();
			this.Hlh.setOrdinal("22");
			this.Hlh.parse(eis);
		}
		
		// Lui
		while(eis.peekSegment("LUI"))
		{
			if(this.Lui == null)
			{
				this.Lui = new ArrayList();
			}
			SegmentLUI_1 tmp = new SegmentLUI_1();
			tmp.setOrdinal("23");
			tmp.parse(eis);
			this.Lui.add(tmp);
			
			// Same cap pattern as AMT with a limit of five: a sixth LUI is parsed and kept in the
			// list before the error and the eatSegments call.
			if(this.Lui.size() > 5)
			{
				eis.addError("Segment LUI has too many instances.  It can only repeat 5 times");
				eis.eatSegments("LUI");
				break;
			}
		}
		
		// Capture End Line Number of the loop
		this.endLineNumber = eis.getCurrentSegmentNumber() - 1;
		
    	// The end number set just above is the counter minus one because, as the start capture
    	// shows, the counter names the next unread segment. If the loop starts at 40 and NM1, N3
    	// and N4 each take one segment, the counter reaches 43 and the loop spans 40 to 42.
    	validate(eis);
    }
    
    public void emit(EDIOutputStream eos) throws IOException
    {
        // Nm1
		if (this.Nm1 != null)
		{
			this.Nm1.emit(eos);
		}
		else
		{
			// emit reports a missing NM1 as an error on the output stream and still writes the
			// remaining segments.
			eos.addError("Missing mandatory segment 'NM1'");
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
		
		// Dmg
		if (this.Dmg != null)
		{
			this.Dmg.emit(eos);
		}
		
		// Icm
		if (this.Icm != null)
		{
			this.Icm.emit(eos);
		}
		
		// Amt
		if (this.Amt != null)
		{
			for(int idx = 0, size = this.Amt.size(); idx < size; idx++)
			{
				// getAmt(idx) casts each element to SegmentAMT_1, so a list given through setAmt
				// that holds any other type fails here with ClassCastException.
				this.getAmt(idx).emit(eos);
			}
		}
		
		// Hlh
		if (this.Hlh != null)
		{
			this.Hlh.emit(eos);
		}
		
		// Lui
		if (this.Lui != null)
		{
			for(int idx = 0, size = this.Lui.size(); idx < size; idx++)
			{
				this.getLui(idx).emit(eos);
			}
		}
    }

    public EDIElement createCopy() 
    {
        // The copy keeps the same line numbers, and each held segment is replaced by the result of
        // its own createCopy; absent segments stay null.
        Loop2100A thisCopy = new Loop2100A();
        thisCopy.setStartLineNumber(this.startLineNumber);
        thisCopy.setEndLineNumber(this.endLineNumber);
        
        // Nm1
		if (this.Nm1 != null)
		{
			thisCopy.setNm1((SegmentNM1_1)this.Nm1.createCopy());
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
			thisCopy.setN4((SegmentN4_1)this.N4.createCopy());
		}
		
		// Dmg
		if (this.Dmg != null)
		{
			thisCopy.setDmg((SegmentDMG_1)this.Dmg.createCopy());
		}
		
		// Icm
		if (this.Icm != null)
		{
			thisCopy.setIcm((SegmentICM_1)this.Icm.createCopy());
		}
		
		// Amt
		if (this.Amt != null)
		{
			// A null list stays null in the copy, while an empty list becomes a new empty
			// ArrayList, so the copy keeps that distinction.
			thisCopy.setAmt(new ArrayList());
			for(int idx = 0, size = this.Amt.size(); idx < size; idx++)
			{
				thisCopy.getAmt().add(this.getAmt(idx).createCopy());
			}
		}
		
		// Hlh
		if (this.Hlh != null)
		{
			thisCopy.setHlh((SegmentHLH_1)this.Hlh.createCopy());
		}
		
		// Lui
		if (this.Lui != null)
		{
			thisCopy.setLui(new ArrayList());
			for(int idx = 0, size = this.Lui.size(); idx < size; idx++)
			{
				thisCopy.getLui().add(this.getLui(idx).createCopy());
			}
		}
		
    	
    	return thisCopy;
    }
    
    public EDISegment getSegmentAtLine(int line)
    {
		// Nm1
		if (this.Nm1 != null && this.Nm1.getLineNumber() == line)
		{
			// Segments are checked in parse order and the first whose line number equals line is
			// returned; null comes back when none matches.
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
		
		// Dmg
		if (this.Dmg != null && this.Dmg.getLineNumber() == line)
		{
			return this.Dmg;
		}
		
		// Icm
		if (this.Icm != null && this.Icm.getLineNumber() == line)
		{
			return this.Icm;
		}
		
		// Amt
		if (this.Amt != null)
		{
			// Repeating segments are scanned element by element, since each carries its own line
			// number.
			for (Iterator it=this.Amt.iterator(); it.hasNext();)
			{
				EDISegment segInst = (EDISegment)it.next();
				if (segInst.getLineNumber() == line)
				{
					return segInst;
				}
			}
		}
		
		// Hlh
		if (this.Hlh != null && this.Hlh.getLineNumber() == line)
		{
			return this.Hlh;
		}
		
		// Lui
		if (this.Lui != null)
		{
			for (Iterator it=this.Lui.iterator(); it.hasNext();)
			{
				EDISegment segInst = (EDISegment)it.next();
				if (segInst.getLineNumber() == line)
				{
					return segInst;
				}
			}
		}
		
    	return null;
    }
    
    /** getLoopContainingLine will return the current loop object if the line is within it; otherwise null. */
    public EDILoop getLoopContainingLine(int line)
    {
    	// contains comes from EDILoop; this loop holds no nested loops, so the answer is this loop
    	// or null.
    	if (this.contains(line)) return this;
		return null;
    }
}
