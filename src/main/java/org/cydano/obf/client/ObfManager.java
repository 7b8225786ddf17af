/*
 * Client-side entry point, kept as one shared instance, that turns typed calls (fetch a list,
 * fetch one, fetch a default, insert, update, delete) into BusinessProcess objects. It hands them
 * through doProcess to a ConnectionToServer and casts the untyped result. setConnection must be
 * called before any process or listener call, because every one of those paths dereferences the
 * connection. Refresh listeners are kept locally in a RefreshManager, and this manager registers
 * itself on the connection only for data classes the RefreshManager is not yet monitoring. Update,
 * insert, delete and refresh callbacks arriving on this object are passed on to the local
 * listeners.
 */
package org.cydano.obf.client;

import java.util.Vector;

import org.cydano.obf.BusinessObject;
import org.cydano.obf.BusinessProcess;
import org.cydano.obf.DeleteProcess;
import org.cydano.obf.GetDefaultProcess;
import org.cydano.obf.GetMultipleProcess;
import org.cydano.obf.GetProcess;
import org.cydano.obf.InsertProcess;
import org.cydano.obf.ObfException;
import org.cydano.obf.UidBusinessObject;
import org.cydano.obf.UpdateProcess;
import org.cydano.obf.data.UniqueId;
import org.cydano.obf.event.RefreshListener;
import org.cydano.obf.event.RefreshManager;

  public class ObfManager implements Manager, RefreshListener {

  private static volatile ObfManager instance = null;

  
  public static ObfManager getInstance() {
    if (instance == null) {
      // Locks on the ObfManager Class object, so threads that pass the first null check together
      // are serialized; the second check inside the lock lets only the first of them create the
      // instance.
      synchronized ( ObfManager.class ) {
        if (instance == null) {
          instance = new ObfManager();
        }
      }
    }

    return instance;
  }

  
  public void setConnection(ConnectionToServer connection) {
    this.connection = connection;
  }


  /**
   * Every typed helper below goes through here, so a connection that was never set makes each of
   * them throw NullPointerException.
   */
  public Object doProcess(BusinessProcess process) throws ObfException {
    return this.connection.doProcess(process);
  }


  /**
   * The connection subscription is made before the local listener is added, and only while the
   * RefreshManager is not yet monitoring dataClass, so further local listeners for the same class
   * reuse the one subscription of this manager.
   */
  public void addRefreshListener(RefreshListener listener, Class dataClass) {
    if (!refreshManager.isMonitoringClass(dataClass)) {
      this.connection.addRefreshListener(this, dataClass);
    }
    refreshManager.addRefreshListener(listener, dataClass);
  }


  /**
   * Order is the reverse of adding: the local listener goes first, so that when it was the last
   * one for dataClass the monitoring check fails and the connection subscription is dropped as
   * well.
   */
  public void removeRefreshListener(RefreshListener listener, Class dataClass) {
    refreshManager.removeRefreshListener(listener, dataClass);
    if (!refreshManager.isMonitoringClass(dataClass)) {
      this.connection.removeRefreshListener(this, dataClass);
    }
  }


  public void updatedObject(UidBusinessObject object) {
    refreshManager.updatedObject(object);
  }


  public void insertedObject(UidBusinessObject object) {
    refreshManager.insertedObject(object);
  }


  public void deletedObject(UidBusinessObject object) {
    refreshManager.deletedObject(object);
  }


  public void refreshObjects(Class dataClass) {
    refreshManager.refreshObjects(dataClass);
  }


  /**
   * These overloads pass page size, filter and sort to GetMultipleProcess unchanged; the result is
   * cast to Vector, so any other returned type raises ClassCastException.
   */
  public Vector getBusinessObjects(Class dataClass) throws ObfException {
    return (Vector)doProcess(new GetMultipleProcess(dataClass));
  }


  public Vector getBusinessObjects(Class dataClass, int pageSize) throws ObfException {
    return (Vector)doProcess(new GetMultipleProcess(dataClass, pageSize));
  }


  public Vector getBusinessObjects(Class dataClass, Object filter) throws ObfException {
    return (Vector)doProcess(new GetMultipleProcess(dataClass, filter));
  }


  public Vector getBusinessObjects(Class dataClass, Object filter, int pageSize) throws ObfException {
    return (Vector)doProcess(new GetMultipleProcess(dataClass, filter, pageSize));
  }


  public Vector getBusinessObjects(Class dataClass, Object filter, Object sort) throws ObfException {
    return (Vector)doProcess(new GetMultipleProcess(dataClass, filter, sort));
  }


  public Vector getBusinessObjects(Class dataClass, Object filter, Object sort, int pageSize) throws ObfException {
    return (Vector)doProcess(new GetMultipleProcess(dataClass, filter, sort, pageSize));
  }

  
  public UidBusinessObject getBusinessObject(Class dataClass, UniqueId uniqueId) throws ObfException {
    return (UidBusinessObject)doProcess(new GetProcess(dataClass, uniqueId));
  }


  public BusinessObject getDefaultBusinessObject(Class dataClass) throws ObfException {
    return (BusinessObject)doProcess(new GetDefaultProcess(dataClass));
  }


  /**
   * Returns the UniqueId that the insert process yields; update and delete below discard their
   * results.
   */
  public UniqueId insertBusinessObject(UidBusinessObject data) throws ObfException {
    return (UniqueId)doProcess(new InsertProcess(data));
  }


  public void updateBusinessObject(UidBusinessObject data) throws ObfException {
    doProcess(new UpdateProcess(data));
  }


  public void deleteBusinessObject(UidBusinessObject data) throws ObfException {
    doProcess(new DeleteProcess(data));
  }



  //------------------------------
  // Local Fields
  //------------------------------
  private ConnectionToServer connection;
  /**
   * Holds the local listeners per data class; it is created with the instance and never reassigned
   * in this class.
   */
  private RefreshManager refreshManager = new RefreshManager();


  //----------------------------------------------
  // Singleton constructor, use getInstance()
  //----------------------------------------------
  protected ObfManager() {}

  }
