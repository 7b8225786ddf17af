/*
 * Test servlet whose init always throws a permanent UnavailableException, so under the Servlet
 * specification the container should not put it into service. doGet and doPost exist only to
 * return a visible error page if a container dispatches requests anyway. The inherited service
 * method has already set the content type to text/html.
 */
package org.cydano.servlets.test;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.cydano.servlets.MultiThreadedHttpServlet;

/**
 *  Permanently unavailable.<BR>
 */

public class PermanentlyUnavailable1 extends MultiThreadedHttpServlet {

/**
 *  Always throws a permanent <CODE>UnavailableException</CODE>.<BR>
 */

public void init() throws ServletException {
  // The constructor without a duration makes the exception permanent, so isPermanent returns true.
  throw new UnavailableException(this, "Just Testing..");
}

/**
 *  Invoked via HTTP GET.<BR>
 *  <BR>
 *  This method should never be called.<BR>
 */

public void doGet(HttpServletRequest req, HttpServletResponse resp)
  throws ServletException, IOException {
  // The page says that reaching it means the container ignored the unavailability.
  String msg = "<HTML>\n" +
    "<HEAD>\n" +
    "<TITLE>Locomotive - " +
    "PermanentlyUnavailable1 servlet</TITLE>\n" +
    "</HEAD>\n" +
    "<BODY>\n\n<H1>Error.</H1>\n" +
    "The servlet container should never be able to send this message " +
    "because this servlet is supposed to always be unavailable.  If " +
    "you're seeing this message, it's due to the servlet container not " +
    "being fully compliant with SUN Microsystems' Servlet specification.\n";
  msg = msg + "<BR>\n<BR>\n</BODY>\n</HTML>";
  PrintWriter out = resp.getWriter();
  out.print(msg);
  out.flush();
  return;
}

/**
 *  Invoked via HTTP POST.<BR>
 *  <BR>
 *  This method should never be called.<BR>
 */

public void doPost(HttpServletRequest req, HttpServletResponse resp)
  throws ServletException, IOException {
  // POST returns the same page as GET.
  doGet(req, resp);
  return;
}

}
