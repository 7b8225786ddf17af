/*
 * DataEntryEvent subtype that DataEntryEventManager.editData sends to DataEntryListener.editData.
 */
package org.cydano.obf.client.event;

/**
 * This event is generated when data is to be edited.
 *
 */

public class DataEntryEditEvent extends DataEntryEvent {

  public DataEntryEditEvent(java.lang.Object source) {
    super(source);
  }

  }
