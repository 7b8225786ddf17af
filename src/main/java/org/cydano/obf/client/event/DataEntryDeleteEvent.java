/*
 * DataEntryEvent subtype that DataEntryEventManager.deleteData sends to
 * DataEntryListener.deleteData.
 */
package org.cydano.obf.client.event;

/**
 * This event is generated when data is deleted.
 *
 */

public class DataEntryDeleteEvent extends DataEntryEvent {

  public DataEntryDeleteEvent(java.lang.Object source) {
    super(source);
  }

  }
