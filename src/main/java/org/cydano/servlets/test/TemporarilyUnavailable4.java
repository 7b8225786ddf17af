/*
 * A SingleThreadModel servlet that starts normally and fails every GET and POST with a temporary
 * UnavailableException estimating 120 seconds. Init therefore succeeds, and the failure comes only
 * during a request.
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
 *  Temporarily unavailable.<BR>
 */

public class TemporarilyUnavailable4 extends HttpServlet implements SingleThreadModel {

/**
 *  HTTP GET.<BR>
 *  <BR>
 *  Always throws a temporary <CODE>UnavailableException</CODE>.<BR>
 */

public void doGet(HttpServletRequest req, HttpServletResponse resp)
  throws ServletException, IOException {
  // Passing 120 seconds makes the exception temporary.
  throw new UnavailableException(120, this, "Just Testing..");
}

/**
 *  HTTP POST.<BR>
 */

public void doPost(HttpServletRequest req, HttpServletResponse resp)
  throws ServletException, IOException {
  // POST fails in the same way as GET.
  doGet(req, resp);
  return;
}

}
