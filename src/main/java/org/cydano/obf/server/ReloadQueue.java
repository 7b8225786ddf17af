package org.cydano.obf.server;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A singleton class that processes any items queued for reloading with reload listeners.
 */
public class ReloadQueue extends Thread{

	// private static variables
	
	private static ReloadQueue instance = null;

	// private non-static variables

	private Hashtable listeners = new Hashtable ();
	private Vector notices = new Vector ();
	private Connection reloadCon = null;
	
	// in the main thread, acts as a singleton accessor

	public static ReloadQueue getInstance () {
		
		if (instance == null) synchronized (ReloadQueue.class) {
			if (instance == null) {
				instance = new ReloadQueue ();
				instance.start();
			};
		};
		
		return instance;
		
	};

	// in the ReloadQueue thread
	
	public void run() {
		
		for (;;) {
			doReload();
			synchronized (notices) { if (notices.isEmpty()) try { notices.wait(); } catch (InterruptedException ie) {} };
		}
		
	};

	// in the main thread

	public void addReloadNotice (ReloadNotice rn) {
		
		notices.addElement (rn);
		synchronized (notices) { notices.notify(); };
		
	};
	
	public void addReloadNotices (Vector v) {
		
		Enumeration e = v.elements();
		while (e.hasMoreElements()) {
			notices.addElement (e.nextElement());
		};
		
		synchronized (notices) { notices.notify(); };
		
	};
	
	public void addReloadListener (Class rl, Class c) {
		
		Vector rll = (Vector) listeners.get (c);
		if (rll == null) {
			rll = new Vector();
			listeners.put (c, rll);
		};
		rll.addElement(rl);
		
	};
	
	public void removeReloadListener (Class c, Class rl) {
		
		throw new RuntimeException ("removeReloadListener not supported yet");
		
	};
	
	public void removeReloadListeners (Class c) {
		
		throw new RuntimeException ("removeReloadListeners not supported yet");
		
	};
	
	//******************* PRIVATE CONSTRUCTOR ************************/
	
	private ReloadQueue () {
		
		setPriority (MIN_PRIORITY);
		
	};

	//******************* REGULAR PRIVATE NON-STATIC METHODS ************************/
	
	// in the ReloadQueue thread

	private synchronized void doReload () {
		
		Vector pending;
		synchronized (notices) {
			pending = (Vector) notices.clone();
			notices.removeAllElements();
		};
		Enumeration e = pending.elements();
		while (e.hasMoreElements()) {
			fireReload ((ReloadNotice) e.nextElement());
		};
		
	};

	// in the ReloadQueue thread
	// helper method to issue reloads

	private void fireReload (ReloadNotice rn) {
	
		Vector v = (Vector) listeners.get (rn.getBusClass());
		
		if (v == null) return;
		
		Enumeration e = v.elements();
		while (e.hasMoreElements()) {
			Class c = (Class) e.nextElement();
			try {
				ReloadListener rl = (ReloadListener) c.newInstance();
				if (reloadCon == null) reloadCon = ServerSupporter.getInstance().getConnection();
				rl.reload (rn, reloadCon);
			} catch (java.lang.InstantiationException ine) {
			} catch (java.lang.IllegalAccessException iae) {
			};
		};

	};

};
