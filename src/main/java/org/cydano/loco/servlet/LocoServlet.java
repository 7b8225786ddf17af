/*
 * The base servlet of ObfServlet and CodeGeneratorServlet.
 */
package org.cydano.loco.servlet;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.samskivert.mustache.Mustache;

import org.cydano.loco.Loco;
import org.cydano.loco.Session;
import org.cydano.loco.StandardInsertions;
import org.cydano.loco.User;

/**
 * Calls setup with a LocoServletRequest before doGet or doPost. The
 * subclasses keep the state of a request in the fields below, so an
 * instance serves one request at a time.
 **/
public class LocoServlet extends HttpServlet
{
	protected LocoServletRequest req;
	protected HttpServletResponse resp;
	/** The parts of the path info. **/
	protected String[] url_tokens;
	/** The page variables. **/
	protected Hashtable steam_vars;
	protected Connection conn;
	protected Session session;
	/** The user of the session; null when none is logged in. **/
	protected User user;
	protected FormData form_data;

	protected synchronized void service(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
		LocoServletRequest lreq = new LocoServletRequest(req);
		setup(lreq, resp);
		super.service(lreq, resp);
	}

	/**
	 * Fills the fields from the request (a LocoServletRequest) and puts the
	 * standard values into the page variables.
	 **/
	public void setup(HttpServletRequest req, HttpServletResponse resp)
		throws IOException, ServletException
	{
		this.req = (LocoServletRequest) req;
		this.resp = resp;
		url_tokens = (String[]) req.getAttribute("locomotive.url_tokens");
		steam_vars = (Hashtable) req.getAttribute("locomotive.steam_vars");
		conn = (Connection) req.getAttribute("locomotive.connection");
		session = (Session) req.getSession(true);
		user = (User) session.getValue("locomotive.user");
		form_data = new FormData(req);
		resp.setContentType("text/html; charset=UTF-8");
		StandardInsertions.insertAll(req, steam_vars);
	}

	/** Sends the page of the template (a classpath resource) filled with the variables. **/
	public void displayPage(String template, Hashtable vars) throws IOException
	{
		renderPage(template, vars, resp);
	}

	/**
	 * The rendering of LocoServlet and GenericHandler: the JMustache template
	 * of that classpath name, filled with the variables, to the response.
	 * A variable that is missing renders empty.
	 **/
	public static void renderPage(String template, Hashtable vars, HttpServletResponse resp)
		throws IOException
	{
		InputStream in = LocoServlet.class.getClassLoader().getResourceAsStream(template);
		if (in == null)
			throw new FileNotFoundException("no template " + template);
		try (Reader r = new InputStreamReader(in, "UTF-8"))
		{
			Mustache.compiler().defaultValue("").compile(r).execute(vars, resp.getWriter());
		}
		resp.getWriter().flush();
	}

	public void logEvent(String module, String event, String detail)
	{
		log(0, "event " + module + "/" + event + " " + detail);
	}

	public void log(int level, String msg)
	{
		Loco.log(level, getClass().getName() + ": " + msg);
	}
}
