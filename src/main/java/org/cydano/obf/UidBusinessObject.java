package org.cydano.obf;

import org.cydano.obf.data.UniqueId;

/**
 * Business object which is using unique id.
 * Unique id is the identifier for database. Any object using unique id should
 * implement UidBusinessObject.
 * 
 */
public interface UidBusinessObject extends BusinessObject {
  /**
   * @return UniqueId
   */
  public UniqueId getUniqueId();

  /**
   * @param uniqueId
   */
  public void setUniqueId(UniqueId uniqueId);
}
