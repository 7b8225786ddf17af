package org.cydano.obf;

/**
 * InsertProcess as a BusinessProcess inserts a business object.
 * 
 */
public class InsertProcess implements BusinessProcess {

  /**
   * the business object to be inserted
   */
  private UidBusinessObject businessObject;

  /**
   * @return UidBusinessObject
   */
  public UidBusinessObject getBusinessObject() {
    return businessObject;
  }

  /**
   * Constructor
   * 
   * @param businessObject business object to be inserted
   */
  public InsertProcess(UidBusinessObject businessObject) {
    this.businessObject = businessObject;
  }
}
