package org.cydano.obf.client;

import org.cydano.obf.BusinessProcess;
import org.cydano.obf.ObfException;
import org.cydano.obf.event.Refresher;

/**
 * If a client wants to connect to server side, it uses a
 * <b>ConnectionToServer</b>.
 * 
 */
public interface ConnectionToServer extends Refresher {
  /**
   * A client send a business process to server through <b>ConnectionToServer</b>.
   * @param businessProcess a business process
   * @return Object result of the business process
   * @throws ObfException, ConnectionToServerException
   */
  public Object doProcess( BusinessProcess businessProcess )
      throws ObfException, ConnectionToServerException;
}
