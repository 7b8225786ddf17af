/*
 * Returns a default business object for the requested class from that class's registered handler.
 * Any SQLException becomes an ObfException whose message is the SQLException's text.
 */
package org.cydano.obf.server;

import java.sql.Connection;
import java.sql.SQLException;

import org.cydano.obf.BusinessObject;
import org.cydano.obf.BusinessProcess;
import org.cydano.obf.GetDefaultProcess;
import org.cydano.obf.ObfException;

public class GetDefaultProcessHandler implements ProcessHandler {

	public Object doProcess (BusinessProcess p, Connection con) throws org.cydano.obf.ObfException {
	
		GetDefaultProcess gdp = (GetDefaultProcess) p;
		
		BusinessObjectHandler oh = ServerSupporter.getInstance().getBusinessObjectHandler(gdp.getBusClass());
		BusinessObject busObj = null;
		
		try {
			busObj = oh.getDefaultBusinessObject (gdp.getBusClass(), con);
		} catch (SQLException sqle) {
			// sqle + "" is its toString; only that text is passed on, not the exception object.
			throw new ObfException (sqle + "");
		};
	
		return busObj;
	};

}
