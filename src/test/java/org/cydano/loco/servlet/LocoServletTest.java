package org.cydano.loco.servlet;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.Arrays;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.cydano.loco.User;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LocoServletTest
{
    /** Writes what setup gave it, and what form_data answers. */
    public static class Probe extends LocoServlet
    {
        public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException
        {
            if (user == null)
                session.putValue("locomotive.user", new User(7));
            form_data.copyAllIntoSteam(steam_vars);
            res.getWriter().print(Arrays.asList(url_tokens) + " " + (this.req == req) + " "
                + conn + " " + (user == null ? null : user.getUserid()) + " " + form_data.isEmpty()
                + " " + form_data.getString("a", "A", 2, 3) + " " + new TreeMap(steam_vars));
        }
    }

    static TestServer server;

    @BeforeClass
    public static void start() throws Exception
    {
        server = new TestServer().add(Probe.class, "/probe/*").start();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        server.stop();
    }

    /** setup fills the fields from the request's attributes and session; form_data reads the parameters. */
    @Test
    public void setupAndFormData() throws Exception
    {
        assertEquals("[] true null null true null {REQUEST_URI=/probe}", server.get("/probe").body);
        CookieHandler.setDefault(new CookieManager());
        try {
            server.get("/probe");
            // the user that the first request put into the session
            assertEquals("[x, y] true null 7 false abc {REQUEST_URI=/probe/x/y, a=abc, b=}",
                server.get("/probe/x/y?a=abc&b=").body);
        } finally {
            CookieHandler.setDefault(null);
        }
    }

    /** getString gives null for a missing parameter and for one too short or too long. */
    @Test
    public void getStringOutOfRange() throws Exception
    {
        assertEquals("null", server.get("/probe?b=abc").body.split(" ")[5]);
        assertEquals("null", server.get("/probe?a=a").body.split(" ")[5]);
        assertEquals("null", server.get("/probe?a=abcd").body.split(" ")[5]);
        assertEquals("ab", server.get("/probe?a=ab").body.split(" ")[5]);
    }
}
