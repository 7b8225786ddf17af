package org.cydano.obf.server;

import java.sql.Connection;

/**
 * Reloads data when a ReloadNotice is fired for a business object
 * class this listener is registered for.
 */

public interface ReloadListener {
	
	public void reload (ReloadNotice rn, Connection con);

}
