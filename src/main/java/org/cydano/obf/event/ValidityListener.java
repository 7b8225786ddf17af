package org.cydano.obf.event;

/**
 * Listener for validity events, which are fired to indicate the validity
 * of an object.
 */
public interface ValidityListener
{
  /**
   * invoked by event firing
   * @param event the event
   */
  public void validityChanged(ValidityEvent event);
}
