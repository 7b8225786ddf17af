/*
 * Declares the per-class data access that the process handlers call: list, fetch by id, build a
 * default, insert returning the new id, update and delete, each on the JDBC connection the caller
 * passes in.
 */
package org.cydano.obf.server;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import org.cydano.obf.BusinessObject;
import org.cydano.obf.ObfException;
import org.cydano.obf.UidBusinessObject;
import org.cydano.obf.data.UniqueId;

public interface BusinessObjectHandler {
	
	/**
	 * where and order are untyped and come unchanged from GetMultipleProcess, so their form is up
	 * to each implementation.
	 */
	public Vector getBusinessObjects (Class c, Object where, Object order, int limit, Connection con) throws ObfException, SQLException;

	public UidBusinessObject getBusinessObject (Class c, UniqueId id, Connection con) throws ObfException, SQLException;
	
	public BusinessObject getDefaultBusinessObject (Class c, Connection con) throws ObfException, SQLException;

	public UniqueId insertBusinessObject (UidBusinessObject o, Connection con) throws ObfException, SQLException ;

	public void updateBusinessObject (UidBusinessObject o, Connection con) throws ObfException, SQLException ;

	public void deleteBusinessObject (UidBusinessObject o, Connection con) throws ObfException, SQLException ;

}
