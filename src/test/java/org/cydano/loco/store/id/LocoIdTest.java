package org.cydano.loco.store.id;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.sql.Connection;

import org.cydano.TestDb;
import org.junit.Test;

public class LocoIdTest
{
	/** LocoId: each id type counts from 1000 in steps of 5, on its own loco_ids row. */
	@Test
	public void idsPerTypeFrom1000InStepsOf5() throws Exception
	{
		Connection db = TestDb.create("loco.sql");
		LocoId ids = LocoId.getInstance();
		assertEquals(new BigInteger("1000"), ids.getNextId(LocoId.LOCO_SESSIONS, db));
		assertEquals(new BigInteger("1005"), ids.getNextId(LocoId.LOCO_SESSIONS, db));
		// a new type gets its own row, starting again at 1000
		assertEquals(new BigInteger("1000"), ids.getNextId(LocoId.LOCO_USERS, db));
		assertEquals(new BigInteger("1010"), ids.getNextId(LocoId.LOCO_SESSIONS, db));
		assertEquals(new BigInteger("1005"), ids.getNextId(LocoId.LOCO_USERS, db));
		db.close();
	}

	@Test(expected = IdException.class)
	public void missingTableGivesIdException() throws Exception
	{
		LocoId.getInstance().getNextId(LocoId.LOCO_BSTAMP, TestDb.create());
	}
}
