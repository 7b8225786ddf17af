/*
 * Loads one business object by class and unique id through that class's registered handler. An
 * SQLException becomes an ObfException carrying its text. Whatever the handler returns, including
 * null, is passed back as is.
 */
package org.cydano.obf.server;

import java.sql.Connection;
import java.sql.SQLException;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.GetProcess;
import org.cydano.obf.ObfException;
import org.cydano.obf.UidBusinessObject;

public class GetProcessHandler implements ProcessHandler {

	public Object doProcess (BusinessProcess p, Connection con) throws org.cydano.obf.ObfException {
		
		GetProcess gp = (GetProcess) p;
		
		BusinessObjectHandler oh = ServerSupporter.getInstance().getBusinessObjectHandler(gp.getBusClass());
		UidBusinessObject busObj = null;
		
		try {
			busObj = oh.getBusinessObject (gp.getBusClass(), gp.getUniqueId(), con);
		} catch (SQLException sqle) {
			throw new ObfException (sqle + "");
		};

		return busObj;
		
	};

}
