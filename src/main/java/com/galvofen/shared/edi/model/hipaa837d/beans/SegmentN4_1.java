/*
 * Holds one N4 segment as four string fields, with N401 to N403 mandatory and N404 optional, and
 * converts it to and from the EDI streams. parse reads positions 1 to 4 in order and records a
 * stream error for each mandatory field that is absent. It then calls the validate hook. emit
 * writes the four fields followed by two empty positions. The setters store values without checks,
 * so null mandatory fields are only reported when emit runs.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentN4_1 extends EDISegment
{
	/** internal logger. */
	private static final Log log = LogFactory.getLog(SegmentN4_1.class);

	/** Segment name constant. */
	public static final String SEGMENT_NAME = "N4";

	/** Number of fields expected to be found in this segment. */
	public static final int FIELD_COUNT = 4;


	/* ****** INTERNAL MEMBERS ***** */
	private int lineNumber = 0;
	private String ordinal = null;

	/* ****** CLASS MEMBERS ***** */
	private String N401;
	private String N402;
	private String N403;
	private String N404;

	/** Constructor; uses member initializations */
	public SegmentN4_1()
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

	public String getN401()
	{
		return N401;
	}

	public void setN401(String val)
	{
		N401 = val;
	}

	public String getN402()
	{
		return N402;
	}

	public void setN402(String val)
	{
		N402 = val;
	}

	public String getN403()
	{
		return N403;
	}

	public void setN403(String val)
	{
		N403 = val;
	}

	public String getN404()
	{
		return N404;
	}

	public void setN404(String val)
	{
		N404 = val;
	}

	public void parse(EDIInputStream eis) throws IOException
	{
		this.lineNumber = eis.getCurrentSegmentNumber();
		if(log.isDebugEnabled())
		{
			log.debug("Starting segment N4 on line " + lineNumber);
		}
		String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
		// Each mandatory read is followed by the same missing test. A null result, or a raw field
		// that is blank after trimming, adds an error without stopping parsing, so one segment can
		// report several missing fields.
		N401 = eis.getStringValue(fields, 1, 2, 30, true);
		if(N401 == null || "".equals(fields[1].trim()))
		{
			eis.addError("Field 'N401' missing");
		}
		N402 = eis.getStringValue(fields, 2, 2, 2, true);
		if(N402 == null || "".equals(fields[2].trim()))
		{
			eis.addError("Field 'N402' missing");
		}
		N403 = eis.getStringValue(fields, 3, 3, 15, true);
		if(N403 == null || "".equals(fields[3].trim()))
		{
			eis.addError("Field 'N403' missing");
		}
		// Passed false, unlike the three mandatory reads, and has no missing check, so N404 may
		// remain null.
		N404 = eis.getStringValue(fields, 4, 2, 3, false);
		// Called after all four fields are stored, so a subclass override can check them together.
		validate(eis);
	}

	/**
	* Hook for additional segment validation; does nothing by default.
	* @param eis The stream containing this element
	*/
	protected void validate(EDIInputStream eis)
	{
	}

	public void emit(EDIOutputStream eos) throws IOException
	{
		eos.startSegment(SEGMENT_NAME);
		if(N401 == null) eos.addError("Emitting null mandatory field 'N401'");
		eos.writeField(N401);
		if(N402 == null) eos.addError("Emitting null mandatory field 'N402'");
		eos.writeField(N402);
		if(N403 == null) eos.addError("Emitting null mandatory field 'N403'");
		eos.writeField(N403);
		eos.writeField(N404);
		// Two empty positions follow N404, so six positions are written while parse reads four.
		eos.writeNullField();
		eos.writeNullField();
		eos.endSegment();
	}

	public EDIElement createCopy()
	{
		SegmentN4_1 copy = new SegmentN4_1();
		copy.setLineNumber( lineNumber);

		copy.N401 = N401;
		copy.N402 = N402;
		copy.N403 = N403;
		copy.N404 = N404;
		return copy;
	}
}
