package org.cydano.servlets.test;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.cydano.servlets.MultiThreadedHttpServlet;

/**
 *  Permanently unavailable.<BR>
 */

public class PermanentlyUnavailable2 extends MultiThreadedHttpServlet {

/**
 *  Invoked via HTTP GET.<BR>
 *  <BR>
 *  Always throws a permanent <CODE>UnavailableException</CODE>.<BR>
 */

public void doGet(HttpServletRequest req, HttpServletResponse resp)
  throws ServletException, IOException {
  // The exception is thrown on every request rather than from init. This tests a servlet that
  // becomes permanently unavailable after it is already in service.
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
