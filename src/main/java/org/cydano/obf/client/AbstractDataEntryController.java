package org.cydano.obf.client;

import java.util.Enumeration;
import java.util.Vector;

import org.cydano.obf.BusinessObject;
import org.cydano.obf.BusinessProcess;
import org.cydano.obf.Debug;
import org.cydano.obf.ObfException;
import org.cydano.obf.UidBusinessObject;
import org.cydano.obf.client.event.DataChangeEvent;
import org.cydano.obf.client.event.DataChangeListener;
import org.cydano.obf.client.event.DataEntryCancelEvent;
import org.cydano.obf.client.event.DataEntryDeleteEvent;
import org.cydano.obf.client.event.DataEntryEditEvent;
import org.cydano.obf.client.event.DataEntryModeChangeEvent;
import org.cydano.obf.client.event.DataEntryModeChangeListener;
import org.cydano.obf.client.event.DataEntryNewEvent;
import org.cydano.obf.client.event.DataEntrySaveEvent;
import org.cydano.obf.data.UniqueId;
import org.cydano.obf.data.UniqueIdModel;
import org.cydano.obf.event.ModificationEvent;
import org.cydano.obf.event.ValidityEvent;
import org.cydano.obf.event.ValidityListener;
import org.cydano.obf.event.ValidityManager;

/**
 * This controller implements DataEntryController - coordinating a data entry screen.
 * 
 * DataEntryController has the following three modes:
 * <ol>
 * <li>normal: showing a record</li>
 * <li>editing: editing a record</li>
 * <li>appending: appending a new record</li>
 * </ol>
 * 
 * DataEntryController has a manager which is a database manager.
 * 
 */
