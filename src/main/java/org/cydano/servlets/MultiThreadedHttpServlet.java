/*
 * Base servlet that marks every response as HTML before the standard HttpServlet dispatch to doGet
 * or doPost, and gives subclasses helpers for their handlers: report an exception as a 500 error,
 * write a message as an HTML page, or answer 404. When sendError itself fails, each helper logs
 * the IOException with the class name and stack trace and does not rethrow it. The class holds no
 * instance state.
 */
package org.cydano.servlets;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  Extension of the standard <CODE>HttpServlet</CODE>.<BR>
 */

public class MultiThreadedHttpServlet extends HttpServlet {

/**
 *  <CODE>setContentType</CODE> to "text/html".<BR>
 */

public void service(HttpServletRequest req, HttpServletResponse resp)
  throws IOException, ServletException {
  // Set before super.service so it applies before a doGet or doPost handler gets the writer; a
  // handler can still change it.
  resp.setContentType("text/html");
  super.service(req, resp);
  return;
}

/**
 *  Handles thrown <CODE>Exception</CODE>s.<BR>
 */

public void handleException(Exception e,
                               String msg,
                               HttpServletRequest req,
                               HttpServletResponse resp) {
  // The same msg becomes the text of the 500 error sent below.
  log(this.getClass().getName() + ": ERROR: " + msg + "." +
    exceptionStackTrace(e));
  try {
    resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, msg);
  } catch (IOException ioe) {
    log(this.getClass().getName() + ": ERROR: caught Exception while " +
      "sending response." + exceptionStackTrace(ioe));
  }
  return;
}

/**
 *  Displays a response.<BR>
 */

public void displayString(String msg, HttpServletRequest req,
  HttpServletResponse resp)
  throws IOException {
  // A null or empty message produces a 500 error with "no message!" and writes no page.
  if (msg == null || msg.equals("")) {
    try {
      resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "no message!");
    } catch (IOException ioe) {
      log(this.getClass().getName() + ": ERROR: caught Exception while " +
        "sending response." + exceptionStackTrace(ioe));
    }
    return;
  }
  PrintWriter out = resp.getWriter();
  // The check is case-sensitive, so a message containing only lowercase "<html>" is wrapped again;
  // "Hello" becomes "<HTML><BODY>Hello</BODY></HTML>".
  if (msg.indexOf("<HTML>") != -1) {
    out.print(msg);
    out.flush();
  } else {
    out.print("<HTML><BODY>" + msg + "</BODY></HTML>");
    out.flush();
  }
  return;
}

/**
 *  Handles an invalid request of some kind.<BR>
 */

public void sayBadURL(HttpServletResponse resp) throws IOException {
  try {
    // Answers 404, which is not logged unless sending it fails.
    resp.sendError(HttpServletResponse.SC_NOT_FOUND, "I'm sorry, I don't " +
      "understand that URL.\n");
  } catch (IOException ioe) {
    log(this.getClass().getName() + ": ERROR: caught Exception while " +
      "sending response." + exceptionStackTrace(ioe));
  }
  return;
}

/**
 *  Handy method that returns the stack trace of the given
 *  <CODE>Throwable</CODE> as a <CODE>String</CODE>.<BR>
 */

public static String exceptionStackTrace(Throwable t) {
  // The trace is captured in memory, so it can be added to a log line instead of printed to
  // standard error.
  StringWriter sw = new StringWriter();
  PrintWriter pw = new PrintWriter(sw);
  t.printStackTrace(pw);
  // The leading newline puts the trace on its own line after the log message.
  return "\n" + sw.toString();
}

}
