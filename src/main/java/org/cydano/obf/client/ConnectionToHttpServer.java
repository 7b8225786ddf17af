package org.cydano.obf.client;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.cydano.obf.AddClientListenerProcess;
import org.cydano.obf.BusinessProcess;
import org.cydano.obf.ObfException;
import org.cydano.obf.RemoveClientListenerProcess;
import org.cydano.obf.UidBusinessObject;
import org.cydano.obf.event.RefreshListener;
import org.cydano.obf.event.RefreshManager;

/**
 * Connection from presentation layer to BL layer
 * If a client wants to connect to server side, it uses a
 * <b>ConnectionToServer</b>.
 * HTTP is using.
 * 
 */
public class ConnectionToHttpServer
    implements ConnectionToServer {

  private RefreshListener clientListener;
  private RefreshManager refreshManager = new RefreshManager();
  private String url;
  private String clientUrl;
  private int clientPort;

  /**
   * Do a business process
   * 
   * @param businessProcess a business process
   * @return Object result of business process
   * @throws ObfException, ConnectionToServerException
   */
  public Object doProcess( BusinessProcess businessProcess )
      throws ObfException, ConnectionToServerException {
    URLConnection con = null;
    ObjectInputStream in = null;
    ObjectOutputStream out = null;
    try {
      con = new URL(url).openConnection();
      con.setUseCaches( false );
      con.setDoOutput(true);
      con.setDoInput(true);
      con.setRequestProperty (  "Content-type", "application/octet-stream" );
      out = new ObjectOutputStream( con.getOutputStream() );
      out.writeObject(businessProcess);
      out.close();
      con.connect();
      in = new ObjectInputStream( con.getInputStream() );
    } catch(MalformedURLException e) {
      throw new ConnectionToServerException(e + "");
    } catch (java.io.IOException e) {
    	e.printStackTrace();
      throw new ConnectionToServerException(e + "");
    }
    Object result;
    try {
      result = in.readObject();
    } catch (ClassNotFoundException e ) {
      throw new ConnectionToServerException("(client side) " + e );
    } catch (IOException e) {
      throw new ConnectionToServerException("(client side) " + e );
    } finally {
      try{in.close();}catch(IOException e){}
    }
    if (result instanceof ObfException)
      throw new ObfException( result + "" );
    else {
      try{out.close();}catch(IOException e){}
      return result;
    }
  }

  /**
   * Add listener waiting for refresh message from server side.
   * @param busClass Class
   * @throws ObfException
   */
  public void addClientRefreshListener( Class busClass ) throws ObfException {
    doProcess( new AddClientListenerProcess( clientUrl, clientPort, busClass ) );
  }

  /**
   * Remove listener which is registered before waiting for refresh message from server side.
   * @param busClass Class
   * @throws ObfException
   */
  public void removeClientRefreshListener( Class busClass ) throws ObfException {
    doProcess( new RemoveClientListenerProcess( clientUrl, clientPort, busClass ) );
  }

  /**
   * Set up refresh listener
   * @param clientListener client listener
   */
  public void setClientListener(RefreshListener clientListener) {
    this.clientListener = clientListener;
  }

  /**
   * Add refresh listener
   * @param listener entry screen
   * @param busClass business class
   */
  public void addRefreshListener(RefreshListener listener,
      Class busClass) {
    System.out.println("client side connection: addRefreshListener(listener, " 
        + busClass + ")");
    //check if here is the first listener of this class
    // if so, try to add a listener to server
    try {
      if (!refreshManager.isMonitoringClass(busClass))
        doProcess(new AddClientListenerProcess(clientUrl, clientPort, busClass));
    } catch (ObfException e) {}
    refreshManager.addRefreshListener(listener, busClass);
  }

  /**
   * Remove refresh listener
   * @param listener GUI
   * @param busClass business class
   */
  public void removeRefreshListener(RefreshListener listener,
      Class busClass) {
    System.out.println("client side connection: removeRefreshListener(listener, " 
        + busClass + ")");
    refreshManager.removeRefreshListener(listener, busClass);
    //check if here is no more listeners of this class
    // if so, try to remove it from listener list of server
    try {
      if (!refreshManager.isMonitoringClass(busClass))
        doProcess(new RemoveClientListenerProcess(clientUrl, clientPort, busClass));
    } catch (ObfException e) {
      return;
    }
  }

  /**
   * Receive process
   * @param businessProcess business process
   * @throws ObfException
   */
  protected void receiveProcess( BusinessProcess businessProcess )
  throws ObfException {
    System.out.println( "Client connection has received: " + businessProcess.getClass().getName() );
  }

  /**
   * Notices go to the listeners added for the object's class, and to the client listener
   * only for classes that none was added for, so a client listener that added itself
   * (as ObfManager does) hears each notice once.
   */
  public void notifyClientOfUpdate( UidBusinessObject bus ) {
    if( clientListener != null && !refreshManager.isMonitoringClass( bus.getClass() ) )
      clientListener.updatedObject( bus );
    refreshManager.updatedObject( bus );
  }

  public void notifyClientOfInsert( UidBusinessObject bus ) {
    if( clientListener != null && !refreshManager.isMonitoringClass( bus.getClass() ) )
      clientListener.insertedObject( bus );
    refreshManager.insertedObject( bus );
  }

  public void notifyClientOfDelete( UidBusinessObject bus ) {
    if( clientListener != null && !refreshManager.isMonitoringClass( bus.getClass() ) )
      clientListener.deletedObject( bus );
    refreshManager.deletedObject( bus );
  }

  public void notifyClientOfRefresh( Class busClass ) {
    if( clientListener != null && !refreshManager.isMonitoringClass( busClass ) )
      clientListener.refreshObjects( busClass );
    refreshManager.refreshObjects( busClass );
  }

  /**
   * Constructor. If there's a connection from client side, it will be
   * a ConnectionToHttpServer.
   * @param clientListener RefreshListener
   * @param url Url
   * @param clientUrl String
   * @param clientPort int
   */
  public ConnectionToHttpServer(RefreshListener clientListener, 
      String url, String clientUrl, int clientPort) {
    this.clientListener = clientListener;
    this.url = url;
    this.clientUrl = clientUrl;
    this.clientPort = clientPort;
    new ClientHttpMonitor(clientPort, this).start();
  }

  /**
   * Constructor.
   * @param url String
   * @param clientUrl String
   * @param clientPort int
   */
  public ConnectionToHttpServer(String url,
                                String clientUrl,
                                int clientPort) {
    this.url = url;
    this.clientUrl = clientUrl;
    this.clientPort = clientPort;
    new ClientHttpMonitor(clientPort, this).start();
  }

}
