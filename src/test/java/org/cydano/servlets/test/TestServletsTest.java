package org.cydano.servlets.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cydano.loco.servlet.TestServer;
import org.cydano.loco.servlet.TestServer.Answer;
import org.junit.Test;

public class TestServletsTest
{
    /**
     * The container test servlets: the Hang servlets send their page before they hold their thread;
     * the unavailable ones are answered 404 (permanent) or 503 (temporary),
     * whether they throw from init or from each request.
     */
    @Test
    public void eachServletAnswers() throws Exception
    {
        TestServer server = new TestServer();
        Class[] servlets = { MultiThreadedHang.class, SingleThreadedHang.class,
            PermanentlyUnavailable1.class, PermanentlyUnavailable2.class, PermanentlyUnavailable3.class,
            PermanentlyUnavailable4.class, TemporarilyUnavailable1.class, TemporarilyUnavailable2.class,
            TemporarilyUnavailable3.class, TemporarilyUnavailable4.class };
        for (Class servlet : servlets)
            server.add(servlet, "/test/" + servlet.getSimpleName());
        server.start();
        try {
            for (String name : new String[] { "MultiThreadedHang", "SingleThreadedHang" }) {
                // read at once although the request thread now sleeps five minutes
                Answer a = server.get("/test/" + name);
                assertEquals(200, a.status);
                assertTrue(a.body, a.body.matches("(?s).*<H1>" + name
                    + ": Testing..</H1>.*\n\\d{1,4}\n<BR>\nnow sleeping for 5 minutes.*</HTML>"));
            }
            for (int i = 1; i <= 4; i++) {
                assertEquals(404, server.get("/test/PermanentlyUnavailable" + i).status);
                assertEquals(404, server.request("/test/PermanentlyUnavailable" + i).status);
                assertEquals(503, server.get("/test/TemporarilyUnavailable" + i).status);
                assertEquals(503, server.request("/test/TemporarilyUnavailable" + i).status);
            }
        } finally {
            // interrupts the sleeping Hang threads
            server.stop();
        }
    }
}
