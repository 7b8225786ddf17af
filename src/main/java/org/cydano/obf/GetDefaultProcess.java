package org.cydano.obf;

/**
 * GetDefaultProcess as a BusinessProcess gets a new business object of a class,
 * holding the default values.
 * 
 */
public class GetDefaultProcess implements BusinessProcess {

  /**
   * the class of the business object
   */
  private Class busClass;

  /**
   * @return Class the class of the business object
   */
  public Class getBusClass() {
    return busClass;
  }

  /**
   * Constructor
   * 
   * @param busClass the class of the business object
   */
  public GetDefaultProcess(Class busClass) {
    this.busClass = busClass;
  }
}
