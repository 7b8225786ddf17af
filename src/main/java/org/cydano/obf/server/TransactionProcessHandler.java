/*
 * Runs a process's work inside one JDBC transaction: doProcess turns auto-commit off, calls the
 * subclass's doTransaction, then commits or rolls back and puts the connection's auto-commit
 * setting back. While doTransaction runs, it records reload notices with addReloadNotice into a
 * list that belongs to the current call.
 */
package org.cydano.obf.server;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.ObfException;
import org.cydano.obf.data.UniqueId;

/**
 * A process handler whose work runs in one transaction. The reload notices
 * gathered during the transaction go to the ReloadQueue once it is committed.
 */

public abstract class TransactionProcessHandler implements ProcessHandler {

	private Vector notices = new Vector ();

	public abstract Object doTransaction (BusinessProcess p, Connection con) throws ObfException, SQLException;

	protected void addReloadNotice (int type, Class busClass, UniqueId id) {
		
		notices.addElement (new ReloadNotice (type, busClass, id));
		
	};

	public Object doProcess (BusinessProcess p, Connection con) throws ObfException {
		
		Object returnValue = null;
		// The list is replaced at each call, so notices from an earlier call are never queued
		// again.
		notices = new Vector ();
		
		try {
			boolean autoCommit = con.getAutoCommit();
			con.setAutoCommit (false);
			try {
				returnValue = doTransaction (p, con);
				con.commit();
			} catch (Exception e) {
				// Any failure, checked or not, undoes the whole transaction; an ObfException is
				// rethrown as it is, and others are wrapped with their text.
				con.rollback();
				if (e instanceof ObfException) throw (ObfException) e;
				throw new ObfException (e + "");
			} finally {
				con.setAutoCommit (autoCommit);
			};
		} catch (SQLException sqle) {
			// Also catches SQLExceptions from getAutoCommit, setAutoCommit, commit and rollback,
			// so callers only ever see ObfException.
			throw new ObfException (sqle + "");
		};
		
		// Reached only after the commit succeeded, because every failure above throws.
		ReloadQueue.getInstance().addReloadNotices (notices);
		
		return returnValue;
		
	};

}
