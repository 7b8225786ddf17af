/*
 * DataEntryEvent subtype that DataEntryEventManager.newData sends to DataEntryListener.newData.
 */
package org.cydano.obf.client.event;

/**
 * This event is generated when a new data entry is started.
 *
 */

public class DataEntryNewEvent extends DataEntryEvent {

  public DataEntryNewEvent(java.lang.Object source) {
    super(source);
  }

  }
