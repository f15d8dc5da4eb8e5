/*
 * Holds one LX segment, a single integer field LX01, read from an EDI input stream and written
 * back to an output stream. parse records the segment number and reports a missing value as a
 * stream error rather than throwing. emit writes the one field and closes the segment.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentLX_1 extends EDISegment
{
	/** internal logger. */
	private static final Log log = LogFactory.getLog(SegmentLX_1.class);

	/** Segment name constant. */
	public static final String SEGMENT_NAME = "LX";

	/** Number of fields expected to be found in this segment. */
	public static final int FIELD_COUNT = 1;


	/* ****** INTERNAL MEMBERS ***** */
	private int lineNumber = 0;
	private String ordinal = null;

	/* ****** CLASS MEMBERS ***** */
	private Integer Lx01;

	/** Constructor; uses member initializations */
	public SegmentLX_1()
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

	public Integer getLx01()
	{
		return Lx01;
	}

	public void setLx01(Integer val)
	{
		Lx01 = val;
	}

	public void parse(EDIInputStream eis) throws IOException
	{
		this.lineNumber = eis.getCurrentSegmentNumber();
		if(log.isDebugEnabled())
		{
			log.debug("Starting segment LX on line " + lineNumber);
		}
		String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
		Lx01 = eis.getIntegerValue(fields, 1, true);
		// LX01 is reported missing when the Integer conversion yields null or when the raw text is
		// blank after trimming. Either way parsing is not stopped.
		if(Lx01 == null || "".equals(fields[1].trim()))
		{
			eis.addError("Field 'LX01' missing");
		}
	}

	public void emit(EDIOutputStream eos) throws IOException
	{
		eos.startSegment(SEGMENT_NAME);
		// The error is recorded, but the null is still handed to writeField, so the segment is
		// emitted with its single position.
		if(Lx01 == null) eos.addError("Emitting null mandatory field 'LX01'");
		eos.writeField(Lx01);
		eos.endSegment();
	}

	public EDIElement createCopy()
	{
		SegmentLX_1 copy = new SegmentLX_1();
		copy.setLineNumber( lineNumber);

		// Integer is immutable, so sharing the reference leaves the copy unaffected by later
		// setLx01 calls on the original.
		copy.Lx01 = Lx01;
		return copy;
	}
}
