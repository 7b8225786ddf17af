package org.cydano.obf.event;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Manages interested listeners for validity events, which may be fired from an
 * object
 */
public class ValidityManager
  implements Validation
{
  /**
   * Holds ValidityListener instances in the order they were added; duplicates are notified once
   * per addition.
   */
  protected Vector listeners;

  /**
   * asserts that this method should not be called. All that this does is
   * provide an interface for notifying listeners, not a mechanism for
   * determining whether this object is valid
   * @return whether valid
   */
  public boolean isValid()
  {
    // Always throws; the validity must come from the Validation source itself.
    throw new RuntimeException(
      "Do not call isValid() in the ValidityManager" +
      " - it's only meant for notifying listeners");
  }

  /**
   * Adds a listener to the events that are fired when this object
   * perceives a change in validity
   * <p>
   * In order to avoid synchronization concurrency problems, this synchronizes
   * @param listener the listener to add
   */
  public synchronized void addValidityListener(ValidityListener listener)
  {
    listeners.addElement(listener);
  }

  /**
   * Removes a listener from the events that are fired when this object
   * perceives a change in validity
   * <p>
   * In order to avoid synchronization concurrency problems, this synchronizes
   * @param listener the listener to remove
   */
  public synchronized void removeValidityListener(ValidityListener listener)
  {
    listeners.removeElement(listener);
  }

  /**
   * fires an event
   * @param source the source of the event
   * @param validity the validity of the object
   */
  public void fireValidityEvent(Validation source, boolean validity)
  {
    // Enumerates a clone, so adding or removing a listener while an event fires changes the real
    // Vector without disturbing this enumeration.
    Enumeration elems = ((Vector)listeners.clone()).elements();
    while(elems.hasMoreElements())
    {
      ValidityListener listener =
        (ValidityListener)elems.nextElement();
      // Each listener receives a separate event carrying the same source and validity.
      listener.validityChanged(new ValidityEvent(source, validity));
    }
  }

  /**
   * Construction
   */
  public ValidityManager()
  {
    listeners = new Vector();
  }
}
