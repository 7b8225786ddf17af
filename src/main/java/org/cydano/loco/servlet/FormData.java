/*
 * The parameters of a posted form, as the servlets and handlers read them.
 */
package org.cydano.loco.servlet;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads the parameters of a request. Nothing is read until a method asks,
 * so a servlet that reads its request body itself is not disturbed.
 **/
public class FormData
{
	private HttpServletRequest req;

	public FormData(HttpServletRequest req)
	{
		this.req = req;
	}

	/** True when the request has no parameters at all. **/
	public boolean isEmpty()
	{
		return !req.getParameterNames().hasMoreElements();
	}

	/**
	 * The parameter, when its length lies in min..max; else (also when it
	 * is missing) null.
	 *
	 * @param label the name the user knows the field by
	 **/
	public String getString(String name, String label, int min, int max)
	{
		String value = req.getParameter(name);
		if (value == null || value.length() < min || value.length() > max)
			return null;
		return value;
	}

	/** Puts every parameter (its first value) into the page variables, by its name. **/
	public void copyAllIntoSteam(Hashtable steam_vars)
	{
		Enumeration names = req.getParameterNames();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			steam_vars.put(name, req.getParameter(name));
		}
	}
}
