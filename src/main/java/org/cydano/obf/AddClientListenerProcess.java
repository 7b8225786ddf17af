package org.cydano.obf;

import org.cydano.obf.server.ConnectionToClient;

/**
 * Add a client listener.
 * This is a process sent from a client to the server, so that the server
 * tells the client of changes to the business objects of a class.
 */
public class AddClientListenerProcess implements BusinessProcess {

  private String url;
  private int port;
  public static final int LOCAL = 0;
  public static final int HTTP = 1;

  private int type;
  private Class busClass;
  private ConnectionToClient con;

  /**
   * @return int The type of connection to communicate between the clients and the server.
   */
  public int getType() { return type; }

  /**
   * @return Class The class which the listener listens to.
   */
  public Class getBusClass() { return busClass; }

  /**
   * @return ConnectionToClient The connection to the client.
   */
  public ConnectionToClient getLocalConnection() { return con; }

  /**
   * @return String The client IP address to where the server connects to.
   */
  public String getUrl() { return url; }

  /**
   * @return int The port number of client IP address to where the server connects to.
   */
  public int getPort() { return port; }

  /**
   * Constructor. Create a listener listening to specified class.
   * @param con ConnectionToClient The connection to the client.
   * @param busClass BusinessObject The class which the listener listens to.
   */
  public AddClientListenerProcess( ConnectionToClient con, Class busClass ) {
    this.type = LOCAL;
    this.con = con;
    this.busClass = busClass;
  }

  /**
   * Constructor.
   * @param url String The client IP address to where the server connects to.
   * @param port int The port number of the client IP address to where the server is connected to.
   * @param busClass BusinessObject The class which the listener listens to.
   */
  public AddClientListenerProcess( String url, int port, Class busClass ) {
    this.type = HTTP;
    this.url = url;
    this.port = port;
    this.busClass = busClass;
  }
}
