/*
 * Updates the business object that an UpdateProcess carries, through the handler ServerSupporter
 * finds for the object's class, and records an UPDATE reload notice for its id.
 */
package org.cydano.obf.server;

import java.sql.Connection;
import java.sql.SQLException;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.ObfException;
import org.cydano.obf.UidBusinessObject;
import org.cydano.obf.UpdateProcess;

public class UpdateProcessHandler extends TransactionProcessHandler {
	
	public Object doTransaction (BusinessProcess p, Connection con) throws ObfException, SQLException {
		
		UpdateProcess up = (UpdateProcess) p;
	
		UidBusinessObject busObj = up.getBusinessObject();
		
		BusinessObjectHandler oh = ServerSupporter.getInstance().getBusinessObjectHandler (busObj.getClass());
		
		oh.updateBusinessObject (busObj, con);
		// The notice is queued only after commit, so a failed update sends none.
		addReloadNotice (ReloadNotice.UPDATE, busObj.getClass(), busObj.getUniqueId());
		
		return null;
		
	};

}
