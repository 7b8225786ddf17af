package org.cydano.obf.server;

import static org.junit.Assert.*;

import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.ResultSet;

import org.cydano.obf.ObfException;
import org.cydano.obf.ObfTestDb;
import org.cydano.obf.RefreshProcess;
import org.cydano.obf.client.ConnectionToHttpServer;
import org.cydano.obf.client.ObfManager;
import org.cydano.obf.client.swing.ObfTableModel;
import org.cydano.obf.example.ExampleLbBusinessObject;
import org.cydano.obf.example.ExampleRwBusinessObject;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;

public class ObfServletTest
{
    /**
     * Jobs 2 and 3: a client posts processes to ObfServlet, set up from its init-params, which
     * answers with the result or the ObfException; notices come back to the client port.
     */
    @Test
    public void httpClientAgainstObfServlet() throws Exception
    {
        Connection db = ObfTestDb.open();
        Server server = new Server(new InetSocketAddress("localhost", 0));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        ServletHolder holder = context.addServlet(ObfServlet.class, "/obf");
        holder.setInitParameter("driver", "org.apache.derby.jdbc.EmbeddedDriver");
        holder.setInitParameter("url", ObfTestDb.URL);
        holder.setInitParameter("user", "app");
        holder.setInitParameter("password", "app");
        server.setHandler(context);
        server.start();
        try {
            String url = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/obf";
            int clientPort;
            try (ServerSocket s = new ServerSocket(0)) {
                clientPort = s.getLocalPort();
            }
            // the client monitor listens on clientPort for the rest of the JVM: it has no stop
            ObfManager mgr = new ObfManager() {};
            ConnectionToHttpServer con = new ConnectionToHttpServer(mgr, url, "localhost", clientPort);
            mgr.setConnection(con);
            ObfTableModel table = new ObfTableModel(mgr, new ExampleLbBusinessObject());
            // a listener added on the connection itself hears the notices too
            ObfTableModel direct = new ObfTableModel(new ExampleLbBusinessObject());
            con.addRefreshListener(direct, ExampleLbBusinessObject.class);
            // a second connection cannot listen on the taken client port
            assertThrows(UncheckedIOException.class, () -> new ConnectionToHttpServer(url, "localhost", clientPort));

            ExampleRwBusinessObject bo = (ExampleRwBusinessObject) mgr.getDefaultBusinessObject(ExampleRwBusinessObject.class);
            bo.getName().setData("Dora");
            bo.setUniqueId(mgr.insertBusinessObject(bo));
            try (ResultSet rs = db.createStatement().executeQuery("SELECT name FROM obf_example")) {
                assertTrue(rs.next());
                assertEquals("Dora", rs.getString(1));
            }
            assertTrue(ObfTestDb.await(() -> table.getRowCount() == 1 && direct.getRowCount() == 1));

            try {
                mgr.insertBusinessObject(new ExampleLbBusinessObject("x", "y"));
                fail("insert of a list-only object was not refused");
            } catch (ObfException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("insert is not allowed"));
            }
            // a request naming a class that no client process holds is refused before it runs
            try {
                mgr.doProcess(new RefreshProcess(RefreshProcess.REFRESH, null, java.io.File.class));
                fail("a request with java.io.File was read");
            } catch (ObfException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("REJECTED"));
            }

            // an unreadable connection to the client port is ignored, later notices still arrive
            try (Socket bad = new Socket("localhost", clientPort)) {
                bad.getOutputStream().write("not a notice".getBytes());
            }
            mgr.deleteBusinessObject(bo);
            assertTrue(ObfTestDb.await(() -> table.getRowCount() == 0));
        } finally {
            server.stop();
            db.close();
        }
    }
}
