/*
 * Buffers change events for business objects and hands them to a RefreshManager on its own
 * low-priority thread. Callers that report an insert, update, delete or class-wide refresh only
 * append to a shared Vector and return. The first getInstance call creates and starts the thread.
 * run then alternates between draining the queue in examineQueue and waiting on that Vector until
 * one of the four report methods notifies it. Listener registration goes straight to the
 * RefreshManager and is not queued.
 */
package org.cydano.obf.server;

import java.util.Enumeration;
import java.util.Vector;

import org.cydano.obf.UidBusinessObject;
import org.cydano.obf.event.RefreshListener;
import org.cydano.obf.event.RefreshManager;
import org.cydano.obf.event.Refresher;

/***
 * A singleton class that processes notifications about recently changed 
 * business objects...
 * at a lower priority than most other threads.
 ***/

public class ClientNotificationQueue extends Thread implements Refresher, RefreshListener {

	/**
	 * Queue-internal event codes, read only by the switch in examineQueue.
	 */
	private static final int INSERT = 0;
	private static final int UPDATE = 1;
	private static final int DELETE = 2;
	private static final int REFRESH = 3;
	private RefreshManager refreshManager = new RefreshManager ();
	private Vector changes = new Vector ();
	private static ClientNotificationQueue instance = null;

	public static ClientNotificationQueue getInstance () {
		
		// Double-checked creation; start() is called inside the lock, only on the path that
		// creates the instance.
		if (instance == null) synchronized (ClientNotificationQueue.class) {
			if (instance == null) {
				instance = new ClientNotificationQueue ();
				instance.start();
			};
		};
		
		return instance;
		
	};

	public void run() {
		
		for (;;) {
			examineQueue();
			// The emptiness test and the wait share the lock that notify takes, so an element
			// added after examineQueue's snapshot is seen here rather than missed.
			synchronized (changes) { if (changes.isEmpty()) try { changes.wait(); } catch (InterruptedException ie) {} };
		}
		
	};

	public void insertedObject (UidBusinessObject o) {
		
		changes.addElement (new QueueElement (INSERT, o, o.getClass()));
		synchronized (changes) { changes.notify(); };
		
	};
	
	public void updatedObject (UidBusinessObject o) {
		
		changes.addElement (new QueueElement (UPDATE, o, o.getClass()));
		synchronized (changes) { changes.notify(); };
		
	};
	
	public void deletedObject (UidBusinessObject o) {
		
		changes.addElement (new QueueElement (DELETE, o, o.getClass()));
		synchronized (changes) { changes.notify(); };
		
	};
	
	public void refreshObjects (Class c) {
		
		// A REFRESH element carries no object, only the class to refresh.
		changes.addElement (new QueueElement (REFRESH, null, c));
		synchronized (changes) { changes.notify(); };
		
	};
	
	public void addRefreshListener (RefreshListener l, Class c) {
		
		refreshManager.addRefreshListener (l, c);
		
	};
	
	public void removeRefreshListener (RefreshListener l, Class c) {

		refreshManager.removeRefreshListener (l, c);
		
	};
	
	public void removeRefreshListeners (RefreshListener l) {
		
		refreshManager.removeRefreshListeners (l);
		
	};
	
	public void removeRefreshListener (Class c) {
		
		refreshManager.removeRefreshListeners(c);
		
	};
	
	private synchronized void examineQueue () {
		
		Vector pending;
		synchronized (changes) {
			// Copying and then clearing under the lock lets producers keep adding while the
			// listeners, which may do network I/O, are called outside it.
			pending = (Vector) changes.clone();
			changes.removeAllElements();
		};
		Enumeration e = pending.elements();
		while (e.hasMoreElements()) {
			QueueElement qe = (QueueElement) e.nextElement();
			switch (qe.type) {
				case INSERT: refreshManager.insertedObject (qe.busObject); break;
				case UPDATE: refreshManager.updatedObject (qe.busObject); break;
				case DELETE: refreshManager.deletedObject (qe.busObject); break;
				case REFRESH: refreshManager.refreshObjects (qe.busClass); break;
			};
		};
		
	};

	private ClientNotificationQueue () {
		
		setPriority(MIN_PRIORITY);
		
	};

	private class QueueElement {
		
		int type;
		UidBusinessObject busObject;
		Class busClass;
		
		QueueElement (int type, UidBusinessObject busObject, Class busClass) {
		
			this.type = type;
			this.busObject = busObject;
			this.busClass = busClass;
			
		};
		
	};

}
