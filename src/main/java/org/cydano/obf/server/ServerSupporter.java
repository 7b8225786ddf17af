package org.cydano.obf.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.cydano.obf.ObfException;

/***
 *  The server's one shared instance: gives the database connections and
 *      finds the handler of each process and business object class.
 ***/

public class ServerSupporter {

	private static ServerSupporter instance = new ServerSupporter ();

	private String url;
	private String user;
	private String password;

	public static ServerSupporter getInstance () {
		
		return instance;
		
	};

	// loads the JDBC driver and keeps the database settings.

	public void initializeLocalDatabase (String driver, String url, String user, String password) {
		
		try {
			Class.forName (driver);
		} catch (ClassNotFoundException cnfe) {
			throw new IllegalArgumentException ("JDBC driver not found: " + driver);
		};
		
		this.url = url;
		this.user = user;
		this.password = password;
		
	};

	public Connection getConnection () {
		
		try {
			return DriverManager.getConnection (url, user, password);
		} catch (SQLException sqle) {
			throw new IllegalStateException ("no connection to " + url + ": " + sqle);
		}
		
	};
	
	public void dropConnection (Connection con) {
		
		try {
			if (con != null) con.close();
		} catch (SQLException sqle) {
		};
		
	};

	// GetProcess -> GetProcessHandler, in this package.

	public ProcessHandler getProcessHandler (Class c) throws ObfException {
		
		String name = "org.cydano.obf.server." + c.getName().substring(c.getName().lastIndexOf('.') + 1) + "Handler";
		
		try {
			return (ProcessHandler) Class.forName(name).newInstance();
		} catch (Exception e) {
			throw new ObfException ("no process handler for " + c.getName());
		}
		
	};

	// ExampleRwBusinessObject -> ExampleRwHandler, in the package of the class.
	// a new handler each call, as handlers keep the state of one statement.

	public BusinessObjectHandler getBusinessObjectHandler (Class c) throws ObfException {
		
		String name = c.getName();
		
		if (name.endsWith ("BusinessObject")) {
			name = name.substring(0, name.length() - "BusinessObject".length()) + "Handler";
			try {
				return (BusinessObjectHandler) Class.forName(name, true, c.getClassLoader()).newInstance();
			} catch (Exception e) {
			};
		};
		
		throw new ObfException ("no business object handler for " + c.getName());
		
	};

	private ServerSupporter () {
	};

}
