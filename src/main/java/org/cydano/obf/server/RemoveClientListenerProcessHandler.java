/*
 * Removes a client's listener for one class from the notification queue, mirroring the add
 * handler. The LOCAL case uses the connection the request carries, and the HTTP case builds a new
 * ConnectionToHttpClient.
 */
package org.cydano.obf.server;

import java.sql.Connection;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.RemoveClientListenerProcess;

public class RemoveClientListenerProcessHandler implements ProcessHandler {
	
	public Object doProcess (BusinessProcess p, Connection con) {
		
		RemoveClientListenerProcess rclp = (RemoveClientListenerProcess) p;

		ConnectionToClient cl = null;
		
		if (rclp.getType() == RemoveClientListenerProcess.LOCAL) {
			
			//local callback
			cl = rclp.getLocalConnection();
			
		} else if (rclp.getType() == RemoveClientListenerProcess.HTTP) {
			
			//http callback
			cl = new ConnectionToHttpClient (rclp.getUrl(), rclp.getPort());
			
		};
	
		ClientNotificationQueue.getInstance().removeRefreshListener(cl, rclp.getBusClass());
		
		return null;
		
	};

}
