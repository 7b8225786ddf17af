/*
 * Checked exception signalling that an id could not be obtained.
 */
package org.cydano.loco.store.id;

/**
 * Exception thrown when retrieving an id
 */
public class IdException extends Exception
{
	public IdException()
	{
		super();
	}

	public IdException(String msg)
	{
		super(msg);
	}
}
