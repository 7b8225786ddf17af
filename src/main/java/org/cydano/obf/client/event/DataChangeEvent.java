/*
 * An EventObject with only its source, handed to DataChangeListener.dataChange.
 */
package org.cydano.obf.client.event;

/**
 * This event is listened for by a DataChangeListener.
 *
 */

public class DataChangeEvent extends java.util.EventObject {

  public DataChangeEvent(java.lang.Object source) {
    super(source);
  }

  }
