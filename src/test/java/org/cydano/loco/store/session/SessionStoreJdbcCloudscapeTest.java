package org.cydano.loco.store.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Hashtable;

import org.cydano.TestDb;
import org.cydano.loco.User;
import org.junit.Test;

public class SessionStoreJdbcCloudscapeTest
{
	/** Job 10: sessions made by Cloudscape.createSession, objects kept as Java objects. */
	@Test
	public void sessionsAndJavaObjects() throws Exception
	{
		Connection db = TestDb.create("loco_cloudscape.sql");
		SessionStore store = new SessionStoreJdbcCloudscape();
		Timestamp exp = Timestamp.valueOf("2030-01-01 00:00:00");
		long sid = store.createNewSession(db, 42, 0, exp);
		long next = store.createNewSession(db, 43, 0, exp);
		assertTrue(next != sid);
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
		all.put(new Long(next), new Hashtable());
		store.storeSessionObjects(db, all);
		Hashtable back = store.getSessionObjects(db, sid);
		assertEquals(new Integer(3), back.get("cart"));
		assertEquals(7, ((User) back.get("user")).getUserid());
		assertEquals(new Hashtable(), store.getSessionObjects(db, next));
		store.removeObjects(db, sid);
		assertNull(store.getSessionObjects(db, sid));
		db.close();
	}
}
