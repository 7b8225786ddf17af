/*
 * Variant of the JDBC session store that hands session creation to Cloudscape.createSession and
 * stores session object hashtables through setObject and getObject, with no Java serialization
 * stream in between; storeObjects hands its one session to storeSessionObjects. All other
 * operations are inherited from SessionStoreJdbc. As in the parent, storeSessionObjects commits each
 * session separately, and rolls back and logs failures instead of throwing them.
 */
package org.cydano.loco.store.session;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;

import org.cydano.loco.Cloudscape;
import org.cydano.loco.FailedSessionException;
import org.cydano.loco.Loco;

public class SessionStoreJdbcCloudscape extends SessionStoreJdbc {

    /**
     * Creates a new session through Cloudscape and returns
     * its session id.
     **/
    public long createNewSession(Connection db, int storedrand, int userid, Timestamp exp) throws FailedSessionException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Statement idstmt = null;
		
		long sid = 0;

		try
		{
			// Any SQLException from Cloudscape.createSession becomes FailedSessionException; the
			// id it returns is passed straight back.
			return Cloudscape.createSession(db, storedrand, userid,exp);

		}	
		catch(SQLException e) {
			throw new FailedSessionException("CreateNewSession: " + e.toString());
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (SQLException e)
			{}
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
		// Left null when no objects row exists for the session.
		Hashtable objects = null;         
			try {
				stmt = db.createStatement();
				rs = stmt.executeQuery(sql);
				if (rs.next()) {
					// The column value is cast directly to Hashtable; anything else raises an
					// unchecked ClassCastException.
					objects = (Hashtable)rs.getObject(1);
				}
			
			}
			catch (SQLException e) {			
				throw new FailedSessionException("Session " + sessionId + ": " +
				 e.toString());
			}
			finally {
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
				}
			}
			return objects;
	}


    /**
     * Stores objects related to an individual session, as a Java object.
     **/
    public void storeObjects(Connection db, long sessionId, Hashtable objects) {
        Hashtable one = new Hashtable();
        one.put(new Long(sessionId), objects);
        storeSessionObjects(db, one);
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

            Enumeration sessionIds = objects.keys();
			while (sessionIds.hasMoreElements())
			{
				sessid = ((Long) sessionIds.nextElement()).longValue();
				try {
					dstmt.setLong(1, sessid);
					dstmt.executeUpdate();
					pstmt.setLong(1, sessid);
					// The value object is handed to the driver as is, so how it is stored is left
					// to the driver rather than to serialized bytes built here.
					pstmt.setObject(2, objects.get(new Long(sessid)));
					updated += pstmt.executeUpdate();
					if (!db.getAutoCommit()) {
						db.commit();
					}
				}
				catch (SQLException e) {
					// Unlike the parent, only the message is logged, with no stack trace, and the
					// loop continues with the next session.
					db.rollback();
					Loco.log(0, "ERROR: session shutdown: could not save " +
						"session objects for " + sessid + ": " + e);
				}
			}
		}
		catch (SQLException e)
		{
			Loco.log(0, "ERROR: session shutdown: could not save session " +
				"objects: " + e);
		}
		finally {
			try {
				if (dstmt != null) {
					dstmt.close();
				}
				if (pstmt != null)
				{
					pstmt.close();
				}
				if (!db.getAutoCommit()) {
					db.setAutoCommit(true);
				}
			}
			catch (SQLException e) {
			}
		}
    }

}
