/*
 * Starts the example client. main reads the command line to choose either a local JDBC connection
 * or an HTTP connection, and installs it on the shared ObfManager. It then opens two frames, each
 * showing the form of its own ExampleController over that same manager. Bad arguments send control
 * to syntaxError, which prints usage and ends the program.
 */
package org.cydano.obf.example;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.cydano.obf.LocalConnection;
import org.cydano.obf.client.ConnectionToHttpServer;
import org.cydano.obf.client.ObfManager;
import org.cydano.obf.server.ServerSupporter;

/**
 * The skeleton of Example, doing nothing except loading the panels
 */
public class Example extends JFrame
{
  /**
   * Shared by every controller built in main; its connection is set before any form is created.
   */
  private static ObfManager mgr;

  /**
   * Shows a syntax error and exit
   */
  private static void syntaxError()
  {
    System.out.println("Syntax for local connection:");
    System.out.println("  java org.cydano.obf.example.Example local <driver> <jdbc url> <user> <password>");
    System.out.println("");
    System.out.println("Syntax for remote connection over http:");
    System.out.println("  java org.cydano.obf.example.Example http <url> <client url> <client port>");
    System.out.println("  where <url> is the locomotive server eg, http://obf.example/cgi-bin/locolink-7121/servlet/obf");
    // Exits with status 0. main relies on this call not returning, so args[0] is read only when at
    // least one argument exists.
    System.exit(0);
  }

  public static void main(String[] args)
  {
    mgr = ObfManager.getInstance();

    System.out.println("here");
    String db_driver = null;
    String db_jdbcUrl = null;
    String db_user = null;
    String db_password = null;
    String http_serverUrl = null;
    String http_clientUrl = null;
    int http_clientPort = 0;
    
    if(args.length < 1)
      syntaxError();

    if(args[0].equals("local"))
    {
      // Needs the driver, URL and user in args[1..3]; for example "local drv url me" has length 4
      // and passes with an empty password.
      if(args.length < 4)
        syntaxError();
      db_driver = args[1];
      db_jdbcUrl = args[2];
      db_user = args[3];
      db_password = (args.length > 4) ? args[4] : "";
      // The local database is initialised first; a LocalConnection then supplies the connection
      // the manager will use.
      ServerSupporter.getInstance().initializeLocalDatabase(db_driver, db_jdbcUrl, db_user,
                                                            db_password);
      LocalConnection lc = new LocalConnection();
      mgr.setConnection(lc.getConnectionToServer());
    }
    else if(args[0].equals("http"))
    {
      if(args.length < 4)
        syntaxError();
      http_serverUrl = args[1];
      http_clientUrl = args[2];
      // A non-numeric port makes parseInt throw NumberFormatException, which nothing here catches.
      http_clientPort = Integer.parseInt(args[3]);
      mgr.setConnection(
        new ConnectionToHttpServer(mgr, http_serverUrl, http_clientUrl, http_clientPort));
    }
    else
    {
      syntaxError();
    }

    // Two frames over one manager, each with its own controller and therefore its own current
    // object.
    new Example(
      new ExampleController(mgr).getForm());
    new Example(
      new ExampleController(mgr).getForm());
  }

  /**
   * Example swing application
   */
  public Example(
    JPanel panel)
  {
    getContentPane().add(panel, BorderLayout.CENTER);
    setTitle("Obf Example");
    // pack sizes the frame to the panel's preferred size before it is made visible.
    pack();
    setVisible(true);
  }
}
