package org.cydano.obf;

/**
 * GetMultipleProcess as a BusinessProcess gets the business objects of a class,
 * optionally filtered, sorted and limited in number.
 * 
 */
public class GetMultipleProcess implements BusinessProcess {

  /**
   * the class of the business objects to get
   */
  private Class busClass;

  /**
   * the filter, or null for all objects
   */
  private Object where;

  /**
   * the sort order, or null for the handler's own order
   */
  private Object order;

  /**
   * the greatest number of objects to get; not positive means no limit
   */
  private int limit = -1;

  /**
   * @return Class the class of the business objects
   */
  public Class getBusClass() {
    return busClass;
  }

  /**
   * @return Object the filter
   */
  public Object getWhere() {
    return where;
  }

  /**
   * @return Object the sort order
   */
  public Object getOrder() {
    return order;
  }

  /**
   * @return int the greatest number of objects
   */
  public int getLimit() {
    return limit;
  }

  /**
   * Constructor
   * 
   * @param busClass the class of the business objects
   */
  public GetMultipleProcess(Class busClass) {
    this.busClass = busClass;
  }

  /**
   * Constructor
   * 
   * @param busClass the class of the business objects
   * @param limit the greatest number of objects
   */
  public GetMultipleProcess(Class busClass, int limit) {
    this.busClass = busClass;
    this.limit = limit;
  }

  /**
   * Constructor
   * 
   * @param busClass the class of the business objects
   * @param where the filter
   */
  public GetMultipleProcess(Class busClass, Object where) {
    this.busClass = busClass;
    this.where = where;
  }

  /**
   * Constructor
   * 
   * @param busClass the class of the business objects
   * @param where the filter
   * @param limit the greatest number of objects
   */
  public GetMultipleProcess(Class busClass, Object where, int limit) {
    this.busClass = busClass;
    this.where = where;
    this.limit = limit;
  }

  /**
   * Constructor
   * 
   * @param busClass the class of the business objects
   * @param where the filter
   * @param order the sort order
   */
  public GetMultipleProcess(Class busClass, Object where, Object order) {
    this.busClass = busClass;
    this.where = where;
    this.order = order;
  }

  /**
   * Constructor
   * 
   * @param busClass the class of the business objects
   * @param where the filter
   * @param order the sort order
   * @param limit the greatest number of objects
   */
  public GetMultipleProcess(Class busClass, Object where, Object order, int limit) {
    this.busClass = busClass;
    this.where = where;
    this.order = order;
    this.limit = limit;
  }
}
