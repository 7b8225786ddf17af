package org.cydano.obf.event;

/**
 * Listener for modification events
 */
public interface ModificationListener
{
  /**
   * invoked by event firing
   * @param event the event
   */
  public void modified(ModificationEvent event);
}
