/*
 * Inserts a business object within the transactional handler base and returns the UniqueId that
 * the class's handler assigns. That returned id, not one read from the object, goes into the
 * INSERT reload notice, which is added only once the insert succeeds.
 */
package org.cydano.obf.server;

import java.sql.Connection;
import java.sql.SQLException;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.InsertProcess;
import org.cydano.obf.ObfException;
import org.cydano.obf.UidBusinessObject;
import org.cydano.obf.data.UniqueId;

public class InsertProcessHandler extends TransactionProcessHandler {
	
	public Object doTransaction (BusinessProcess p, Connection con) throws ObfException, SQLException {

		InsertProcess ip = (InsertProcess) p;
		
		UidBusinessObject busObj = ip.getBusinessObject();
		UniqueId returnValue = null;
		BusinessObjectHandler oh = ServerSupporter.getInstance().getBusinessObjectHandler (busObj.getClass());
		
		try {
		
			returnValue = oh.insertBusinessObject (busObj, con);
			addReloadNotice (ReloadNotice.INSERT, busObj.getClass(), returnValue);
			
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			// The exception is printed here, then rethrown with its trace reset to this point.
			throw (SQLException) sqle.fillInStackTrace();
		};
		
		return returnValue;
	};


}
