/*
 * Parses a Condition element in two stages. createInstance returns a mutable holder; readBody
 * fills it with the negate flag, the operator id and one or two operands; finishObject turns it
 * into a ConditionalPredicate. Each operand is read according to its operandType. readOperand
 * gathers SubOperand children into an Object array, while readSingleOperand converts text to a
 * scalar or delegates extractors and objects to the registered element parsers. A date is tried
 * against the current format first and then against an older short format.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.ResourceManager;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;
import com.soltatra.space.core.conditional.ConditionalPredicate;
import com.soltatra.space.core.conditional.OperandExtractor;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ConditionalPredicateXmlElementParser extends AbstractXmlElementParser
	implements ConditionalPredicateXmlConstants
{

	/**
	 * Holds the parsed values only between createInstance and finishObject; the caller receives
	 * the ConditionalPredicate, never this holder.
	 */
	private class TemporaryConditionalPredicate
	{
		TemporaryConditionalPredicate()
		{
		
		}
		
		public boolean m_negate = false;
		public int m_operatorId = 0;
		public Object  m_operands[];
	}
	
	public ConditionalPredicateXmlElementParser()
	{
		super( CONDITIONAL_PREDICATE_ELEMENT, ConditionalPredicate.class );				
	}
		 
	
	
	protected void readBody( XmlInputContext in, Object obj )
		throws XmlException, IOException
	{
		TemporaryConditionalPredicate tcp = (TemporaryConditionalPredicate)obj;
		
		// The successive calls fix the element order: Negate, then OperatorId, then Operands.
		tcp.m_negate = in.parseBooleanElement( NEGATE_ELEMENT);
		tcp.m_operatorId = in.parseIntegerElement( OPERATOR_ID_ELEMENT );
		
		if (!in.detectElementStart(OPERANDS_ELEMENT)) {
			throw new XmlException( ResourceManager.getInstance().getSafeString("com.soltatra.space.core.conditional.predicateConditional.noOperandError"));
		}
	
		// The count is limited to 1 or 2. It sizes the operand array, and finishObject picks a
		// constructor from that size, not from how many Operand elements were actually present.
		int count = in.getIntegerAttribute( OPERAND_COUNT, 1, 2 );
		
		tcp.m_operands = new Object[count];
		in.skipElementStart( OPERANDS_ELEMENT );
		
		// At least one Operand must be present. If fewer Operand elements appear than the count,
		// the trailing slots stay null. For example, with operandCount 2 and a single Operand,
		// operands[1] is null and is passed on as the second operand.
		if (!in.detectElementStart( OPERAND_ELEMENT ))
		{
			throw new XmlException( ResourceManager.getInstance().getSafeString("com.soltatra.space.core.conditional.predicateConditional.missingOperandError")) ;
		}
		
		for( int i = 0; i < count && in.detectElementStart( OPERAND_ELEMENT); i++ )
		{
			String type = in.getStringAttribute( OPERAND_TYPE );
			
			in.skipElementStart( OPERAND_ELEMENT );
			tcp.m_operands[i] = readOperand( in, type );			
			in.skipElementEnd( OPERAND_ELEMENT );
		}
		
		in.skipElementEnd( OPERANDS_ELEMENT );
	}
	
	protected Object createInstance( XmlInputContext in ) throws XmlException
	{
		return new TemporaryConditionalPredicate();
	}
	
	protected Object finishObject( XmlInputContext in, Object obj ) throws XmlException
	{
		TemporaryConditionalPredicate tcp = (TemporaryConditionalPredicate)obj;
		
		ConditionalPredicate cPred = null;
		// The first operand is always cast to OperandExtractor, so it must be an Extractor or an
		// Object operand that parses to one.
		if( tcp.m_operands.length == 1 ) {
			cPred = new ConditionalPredicate( tcp.m_operatorId,
											  (OperandExtractor)tcp.m_operands[0] );			
		} else {
			cPred = new ConditionalPredicate( 
							tcp.m_operatorId, 
							(OperandExtractor)tcp.m_operands[0], 
							tcp.m_operands[1] );
		}
		
		// Negation is applied after construction, because neither constructor takes the flag.
		cPred.negate( tcp.m_negate );
		
		return cPred;
	}
	
	/**
	 * Reads an operand of the given type; an array operand is read from its sub-operands.
	 */
	private Object readOperand( XmlInputContext in, String type )
		throws XmlException, IOException
	{		
		// An Array operand with no SubOperand children yields an empty array. An Array type inside
		// a SubOperand is not handled: readSingleOperand has no case for it and throws.
		if( type.equals(ARRAY_OPERAND) ) {
			ArrayList operands = new ArrayList();
			
			while( in.detectElementStart( ARRAY_OPERAND_ELEMENT))
			{
				String operandType = in.getStringAttribute( OPERAND_TYPE );				
				in.skipElementStart( ARRAY_OPERAND_ELEMENT );
				operands.add( readSingleOperand( in, operandType ) );
				in.skipElementEnd( ARRAY_OPERAND_ELEMENT );
			}
			
			return operands.toArray();			
		} else {
			return readSingleOperand( in, type );
		}				
	}
	
	private Object readSingleOperand( XmlInputContext in, String type )
		throws XmlException, IOException
	{
						
		if( type.equals( EXTRACTOR_OPERAND ) || type.equals( OBJECT_OPERAND ))
		{
			return in.maybeParseObjectElement();
		} else if( type.equals( BOOLEAN_OPERAND )) {
			// Boolean.valueOf gives false for any text other than "true" (in any case).
			// Integer.valueOf and Long.valueOf throw a NumberFormatException on malformed text,
			// not an XmlException.
			return Boolean.valueOf( in.parseStringContentBody() );
		} else if( type.equals( INTEGER_OPERAND )) {
			return Integer.valueOf(  in.parseStringContentBody() );
		} else if( type.equals( LONG_OPERAND )) {
			return Long.valueOf( in.parseStringContentBody() );
		} else if( type.equals( STRING_OPERAND )) {
			return in.parseStringContentBody();
		} else if( type.equals( DATE_OPERAND )) {
			String dateString = in.parseStringContentBody();
				
			try 
			{			
				// The lock serializes use of the shared static format across threads.
				synchronized( DATE_FORMAT )
				{
					return DATE_FORMAT.parse( dateString );
				}				
			} catch( ParseException pe ) {
			
				//Try the old format.
				try {
					synchronized( OLD_DATE_FORMAT )
					{
						return OLD_DATE_FORMAT.parse( dateString );	
					}				
				} catch( ParseException pe2 ) {
					// When both formats fail, only the failure from the older format is reported.
					throw XmlException.asXmlException( pe2 );
				}							
			}
		} 
				
		// Any unrecognised type ends up here, including a nested Array, and the message includes
		// the current line number.
		throw new XmlException( ResourceManager.getInstance().getSafeString("com.soltatra.space.core.conditional.xml.missingOperandType", new Object[] {new Integer( in.getLineNumber() )} ));
	}
	
		
	
	/**
	 * Reads dates that were written with a short date and a short time.
	 */
	private static final DateFormat OLD_DATE_FORMAT;

	static
	{
		OLD_DATE_FORMAT = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT , Locale.US);

		// Two-digit years in the old format are read relative to the start of 1980.
		Calendar cal = new GregorianCalendar();
		// With the pivot set to the first moment of 1980, two-digit years fall in the range 1980
		// to 2079: "85" reads as 1985 and "05" as 2005.
		cal.set( Calendar.DAY_OF_YEAR, 1 );
		cal.set( Calendar.YEAR, 1980 );
		cal.set( Calendar.HOUR_OF_DAY, 0 );
		cal.set( Calendar.MINUTE, 0 );
		cal.set( Calendar.SECOND, 0 );
		cal.set( Calendar.MILLISECOND, 0 );
		( (SimpleDateFormat) OLD_DATE_FORMAT ).set2DigitYearStart( cal.getTime() );
	}
}
