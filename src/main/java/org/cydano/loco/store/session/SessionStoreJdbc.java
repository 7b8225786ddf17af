/*
 * Keeps session state in two tables through plain JDBC. loco_sessions holds one row per session id
 * with its stored random value, user id and added, active and expire times, and
 * loco_session_objects holds the session's objects as Java-serialized bytes. createNewSession
 * takes the id from the shared LocoId generator and inserts the row; associateUser, expire and
 * resetExpiration update it, and getLocoSessionRow reads it back. Objects go in through
 * storeObjects or storeSessionObjects and come back through getSessionObjects. Every method works
 * on the Connection it is given and closes the statements it opens.
 */
package org.cydano.loco.store.session;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;

import org.cydano.loco.FailedSessionException;
import org.cydano.loco.Loco;
import org.cydano.loco.User;
import org.cydano.loco.store.id.IdException;
import org.cydano.loco.store.id.LocoId;

/**
 * A JDBC implementation of the functionality required to store 
 * session objects.
 **/
public class SessionStoreJdbc extends SessionStore
{
	/**
	 * Obtains the next unique id for the loco_sessions table.
	 **/
	protected BigInteger getNextSessionId(Connection db) throws IdException
	{
		// Session ids come from the LOCO_SESSIONS counter, so consecutive sessions are 5 apart,
		// for example 1000 then 1005.
		return LocoId.getInstance().getNextId(LocoId.LOCO_SESSIONS, db);
	}

