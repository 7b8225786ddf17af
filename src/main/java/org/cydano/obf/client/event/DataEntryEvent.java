/*
 * Common abstract base for the five data entry events; it adds nothing to EventObject, so the
 * source is its only payload.
 */
package org.cydano.obf.client.event;

/**
 * This is the super class containing common behaviors to all Events that fire
 * during a data entry session.
 *
 */

public abstract class DataEntryEvent extends java.util.EventObject {

  public DataEntryEvent(java.lang.Object source) {
    super(source);
  }

  }
