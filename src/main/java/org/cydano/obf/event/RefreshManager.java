package org.cydano.obf.event;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.cydano.obf.UidBusinessObject;

/**
 * Keeps the <code>RefreshListener</code>s of each business object class and
 * passes the notifications it receives on to the listeners of the
 * object's class.
 */
public class RefreshManager implements Refresher, RefreshListener
{
  /** the listeners of a class */
  private Hashtable listeners;

  /**
   * Adds a listener for being reloaded
   * <p>
   * This method synchronizes on this object
   * @param listener the listener to add
   * @param c the class to listen for
   */
  public synchronized void addRefreshListener(RefreshListener listener, Class c)
  {
    // The first listener for a class creates that class's Vector; later ones append to it.
    Vector list = (Vector)listeners.get(c);
    if(list == null)
    {
      list = new Vector();
      listeners.put(c, list);
    }
    list.addElement(listener);
  }

  /**
   * removes a specific listener to reloading for a specific class.
   * <p>
   * This method synchronizes on this object
   * @param listener the listener to remove
   * @param c the class to stop listening for
   */
  public synchronized void removeRefreshListener(RefreshListener listener, Class c)
  {
    Vector list = (Vector)listeners.get(c);
    if(list != null)
    {
      // Removing from a class with no listeners, or a listener not in the list, does nothing.
      list.removeElement(listener);
    }
  }

  /**
   * Removes all reference of a listener for reloading
   * <p>
   * This method synchronizes on this object
   * @param listener the listener to stop listening for
   */
  public synchronized void removeRefreshListeners(RefreshListener listener)
  {
    Enumeration elems = listeners.elements();
    while(elems.hasMoreElements())
    {
      Vector vector = (Vector)elems.nextElement();
      // Enumerates a clone so the removals below change the real Vector without disturbing this
      // enumeration.
      Enumeration enumElems = ((Vector)vector.clone()).elements();
      while(enumElems.hasMoreElements())
      {
        RefreshListener registered = (RefreshListener)enumElems.nextElement();
        // Matches by equals, so every equal registration is removed, including duplicates.
        if(registered.equals(listener))
        {
          vector.removeElement(registered);
        }
      }
    }
  }

  /**
   * Stops listening for reloads on a class
   * <p>
   * This method synchronizes on this object
   * @param c the class to stop listening for
   */
  public synchronized void removeRefreshListeners(Class c)
  {
    // Drops the whole list for the class; the map keeps no empty entry for it.
    listeners.remove(c);
  }

  /**
   * Asks whether this class is being listened on
   * <p>
   * This method synchronizes on this object
   */
  public synchronized boolean isMonitoringClass(Class c)
  {
    Vector vector = (Vector)listeners.get(c);
    // A class whose listeners were all removed one by one keeps an empty Vector, so it counts as
    // not monitored.
    return vector != null && vector.size() > 0;
  }

  /**
   * invoked when any object of a particular class is updated
   * <p>
   * This method synchronizes on this object
   * @param obj the object
   */
  public synchronized void updatedObject(UidBusinessObject obj)
  {
    // Looks up by the exact runtime class, so listeners registered on a superclass or interface
    // are not notified.
    Vector vector = (Vector)listeners.get(obj.getClass());
    if(vector == null)
    {
      return;
    }
    // Listeners are called while this object's lock is held; a listener that blocks on another
    // thread calling this manager can deadlock.
    // A clone is enumerated, so a listener that removes itself here does not shift the others.
    Enumeration elems = ((Vector)vector.clone()).elements();
    while(elems.hasMoreElements())
    {
      RefreshListener listener = (RefreshListener)elems.nextElement();
      listener.updatedObject(obj);
    }
  }

  /**
   * invoked when any object of a particular class is inserted
   * <p>
   * This method synchronizes on this object
   * @param obj the object
   */
  public synchronized void insertedObject(UidBusinessObject obj)
  {
    Vector vector = (Vector)listeners.get(obj.getClass());
    if(vector == null)
    {
      return;
    }
    Enumeration elems = ((Vector)vector.clone()).elements();
    while(elems.hasMoreElements())
    {
      RefreshListener listener = (RefreshListener)elems.nextElement();
      listener.insertedObject(obj);
    }
  }

  /**
   * invoked when any object of a particular class is deleted
   * <p>
   * This method synchronizes on this object
   * @param obj the object
   */
  public synchronized void deletedObject(UidBusinessObject obj)
  {
    Vector vector = (Vector)listeners.get(obj.getClass());
    if(vector == null)
    {
      return;
    }
    Enumeration elems = ((Vector)vector.clone()).elements();
    while(elems.hasMoreElements())
    {
      RefreshListener listener = (RefreshListener)elems.nextElement();
      listener.deletedObject(obj);
    }
  }
  
  /**
   * Notifies this object that all objects of this class should be reloaded
   * <p>
   * This method synchronizes on this object
   * @param boclass the class
   */
  public synchronized void refreshObjects(Class boclass)
  {
    // Here the class is given directly instead of taken from an object, so any Class key may be
    // refreshed.
    Vector vector = (Vector)listeners.get(boclass);
    if(vector == null)
    {
      return;
    }
    Enumeration elems = ((Vector)vector.clone()).elements();
    while(elems.hasMoreElements())
    {
      RefreshListener listener = (RefreshListener)elems.nextElement();
      listener.refreshObjects(boclass);
    }
  }

  /**
   * Construction
   */
  public RefreshManager()
  {
    listeners = new Hashtable();
  }
}
