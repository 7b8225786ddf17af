/*
 * Tests the Cloudscape session store on a new in-memory Derby database built from its schema
 * script: making sessions, tying a user to one, and storing, reading, replacing and removing each
 * session's object table.
 */
package org.cydano.loco.store.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Hashtable;

import org.cydano.TestDb;
import org.cydano.loco.User;
import org.junit.Test;

public class SessionStoreJdbcCloudscapeTest
{
	/** The Cloudscape session store: sessions made by Cloudscape.createSession, objects kept as Java objects. */
	@Test
	public void sessionsAndJavaObjects() throws Exception
	{
		Connection db = TestDb.create("loco_cloudscape.sql");
		SessionStore store = new SessionStoreJdbcCloudscape();
		Timestamp exp = Timestamp.valueOf("2030-01-01 00:00:00");
		long sid = store.createNewSession(db, 42, 0, exp);
		long next = store.createNewSession(db, 43, 0, exp);
		// In a new database, ids count from 1 in the order the sessions are made.
		assertEquals(1, sid);
		assertEquals(2, next);
		store.associateUser(db, new User(7), sid);
		LocoSessionRow row = store.getLocoSessionRow(db, sid);
		assertEquals(42, row.getStoredrand());
		assertEquals(7, row.getUserid());
		assertEquals(exp, row.getExpire());

		Hashtable objects = new Hashtable();
		objects.put("user", new User(7));
		objects.put("cart", new Integer(3));
		Hashtable all = new Hashtable();
		all.put(new Long(sid), objects);
		// A session stored with an empty table reads back as an empty table, not null.
		all.put(new Long(next), new Hashtable());
		store.storeSessionObjects(db, all);
		Hashtable back = store.getSessionObjects(db, sid);
		assertEquals(new Integer(3), back.get("cart"));
		assertEquals(7, ((User) back.get("user")).getUserid());
		assertEquals(new Hashtable(), store.getSessionObjects(db, next));
		// a value of the wrong type fails for its session alone, which keeps its objects
		Hashtable cart = new Hashtable();
		cart.put("cart", new Integer(4));
		all.put(new Long(sid), "not a hashtable");
		all.put(new Long(next), cart);
		store.storeSessionObjects(db, all);
		assertEquals(new Integer(3), store.getSessionObjects(db, sid).get("cart"));
		assertEquals(cart, store.getSessionObjects(db, next));
		// storeObjects replaces one session's objects directly, without the table of all sessions.
		store.storeObjects(db, sid, cart);
		assertEquals(cart, store.getSessionObjects(db, sid));
		store.removeObjects(db, sid);
		// After removal the store gives null, unlike a session stored empty.
		assertNull(store.getSessionObjects(db, sid));
		db.close();
	}
}
