/*
 * Fetches a list of business objects of one class, passing the request's where, order and limit
 * unchanged to that class's handler.
 */
package org.cydano.obf.server;

import java.sql.Connection;
import java.util.Vector;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.GetMultipleProcess;
import org.cydano.obf.ObfException;

public class GetMultipleProcessHandler implements ProcessHandler {

	public Object doProcess (BusinessProcess p, Connection con) throws org.cydano.obf.ObfException {
		
		GetMultipleProcess gmp = (GetMultipleProcess) p;

		BusinessObjectHandler oh = ServerSupporter.getInstance().getBusinessObjectHandler(gmp.getBusClass());
		Vector busObjects = null;
		
		try {
			busObjects = oh.getBusinessObjects (gmp.getBusClass(), gmp.getWhere(), gmp.getOrder(), gmp.getLimit(), con);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ObfException (e + "");
		};
		
		return busObjects;
	};

}
