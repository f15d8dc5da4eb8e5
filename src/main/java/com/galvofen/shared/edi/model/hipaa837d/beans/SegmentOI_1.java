/*
 * Holds one OI segment, keeping only positions 3 and 6 as OI03 and OI06, and converts it to and
 * from the EDI streams. parse reads just those two positions from a six-field segment. It checks
 * each against its Field class with the ordinal and records missing values on the stream. emit
 * writes empty fields in the other four positions so the kept values land at 3 and 6. Both setters
 * throw on null or on a value the matching Field class refuses.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentOI_1 extends EDISegment
{
	/** internal logger. */
	private static final Log log = LogFactory.getLog(SegmentOI_1.class);

	/** Segment name constant. */
	public static final String SEGMENT_NAME = "OI";

	/** Number of fields expected to be found in this segment. */
	public static final int FIELD_COUNT = 6;


	/* ****** INTERNAL MEMBERS ***** */
	private int lineNumber = 0;
	/**
	 * Null unless set from within the package. Both setters and parse pass it to the Field
	 * validators, so set it before calling them.
	 */
	private String ordinal = null;

	/* ****** CLASS MEMBERS ***** */
	private String Oi03;
	private String Oi06;

	/** Constructor; uses member initializations */
	public SegmentOI_1()
	{
		super();
	}

	public int getLineNumber()
	{
		return lineNumber;
	}

	public void setLineNumber(int lineNum)
	{
		this.lineNumber = lineNum;
	}

	public String getOrdinal()
	{
		return this.ordinal;
	}

	void setOrdinal(String ord)
	{
		this.ordinal = ord;
	}

	public String getOi03()
	{
		return Oi03;
	}

	public void setOi03(String val)
	{
		if( val == null )
		{
			throw new NullPointerException("Field 'OI03' may not be null");
		}
		if(! Field1073.validateValue(val, ordinal, 3))
		{
			throw new IllegalArgumentException("Field 'OI03' cannot have value: " + val);
		}
		Oi03 = val;
	}

	public String getOi06()
	{
		return Oi06;
	}

	public void setOi06(String val)
	{
		if( val == null )
		{
			throw new NullPointerException("Field 'OI06' may not be null");
		}
		if(! Field1363.validateValue(val, ordinal, 6))
		{
			throw new IllegalArgumentException("Field 'OI06' cannot have value: " + val);
		}
		Oi06 = val;
	}

	public void parse(EDIInputStream eis) throws IOException
	{
		this.lineNumber = eis.getCurrentSegmentNumber();
		if(log.isDebugEnabled())
		{
			log.debug("Starting segment OI on line " + lineNumber);
		}
		String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
		// Fields are read by their position in the segment, so fields[3] and fields[6] are used
		// directly and positions 1, 2, 4 and 5 are ignored.
		Oi03 = eis.getStringValue(fields, 3, 1, 1, true);
		Field1073.validateInputValue(eis, "OI03", Oi03, ordinal, 3);
		if(Oi03 == null || "".equals(fields[3].trim()))
		{
			eis.addError("Field 'OI03' missing");
		}
		Oi06 = eis.getStringValue(fields, 6, 1, 1, true);
		Field1363.validateInputValue(eis, "OI06", Oi06, ordinal, 6);
		if(Oi06 == null || "".equals(fields[6].trim()))
		{
			eis.addError("Field 'OI06' missing");
		}
	}

	public void emit(EDIOutputStream eos) throws IOException
	{
		eos.startSegment(SEGMENT_NAME);
		// Positions 1 and 2 are written empty so that OI03 appears third.
		eos.writeNullField();
		eos.writeNullField();
		if(Oi03 == null) eos.addError("Emitting null mandatory field 'OI03'");
		eos.writeField(Oi03);
		// Positions 4 and 5 are written empty, which puts OI06 sixth.
		eos.writeNullField();
		eos.writeNullField();
		if(Oi06 == null) eos.addError("Emitting null mandatory field 'OI06'");
		eos.writeField(Oi06);
		eos.endSegment();
	}

	public EDIElement createCopy()
	{
		SegmentOI_1 copy = new SegmentOI_1();
		copy.setLineNumber( lineNumber);

		copy.Oi03 = Oi03;
		copy.Oi06 = Oi06;
		return copy;
	}
}
