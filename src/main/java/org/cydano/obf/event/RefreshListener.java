package org.cydano.obf.event;

import org.cydano.obf.UidBusinessObject;

/**
 * A interface used to notify when a object is inserted, updated or deleted
 */
public interface RefreshListener
{
  /**
   * invoked when any object of a particular class is updated
   * @param obj the object
   */
  public void updatedObject(UidBusinessObject obj);  

  /**
   * invoked when any object of a particular class is inserted
   * @param obj the object
   */
  public void insertedObject(UidBusinessObject obj);  

  /**
   * invoked when any object of a particular class is deleted
   * @param obj the object
   */
  public void deletedObject(UidBusinessObject obj); 
  
  /**
   * Notifies this object that all objects of this class should be reloaded
   * @param boclass the class
   */
  public void refreshObjects(Class boclass);
}
