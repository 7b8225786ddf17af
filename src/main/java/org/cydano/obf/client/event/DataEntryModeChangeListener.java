/*
 * Receives mode changes, with the old and new modes passed both inside the event and as separate
 * arguments.
 */
package org.cydano.obf.client.event;

/**
 * This listener is interested in the current data entry mode.
 *
 */

public interface DataEntryModeChangeListener extends java.util.EventListener {

  public void dataEntryModeChange(DataEntryModeChangeEvent ev, byte oldMode, byte newMode);

  }
