package org.cydano.obf.event;

/**
 * indicates that the object may be modified and that this
 * fact may be monitored by listening to specific events.
 */
public interface Modifiable
{
  /**
   * Whether the object has been modified since the last time this property
   * was read.
   * @return whether modified
   */
  public boolean isModified();

  /**
   * Adds a listener to the events that are fired when this object
   * perceives that this object has been modified.
   * @param listener the listener to add
   */
  public void addModificationListener(ModificationListener listener);

  /**
   * Removes a listener from the events that are fired when this object
   * perceives that this object has been modified.
   * @param listener the listener to remove
   */
  public void removeModificationListener(ModificationListener listener);
}
