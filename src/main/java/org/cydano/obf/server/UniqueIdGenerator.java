package org.cydano.obf.server;

import java.sql.Connection;

import org.cydano.obf.ObfException;
import org.cydano.obf.data.UniqueId;

/**
 * Gives the unique ids of new business objects.
 */

public interface UniqueIdGenerator {
	
	public UniqueId getNextUid (Connection con) throws ObfException;

}
