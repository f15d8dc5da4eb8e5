/*
 * Holds one N2 segment with a mandatory N201 and an optional N202, both strings, and converts it
 * to and from the EDI streams. parse reports only N201 as missing when absent, and N202 may stay
 * null. emit writes both positions in order.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentN2_2 extends EDISegment
{
	/** internal logger. */
	private static final Log log = LogFactory.getLog(SegmentN2_2.class);

	/** Segment name constant. */
	public static final String SEGMENT_NAME = "N2";

	/** Number of fields expected to be found in this segment. */
	public static final int FIELD_COUNT = 2;


	/* ****** INTERNAL MEMBERS ***** */
	private int lineNumber = 0;
	private String ordinal = null;

	/* ****** CLASS MEMBERS ***** */
	private String N201;
	private String N202;

	/** Constructor; uses member initializations */
	public SegmentN2_2()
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

	public String getN201()
	{
		return N201;
	}

	public void setN201(String val)
	{
		N201 = val;
	}

	public String getN202()
	{
		return N202;
	}

	public void setN202(String val)
	{
		N202 = val;
	}

	public void parse(EDIInputStream eis) throws IOException
	{
		this.lineNumber = eis.getCurrentSegmentNumber();
		if(log.isDebugEnabled())
		{
			log.debug("Starting segment N2 on line " + lineNumber);
		}
		String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
		N201 = eis.getStringValue(fields, 1, 1, 60, true);
		// Input that is blank after trimming counts as missing; the error goes to the stream and
		// parsing continues on to N202.
		if(N201 == null || "".equals(fields[1].trim()))
		{
			eis.addError("Field 'N201' missing");
		}
		// Passed false where the mandatory read passes true, and no missing check follows, so N202
		// can remain null after parsing.
		N202 = eis.getStringValue(fields, 2, 1, 60, false);
	}

	public void emit(EDIOutputStream eos) throws IOException
	{
		eos.startSegment(SEGMENT_NAME);
		if(N201 == null) eos.addError("Emitting null mandatory field 'N201'");
		eos.writeField(N201);
		// Written even when null, with no error, since only N201 is checked.
		eos.writeField(N202);
		eos.endSegment();
	}

	public EDIElement createCopy()
	{
		SegmentN2_2 copy = new SegmentN2_2();
		copy.setLineNumber( lineNumber);

		// Strings are immutable, so sharing the references leaves the copy unaffected by later
		// setter calls on the original.
		copy.N201 = N201;
		copy.N202 = N202;
		return copy;
	}
}
