package org.cydano.obf.client;

import org.cydano.obf.BusinessObject;
import org.cydano.obf.BusinessProcess;
import org.cydano.obf.ObfException;
import org.cydano.obf.client.event.DataChangeListener;
import org.cydano.obf.client.event.DataEntryListener;
import org.cydano.obf.client.event.DataEntryModeChangeListener;
import org.cydano.obf.event.ModificationListener;
import org.cydano.obf.event.RefreshListener;
import org.cydano.obf.event.Validation;
import org.cydano.obf.event.ValidityListener;

/**
 * A DataEntryController is part of the mvc update pattern for data entry.
 * It keeps track of the model - unique id of the object that is being referenced, and the
 * business objects which hold the object's data.
 * It interfaces with the view through the DataEntryListener interface, and updates the view
 * through the DataChangeListener and DataEntryModeChangeListener interfaces.
 * The client defines all business objects dependent on the model by implementing the
 * abstract class AbstractDataEntryController.
 * 
 */
public interface DataEntryController
		extends DataEntryListener,
		        RefreshListener, 
	      	    Validation,
		        ValidityListener,
                ModificationListener {
  /**
   * This method is abstract, and must be defined by each entry Controller.
   * that wants to be aware of changes.
   * @param busClass business class to return
   * @return BusinessObject associated with the given class and service type.
   */
  public BusinessObject getBusinessObject( Class busClass );

  /**
   * This method is abstract, and must be defined by each entry Controller.
   * @param busClass business class to return
   * @param serviceType service type of business class
   * @return BusinessObject associated with the given class and service type.
   */
  public BusinessObject getBusinessObject( Class busClass, Object serviceType);

  /**
   * do a process
   * @param process business process
   * @return Object result of the business process
   * @throws ObfException
   */
  public Object doProcess( BusinessProcess process ) throws ObfException;

  /**
   * Add a DataEntryModeChangeListener - view or entry requesting to be notified of mode switches.
   * @param listener called when this controller's mode is changed
   */
  public void addDataEntryModeChangeListener( DataEntryModeChangeListener listener );

  /**
   * Remove a DataEntryModeChangeListener
   * @param listener called when this controller's mode is changed
   */
  public void removeDataEntryModeChangeListener( DataEntryModeChangeListener listener );

  /**
   * adds a listener - view or entry requesting to be notified of data changes.
   * @param listener called when this controller's data is changed
   */
  public void addDataChangeListener( DataChangeListener listener );

  /**
   * removes a DataChangeListener
   * @param listener called when this controller's data is removed
   */
  public void removeDataChangeListener( DataChangeListener listener );
}
