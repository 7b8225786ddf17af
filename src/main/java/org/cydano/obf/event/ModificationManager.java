package org.cydano.obf.event;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Manages interested listeners for modification events
 */
public class ModificationManager
  implements Modifiable
{
  /**
   * Holds ModificationListener instances in the order they were added; a listener added twice is
   * notified twice.
   */
  protected Vector listeners;

  /**
   * asserts that this method should not be called. All that this does is
   * provide an interface for notifying listeners, not a mechanism for
   * determining whether this object has been modified
   * @return whether modified
   */
  public boolean isModified()
  {
    // Always throws; callers must ask the Modifiable source itself, not this helper.
    throw new RuntimeException(
      "Do not call isModified() in the " +
      "ModificationManager - " +
      "it's only meant for notifying listeners");
  }

  /**
   * Adds a listener to the events that are fired when this object
   * perceives that this object has been modified.
   * <p>
   * In order to avoid synchronization concurrency problems, this synchronizes
   * @param listener the listener to add
   */
  public synchronized void addModificationListener(
    ModificationListener listener)
  {
    listeners.addElement(listener);
  }

  /**
   * Removes a listener from the events that are fired when this object
   * perceives that this object has been modified.
   * <p>
   * In order to avoid synchronization concurrency problems, this synchronizes
   * @param listener the listener to remove
   */
  public synchronized void removeModificationListener(
    ModificationListener listener)
  {
    listeners.removeElement(listener);
  }

  // fire events
  public void fireModificationEvent(
    Modifiable source)
  {
    // Enumerates a clone, so a listener added or removed during firing changes the real Vector
    // without disturbing this enumeration.
    Enumeration elems = ((Vector)listeners.clone()).elements();
    while(elems.hasMoreElements())
    {
      ModificationListener listener =
        (ModificationListener)elems.nextElement();
      // Each listener gets its own new event object, so one listener's handling cannot affect the
      // event another receives.
      listener.modified(
        new ModificationEvent(source));
    }
  }

  /**
   * Print out the class name and any key data
   */
  public String toString()
  {
    return getClass().getName() + "[" +
      listeners.size() + " listeners]";
  }

  // constructor
  public ModificationManager()
  {
    listeners = new Vector();
  }
}
