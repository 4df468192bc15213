/*
 * Base for conditions tested against text content of a given type, wrapping a Conditional held by
 * VersionDataConditions. The type is checked by setType on construction, and evaluateString hands
 * the content to the subclass's eval.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.common.util.ResourceManager;

public abstract class ContentConditions extends VersionDataConditions
{
	private static final long serialVersionUID = -176451088304134200L;
	
	/**
	 * -1 means no type has been set yet, as the no-argument constructor leaves it.
	 */
	protected int m_type = -1;
	
	public ContentConditions()
	{
	}
	
	public ContentConditions( Conditional condition, int type ) throws IllegalArgumentException
	{
		super( condition );
		setType( type );
	}
	
	public int getType()
	{
		return m_type;
	}
	
	/**
	 * Accepts only the Types XML, PLAIN_TEXT, JAVA_PROPS and WIN_INI. Any other value throws a
	 * localized message and leaves m_type unchanged.
	 */
	public final void setType( int type ) throws IllegalArgumentException
	{
		if ( type != Types.XML && 
		     type != Types.PLAIN_TEXT &&
			 type != Types.JAVA_PROPS &&
			 type != Types.WIN_INI )
			throw new IllegalArgumentException( ResourceManager.getInstance().getString( "Types.error.content" ) );
		
		m_type = type;
	}

	public boolean evaluateString(String content) throws Exception
	{
		return eval(content);
	}

	protected abstract boolean eval(String content) throws Exception;
	
}
