package org.cydano.loco.store.session;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

import org.cydano.loco.FailedSessionException;
import org.cydano.loco.User;
import org.cydano.loco.store.id.IdException;

/**
 * The base class for session storage.  Provides methods to create
 * and retrieve session objects in the loco_session_objects
 * table.
 **/
public abstract class SessionStore {
	/**
	 * Associates a user from the database with a session.
	 **/
	public abstract void associateUser(Connection db, User user, long sessionId) throws FailedSessionException;

	/**
	 * Expires a session, invalidating the ability to re-use
	 * a session id.
	 **/
	public abstract void expire(Connection db, long sessionId, Timestamp expTime) throws FailedSessionException;

	/**
	 * Store a hashtable of objects related to an individual session.
	 **/
	public abstract void storeObjects(Connection db, long sessionId, Hashtable objects) throws SQLException;

	/**
	 * Remove a hashtable of objects related to an individual session.
	 **/
	public abstract void removeObjects(Connection db, long sessionId) throws FailedSessionException;

	/**
	 * Allows a session to be kept open even if there
	 * has been no activity.
	 **/
	public abstract void resetExpiration(Connection db, long sessionId, Timestamp expTime) throws FailedSessionException;

	/**
	 * returns a encapsulating object which matches session attributes against
	 * a database row.
	 */
	public abstract LocoSessionRow getLocoSessionRow(Connection db, long sessionId) throws FailedSessionException;

     /**
      * Retrieve a hashtable of objects related to an
      * individual session.
      **/
     public abstract Hashtable getSessionObjects(Connection db, long sessionId) throws FailedSessionException;

	/**
	 * Creates a new session with a unique session id and
	 * returns that id.
	 **/
	 public abstract long createNewSession(Connection db, int storedrand, int userid, Timestamp exp) throws FailedSessionException;

	/**
	 * Stores updated session objects.
	 **/
	public abstract void storeSessionObjects(Connection db, Hashtable objects);

	/**
	 *Obtains the next unique id for the loco_sessions table.
	 */
	protected abstract BigInteger getNextSessionId(Connection db) throws IdException;
}
