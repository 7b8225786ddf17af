/*
 * The data of one request to a handler.
 */
package org.cydano.loco.handler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The request and the response of one request to a handler.
 **/
public class HandlerData
{
	private HttpServletRequest req;
	private HttpServletResponse resp;

	public HandlerData(HttpServletRequest req, HttpServletResponse resp)
	{
		this.req = req;
		this.resp = resp;
	}

	public HttpServletRequest getRequest()
	{
		return req;
	}

	public HttpServletResponse getResponse()
	{
		return resp;
	}
}
