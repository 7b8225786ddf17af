package org.cydano.obf;

/**
 * DeleteProcess as a BusinessProcess deletes a business object.
 * 
 */
public class DeleteProcess implements BusinessProcess {

  /**
   * the business object to be deleted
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
   * @param businessObject business object to be deleted
   */
  public DeleteProcess(UidBusinessObject businessObject) {
    this.businessObject = businessObject;
  }
}
