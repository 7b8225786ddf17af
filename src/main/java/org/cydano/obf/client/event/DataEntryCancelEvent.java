/*
 * DataEntryEvent subtype sent to DataEntryListener.cancelData; its source is the data being
 * cancelled.
 */
package org.cydano.obf.client.event;

/**
 * This event is generated when a data entry is cancelled.
 *
 */

public class DataEntryCancelEvent extends DataEntryEvent {

  public DataEntryCancelEvent(java.lang.Object source) {
    super(source);
  }

  }
