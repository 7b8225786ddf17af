package org.cydano.servlets.test;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.cydano.servlets.MultiThreadedHttpServlet;

/**
 *  Hangs the request thread for five minutes.<BR>
 */

public class MultiThreadedHang extends MultiThreadedHttpServlet {

/**
 *  Invoked via HTTP GET.<BR>
 *  <BR>
 *  Hangs the request thread for five minutes.<BR>
 */

public void doGet(HttpServletRequest req, HttpServletResponse resp)
  throws ServletException, IOException {
  // The random number, from 0 to 9999, tells one response apart from another.
  String msg = "<HTML>\n" +
    "<HEAD><TITLE>Locomotive - MultiThreadedHang" +
    "</TITLE></HEAD>\n" +
    "<BODY>\n\n<H1>MultiThreadedHang: Testing..</H1>\n" +
    "This servlet prints a random number, and then sleeps for " +
    "five minutes (hanging the request Thread in the process).  " +
    "Here's the random number:\n<BR>\n<BR>\n" +
    ((int) (Math.random() * 10000)) + "\n<BR>\n" +
    "now sleeping for 5 minutes...\n";
  msg = msg + "<BR>\n<BR>\n</BODY>\n</HTML>";
  PrintWriter out = resp.getWriter();
  out.print(msg);
  out.flush();
  // The page is flushed and closed before the sleep, so the client sees it at once while the
  // request thread stays busy.
  out.close();
  try {
    // 300000 ms is 5 minutes. Any exception, including an interrupt, is ignored, so the method
    // returns early and without an error.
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
  // POST gets the same response as GET.
  doGet(req, resp);
  return;
}

}
