/*
 * Holds one N2 segment with a single mandatory name field, N201, and converts it to and from the
 * EDI streams. parse records the segment number, reads position 1 and logs a stream error when it
 * is missing. emit writes N201 followed by an empty second position.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentN2_1 extends EDISegment
{
	/** internal logger. */
	private static final Log log = LogFactory.getLog(SegmentN2_1.class);

	/** Segment name constant. */
	public static final String SEGMENT_NAME = "N2";

	/** Number of fields expected to be found in this segment. */
	public static final int FIELD_COUNT = 1;


	/* ****** INTERNAL MEMBERS ***** */
	private int lineNumber = 0;
	private String ordinal = null;

	/* ****** CLASS MEMBERS ***** */
	private String N201;

	/** Constructor; uses member initializations */
	public SegmentN2_1()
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
		// Stores any value, including null, without checks; a null is only reported later, when
		// emit writes the segment.
		N201 = val;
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
		// Whitespace-only input counts as missing here even if getStringValue returned a non-null
		// string; the error is recorded and parsing continues.
		if(N201 == null || "".equals(fields[1].trim()))
		{
			eis.addError("Field 'N201' missing");
		}
	}

	public void emit(EDIOutputStream eos) throws IOException
	{
		eos.startSegment(SEGMENT_NAME);
		if(N201 == null) eos.addError("Emitting null mandatory field 'N201'");
		eos.writeField(N201);
		// The trailing empty field makes the written segment two positions long, although parse
		// reads only one.
		eos.writeNullField();
		eos.endSegment();
	}

	public EDIElement createCopy()
	{
		SegmentN2_1 copy = new SegmentN2_1();
		copy.setLineNumber( lineNumber);

		copy.N201 = N201;
		return copy;
	}
}
