package org.cydano.obf.server;

import java.io.IOException;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.ObfException;
import org.cydano.obf.event.RefreshListener;

/***
 * represents an arbitrary client to which the server might
 *   want to transmit data.
 ***/

public interface ConnectionToClient extends RefreshListener {

	public Object doProcess (BusinessProcess p) throws org.cydano.obf.ObfException, IOException;
	
};
