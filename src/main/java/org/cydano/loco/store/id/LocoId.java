/*
 * Gives every caller one shared id generator and a single call for new ids. getInstance creates
 * the LocoIdJdbc instance by class name the first time, under a lock on the LocoId class object,
 * and wraps lookup or creation failures in IdException. getNextId then hands each request to that
 * subclass's database step with a fixed increment of 5.
 */
package org.cydano.loco.store.id;

import java.math.BigInteger;
import java.sql.Connection;

/**
 * An abstract class that provides methods to retrieve 
 * various auto-generated ids. 
 *
 * Clients should use the getInstance() method to get 
 * a concrete instance.  The Singleton pattern is used
 * to ensure a single point of control in which to make
 * the number assignments.
 */
public abstract class LocoId
{
  public static final int LOCO_SESSIONS = 0;
  public static final int LOCO_USERS = 1;
  public static final int LOCO_BSTAMP = 2;

	/**
	 * Returns a concrete instance of this class.
	 */
	public final static LocoId getInstance() throws IdException
	{
		if (instance == null)
		{
			String defaultClass = "org.cydano.loco.store.id.LocoIdJdbc";

			try
			{
				synchronized(LocoId.class)
				{
					if (instance == null)
					{
						// Reflection needs an accessible no-argument constructor; the repeated
						// null check keeps a thread that waited for the lock from replacing an
						// instance already made.
						instance = (LocoId) Class.forName(defaultClass).newInstance();
					}
				}
			}
			catch(ClassNotFoundException cnfe)
			{
				throw new IdException(""+cnfe);
			}
			catch(InstantiationException ie)
			{
				throw new IdException(""+ie);
			}
			catch(IllegalAccessException iae)
			{
				throw new IdException(""+iae);
			}
		}

		return instance;
	}

	private void keepCompilerHappy()
	{
		LocoIdJdbc locoIdJdbc = new LocoIdJdbc();
	}

	/**
	 * Obtains a new unique id from the database by incrementing
	 * the next_available column associated with the 
	 * given id type.
	 */
	public final BigInteger getNextId(int idType, Connection db) throws IdException
	{
		// Each id uses up a block of 5: a stored next_available of 1000 yields 1000 and leaves
		// 1005 for the next caller.
		return getNextIdFromDatabase(idType, 5, db);
	}

	protected abstract BigInteger getNextIdFromDatabase(int idType, int increment, Connection db) throws IdException;

	/**
	 * this is where the instance of this class is stored.
	 */
	protected static LocoId instance = null;

}
