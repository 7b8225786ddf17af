package org.cydano.obf.client;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.RefreshProcess;

/**
 * Client Http monitor which is the thread running on client side to be aware
 * of any changes from server side. After getting information from server side
 * it will notify clients to update GUI.
 * 
 */
public class ClientHttpMonitor extends Thread {

  private String url;
  private ServerSocket ss;
  private int backlog = 8;
  private ConnectionToHttpServer con;
  /** The classes that refresh notices carry; anything else is refused. */
  private static final ObjectInputFilter FILTER = ObjectInputFilter.Config.createFilter(BusinessProcess.CLASSES);

  public void run() {

    System.out.println("ClientHttpMonitor running");
    while( true ) {
      try {
        Socket s = ss.accept();
        System.out.println("Got connection!");
        handleConnection(s);
      }
      catch( java.io.IOException e ) {
        System.err.println("Init Failed with ioexception: " + e);
        System.exit(-1);
      }
    }
  }

  private void handleConnection( Socket socket) {
    RefreshProcess notice = null;
    ObjectInputStream in = null;
    try {
      in = new ObjectInputStream(socket.getInputStream());
      in.setObjectInputFilter(FILTER);
      notice = (RefreshProcess)in.readObject();
      if (notice != null)
        System.out.println("* received " + notice.getClass().getName() + " from server");
      else
        System.out.println("* received null from server");
    } catch( Exception e ) {
      e.printStackTrace();
      System.out.println("Bad connection ignored");
    }
    try{in.close();}catch(Exception e){};
    if (notice != null) {
      switch (notice.getType()) {
      case RefreshProcess.INSERT:
        this.con.notifyClientOfInsert(notice.getBusinessObject());
        break;
      case RefreshProcess.UPDATE:
        this.con.notifyClientOfUpdate(notice.getBusinessObject());
        break;
      case RefreshProcess.DELETE:
        this.con.notifyClientOfDelete(notice.getBusinessObject());
        break;
      case RefreshProcess.REFRESH:
        this.con.notifyClientOfRefresh(notice.getBusClass());
        break;
      default:
      }
    }
    System.out.println("*** dealt with " + notice + "?");
  }

  /**
   * Constructor.
   * @param port int The port to listen to.
   * @param con ConnectionToHttpServer The connection to the BL server.
   */
  ClientHttpMonitor(int port, ConnectionToHttpServer con) {
    this.con = con;
    try {
      ss = new ServerSocket(port, backlog);
    }
    catch( java.io.IOException e ) { throw new UncheckedIOException(e); }
  }


}
