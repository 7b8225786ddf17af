package org.cydano.module.btrack;

/*
 * Thrown by the bug tracker store when a database call fails.
 */
public class BugTrackerException extends Exception
{
    public BugTrackerException(String msg)
    {
	super(msg);
    }
}
