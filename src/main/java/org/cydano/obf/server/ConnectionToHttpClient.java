/*
 * Delivers a business process to a remote client by opening a socket to its url and port, writing
 * the process as one serialized object and closing. The four refresh callbacks wrap each change in
 * a RefreshProcess and send it this way. When a send fails with an IOException, the client is
 * taken off the notification queue. equals and hashCode use url and port, so instances built
 * separately for the same address compare equal.
 */
package org.cydano.obf.server;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.Socket;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.ObfException;
import org.cydano.obf.RefreshProcess;
import org.cydano.obf.UidBusinessObject;

public class ConnectionToHttpClient implements ConnectionToClient {

	private String url;
	private int port;
	
	//************************** PUBLIC METHODS ******************************
	
	public Object doProcess (BusinessProcess p) throws org.cydano.obf.ObfException, java.io.IOException {

		System.out.println ("sending " + p.getClass().getName() + " to client at " + url + " on port " + port);
		
		Socket sock = null;
		ObjectOutputStream oos = null;
		
		// Only MalformedURLException is swallowed; any other IOException, such as a refused
		// connection, escapes after the finally closes the socket. A new connection is opened per
		// call, nothing is read back, and the result is always null.
		try {
			sock = new Socket (url, port);
			oos = new ObjectOutputStream (sock.getOutputStream());
			oos.writeObject(p);
			oos.close();
		} catch (java.net.MalformedURLException mue) {
			// a malformed address is silently ignored
		} finally {
			if (sock != null) sock.close();
		};
		
		try {
			// oos may already be closed by the try block; any error from closing it again is
			// ignored.
			if (oos != null) oos.close();
		} catch (java.lang.Exception e) {};
		
		return null;
		
	};

	public String getUrl() { return url; };
	public void setUrl(String url) { this.url = url; };

	public int getPort() { return port; };
	public void setPort(int port) { this.port = port; };


	//************************** REFRESH METHODS ******************************
	
	//---- The following methods are implemented to comply with the RefreshListener interface
	
	public void insertedObject (UidBusinessObject o) {
		
		try {
			doProcess(new RefreshProcess (RefreshProcess.INSERT, o, null));
		} catch (org.cydano.obf.ObfException notUsedInServerCallback) {
			// An ObfException is only printed, and the listener stays registered.
			notUsedInServerCallback.printStackTrace();
		} catch (java.io.IOException transactionFailed) {
			System.out.println ("failed to notify " + this + " of insert, don't notify them of anything again");
			// On a failed send the listener is passed to the queue singleton's
			// removeRefreshListeners, which forwards it to RefreshManager.
			ClientNotificationQueue.getInstance().removeRefreshListeners (this);
		};
		
	};
	
	public void updatedObject (UidBusinessObject o) {
		
		try {
			doProcess(new RefreshProcess (RefreshProcess.UPDATE, o, null));
		} catch (org.cydano.obf.ObfException notUsedInServerCallback) {
			notUsedInServerCallback.printStackTrace();
		} catch (java.io.IOException transactionFailed) {
			System.out.println ("failed to notify " + this + " of update, don't notify them of anything again");
			ClientNotificationQueue.getInstance().removeRefreshListeners (this);
		};
		
	};
	
	public void deletedObject (UidBusinessObject o) {
		
		try {
			doProcess(new RefreshProcess (RefreshProcess.DELETE, o, null));
		} catch (org.cydano.obf.ObfException notUsedInServerCallback) {
			notUsedInServerCallback.printStackTrace();
		} catch (java.io.IOException transactionFailed) {
			System.out.println ("failed to notify " + this + " of delete, don't notify them of anything again");
			ClientNotificationQueue.getInstance().removeRefreshListeners (this);
		};
		
	};
	
	public void refreshObjects (Class c) {
		
		try {
			doProcess(new RefreshProcess (RefreshProcess.REFRESH, null, c));
		} catch (org.cydano.obf.ObfException notUsedInServerCallback) {
			notUsedInServerCallback.printStackTrace();
		} catch (java.io.IOException transactionFailed) {
			System.out.println ("failed to notify " + this + " of refresh, don't notify them of anything again");
			ClientNotificationQueue.getInstance().removeRefreshListeners (this);
		};
		
	};
	
	//************************** OVERRIDDEN JAVA METHODS  ******************************
	
	public String toString () {
		
		return "[" + getClass().getName() + ":" + url + ":" + port + "]";
		
	};
	
	public boolean equals (Object o) {
		
		if (o != null && o instanceof ConnectionToHttpClient) {
			ConnectionToHttpClient c = (ConnectionToHttpClient) o;
			if (url.equals(c.url) && port == c.port)
				return true;
		};
		
		return false;
		
	};
	
	public int hashCode () {
		
		// Hashes the joined text: for example, "host" and 8080 give "host8080".hashCode(). Equal
		// url and port always yield the same string, which keeps this consistent with equals.
		return (url + port).hashCode();
		
	};
	
	//************************** CONSTRUCTOR ******************************

	public ConnectionToHttpClient (String url, int port) {
		
		this.url = url;
		this.port = port;
		
	};

}
