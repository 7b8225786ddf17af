/*
 * Keeps a list of DataEntryListener objects and broadcasts the five data entry actions to them.
 * Each broadcast method wraps the passed data as the source of a new event and copies the list
 * under the object lock. It then calls every listener outside the lock, in the order they were
 * added. Because the loop runs on the copy, a listener may add or remove listeners during a
 * broadcast without disturbing it, and such changes apply from the next broadcast.
 */
package org.cydano.obf.client.event;

import java.util.Vector;

/**
 * This class centralizes the management of the listeners to data entry events.
 *
 */

public class DataEntryEventManager {

  /**
   * Duplicates are not checked, so a listener added twice is called twice per event; removeElement
   * drops only its first occurrence.
   */
  public synchronized void addListener(DataEntryListener listener) {
    listeners.addElement(listener);
  }

  public synchronized void removeListener(DataEntryListener listener) {
    listeners.removeElement(listener);
  }

  public void newData(Object data) {
     DataEntryNewEvent ev = new DataEntryNewEvent(data);
     Vector targets;

    // The clone is taken under the same lock as add and remove, so the snapshot never catches a
    // change halfway; listener calls happen after the lock is released, so a listener can call
    // back into this manager.
    synchronized (this) {
      targets = (Vector) listeners.clone();
    }

    // An exception thrown by one listener ends the loop, so listeners after it do not receive this
    // event.
    for (int i = 0; i < targets.size(); i++) {
      DataEntryListener target = (DataEntryListener) targets.elementAt(i);
      target.newData(ev);
    }

  }

  public void editData(Object data) {
     DataEntryEditEvent ev = new DataEntryEditEvent(data);
     Vector targets;

    synchronized (this) {
      targets = (Vector) listeners.clone();
    }

    for (int i = 0; i < targets.size(); i++) {
      DataEntryListener target = (DataEntryListener) targets.elementAt(i);
      target.editData(ev);
    }

  }

  public void deleteData(Object data) {
     DataEntryDeleteEvent ev = new DataEntryDeleteEvent(data);
     Vector targets;

    synchronized (this) {
      targets = (Vector) listeners.clone();
    }

    for (int i = 0; i < targets.size(); i++) {
      DataEntryListener target = (DataEntryListener) targets.elementAt(i);
      target.deleteData(ev);
    }

  }

  public void saveData(Object data) {
     DataEntrySaveEvent ev = new DataEntrySaveEvent(data);
     Vector targets;

    synchronized (this) {
      targets = (Vector) listeners.clone();
    }

    for (int i = 0; i < targets.size(); i++) {
      DataEntryListener target = (DataEntryListener) targets.elementAt(i);
      target.saveData(ev);
    }

  }

  public void cancelData(Object data) {
     DataEntryCancelEvent ev = new DataEntryCancelEvent(data);
     Vector targets;

    synchronized (this) {
      targets = (Vector) listeners.clone();
    }

    for (int i = 0; i < targets.size(); i++) {
      DataEntryListener target = (DataEntryListener) targets.elementAt(i);
      target.cancelData(ev);
    }

  }

/************************************************************************/

  public DataEntryEventManager() {}

  /**
   * Starts the list with one listener; a null argument is stored as given and makes the first
   * broadcast throw NullPointerException.
   */
  public DataEntryEventManager(DataEntryListener listener) {
    listeners.addElement(listener);
  }

//--------------------------------
  private Vector listeners = new Vector();
//--------------------------------

  }
