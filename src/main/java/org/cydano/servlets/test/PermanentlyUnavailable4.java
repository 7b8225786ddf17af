/*
 * A SingleThreadModel servlet that starts normally and throws a permanent UnavailableException
 * from every GET and POST, so the container sees the unavailability while handling a request and
 * not during init.
 */
package org.cydano.servlets.test;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  Permanently unavailable.<BR>
 */

public class PermanentlyUnavailable4 extends HttpServlet implements SingleThreadModel {

/**
 *  Invoked via HTTP GET.<BR>
 *  <BR>
 *  Always throws a permanent <CODE>UnavailableException</CODE>.<BR>
 */

public void doGet(HttpServletRequest req, HttpServletResponse resp)
  throws ServletException, IOException {
  // Permanent because no duration is given.
  throw new UnavailableException(this, "Just Testing..");
}

/**
 *  Invoked via HTTP POST.<BR>
 */

public void doPost(HttpServletRequest req, HttpServletResponse resp)
  throws ServletException, IOException {
  // POST fails in the same way as GET.
  doGet(req, resp);
  return;
}

}