public abstract class AbstractDataEntryController 
implements DataEntryController {

  /**
   * Vector to store change mode listener.
   */
  private Vector dataEntryModeChangeListeners = new Vector();
  /**
   * Change data listeners
   */
  private Vector dataChangeListeners = new Vector();

  /**
   * validityHandler handles validity of controller.
   */
  private ValidityManager validityHandler = new ValidityManager();
  
  private UniqueIdModel model;

  /**
   * lastUid
   */
  private UniqueId lastUid;

  /**
   * Database manager
   */
  private Manager mgr;
  
  /**
   * If controller is valid.
   */
  private boolean wasValid;

  /**
   * Mode of controller: 0 normal, 1 editing, 2 appending.
   */
  private byte currentMode = DataEntryModeChangeEvent.BROWSE;

  /**
   * Set database manager
   * @param mgr a database manager
   */
  public void setManager(Manager mgr) { this.mgr = mgr; }
  
  /**
   * Get data source manager
   * @return Manager database manager
   */
  public Manager getManager() { return mgr; }

  /**
   * Get the model holding the unique id of the referenced object.
   * @return UniqueIdModel
   */
  public UniqueIdModel getUidModel() { return model; }

  /**
   * This method is defined in implementing class, by client.
   */
  public abstract BusinessObject getBusinessObject( Class busCls );

  /**
   * @param busCls class
   * @param service ServiceType
   * @return BusinessObject
   */
  public BusinessObject getBusinessObject( Class busCls, Object service ) { return null; }

  /**
   * @param process a business process
   * @return Object
   * @throws ObfException
   */
  public Object doProcess( BusinessProcess process )
  throws ObfException {
    return mgr.doProcess( process );
  }

  /**
   * This method gets notified when the unique id of the referenced object has been changed.
   * 
   * @param evt the ModificationEvent to set for deleting
   */
  public void modified( ModificationEvent evt ) {
    // deal with new value here...
    lastUid = (UniqueId)model.getData();
    setBusinessObjectsToNull();

    // update listeners
    fireDataChangeEvent();
  }

  /**
   * Add a DataEntryModeChangeListener - view or entry requesting to be notified of mode switches.
   * @param listener called when this controller's mode is changed
   */
  public void addDataEntryModeChangeListener( DataEntryModeChangeListener listener ) {
    dataEntryModeChangeListeners.addElement( listener );
  }

  /**
   * Remove a DataEntryModeChangeListener
   * @param listener called when this controller's mode is changed
   */
  public void removeDataEntryModeChangeListener( DataEntryModeChangeListener listener ) {
    dataEntryModeChangeListeners.removeElement( listener );
  }
  
  /**
   * Fire DataEntryModeChangeEvent
   * @param oldMode of controller
   * @param newMode of conroller
   */
  protected synchronized void fireDataEntryModeChangeEvent( byte oldMode, byte newMode ) {
    DataEntryModeChangeEvent evt = new DataEntryModeChangeEvent( this, oldMode, newMode );
    Enumeration enu = dataEntryModeChangeListeners.elements();
    while ( enu.hasMoreElements() ) {
      ((DataEntryModeChangeListener)enu.nextElement()).dataEntryModeChange( evt, oldMode, newMode );
    }
  }

  /**
   * adds a listener - view or entry requesting to be notified of data changes.
   * @param listener called when this controller's data is changed
   */
  public void addDataChangeListener( DataChangeListener listener ) {
    dataChangeListeners.addElement( listener );
  }

  /**
   * removes a DataChangeListener
   * @param listener called when this controller's data is removed
   */
  public void removeDataChangeListener( DataChangeListener listener ) {
    dataChangeListeners.removeElement( listener );
  }
  
  /**
   * Fired when data is changed.
   */
  protected synchronized void fireDataChangeEvent() {
    DataChangeEvent evt = new DataChangeEvent( this );
    Enumeration enu = dataChangeListeners.elements();
    while ( enu.hasMoreElements() ) {
      ((DataChangeListener)enu.nextElement()).dataChange( evt );
    }
  }

  /**
   * Set mode of controller: normal, editing, appending.
   * @param newMode for controller: normal, editing, appending
   */
  protected void setMode( byte newMode ) {
    // only fire data entry mode change events when the mode changes!
    if ( newMode != currentMode ) {
      fireDataEntryModeChangeEvent( currentMode, newMode );
      currentMode = newMode;
    }
  }

  /**
   * This method must be overridden in the implementing of, by client.
   * @throws ObfException
   */
  protected void insert() throws ObfException {
    throw new RuntimeException( "insert() must be overriden in controller" );
  }

  /**
   * This method must be overridden in the implementing of, by client.
   * @throws ObfException
   */
  protected void update() throws ObfException {
    throw new RuntimeException( "update() must be overriden in controller" );
  }

  /**
   * This method must be overridden in the implementing of, by client.
   * @throws ObfException
   */
  protected void delete() throws ObfException {
    throw new RuntimeException( "delete() must be overriden in controller" );
  }

  /**
   * This method must be overridden in the implementing of, by client.
   */
  protected abstract void setBusinessObjectsToNull();

  /**
   * This method gets called prior to switching to edit mode.
   * @throws ObfException
   */
  protected void beforeEdit() throws ObfException { }

  /**
   * This method gets called prior to switching to insert mode.
   * @throws ObfException
   */
  protected void beforeNew() throws ObfException { }

  /**
   * This method gets called prior to deleting record from the data base
   * @throws ObfException
   */
  protected void beforeDelete() throws ObfException { }

  /**
   * This method gets called after deleting record from database.
   * @throws ObfException
   */
  protected void afterDelete() throws ObfException { }

  /**
   * This method gets called prior to inserting data to database.
   * @throws ObfException
   */
  protected void beforeInsert() throws ObfException { }

  /**
   * This method gets called after inserting data to database.
   * @throws ObfException
   */
  protected void afterInsert() throws ObfException { }

  /**
   * This method gets called prior to updating data in database.
   * @throws ObfException
   */
  protected void beforeUpdate() throws ObfException { }

  /**
   * This method gets called after updating data in database.
   * @throws ObfException
   */
  protected void afterUpdate() throws ObfException { }

  /**
   * This method gets called when switching back from an insert or update to normal mode.
   */
  protected void beforeCancel() { }

  /**
   * Called after cancelling an operation.
   */
  protected void afterCancel() { }

  /**
   * This method must be overriden in the implementing controller.
   * Here you should cancel an insert that was wrapped in a transaction or similar.
   */
  protected void cancellingInsert() { }

  /**
   * This method must be overriden in the implementing controller.
   * Here you should cancel an update that was wrapped in a transaction or similar.
   */
  protected void cancellingUpdate() { }

  /**
   * This method must be overriden in the implementing controller.
   * Here you should cancel a delete that was wrapped in a transaction or similar.
   */
  protected void cancellingDelete() { }

  /**
   * create a new record
   * @param evt DataEntryNewEvent
   */
  public void newData( DataEntryNewEvent evt ) {
    // save position for later (setting the model to null below resets lastUid through modified)
    UniqueId position = (UniqueId)model.getData();
    model.setData( null );
    lastUid = position;
    setBusinessObjectsToNull();

    // actions...
    try {
      beforeNew();
      setMode( DataEntryModeChangeEvent.NEW );
      // update listeners
      fireDataChangeEvent();
    } catch ( ObfException e ) {
      e.showMessageDialog();
      model.setData( lastUid );
      setBusinessObjectsToNull();
      setMode( DataEntryModeChangeEvent.BROWSE );
      // do update listeners
      fireDataChangeEvent();
    }
  }

  /**
   * edit a record
   * @param evt DataEntryEditEvent
   */
  public void editData( DataEntryEditEvent evt ) {
    // actions...
    try {
      beforeEdit();
      setMode( DataEntryModeChangeEvent.EDIT );
    } catch ( ObfException e ) {
      e.showMessageDialog();
      setBusinessObjectsToNull();
      setMode( DataEntryModeChangeEvent.BROWSE );
      // update listeners
      fireDataChangeEvent();
    }
  }

  /**
   * delete a record
   * @param evt DataEntryDeleteEvent
   */
  public void deleteData( DataEntryDeleteEvent evt ) {
    // actions...
    try {
      //deleted business object
      beforeDelete();
      delete();
      afterDelete();
    } catch ( ObfException e ) {
      cancellingDelete();
      e.showMessageDialog();
      return;
    } finally {
      // nullify all business objects
      setBusinessObjectsToNull();

      // update listeners
      fireDataChangeEvent();
    }
  }

  /**
   * save a record
   * @param evt DataEntrySaveEvent
   */
  public void saveData( DataEntrySaveEvent evt ) {
    // actions...
    try {
      if( currentMode == DataEntryModeChangeEvent.NEW ) {
        beforeInsert();
        insert();
        afterInsert();
      } else if ( currentMode == DataEntryModeChangeEvent.EDIT ) {
        beforeUpdate();
        update();
        afterUpdate();
      }
    } catch ( ObfException e ) {
      if( currentMode == DataEntryModeChangeEvent.NEW ) {
        cancellingInsert();
        model.setData( lastUid );
      } else if( currentMode == DataEntryModeChangeEvent.EDIT ) {
        cancellingUpdate();
      }
      e.showMessageDialog();
      return;
    } finally {
      // nullify all business objects
      setBusinessObjectsToNull();

      // update listeners
      fireDataChangeEvent();

      setMode( DataEntryModeChangeEvent.BROWSE );
    }
  }

  /**
   * chancel a operation
   * @param evt DataEntryCancelEvent
   */
  public void cancelData( DataEntryCancelEvent evt ) {
    Debug.msg( this.getClass(), "CANCEL" );

    // restore record pointer after canceling a new
    if ( currentMode == DataEntryModeChangeEvent.NEW )
      model.setData( lastUid );
    beforeCancel();
    setBusinessObjectsToNull();
    setMode( DataEntryModeChangeEvent.BROWSE );
    afterCancel();
    fireDataChangeEvent();
  }

  /**
   * This object has just been updated in backing store. clients can be notified.
   * @param obj business object
   */
  public void updatedObject( UidBusinessObject obj ) {}

  /**
   * This object has just been inserted into backing store. clients can be notified.
   * @param obj business object
   */
  public void insertedObject( UidBusinessObject obj ) {}

  /**
   * This object has just been deleted in backing store. clients can be notified.
   * @param obj business object
   */
  public void deletedObject( UidBusinessObject obj ) {}

  /**
   * Refreshes all objects already retrieved from given class.
   * @param busCls business object class
   */
  public void refreshObjects( Class busCls ) {}

  /**
   * Triggered by ValidityEvent.
   * @param validityEvent ValidityEvent
   */
  public void validityChanged(ValidityEvent validityEvent) {
    boolean isValid = isValid();
    if( isValid != wasValid ) {
      validityHandler.fireValidityEvent(this, isValid);
      wasValid = isValid;
    }
  }

  /**
   * Add ValidityListener to this controller.
   * @param validityListener ValidityListener
   */
  public void addValidityListener(ValidityListener validityListener) {
    validityHandler.addValidityListener(validityListener);
  }

  /**
   * Remove ValidityListener from this controller.
   * @param validityListener ValidityListener
   */
  public void removeValidityListener(ValidityListener validityListener) {
    validityHandler.removeValidityListener(validityListener);
  }

  /**
   * isValid
   * @return boolean
   */
  public abstract boolean isValid();

  /**
   * Default constructor that uses a new UniqueIdModel.
   */
  public AbstractDataEntryController() {
    this( new UniqueIdModel() );
  }

  /**
   * Build a new DataEntryController with the given parameters.
   * @param model a UniqueIdModel
   */
  public AbstractDataEntryController( UniqueIdModel model ) {
    this.model = model;
    this.model.addModificationListener( this );
    wasValid = isValid();
  }
}
