package org.cydano.obf;

/**
 * Debug output of the obf classes.
 */
public class Debug {

  /**
   * Prints a debug line naming the class.
   * @param c the class writing the message
   * @param msg the message
   */
  public static void msg(Class c, String msg) {
    System.out.println(c.getName() + ": " + msg);
  }

  /**
   * Stops the call with an unchecked exception.
   * @param msg the message
   */
  public static void abort(String msg) {
    throw new RuntimeException(msg);
  }
}
