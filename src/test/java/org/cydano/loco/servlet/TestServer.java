/*
 * Runs servlets in an embedded Jetty server with sessions on, bound to localhost, and sends HTTP
 * requests to them with HttpURLConnection. Tests add servlets, call start, send requests with
 * request or get, and stop the server at the end. The port is read from the connector at each
 * request, since it is known only once the server has started.
 */
package org.cydano.loco.servlet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.servlet.Servlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Test helper: servlets in an embedded Jetty on a free localhost port, and
 * requests to them.
 */
public class TestServer
{
    private Server server = new Server();
    private ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    private ServerConnector connector;

    public TestServer()
    {
        connector = new ServerConnector(server);
        connector.setHost("localhost");
        // Port 0 lets the system choose a free port, and getLocalPort reports it after start.
        connector.setPort(0);
        server.addConnector(connector);
        server.setHandler(context);
        // Limits, in milliseconds, how long stop waits for requests still running.
        server.setStopTimeout(500);
    }

    public TestServer add(Class<? extends Servlet> servlet, String path)
    {
        context.addServlet(servlet, path);
        return this;
    }

    public TestServer start() throws Exception
    {
        server.start();
        return this;
    }

    public void stop() throws Exception
    {
        server.stop();
    }

    /** The answer to a GET (post == null) or to a POST of the form fields (name, value, ...). */
    public Answer request(String path, String... post) throws Exception
    {
        HttpURLConnection con = (HttpURLConnection)
            new URL("http://localhost:" + connector.getLocalPort() + path).openConnection();
        con.setReadTimeout(5000);
        // a Hang servlet keeps its connection's thread: never reuse a connection
        con.setRequestProperty("Connection", "close");
        if (post != null) {
            StringBuilder body = new StringBuilder();
            // Fields come in name/value pairs, and only the values are URL-encoded; e.g. ("a", "x
            // y") gives a=x+y.
            for (int i = 0; i < post.length; i += 2)
                body.append(i == 0 ? "" : "&").append(post[i]).append('=')
                    .append(URLEncoder.encode(post[i + 1], "UTF-8"));
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = con.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
        }
        Answer a = new Answer();
        a.status = con.getResponseCode();
        // getInputStream throws on error statuses, so their body is read from the error stream,
        // which may be null.
        InputStream in = a.status < 400 ? con.getInputStream() : con.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(buf);
            in.close();
        }
        a.body = buf.toString("UTF-8");
        return a;
    }

    public Answer get(String path) throws Exception
    {
        // The cast passes a null array, which request treats as a GET; request(path) alone would
        // pass an empty array and send an empty POST.
        return request(path, (String[]) null);
    }

    public static class Answer
    {
        public int status;
        public String body;
    }
}
