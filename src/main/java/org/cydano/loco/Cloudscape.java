/*
 * Cloudscape (now Derby) specific database calls of the session store.
 */
package org.cydano.loco;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/**
 * Database calls that rely on Cloudscape features.
 **/
public class Cloudscape
{
	/**
	 * Inserts a loco_sessions row and returns the session id that the
	 * database generated for it (an identity column).
	 **/
	public static long createSession(Connection db, int storedrand, int userid, Timestamp expire) throws SQLException
	{
		PreparedStatement pstmt = db.prepareStatement("insert into loco_sessions (srid, userid, added, active, expire) values (?, ?, ?, ?, ?)",
			Statement.RETURN_GENERATED_KEYS);
		try
		{
			Timestamp now = new Timestamp(System.currentTimeMillis());
			pstmt.setInt(1, storedrand);
			pstmt.setInt(2, userid);
			pstmt.setTimestamp(3, now);
			pstmt.setTimestamp(4, now);
			pstmt.setTimestamp(5, expire);
			pstmt.executeUpdate();
			ResultSet rs = pstmt.getGeneratedKeys();
			if (!rs.next())
			{
				throw new SQLException("no session id generated");
			}
			return rs.getLong(1);
		}
		finally
		{
			pstmt.close();
		}
	}
}
