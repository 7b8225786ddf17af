/*
 * One callback per data entry action, each with its own event subtype; DataEntryEventManager calls
 * the matching method on every listener, so implementers must provide all five.
 */
package org.cydano.obf.client.event;

/**
 * This event listener is used by objects willing to be notified of user actions
 * in a data entry session.
 *
 */

public interface DataEntryListener {

  public abstract void newData(DataEntryNewEvent ev);

  public abstract void editData(DataEntryEditEvent ev);

  public abstract void deleteData(DataEntryDeleteEvent ev);

  public abstract void saveData(DataEntrySaveEvent ev);

  public abstract void cancelData(DataEntryCancelEvent ev);

  }
