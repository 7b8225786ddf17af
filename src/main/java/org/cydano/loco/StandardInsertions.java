/*
 * The page variables that every page of a request may use.
 */
package org.cydano.loco;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * Puts the standard values of a request into the page variables.
 **/
public class StandardInsertions
{
	/**
	 * Puts REQUEST_URI, the address the request came to (where a page's
	 * form posts back to), into the page variables.
	 **/
	public static void insertAll(HttpServletRequest req, Hashtable steam_vars)
	{
		steam_vars.put("REQUEST_URI", req.getRequestURI());
	}
}
