package com.soltatra.space.core.conditional;

import gnu.trove.TIntObjectHashMap;
import gnu.trove.TObjectIntHashMap;

/**
 * This class serves as a collection of static properties to be referenced when
 * defining the different ConditionTypes which we might see.
 */
public class Types
{
	public static final int UNKNOWN = -1;
	private static final String UNKNOWN_NAME = "Unknown";

	public static final int XML = 1;
	private static final String XML_NAME = "XML";

	public static final int PLAIN_TEXT = 2;
	private static final String PLAIN_TEXT_NAME = "Text";

	public static final int JAVA_PROPS = 3;
	private static final String JAVA_PROPS_NAME = "Java Properties";

	public static final int WIN_INI = 4;
	private static final String WIN_INI_NAME = "Windows INI";

	private static final TIntObjectHashMap sm_numbersToNames = new TIntObjectHashMap();
	private static final TObjectIntHashMap sm_namesToNumbers = new TObjectIntHashMap();

	static
	{
		sm_namesToNumbers.put( UNKNOWN_NAME, UNKNOWN );
		sm_namesToNumbers.put( XML_NAME, XML );
		sm_namesToNumbers.put( PLAIN_TEXT_NAME, PLAIN_TEXT );
		sm_namesToNumbers.put( JAVA_PROPS_NAME, JAVA_PROPS );
		sm_namesToNumbers.put( WIN_INI_NAME, WIN_INI );

		sm_numbersToNames.put( UNKNOWN, UNKNOWN_NAME );
		sm_numbersToNames.put( XML, XML_NAME );
		sm_numbersToNames.put( PLAIN_TEXT, PLAIN_TEXT_NAME );
		sm_numbersToNames.put( JAVA_PROPS, JAVA_PROPS_NAME );
		sm_numbersToNames.put( WIN_INI, WIN_INI_NAME );
	}

	/**
	 * Returns the static integer property which corresponds to the name passed in.
	 * @param name The name of the type we're looking for
	 * @return The integer ID of the type passed
	 */
	public static int getTypeForName( String name )
	{
		// The contains check is needed because the primitive map cannot signal absence through
		// get.
		if( !sm_namesToNumbers.contains( name ) )
		{
			return Types.UNKNOWN;
		}
		return sm_namesToNumbers.get( name );
	}

	/**
	 * Returns the static string representation of the type ID passed in.
	 * @param typeId The integer ID of the data type we're looking for
	 * @return The name of the type that corresponds to the ID passed in
	 */
	public static String getNameForType( int typeId )
	{
		// Unregistered IDs map to the unknown name rather than null.
		if( !sm_numbersToNames.contains( typeId ) )
		{
			return UNKNOWN_NAME;
		}
		return (String)sm_numbersToNames.get( typeId );
	}
}
