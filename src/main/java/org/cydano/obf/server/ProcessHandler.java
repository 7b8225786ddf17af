/*
 * Runs one kind of BusinessProcess on the given connection and returns the object that ObfServlet
 * serializes back.
 */
package org.cydano.obf.server;

import java.sql.Connection;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.ObfException;

public interface ProcessHandler {
	
	public Object doProcess (BusinessProcess p, Connection con) throws ObfException;

}
