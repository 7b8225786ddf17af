/*
 * Deletes one business object inside the transactional handler base, using the handler registered
 * for the object's runtime class. A DELETE reload notice with the object's id is recorded only
 * after the delete returns without error.
 */
package org.cydano.obf.server;

import java.sql.Connection;
import java.sql.SQLException;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.DeleteProcess;
import org.cydano.obf.ObfException;
import org.cydano.obf.UidBusinessObject;

public class DeleteProcessHandler extends TransactionProcessHandler {
	
	public Object doTransaction (BusinessProcess p, Connection con) throws ObfException, SQLException {
		
		DeleteProcess dp = (DeleteProcess) p;
	
		UidBusinessObject busObj = dp.getBusinessObject();
		
		BusinessObjectHandler oh = ServerSupporter.getInstance().getBusinessObjectHandler (busObj.getClass());
		
		try {
			
			oh.deleteBusinessObject (busObj, con);
			addReloadNotice (ReloadNotice.DELETE, busObj.getClass(), busObj.getUniqueId());
			
		} catch (SQLException sqle) {
			// fillInStackTrace resets the trace to this point and returns the same exception,
			// which is rethrown.
			throw (SQLException) sqle.fillInStackTrace();
		};
		
		return null;
		
	};

}
