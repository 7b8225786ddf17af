package org.cydano.obf.server;

import java.sql.Connection;

import org.cydano.obf.AddClientListenerProcess;
import org.cydano.obf.BusinessProcess;

public class AddClientListenerProcessHandler implements ProcessHandler {
	
	public Object doProcess (BusinessProcess p, Connection con) {
		
		AddClientListenerProcess p2 = (AddClientListenerProcess) p;

		ConnectionToClient cl = null;
		
		if (p2.getType() == 0) {
			
			//local callback
			cl = p2.getLocalConnection();
			
		} else if (p2.getType() == 1) {
			
			//http callback
			
			System.out.println ("*** client is " + p2.getUrl() + " on port " + p2.getPort());

			cl = new ConnectionToHttpClient (p2.getUrl(), p2.getPort());
			
		}
		
		ClientNotificationQueue.getInstance().addRefreshListener(cl, p2.getBusClass());
		
		return null;
		
	};
	

}
