/*
 * A servlet that starts normally and throws a temporary UnavailableException from every GET and
 * POST. A container can report this as service unavailable for the estimated 120 seconds.
 */
package org.cydano.servlets.test;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.cydano.servlets.MultiThreadedHttpServlet;

/**
 *  Temporarily unavailable.<BR>
 */

public class TemporarilyUnavailable2 extends MultiThreadedHttpServlet {

/**
 *  Always throws a temporary <CODE>UnavailableException</CODE>.<BR>
 */

public void doGet(HttpServletRequest req, HttpServletResponse resp)
  throws ServletException, IOException {
  // 120 is the estimated unavailability in seconds, and it makes isPermanent return false.
  throw new UnavailableException(120, this, "Just Testing..");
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
