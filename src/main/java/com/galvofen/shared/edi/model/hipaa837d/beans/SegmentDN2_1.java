/*
 * Holds one DN2 segment as two string fields, DN201 and DN202, and converts it to and from the EDI
 * streams. parse stores the segment number and reads both fields. It records problems on the input
 * stream instead of throwing, then calls the validate hook. emit writes the fields back in
 * position order. DN202 is checked against Field1368 using the ordinal, so setOrdinal must run
 * before setDn202 or parse if a non-null ordinal is wanted.
 */
package com.galvofen.shared.edi.model.hipaa837d.beans;

import com.galvofen.shared.edi.model.EDIElement;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDISegment;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SegmentDN2_1 extends EDISegment
{
	/** internal logger. */
	private static final Log log = LogFactory.getLog(SegmentDN2_1.class);

	/** Segment name constant. */
	public static final String SEGMENT_NAME = "DN2";

	/** Number of fields expected to be found in this segment. */
	public static final int FIELD_COUNT = 2;


	/* ****** INTERNAL MEMBERS ***** */
	private int lineNumber = 0;
	private String ordinal = null;

	/* ****** CLASS MEMBERS ***** */
	private String Dn201;
	private String Dn202;

	/** Constructor; uses member initializations */
	public SegmentDN2_1()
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

	public String getDn201()
	{
		return Dn201;
	}

	public void setDn201(String val)
	{
		Dn201 = val;
	}

	public String getDn202()
	{
		return Dn202;
	}

	public void setDn202(String val)
	{
		// Unlike setDn201, this setter throws at once, so through this path DN202 never holds null
		// or a value Field1368 refuses.
		if( val == null )
		{
			throw new NullPointerException("Field 'DN202' may not be null");
		}
		if(! Field1368.validateValue(val, ordinal, 2))
		{
			throw new IllegalArgumentException("Field 'DN202' cannot have value: " + val);
		}
		Dn202 = val;
	}

	public void parse(EDIInputStream eis) throws IOException
	{
		this.lineNumber = eis.getCurrentSegmentNumber();
		if(log.isDebugEnabled())
		{
			log.debug("Starting segment DN2 on line " + lineNumber);
		}
		String[] fields = eis.readSegment(SEGMENT_NAME, FIELD_COUNT);
		Dn201 = eis.getStringValue(fields, 1, 1, 30, true);
		// Input that is blank after trimming counts as missing even if getStringValue returned a
		// value; the error is recorded on the stream and parsing goes on.
		if(Dn201 == null || "".equals(fields[1].trim()))
		{
			eis.addError("Field 'DN201' missing");
		}
		Dn202 = eis.getStringValue(fields, 2, 1, 2, true);
		Field1368.validateInputValue(eis, "DN202", Dn202, ordinal, 2);
		if(Dn202 == null || "".equals(fields[2].trim()))
		{
			eis.addError("Field 'DN202' missing");
		}
		// Runs last so an overriding subclass sees both parsed fields.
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
		// A null mandatory field is reported, but it is still passed to writeField.
		if(Dn201 == null) eos.addError("Emitting null mandatory field 'DN201'");
		eos.writeField(Dn201);
		if(Dn202 == null) eos.addError("Emitting null mandatory field 'DN202'");
		eos.writeField(Dn202);
		// Three empty positions follow DN202, so five positions are written while parse reads two.
		eos.writeNullField();
		eos.writeNullField();
		eos.writeNullField();
		eos.endSegment();
	}

	public EDIElement createCopy()
	{
		SegmentDN2_1 copy = new SegmentDN2_1();
		copy.setLineNumber( lineNumber);

		copy.Dn201 = Dn201;
		copy.Dn202 = Dn202;
		return copy;
	}
}
