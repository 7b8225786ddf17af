package org.cydano.obf;

import org.cydano.obf.data.UniqueId;

/**
 * GetProcess as a BusinessProcess gets one business object by its unique id.
 * 
 */
public class GetProcess implements BusinessProcess {

  /**
   * the class of the business object
   */
  private Class busClass;

  /**
   * the unique id of the business object
   */
  private UniqueId uniqueId;

  /**
   * @return Class the class of the business object
   */
  public Class getBusClass() {
    return busClass;
  }

  /**
   * @return UniqueId the unique id of the business object
   */
  public UniqueId getUniqueId() {
    return uniqueId;
  }

  /**
   * Constructor
   * 
   * @param busClass the class of the business object
   * @param uniqueId the unique id of the business object
   */
  public GetProcess(Class busClass, UniqueId uniqueId) {
    this.busClass = busClass;
    this.uniqueId = uniqueId;
  }
}
