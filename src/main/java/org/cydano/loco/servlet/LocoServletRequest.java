/*
 * The request that LocoServlet hands to setup, doGet and doPost.
 */
package org.cydano.loco.servlet;

import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

import org.cydano.loco.Session;

/**
 * The container's request, carrying the attributes that setup reads:
 * locomotive.url_tokens (the parts of the path info, a String[]) and
 * locomotive.steam_vars (a new Hashtable for the page variables).
 * locomotive.connection is not set: this code base has no connection
 * pool, so it reads as null.
 **/
public class LocoServletRequest extends HttpServletRequestWrapper
{
	public LocoServletRequest(HttpServletRequest req)
	{
		super(req);
		setAttribute("locomotive.url_tokens", tokenize(req.getPathInfo()));
		setAttribute("locomotive.steam_vars", new Hashtable());
	}

	/** The parts of the path between slashes; none for no path. **/
	static String[] tokenize(String path)
	{
		if (path == null)
			return new String[0];
		StringTokenizer tok = new StringTokenizer(path, "/");
		String[] tokens = new String[tok.countTokens()];
		for (int i = 0; i < tokens.length; i++)
			tokens[i] = tok.nextToken();
		return tokens;
	}

	/** The container's session as a Session; null when there is none and create is false. **/
	public HttpSession getSession(boolean create)
	{
		HttpSession s = super.getSession(create);
		return s == null ? null : new Session(s);
	}
}
