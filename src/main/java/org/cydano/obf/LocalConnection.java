package org.cydano.obf;

import java.sql.Connection;

import org.cydano.obf.client.ConnectionToServer;
import org.cydano.obf.event.RefreshListener;
import org.cydano.obf.event.RefreshManager;
import org.cydano.obf.server.ConnectionToClient;
import org.cydano.obf.server.ProcessHandler;
import org.cydano.obf.server.ServerSupporter;

/**
 * This class makes connections between client side and server side when you are
 * using a local connection.
 * 
 */
public class LocalConnection {
  private ConnectionToLocalServer connectionToServer =
      new ConnectionToLocalServer();

  private ConnectionToLocalClient connectionToClient =
      new ConnectionToLocalClient();

  /**
   * @return ConnectionToServer
   */
  public ConnectionToServer getConnectionToServer() {
    return connectionToServer;
  }

  /**
   * @return ConnectionToClient
   */
  public ConnectionToClient getConnectionToClient() {
    return connectionToClient;
  }

  /**
   * Creates instance of LocalConnection and set the server side and client side
   * counterparts accordingly.
   */
  public LocalConnection() {
    connectionToServer.setConnectionToClient(connectionToClient);
    connectionToClient.setConnectionToServer(connectionToServer);
  }

  /**
   * Client side of the local connection where GUI runs.
   */
  private static class ConnectionToLocalServer
      implements ConnectionToServer {

    private RefreshManager refreshManager = new RefreshManager();
    private ConnectionToLocalClient server = null;

    void setConnectionToClient(ConnectionToLocalClient server) {
      this.server = server;
    }

    /**
     * Calls connection to server and sends its process to the server.
     * 
     * @param process Business process
     * @return Object result of the process
     * @throws ObfException
     */
    public Object doProcess(BusinessProcess process) throws ObfException {
      return server.receiveProcess(process);
    }

    Object receiveProcess(BusinessProcess process)
        throws ObfException {
      if (process instanceof RefreshProcess) {
        RefreshProcess refreshProcess = (RefreshProcess) process;
        switch (refreshProcess.getType()) {
          case RefreshProcess.INSERT:
            refreshManager.insertedObject(refreshProcess.getBusinessObject());
            break;
          case RefreshProcess.UPDATE:
            refreshManager.updatedObject(refreshProcess.getBusinessObject());
            break;
          case RefreshProcess.DELETE:
            refreshManager.deletedObject(refreshProcess.getBusinessObject());
            break;
          case RefreshProcess.REFRESH:
            refreshManager.refreshObjects(refreshProcess.getBusClass());
            break;
          default:
        }
        return null;
      } else
        throw new
            ObfException("Client can't deal with " + process.getClass());
    }

    /**
     * Add refresh listener
     * 
     * @param listener GUI or entry screen
     * @param busClass (e.g. Vehicle.class)
     */
    public void addRefreshListener(RefreshListener listener,
        Class busClass) {
      System.out.println("client side local connection: addRefreshListener(listener, " 
          + busClass + ")");
      //check if here is the first listener of this class
      // if so, try to add a listener to server
      try {
        if (!refreshManager.isMonitoringClass(busClass)) {
          doProcess(new AddClientListenerProcess(server, busClass));
        }
      } catch (ObfException e) {}
      refreshManager.addRefreshListener(listener, busClass);
    }

    /**
     * Remove refresh listener
     * 
     * @param listener RefreshListener
     * @param busClass BusinessObject
     */
    public void removeRefreshListener(RefreshListener listener,
        Class busClass) {
      System.out.println("client side local connection: removeRefreshListener(listener, " 
          + busClass + ")");
      refreshManager.removeRefreshListener(listener, busClass);
      //check if here is no more listeners of this class
      // if so, try to remove it from listener list of server
      try {
        if (!refreshManager.isMonitoringClass(busClass)) {
          doProcess(new RemoveClientListenerProcess(server, busClass));
        }
      } catch (ObfException e) {
        return;
      }
    }
  }

  /**
   * Server side of the local connection.
   */
  private static class ConnectionToLocalClient
      implements ConnectionToClient {
    private Connection localCon = null;
    protected ConnectionToLocalServer client;

    void setConnectionToServer(ConnectionToLocalServer client) {
      this.client = client;
    }

    /**
     * The server side will do the process in this method.
     * 
     * @param process business logic process
     * @return result of the process
     * @throws ObfException
     */
    public Object doProcess(BusinessProcess process) throws ObfException {
      return this.client.receiveProcess(process);
    }

    Object receiveProcess(BusinessProcess process)
        throws ObfException {
      ProcessHandler processHandler =
          ServerSupporter.getInstance().getProcessHandler(process.getClass());
      // reuse the database connection once it has been obtained
      if (localCon == null) {
        localCon = ServerSupporter.getInstance().getConnection();
      }
      return processHandler.doProcess(process, localCon);
    }

    /**
     * This object has just been inserted into backing store. clients can be notified.
     * @param obj business object
     */
    public void insertedObject(UidBusinessObject obj) {
      try {
        doProcess(new RefreshProcess(RefreshProcess.INSERT, obj, null));
      } catch( ObfException e ) {}
    }

    /**
     * This object has just been updated in backing store. clients can be notified.
     * @param obj business object
     */
    public void updatedObject(UidBusinessObject obj) {
      try {
        doProcess(new RefreshProcess(RefreshProcess.UPDATE, obj, null));
      } catch( ObfException e ) {}
    }

    /**
     * This object has just been deleted in backing store. clients can be notified.
     * @param obj business object
     */
    public void deletedObject(UidBusinessObject obj) {
      try {
        doProcess(new RefreshProcess(RefreshProcess.DELETE, obj, null));
      } catch( ObfException e ) {}
    }

    /**
     * Refreshes all objects already retrieved from given class.
     * @param busCls business object class
     */
    public void refreshObjects(Class busCls) {
      try {
        doProcess(new RefreshProcess(RefreshProcess.REFRESH, null, busCls));
      } catch( ObfException e ) {}
    }
  }
}
