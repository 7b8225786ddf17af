/*
 * DataEntryEvent subtype that DataEntryEventManager.saveData sends to DataEntryListener.saveData,
 * with the data as source.
 */
package org.cydano.obf.client.event;

/**
 * This event is generated when the data entry is to be saved.
 *
 */

public class DataEntrySaveEvent extends DataEntryEvent {

  public DataEntrySaveEvent(java.lang.Object source) {
    super(source);
  }

  }
