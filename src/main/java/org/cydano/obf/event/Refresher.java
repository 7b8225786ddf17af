package org.cydano.obf.event;

/**
 * A interface used by an object that notifies
 * RefreshListeners
 */
public interface Refresher
{
  /**
   * Adds a listener for being reloaded
   * @param listener the listener to add
   * @param c the class to listen for
   */
  public void addRefreshListener(RefreshListener listener, Class c);

  /**
   * removes a specific listener to reloading for a specific class.
   * @param listener the listener to remove
   * @param c the class to stop listening for
   */
  public void removeRefreshListener(RefreshListener listener, Class c);
}
