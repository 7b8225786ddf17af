package org.cydano.obf;

/**
 * A RefreshProcess refresh the action of server after doing a business operation.
 * e.g. After finishing inserting a record to data base, a INSERT refresh process
 * will be called in order to refresh the client's GUI and let it know a new 
 * record has been added to the database.
 */
public class RefreshProcess implements BusinessProcess {

  /**
   * type of refresh process
   */
  public static final int INSERT = 0;
  public static final int UPDATE = 1;
  public static final int DELETE = 2;
  public static final int REFRESH = 3;
  private int type;
  private UidBusinessObject busObject;
  private Class busClass;

  /**
   * @return int type of refresh process
   */
  public int getType() { return type; }
  public void setType( int type ) { this.type = type; }

  /**
   * @return UidBusinessObject the object being refreshed
   */
  public UidBusinessObject getBusinessObject() { return busObject; }
  public void setBusinessObject( UidBusinessObject busObject ) { this.busObject = busObject; }

  /**
   * @return Class the class of object being refreshed
   */
  public Class getBusClass() { return busClass; }
  public void setBusClass( Class busClass ) { this.busClass = busClass; }

  /**
   * Constructor.
   * @param type int type of refresh process
   * @param busObject UidBusinessObject the object being refreshed
   * @param busClass Class the class of object being refreshed
   */
  public RefreshProcess( int type, UidBusinessObject busObject, Class busClass ) {
    this.type = type;
    this.busObject = busObject;
    this.busClass = busClass;
  }

} // End class RefreshProcess
