/*
 * Test servlet that extends HttpServlet directly and implements SingleThreadModel, and whose init
 * always throws a permanent UnavailableException. Under the Servlet specification this servlet
 * should not enter service. If a container calls doGet or doPost anyway, they write an error page.
 * No content type is set, because this class does not inherit the HTML setup in
 * MultiThreadedHttpServlet.
 */
package org.cydano.servlets.test;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  Permanently unavailable.<BR>
 */

public class PermanentlyUnavailable3 extends HttpServlet implements SingleThreadModel {

/**
 *  Always throws a permanent <CODE>UnavailableException</CODE>.<BR>
 */

public void init() throws ServletException {
  // Having no duration argument makes the exception permanent.
  throw new UnavailableException(this, "Just Testing..");
}

/**
 *  Invoked via HTTP GET.<BR>
 *  <BR>
 *  This method should never be invoked.<BR>
 */

public void doGet(HttpServletRequest req, HttpServletResponse resp)
  throws ServletException, IOException {
  // This text is shown only if the container ignored the failed init.
  String msg = "<HTML>\n" +
    "<HEAD>\n" +
    "<TITLE>Locomotive - " +
    "PermanentlyUnavailable3 servlet</TITLE>\n" +
    "</HEAD>\n" +
    "<BODY>\n\n<H1>Error.</H1>\n" +
    "The servlet container should never be able to send this message " +
    "because this servlet is supposed to always be unavailable.  If " +
    "you're seeing this message, it's due to the servlet container not " +
    "being fully compliant with SUN Microsystems' Servlet specification.\n";
  msg = msg + "<BR>\n<BR>\n</BODY>\n</HTML>";
  // The writer is used without a content type being set first.
  PrintWriter out = resp.getWriter();
  out.print(msg);
  out.flush();
  return;
}

/**
 *  Invoked via HTTP POST.<BR>
 *  <BR>
 *  This method should never be invoked.<BR>
 */

public void doPost(HttpServletRequest req, HttpServletResponse resp)
  throws ServletException, IOException {
  // POST returns the same page as GET.
  doGet(req, resp);
  return;
}

}
