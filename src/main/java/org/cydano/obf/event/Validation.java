package org.cydano.obf.event;

/**
 * indicates that the object performs validation which may be monitored by
 * listening to specific events.
 */
public interface Validation
{
  /**
   * Whether the object is valid
   * @return whether it's valid
   */
  public boolean isValid();

  /**
   * Adds a listener to the events that are fired when this object
   * perceives a change in validity.
   * @param listener the listener to add
   */
  public void addValidityListener(ValidityListener listener);

  /**
   * Removes a listener from the events that are fired when this object
   * perceives a change in validity.
   * @param listener the listener to remove
   */
  public void removeValidityListener(ValidityListener listener);
}
