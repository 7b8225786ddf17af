/*
 * A SingleThreadModel servlet that writes an HTML page with a random number and then holds the
 * request thread asleep for five minutes. Because SingleThreadModel bars concurrent service calls
 * on one instance, later requests must wait or be routed to another instance. The number shows
 * which response came from which request.
 */
package org.cydano.servlets.test;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  Hangs the request Thread for five minutes.<BR>
 */

public class SingleThreadedHang extends HttpServlet implements SingleThreadModel {

/**
 *  Hangs the request Thread for five minutes.<BR>
 */

public void doGet(HttpServletRequest req, HttpServletResponse resp)
  throws ServletException, IOException {
  // Math.random is in [0,1), and the int cast truncates, giving 0 to 9999; 0.12345 times 10000
  // gives 1234.
  String msg = "<HTML>\n" +
    "<HEAD><TITLE>Locomotive - SingleThreadedHang" +
    "</TITLE></HEAD>\n" +
    "<BODY>\n\n" +
    "<H1>SingleThreadedHang: Testing..</H1>\n" +
    "This servlet prints a random number, and then sleeps for " +
    "five minutes (hanging the request Thread in the process).  " +
    "Here's the random number:\n<BR>\n<BR>\n" +
    ((int) (Math.random() * 10000)) + "\n<BR>\n" +
    "now sleeping for 5 minutes...\n";
  // No content type is set, because this class extends HttpServlet directly.
  msg = msg + "<BR>\n<BR>\n</BODY>\n</HTML>";
  PrintWriter out = resp.getWriter();
  out.print(msg);
  out.flush();
  // Closing before the sleep lets the client receive the whole page without waiting out the five
  // minutes.
  out.close();
  try {
    // 300000 ms is 5 × 60 × 1000. An interrupt ends the sleep early and is ignored.
    Thread.sleep(300000);      // sleep for 5 minutes
  } catch (Exception e) {
    // do nothing
  }
  return;
}

/**
 *  Invoked via HTTP POST.<BR>
 */

public void doPost(HttpServletRequest req, HttpServletResponse resp)
  throws ServletException, IOException {
  // POST behaves the same as GET, including the hang.
  doGet(req, resp);
  return;
}

}
