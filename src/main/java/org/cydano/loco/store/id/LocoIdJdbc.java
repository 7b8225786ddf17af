/*
 * Assigns ids from a per-type counter row in loco_ids. For the requested type it reads
 * next_available, returns it and writes back that value plus the increment. With no row yet it
 * inserts one holding 1000 plus the increment and returns the starting value 1000. SQL failures are printed
 * and rethrown as IdException.
 */
package org.cydano.loco.store.id;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Here is where the id's are actually assigned using
 * the database.
 */
public class LocoIdJdbc extends LocoId
{
	protected BigInteger getNextIdFromDatabase(int idType, int increment, Connection db) throws IdException
	{
		BigInteger idToReturn = new BigInteger("1000");
		Statement stmt = null;

		try
		{
			stmt = db.createStatement();

			// The lock keeps the read and the update together for threads in this process, so two
			// of them cannot read the same next_available before either writes it back.
			synchronized(LocoIdJdbc.class)
			{
			ResultSet rs = stmt.executeQuery("select next_available from loco_ids where id_type = " + idType);

			// The column is read with scale 0 and converted to BigInteger, so the counter is
			// handled as a whole number of any size.
			if (rs.next())
			{
				// row was found for this id type.
				idToReturn = rs.getBigDecimal(1, 0).toBigInteger();

				// increment the next_available column.
				BigInteger nextAvailable = idToReturn.add(new BigInteger("" + increment));

				// update the database with the next available id.
				stmt.executeUpdate("update loco_ids set " +
													 "next_available = " + nextAvailable +
													 " where id_type = " + idType);
			}
			else
			{
				// row was not found for this id type.
				stmt.executeUpdate("insert into loco_ids (id_type, next_available) " +
													 "values (" + idType + ", " + idToReturn.add(new BigInteger("" + increment)) + ")");
			}

			rs.close();
			stmt.close();
			}
		}
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
			throw new IdException("Unable to generate id for type " + idType + " - " + sqle);
		}
		finally
		{
			try { if (stmt != null) stmt.close(); } catch(SQLException sqle) {}
		}

		return idToReturn;
	}

}
