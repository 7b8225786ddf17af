/*
 * The log that the stores, servlets and handlers write to.
 */
package org.cydano.loco;

/**
 * Writes log lines to standard error, each with its level.
 **/
public class Loco
{
	public static void log(int level, String msg)
	{
		System.err.println("[loco " + level + "] " + msg);
	}
}
