/*
 * The session that LocoServletRequest.getSession returns.
 */
package org.cydano.loco;

import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

/**
 * An HttpSession over the container's session: every call goes to it.
 **/
public class Session implements HttpSession
{
	/**
	 * The container's session; every method of this class forwards to it, and this class keeps no
	 * state of its own.
	 */
	private HttpSession session;

	/**
	 * LocoServletRequest.getSession builds a new Session around the container's session on each
	 * call that finds one.
	 */
	public Session(HttpSession session)
	{
		this.session = session;
	}

	public long getCreationTime()
	{
		return session.getCreationTime();
	}

	public String getId()
	{
		return session.getId();
	}

	public long getLastAccessedTime()
	{
		return session.getLastAccessedTime();
	}

	public ServletContext getServletContext()
	{
		return session.getServletContext();
	}

	public void setMaxInactiveInterval(int interval)
	{
		session.setMaxInactiveInterval(interval);
	}

	public int getMaxInactiveInterval()
	{
		return session.getMaxInactiveInterval();
	}

	@SuppressWarnings("deprecation")
	public javax.servlet.http.HttpSessionContext getSessionContext()
	{
		return session.getSessionContext();
	}

	public Object getAttribute(String name)
	{
		return session.getAttribute(name);
	}

	/**
	 * Reads through getAttribute, so a value stored with setAttribute or putValue is found here
	 * too; LocoServlet.setup reads the logged-in user this way.
	 */
	public Object getValue(String name)
	{
		return session.getAttribute(name);
	}

	public Enumeration<String> getAttributeNames()
	{
		return session.getAttributeNames();
	}

	@SuppressWarnings("deprecation")
	public String[] getValueNames()
	{
		return session.getValueNames();
	}

	public void setAttribute(String name, Object value)
	{
		session.setAttribute(name, value);
	}

	/**
	 * Stores through setAttribute, so putValue and setAttribute write the same entry.
	 */
	public void putValue(String name, Object value)
	{
		session.setAttribute(name, value);
	}

	public void removeAttribute(String name)
	{
		session.removeAttribute(name);
	}

	/**
	 * Removes through removeAttribute, the same entry that removeAttribute clears.
	 */
	public void removeValue(String name)
	{
		session.removeAttribute(name);
	}

	/**
	 * Ends the container's session itself, so every Session built over it sees it ended.
	 */
	public void invalidate()
	{
		session.invalidate();
	}

	public boolean isNew()
	{
		return session.isNew();
	}
}
