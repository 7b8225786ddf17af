/*
 * The base of the handlers, served by the container as a servlet.
 */
package org.cydano.loco.handler;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.cydano.loco.Loco;
import org.cydano.loco.StandardInsertions;
import org.cydano.loco.servlet.FormData;
import org.cydano.loco.servlet.LocoServlet;

/**
 * A handler: doGet and doPost call handleRequest, which a subclass
 * overrides, calling this one first. The state of a request is kept in
 * the fields below, so an instance serves one request at a time.
 **/
public class GenericHandler extends HttpServlet
{
	protected HandlerData data;
	protected FormData form_data;
	/** The page variables. **/
	protected Hashtable steam_vars;

	public synchronized void doGet(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
		handleRequest(new HandlerData(req, resp));
	}

	public synchronized void doPost(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
		handleRequest(new HandlerData(req, resp));
	}

	/**
	 * Readies form_data and steam_vars (with the standard values) for the request.
	 **/
	public void handleRequest(HandlerData data)
	{
		this.data = data;
		form_data = new FormData(data.getRequest());
		steam_vars = new Hashtable();
		StandardInsertions.insertAll(data.getRequest(), steam_vars);
		data.getResponse().setContentType("text/html; charset=UTF-8");
	}

	/** Sends the page of the template filled with the variables, as LocoServlet does. **/
	public void displayPage(String template, Hashtable vars)
	{
		try
		{
			LocoServlet.renderPage(template, vars, data.getResponse());
		}
		catch (IOException e)
		{
			log(0, "ERROR: could not send " + template + ": " + e);
		}
	}

	/** Sends a page with the message. **/
	public void displayString(String msg)
	{
		try
		{
			PrintWriter out = data.getResponse().getWriter();
			out.print("<HTML><BODY>" + msg + "</BODY></HTML>");
			out.flush();
		}
		catch (IOException e)
		{
			log(0, "ERROR: could not send a message: " + e);
		}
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
