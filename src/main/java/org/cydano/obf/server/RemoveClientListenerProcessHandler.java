package org.cydano.obf.server;

import java.sql.Connection;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.RemoveClientListenerProcess;

public class RemoveClientListenerProcessHandler implements ProcessHandler {
	
	public Object doProcess (BusinessProcess p, Connection con) {
		
		RemoveClientListenerProcess p2 = (RemoveClientListenerProcess) p;

		ConnectionToClient cl = null;
		
		if (p2.getType() == 0) {
			
			//local callback
			cl = p2.getLocalConnection();
			
		} else if (p2.getType() == 1) {
			
			//http callback
			cl = new ConnectionToHttpClient (p2.getUrl(), p2.getPort());
			
		};
	
		ClientNotificationQueue.getInstance().removeRefreshListener(cl, p2.getBusClass());
		
		return null;
		
	};

}
