package org.cydano.obf.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.cydano.obf.BusinessObject;
import org.cydano.obf.ObfException;
import org.cydano.obf.UidBusinessObject;
import org.cydano.obf.data.DataObject;
import org.cydano.obf.data.UniqueId;

/**
 * A business object handler over one main table. Subclasses set it up in
 * their constructors, make business objects from result set rows and name
 * the columns an insert or update writes (addToInsert, addToUpdate).
 * An instance keeps the columns of one statement, so it serves one call
 * at a time.
 */

public abstract class DefaultBusinessObjectHandler implements BusinessObjectHandler {

	private Class busClass;
	private String mainTable;
	private String primaryKey;
	private String orderBy;
	private String selectSql;
	private boolean allowInsert = false;
	private boolean allowUpdate = false;
	private boolean allowDelete = false;

	private Vector insertColumns = new Vector ();
	private Vector insertValues = new Vector ();
	private Vector updateColumns = new Vector ();
	private Vector updateValues = new Vector ();

	// setters for the subclasses' constructors
	
	protected void setBusinessObjectClass (Class busClass) { this.busClass = busClass; };
	protected void setMainTable (String mainTable) { this.mainTable = mainTable; };
	protected void setPrimaryKey (String primaryKey) { this.primaryKey = primaryKey; };
	protected void setOrderBy (String orderBy) { this.orderBy = orderBy; };
	protected void setSelectSql (String selectSql) { this.selectSql = selectSql; };
	protected void setAllowInsert (boolean allowInsert) { this.allowInsert = allowInsert; };
	protected void setAllowUpdate (boolean allowUpdate) { this.allowUpdate = allowUpdate; };
	protected void setAllowDelete (boolean allowDelete) { this.allowDelete = allowDelete; };

	//************************** SUBCLASS METHODS ******************************

	protected abstract UidBusinessObject getObjectFromResultSetRow (ResultSet rs, Connection conn) throws ObfException, SQLException;

	protected abstract UniqueId getPrimaryKey (BusinessObject obj) throws ObfException;

	// may change the object before it is inserted, e.g. give it its id.

	protected UidBusinessObject getPreparedInsertObject (UidBusinessObject ibo, Connection conn) throws ObfException {
		
		return ibo;
		
	};

	// name the columns of an insert with addToInsert.

	protected void prepareInsertSql (UidBusinessObject ibo, Connection conn) throws ObfException {
	};

	// name the columns of an update with addToUpdate.

	protected void prepareUpdateSql (UidBusinessObject ubo, Connection conn) throws ObfException {
	};

	// the value is a data object, a unique id or a plain value.

	protected void addToInsert (String column, Object value) {
		
		insertColumns.addElement (column);
		insertValues.addElement (value);
		
	};

	protected void addToUpdate (String column, Object value) {
		
		updateColumns.addElement (column);
		updateValues.addElement (value);
		
	};

	//************************** BUSINESS OBJECT HANDLER ******************************

	// the select SQL, with the filter and sort as WHERE and ORDER BY when given, at most limit rows when limit is positive.

	public Vector getBusinessObjects (Class c, Object where, Object order, int limit, Connection con) throws ObfException, SQLException {
		
		String sql = selectSql;
		if (where != null) sql += " WHERE " + where;
		if (order != null) sql += " ORDER BY " + order;
		else if (orderBy != null) sql += " ORDER BY " + orderBy;
		
		Vector v = new Vector ();
		PreparedStatement ps = con.prepareStatement (sql);
		try {
			if (limit > 0) ps.setMaxRows (limit);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				v.addElement (getObjectFromResultSetRow (rs, con));
			};
		} finally {
			ps.close();
		};
		
		return v;
		
	};

	public UidBusinessObject getBusinessObject (Class c, UniqueId id, Connection con) throws ObfException, SQLException {
		
		UidBusinessObject obj = null;
		PreparedStatement ps = con.prepareStatement (selectSql + " WHERE " + primaryKey + " = ?");
		try {
			ps.setObject (1, id.toString());
			ResultSet rs = ps.executeQuery();
			if (rs.next()) obj = getObjectFromResultSetRow (rs, con);
		} finally {
			ps.close();
		};
		
		return obj;
		
	};

	public BusinessObject getDefaultBusinessObject (Class c, Connection con) throws ObfException, SQLException {
		
		try {
			return (BusinessObject) busClass.newInstance();
		} catch (Exception e) {
			throw new ObfException ("cannot make a default " + busClass.getName() + ": " + e);
		}
		
	};

	public UniqueId insertBusinessObject (UidBusinessObject o, Connection con) throws ObfException, SQLException {
		
		if (!allowInsert) throw new ObfException ("insert is not allowed for " + busClass.getName());
		
		UidBusinessObject obj = getPreparedInsertObject (o, con);
		insertColumns = new Vector ();
		insertValues = new Vector ();
		prepareInsertSql (obj, con);
		
		String columns = "";
		String marks = "";
		for (int i = 0; i < insertColumns.size(); i++) {
			columns += (i > 0 ? ", " : "") + insertColumns.elementAt(i);
			marks += (i > 0 ? ", " : "") + "?";
		};
		
		execute ("INSERT INTO " + mainTable + " (" + columns + ") VALUES (" + marks + ")", insertValues, con);
		
		return getPrimaryKey (obj);
		
	};

	public void updateBusinessObject (UidBusinessObject o, Connection con) throws ObfException, SQLException {
		
		if (!allowUpdate) throw new ObfException ("update is not allowed for " + busClass.getName());
		
		updateColumns = new Vector ();
		updateValues = new Vector ();
		prepareUpdateSql (o, con);
		
		String set = "";
		for (int i = 0; i < updateColumns.size(); i++) {
			set += (i > 0 ? ", " : "") + updateColumns.elementAt(i) + " = ?";
		};
		updateValues.addElement (getPrimaryKey (o));
		
		execute ("UPDATE " + mainTable + " SET " + set + " WHERE " + primaryKey + " = ?", updateValues, con);
		
	};

	public void deleteBusinessObject (UidBusinessObject o, Connection con) throws ObfException, SQLException {
		
		if (!allowDelete) throw new ObfException ("delete is not allowed for " + busClass.getName());
		
		Vector values = new Vector ();
		values.addElement (getPrimaryKey (o));
		
		execute ("DELETE FROM " + mainTable + " WHERE " + primaryKey + " = ?", values, con);
		
	};

	//************************** PRIVATE METHODS ******************************

	private void execute (String sql, Vector values, Connection con) throws SQLException {
		
		PreparedStatement ps = con.prepareStatement (sql);
		try {
			for (int i = 0; i < values.size(); i++) {
				Object value = toSqlValue (values.elementAt(i));
				if (value == null) ps.setNull (i + 1, ps.getParameterMetaData().getParameterType (i + 1));
				else ps.setObject (i + 1, value);
			};
			ps.executeUpdate();
		} finally {
			ps.close();
		};
		
	};

	// data objects give their data, unique ids their text, dates become SQL dates.

	private static Object toSqlValue (Object value) {
		
		if (value instanceof DataObject) value = ((DataObject) value).getData();
		if (value instanceof UniqueId) value = value.toString();
		if (value instanceof java.util.Date && !(value instanceof java.sql.Date) && !(value instanceof java.sql.Timestamp))
			value = new java.sql.Date (((java.util.Date) value).getTime());
		
		return value;
		
	};

}
