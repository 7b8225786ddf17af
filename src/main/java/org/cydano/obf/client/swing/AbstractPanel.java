/*
 * Base panel that reacts to data entry mode changes by calling browse or edit, both empty by
 * default so subclasses can override them. A panel built with a DataEntryController registers
 * itself there, and one built with no argument gets no mode events unless registered elsewhere.
 * busObject is exposed through getBusinessObject and is left for subclasses to set.
 */
package org.cydano.obf.client.swing;

import javax.swing.JPanel;

import org.cydano.obf.BusinessObject;
import org.cydano.obf.client.DataEntryController;
import org.cydano.obf.client.event.DataEntryModeChangeEvent;
import org.cydano.obf.client.event.DataEntryModeChangeListener;

/**
 * This class is a base panel that switches between browse and edit modes
 * when the data entry mode changes.
 */

public abstract class AbstractPanel extends JPanel implements DataEntryModeChangeListener {

  public BusinessObject getBusinessObject() {
    return busObject;
  }

  /**
   * Final so subclasses change behaviour only through browse and edit; NEW is handled like EDIT,
   * and any other mode value is ignored.
   */
  public final void dataEntryModeChange(DataEntryModeChangeEvent evt, byte oldMode, byte newMode) {
    switch (newMode) {

      case DataEntryModeChangeEvent.BROWSE: {
        browse();
        break; }

      case DataEntryModeChangeEvent.EDIT:
      case DataEntryModeChangeEvent.NEW: {
        edit();
        break; }

      }
  }

// Important Notice: the following methods are not abstract, and may be overridden in subclasses

  // Switches the panel to "browse" mode

  public void browse() {
  }

  // Switches the panel to "edit" mode (including "new" case)

  public void edit() {
  }

//---------------------------------------------------------------
// Base constructor
//---------------------------------------------------------------


  /** Registers the panel as a listener to the controller's data entry mode changes */

  protected AbstractPanel(DataEntryController dataEntryController) {
    // subscribe to the controller events
    dataEntryController.addDataEntryModeChangeListener(this);
  }

  protected AbstractPanel() {
  }

//---------- class ends ------------
  protected BusinessObject busObject;
  }