	/**
	 * Associate a user from the clients table with a particular session id.
	 **/
	public void associateUser(Connection db, User user, long sessionId) throws FailedSessionException
	{
		PreparedStatement pstmt = null;
		String sql = null;

		try
		{
			sql = "update loco_sessions set userid = ? , active = ? where sid =  ?";
			pstmt = db.prepareStatement(sql);
			pstmt.setLong(1, user.getUserid());
			// Linking a user also counts as activity, so active is stamped with the current time.
			pstmt.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
			pstmt.setLong(3, sessionId);
			pstmt.executeUpdate();
		}
		catch (SQLException e)
		{
			Loco.log(0, "SQL Exception " + e + "stacktrace ");
			e.printStackTrace();
			throw new FailedSessionException(e.toString());
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (SQLException e)
			{
				Loco.log(0, "SQL Exception " + e + "stacktrace ");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Marks a session as expired.  This invalidates the session id
	 *  and makes it impossible to revive the session.
	 *
	 * Note: session objects are not deleted from loco_session_objects.
	 **/
	public void expire(Connection db, long sessionId, Timestamp expTime) throws FailedSessionException
	{
		PreparedStatement pstmt = null;
		String sql = null;

		// Only the timestamps are bound parameters; the session id is written into the statement
		// text.
		sql = "update loco_sessions set expire = ?, " +
					"active = ? where sid = " + sessionId;

		try
		{
			pstmt = db.prepareStatement(sql);
			pstmt.setTimestamp(1, expTime);
			pstmt.setTimestamp(2, new Timestamp(System.currentTimeMillis()));

			pstmt.executeUpdate();
			// The statement is closed here and again in finally; JDBC defines closing an already
			// closed statement as having no effect.
			pstmt.close();
		}
		catch (SQLException e)
		{
			Loco.log(0, "SQL Exception " + e + "stacktrace ");
			e.printStackTrace();
			throw new FailedSessionException(e.toString());
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (SQLException e)
			{
				Loco.log(0, "SQL Exception " + e + "stacktrace ");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores objects related to an individual session.  
	 * An example would be a User object.
	 **/
	public void storeObjects(Connection db, long sessionId, Hashtable objects) throws SQLException {
		PreparedStatement pstmt = null;
		String sql;
		
		try {
			// Auto-commit is switched off so the delete and the insert below commit or roll back
			// together.
			db.setAutoCommit(false);
			// Replace any existing row for this session
					sql = "delete from loco_session_objects where sid = " + sessionId;
					pstmt = db.prepareStatement(sql);
					pstmt.executeUpdate();
					// Closed before pstmt is reused for the insert, so the finally block only has
					// to close the insert statement.
					pstmt.close();
					sql = "insert into loco_session_objects " +
								"(sid, objects) " +
								"values (?, ?)";
			pstmt = db.prepareStatement(sql);
			pstmt.setLong(1, sessionId);
			// Use a ByteArrayInputStream to hold the serialized objects, feed them to the data store.
			ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream(1024);
			// The whole Hashtable is serialized into memory first; the buffer starts at 1024 bytes
			// and grows as needed.
			ObjectOutputStream objectOut = new ObjectOutputStream(byteArrayOut);
			objectOut.writeObject(objects);
			// Flushing pushes any buffered object data into byteArrayOut before its bytes are
			// copied.
			objectOut.flush();
			ByteArrayInputStream byteArrayIn = new ByteArrayInputStream(byteArrayOut.toByteArray());
			// For a fresh ByteArrayInputStream available() equals the full serialized length,
			// which is passed as the stream length.
			pstmt.setBinaryStream(2, byteArrayIn, byteArrayIn.available());
			pstmt.executeUpdate();
			// Commits only while auto-commit is still off, then turns auto-commit back on.
			if (!db.getAutoCommit()) {
				db.commit();
				db.setAutoCommit(true);
			}

      }
		  catch (SQLException e) {
				// Rollback
				if (!db.getAutoCommit()) {
					// Rolling back drops the delete too, so a failed insert leaves any earlier row
					// in place.
					db.rollback();
					db.setAutoCommit(true);
				}
				Loco.log(0, "SQL Exception " + e + "stacktrace ");
				e.printStackTrace();
        throw e;
			}
			catch (IOException e) {
				db.rollback();
				db.setAutoCommit(true);
				e.printStackTrace();
				// Serialization failures are rethrown as SQLException, the only checked exception
				// this method declares.
				throw new SQLException("couldn't write session objects: " + e.toString() + " stacktrace ");
			}
			finally {
				// Each exit path ends by turning auto-commit back on before the insert statement
				// is closed.
				db.setAutoCommit(true);
				if (pstmt != null)
					pstmt.close();
			}
	}

	/**
	 * Removes objects related to an individual session.
	 **/
	public void removeObjects(Connection db, long sessionId) throws FailedSessionException {
		Statement stmt = null;
		// Deleting zero rows is not an error, so removing objects for an unknown session succeeds
		// quietly.
		String sql = "delete from loco_session_objects where sid = " + sessionId;
		
			try {
				stmt = db.createStatement();
				stmt.executeUpdate(sql);
			}
			catch (SQLException e) {			
				throw new FailedSessionException(e.toString());
			}
			finally {
				try {
					if (stmt != null)
					{
						stmt.close();
					}
				}
				catch (SQLException e)
				{
					Loco.log(0, "SQL Exception " + e + "stacktrace ");
					e.printStackTrace();
				}
			}
	}

	/**
	 * Causes the expiration time of a given session to be reset.
	 **/
	public void resetExpiration(Connection db, long sessionId, Timestamp expTime) throws FailedSessionException {
		PreparedStatement pstmt = null;
		// Same statement as expire; the two differ only in the failure message, which here carries
		// the session id.
		String sql = "update loco_sessions set expire = ?, " +
									"active = ? where sid = " + sessionId;
			
			try {
				pstmt = db.prepareStatement(sql); 
			  pstmt.setTimestamp(1, expTime);
			  pstmt.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
			  pstmt.executeUpdate();
			  pstmt.close();
			}
			catch (SQLException e) {			
				Loco.log(0, "SQL Exception " + e + "stacktrace ");
				e.printStackTrace();
			  throw new FailedSessionException(e + "- sessionId: " + sessionId);
			}
			finally {
				if (pstmt != null) {
					try { pstmt.close(); } catch (SQLException e) {
						Loco.log(0, "SQL Exception " + e + "stacktrace ");
						e.printStackTrace();
					}
				}
			}
	}

    public LocoSessionRow getLocoSessionRow(Connection db, long sessionId) throws FailedSessionException {
	Statement stmt = null;
	ResultSet rs = null;

	// srid is the column holding the stored random value that LocoSessionRow exposes as
	// getStoredrand.
	String sql = "select srid, userid, expire, added, active " +
		"from loco_sessions where sid = " +
		sessionId;

	int srid = 0 ;
	int userid = 0 ;
	Timestamp expire = null;
	Timestamp added = null;
	Timestamp active = null;


	try
        {
	    stmt = db.createStatement();
	    rs = stmt.executeQuery(sql);

	    // Only the first row returned is read; a missing row is reported as a failure rather than
	    // returned as null.
	    if (rs.next())
	    {
		srid = rs.getInt(1);
		userid = rs.getInt(2);
		// getTimestamp returns null for a null column, so the row's timestamps may be null.
		expire = rs.getTimestamp(3);
		added = rs.getTimestamp(4);
		active = rs.getTimestamp(5);
	    }
	    else {
		rs.close();
		stmt.close();
		// FailedSessionException is not an SQLException, so it passes the catch below unchanged;
		// the finally block closes rs and stmt a second time, which JDBC treats as having no
		// effect.
		throw new FailedSessionException("LocoSessionRow:" + "session not found in db: " + sessionId);
	    }

	    return new LocoSessionRow(srid, userid, expire, added, active);
        }

	catch (SQLException e)
        {
	    throw new FailedSessionException("Session " + sessionId + ": " +
				  e.toString());
        }
	finally
        {
	    try
            {
		if (rs != null) rs.close();
		if (stmt != null) stmt.close();
            }
		catch (SQLException e)
            {
			Loco.log(0, "SQL Exception " + e + "stacktrace ");
			e.printStackTrace();
            }
        }
    }


    /**
     * Retrieve an individual hashtable of objects related to a
     * particular session.
     **/
	public Hashtable getSessionObjects(Connection db, long sessionId) throws FailedSessionException {
		Statement stmt = null;
		ResultSet rs = null;
		String sql = "select objects from loco_session_objects " +
			"where sid = " + sessionId;
		// Stays null when the session has no objects row, so callers get null rather than an empty
		// Hashtable.
		Hashtable objects = null;
		try {
			stmt = db.createStatement();
			rs = stmt.executeQuery(sql);
			if (rs.next()) {
				// Reads back the bytes written by storeObjects; the driver's stream is buffered
				// before deserialization starts.
				ObjectInputStream objectIn = new ObjectInputStream(new BufferedInputStream(rs.getBinaryStream(1)));
				// A stored object that is not a Hashtable raises ClassCastException, which is
				// unchecked and not caught here.
				objects = (Hashtable)objectIn.readObject();
				objectIn.close();
			}
	
		}
		catch (SQLException e) {
		 	e.printStackTrace();
		 	throw new FailedSessionException("getSessionObjects: Session " + sessionId + ": " +
				e.toString());
			} 
			catch (IOException e) {
				e.printStackTrace();
				throw new FailedSessionException("getSessionObjects: Session " + sessionId + ": " +
					e.toString());
				}
			catch(ClassNotFoundException cnfe) {
				// A serialized class missing from the classpath is reported as a session failure
				// too.
				cnfe.printStackTrace();
				throw new FailedSessionException("getSessionObjects: Session " + sessionId + ": " +
					cnfe.toString());
			} finally {
				try
				{
					if (rs != null)
					{
						rs.close();
					}
					if (stmt != null)
					{
						stmt.close();
					}
				}
				catch (SQLException e)
				{
					Loco.log(0, "SQL Exception " + e + "stacktrace ");
					e.printStackTrace();
				}
			}
		return objects;
	}


    /**
     * Store updated session objects.
     **/
    public void storeSessionObjects(Connection db, Hashtable objects)
    {
	PreparedStatement pstmt = null;
	PreparedStatement dstmt = null;
	String sql = null;
	int updated = 0;
	long sessid = 0;
	sql = "delete from loco_session_objects where sid = ?";
	String sql2 = "insert into loco_session_objects (sid, objects) " +
							    " values (?, ?)";
	try
		{
            dstmt = db.prepareStatement(sql);
            db.setAutoCommit(false);
            pstmt = db.prepareStatement(sql2);
            // Keys must be Long session ids; any other key type throws ClassCastException out of
            // the loop and past all the catches.
            Enumeration sessionIds = objects.keys();
            while (sessionIds.hasMoreElements())
            {
                sessid = ((Long) sessionIds.nextElement()).longValue();
                try {
					// Each session is replaced by a delete and an insert, then committed on its
					// own, so one session's failure does not undo sessions already saved.
					dstmt.setLong(1, sessid);
					dstmt.executeUpdate();
					pstmt.setLong(1, sessid);
					// Use a ByteArrayInputStream to hold the serialized objects, feed them to the data store.
					ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream(1024);
					ObjectOutputStream objectOut = new ObjectOutputStream(byteArrayOut);
					// Each value is serialized on its own; since getSessionObjects casts what it
					// reads to Hashtable, values meant to be read back must be Hashtables.
					objectOut.writeObject(objects.get(new Long(sessid)));
					objectOut.flush();
					ByteArrayInputStream byteArrayIn = new ByteArrayInputStream(byteArrayOut.toByteArray());
					pstmt.setBinaryStream(2, byteArrayIn, byteArrayIn.available());
					updated += pstmt.executeUpdate();
					if (!db.getAutoCommit()) {
						db.commit();
					}
                }
				catch (SQLException e) {
					// Per-session failures are logged and the loop moves on to the next key;
					// nothing is thrown to the caller.
					db.rollback();
					Loco.log(0, "ERROR: session shutdown: could not save " +
															 "session objects for " + sessid + ": " + e);
					Loco.log(0, "SQL Exception " + e + "stacktrace ");
					e.printStackTrace();
                }
				catch (IOException e) {
					db.rollback();
					Loco.log(0, "ERROR: session shutdown: could not save " +
															 "session objects for " + sessid + ": " + e);
                }
            }
        }
		catch (SQLException e)
		{
            // Reached when preparing a statement or switching auto-commit fails, in which case no
            // session is saved.
            Loco.log(0, "ERROR: session shutdown: could not save session " +
                           "objects: " + e + "stacktrace ");
			e.printStackTrace();
		}

		finally {
            try {
                if (dstmt != null) {
                    dstmt.close();
                }

                if (pstmt != null) {
                    pstmt.close();
                }

                // Restores auto-commit after both statements are closed, whatever happened above.
                if (!db.getAutoCommit()) {
                    db.setAutoCommit(true);
                }
            }
			catch (SQLException e) {
                Loco.log(0, "SQL Exception " + e + "stacktrace ");
                e.printStackTrace();
            }
		}
	}


    /**
     * Creates a new session row using the next unique id
     * for the loco_sessions table and returns that id.
     **/
    public long createNewSession(Connection db, int storedrand, int userid, Timestamp exp) throws FailedSessionException {
		PreparedStatement pstmt = null;
		long sid = 0;
		
		try
		{
			// An IdException from the id generator becomes FailedSessionException below, so no row
			// is inserted without an id.
			sid = getNextSessionId(db).longValue();
			String sql = "insert into LOCO_SESSIONS (sid, srid, userid, added, active, expire) values ( " +
				sid + ", " + storedrand + ", " + userid + ", ?, ?, ?)";
			pstmt = db.prepareStatement(sql);
		
			// added and active share one timestamp, so a new session starts with equal created and
			// last-active times.
			Timestamp now = new Timestamp(System.currentTimeMillis());
			pstmt.setTimestamp(1, now);
			pstmt.setTimestamp(2, now);
			pstmt.setTimestamp(3, exp);
		
			 pstmt.executeUpdate();
	        	 pstmt.close();
	   	}	
		catch(SQLException e) {
			throw new FailedSessionException("CreateNewSession: " + e.toString());
		}
		catch(IdException e) {
			throw new FailedSessionException("CreateNewSession: " + e.toString());
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (SQLException e)
			{
				Loco.log(0, "SQL Exception " + e + "stacktrace ");
				e.printStackTrace();
			}
		}
		
		return sid;
    }

}
