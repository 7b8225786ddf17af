/*
 * Drives the JDBC session store against a fresh test database built from the session schema
 * script, and each test opens its own connection and closes it at the end. The store creates
 * sessions, reads them back and changes their expiration. It stores, replaces and removes their
 * object tables, either one session at a time or many at once. A missing row and a database
 * without the schema must both surface as FailedSessionException.
 */
package org.cydano.loco.store.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

import org.cydano.TestDb;
import org.cydano.loco.FailedSessionException;
import org.cydano.loco.User;
import org.junit.Test;

public class SessionStoreJdbcTest
{
	/** The JDBC session store: a session's whole life in loco_sessions and loco_session_objects. */
	@Test
	public void sessionLife() throws Exception
	{
		Connection db = TestDb.create("loco.sql");
		SessionStore store = new SessionStoreJdbc();
		Timestamp exp = Timestamp.valueOf("2030-01-01 00:00:00");
		// The store chooses the session ids. The test pins only the step between two consecutive
		// ones, five, and not the first value.
		long sid = store.createNewSession(db, 42, 0, exp);
		long next = store.createNewSession(db, 43, 0, exp);
		assertEquals(5, next - sid);

		// The user is attached after creation, so the row read next must carry it beside the
		// random value given at creation.
		store.associateUser(db, new User(7), sid);
		LocoSessionRow row = store.getLocoSessionRow(db, sid);
		assertEquals(42, row.getStoredrand());
		assertEquals(7, row.getUserid());
		assertEquals(exp, row.getExpire());
		assertTrue(row.getAdded() != null && row.getActive() != null);

		Timestamp later = Timestamp.valueOf("2031-01-01 00:00:00");
		store.resetExpiration(db, sid, later);
		assertEquals(later, store.getLocoSessionRow(db, sid).getExpire());
		store.expire(db, sid, exp);
		assertEquals(exp, store.getLocoSessionRow(db, sid).getExpire());

		Hashtable objects = new Hashtable();
		objects.put("user", "7");
		store.storeObjects(db, sid, objects);
		// Storing the same table twice must not duplicate rows, so the read-back still equals the
		// single table.
		store.storeObjects(db, sid, objects);
		assertEquals(objects, store.getSessionObjects(db, sid));
		store.removeObjects(db, sid);
		assertNull(store.getSessionObjects(db, sid));

		// many sessions at once: session id -> that session's objects
		Hashtable other = new Hashtable();
		other.put("cart", new Integer(3));
		Hashtable all = new Hashtable();
		all.put(new Long(sid), objects);
		all.put(new Long(next), other);
		store.storeSessionObjects(db, all);
		assertEquals(objects, store.getSessionObjects(db, sid));
		assertEquals(other, store.getSessionObjects(db, next));
		// a value that is not serializable fails for its session alone, which keeps its objects
		all.put(new Long(sid), new Object());
		all.put(new Long(next), objects);
		store.storeSessionObjects(db, all);
		// Here sid keeps the table from the previous call while next is overwritten, so both read
		// back equal to objects.
		assertEquals(objects, store.getSessionObjects(db, sid));
		assertEquals(objects, store.getSessionObjects(db, next));
		db.close();
	}

	/** A failed storeObjects rolls back its delete: the objects stored before stay. */
	@Test
	public void storeObjectsRollsBack() throws Exception
	{
		Connection db = TestDb.create("loco.sql");
		SessionStore store = new SessionStoreJdbc();
		Hashtable objects = new Hashtable();
		objects.put("user", "7");
		store.storeObjects(db, 1000, objects);
		Hashtable bad = new Hashtable();
		bad.put("stream", new Object());
		try {
			store.storeObjects(db, 1000, bad);
			fail();
		}
		catch (SQLException e) {
		}
		// The failed call must leave the connection in auto-commit mode, or later statements on it
		// would sit in an open transaction.
		assertTrue(db.getAutoCommit());
		assertEquals(objects, store.getSessionObjects(db, 1000));
		db.close();
	}

	/** A missing session row, and a failing statement, give FailedSessionException. */
	@Test
	public void failures() throws Exception
	{
		SessionStore store = new SessionStoreJdbc();
		Connection db = TestDb.create("loco.sql");
		try {
			store.getLocoSessionRow(db, 999);
			fail();
		}
		catch (FailedSessionException e) {
			assertTrue(e.getMessage().contains("not found"));
		}
		// With no script the database has no session tables, so the statement inside expire fails.
		Connection empty = TestDb.create();
		try {
			store.expire(empty, 999, null);
			fail();
		}
		catch (FailedSessionException e) {
		}
		db.close();
		empty.close();
	}
}
