/*
 * Starts a test server with a servlet subclass that sends each GET to one of its inherited
 * helpers, chosen by the "call" parameter. The test then checks the status and body of the answer
 * for each helper.
 */
package org.cydano.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.cydano.loco.servlet.TestServer;
import org.cydano.loco.servlet.TestServer.Answer;
import org.junit.Test;

public class MultiThreadedHttpServletTest
{
    /** Calls the helper that the parameter names. */
    public static class Helpers extends MultiThreadedHttpServlet
    {
        public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
        {
            String call = req.getParameter("call");
            if (call.equals("exception"))
                handleException(new Exception("boom"), "it failed", req, resp);
            else if (call.equals("bad"))
                sayBadURL(resp);
            else
                displayString(req.getParameter("msg"), req, resp);
        }
    }

    /** displayString wraps or sends as is, and refuses no message; handleException and sayBadURL send errors. */
    @Test
    public void helpers() throws Exception
    {
        TestServer server = new TestServer().add(Helpers.class, "/h").start();
        try {
            Answer a = server.get("/h?call=display&msg=hello");
            assertEquals(200, a.status);
            assertEquals("<HTML><BODY>hello</BODY></HTML>", a.body);
            // Only an uppercase "<HTML>" start is sent unwrapped; the next line shows that a
            // lowercase start still gets wrapped.
            assertEquals("<HTML>page", server.get("/h?call=display&msg=%3CHTML%3Epage").body);
            assertEquals("<HTML><BODY><html>x</BODY></HTML>", server.get("/h?call=display&msg=%3Chtml%3Ex").body);
            Answer none = server.get("/h?call=display");
            assertEquals(500, none.status);
            assertTrue(none.body.contains("no message!"));
            // An empty message is refused with a 500, just like a missing one.
            assertEquals(500, server.get("/h?call=display&msg=").status);
            Answer e = server.get("/h?call=exception");
            assertEquals(500, e.status);
            assertTrue(e.body.contains("it failed"));
            Answer bad = server.get("/h?call=bad");
            assertEquals(404, bad.status);
            // The apostrophes in the error text arrive escaped as HTML entities.
            assertTrue(bad.body.contains("I&apos;m sorry, I don&apos;t understand that URL."));
        } finally {
            server.stop();
        }
    }
}
