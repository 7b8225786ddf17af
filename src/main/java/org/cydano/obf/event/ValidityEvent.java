package org.cydano.obf.event;

import java.util.EventObject;

/**
 * An validation event which points out to a validity status
 */
public class ValidityEvent
  extends EventObject
{
  public boolean getValidity()
  {
    return validity;
  }
  /**
   * Fixed at construction; the event cannot change it later.
   */
  private boolean validity;

  /**
   * Print out the class name and any key data
   */
  public String toString()
  {
    // source is the protected field inherited from EventObject.
    return getClass().getName() + "[source=" + source +
      ",validity=" + validity + "]";
  }

  /**
   * Construction
   */
  public ValidityEvent(Validation source, boolean validity)
  {
    super(source);
    this.validity = validity;
  }
}
