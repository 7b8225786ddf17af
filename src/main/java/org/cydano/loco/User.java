/*
 * A user of loco_users, as the session store and the servlets keep it.
 */
package org.cydano.loco;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A user, known by the id of its loco_users row.
 **/
public class User implements Serializable
{
	private int userid;

	public User(int userid)
	{
		this.userid = userid;
	}

	public int getUserid()
	{
		return userid;
	}

	/**
	 * Reads the name of a user from loco_users; null when there is no such user.
	 **/
	public static String getUsername(Connection con, int userid) throws SQLException
	{
		PreparedStatement pstmt = con.prepareStatement("select username from loco_users where userid = ?");
		try
		{
			pstmt.setInt(1, userid);
			ResultSet rs = pstmt.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
		finally
		{
			pstmt.close();
		}
	}
}
