/*
 * Registers a client to receive change notices for one business-object class. The request supplies
 * either a local connection or the url and port for an HTTP callback, and that connection is
 * handed to the notification queue singleton.
 */
package org.cydano.obf.server;

import java.sql.Connection;

import org.cydano.obf.AddClientListenerProcess;
import org.cydano.obf.BusinessProcess;

public class AddClientListenerProcessHandler implements ProcessHandler {
	
	public Object doProcess (BusinessProcess p, Connection con) {
		
		AddClientListenerProcess aclp = (AddClientListenerProcess) p;

		ConnectionToClient cl = null;
		
		if (aclp.getType() == AddClientListenerProcess.LOCAL) {
			
			//local callback
			cl = aclp.getLocalConnection();
			
		} else if (aclp.getType() == AddClientListenerProcess.HTTP) {
			
			//http callback
			
			System.out.println ("*** client is " + aclp.getUrl() + " on port " + aclp.getPort());

			// Each call builds a new instance; its equals and hashCode compare only url and port.
			cl = new ConnectionToHttpClient (aclp.getUrl(), aclp.getPort());
			
		}
		
		ClientNotificationQueue.getInstance().addRefreshListener(cl, aclp.getBusClass());
		
		return null;
		
	};
	

}
