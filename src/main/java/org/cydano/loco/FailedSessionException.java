/*
 * Checked exception signalling that a session could not be created, read or stored.
 */
package org.cydano.loco;

/**
 * Exception thrown by the session stores
 */
public class FailedSessionException extends Exception
{
	public FailedSessionException(String msg)
	{
		super(msg);
	}
}
