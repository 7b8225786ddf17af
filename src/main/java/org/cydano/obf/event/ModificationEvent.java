package org.cydano.obf.event;

import java.util.EventObject;

/**
 * An event telling that its source, a Modifiable, has been modified
 */
public class ModificationEvent
  extends EventObject
{
  /**
   * Construction
   */
  public ModificationEvent(Modifiable source)
  {
    super(source);
  }
}
