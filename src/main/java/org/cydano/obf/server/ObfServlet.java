/*
 * Serves the object protocol over POST. Each request body is one serialized BusinessProcess, which
 * is run by the ProcessHandler registered for its class on a connection from ServerSupporter. The
 * single reply object is either the handler's result or an ObfException. init sets up the database
 * through ServerSupporter.
 */
package org.cydano.obf.server;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.cydano.loco.Session;
import org.cydano.loco.StandardInsertions;
import org.cydano.loco.User;
import org.cydano.loco.servlet.LocoServlet;
import org.cydano.loco.servlet.LocoServletRequest;
import org.cydano.obf.BusinessProcess;
import org.cydano.obf.ObfException;

/***
 *  Receives serialized business processes from clients, runs them on
 *      the server and sends the result (or the exception) back.
 ***/

public class ObfServlet extends LocoServlet {

	// reaches the database named by the init-params in web.xml.

	public void init () throws ServletException {
		
		// The four init parameters go straight to ServerSupporter; none is checked here.
		ServerSupporter.getInstance().initializeLocalDatabase (getInitParameter("driver"), getInitParameter("url"), getInitParameter("user"), getInitParameter("password"));
		
	};

	//************************** HTTP METHODS ******************************
	
	public void setup (HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {

		// Fills the inherited request fields from the locomotive.* request attributes; the casts
		// assume those attributes hold these types.
		this.req = (LocoServletRequest) req;
		this.resp = resp;
		url_tokens = (String[]) req.getAttribute("locomotive.url_tokens");
		steam_vars = (Hashtable) req.getAttribute("locomotive.steam_vars");
		conn = (Connection) req.getAttribute("locomotive.connection");
		session = (Session) req.getSession(true);
		user = (User) session.getValue("locomotive.user");
		resp.setContentType("text/html");

		// invoke default LocoX begin & include methods.
		StandardInsertions.insertAll(req, steam_vars);

	};
	
	public void doPost (HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		
		BusinessProcess p = null;
		Exception readFailure = null;
		
		try {
			ObjectInputStream ois = new ObjectInputStream (req.getInputStream());
			// Only classes allowed by the BusinessProcess.CLASSES filter pattern may be
			// deserialized. Any other class fails with an InvalidClassException, which is recorded
			// like any other read failure.
			ois.setObjectInputFilter (ObjectInputFilter.Config.createFilter (BusinessProcess.CLASSES));
			p = (BusinessProcess) ois.readObject();
			System.out.println ("* received " + p.getClass() + " from client");
		} catch (java.lang.ClassNotFoundException cnfe) { readFailure = cnfe;
		} catch (IOException ioe) { readFailure = ioe;
		} catch (ClassCastException cce) { readFailure = cce;
		};
		
		Object returnValue = null;
		
		try {
			// A read failure is rethrown inside this try so it takes the same reply path as a
			// processing failure and ends up wrapped as an ObfException.
			if (readFailure != null) throw readFailure;
			Connection con = ServerSupporter.getInstance().getConnection();
			try {
				ProcessHandler ph = ServerSupporter.getInstance().getProcessHandler(p.getClass());
				returnValue = ph.doProcess (p, con);
			} finally {
				// The connection goes back to ServerSupporter even when the handler throws.
				ServerSupporter.getInstance().dropConnection (con);
			};
		} catch (ObfException obfe) {
			
			System.out.println ("server caught " + obfe + " - sending it to client");
			obfe.printStackTrace();
			// An ObfException is sent unchanged, so the client sees the handler's own message.
			returnValue = obfe;
			
		} catch (Exception e) {

			System.out.println ("server caught " + e + " - sending an ObfException to client");
			e.printStackTrace();
			returnValue = new ObfException ("server caught " + e + " somewhat unexpectedly");
			
		};

	
		
		try {
			ObjectOutputStream oos = new ObjectOutputStream (res.getOutputStream());
			// Handlers that return nothing make this a serialized null; a failure while writing
			// the reply is only printed.
			oos.writeObject (returnValue);
			oos.flush();
			oos.close();
		} catch (Exception e) {
			e.printStackTrace();
		};
		
	};

}
