package org.cydano.obf;

/**
 * UpdateProcess as a BusinessProcess update a business object.
 * 
 */
public class UpdateProcess implements BusinessProcess {

  /**
   * the business object to be updated!
   */
  private UidBusinessObject businessObject;

  /**
   * @return UidBusinessObjec
   */
  public UidBusinessObject getBusinessObject() {
    return businessObject;
  }

  /**
   * @param businessObject business object to be updated
   */
  public void setBusinessObject(UidBusinessObject businessObject) {
    this.businessObject = businessObject;
  }

  /**
   * Constructor
   */
  public UpdateProcess() {}

  /**
   * Constructor
   * 
   * @param businessObject business object to be updated
   */
  public UpdateProcess(UidBusinessObject businessObject) {
    this.businessObject = businessObject;
  }
}
