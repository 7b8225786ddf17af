package org.cydano.obf.client;

import org.cydano.obf.ObfException;

/**
 * When server side is wrong, exception throws to client side.
 * ConnectionToServer throws out an instance of ConnectionToServerException to
 * the client side which will show a dialog box to tell the error.
 * 
 */
public class ConnectionToServerException  extends ObfException {
   /**
    * Constructor
    */
   public ConnectionToServerException() {super(); }

   /**
    * Constructor
    * @param s message
    */
   public ConnectionToServerException(String s) { super(s); }
}
