/*
 * Callback interface whose single method receives a DataChangeEvent.
 */
package org.cydano.obf.client.event;

/**
 * This event-listener is notified of DataChangeEvents.
 *
 */

public interface DataChangeListener extends java.util.EventListener {

  public void dataChange(DataChangeEvent ev);

  }
