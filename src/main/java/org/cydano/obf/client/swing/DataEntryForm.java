/*
 * Panel base class that turns a DataEntryController's mode changes into calls to browse() or
 * edit(), which subclasses override to reconfigure their fields. Only the one-argument constructor
 * registers the form as a listener; the no-argument constructor registers nothing.
 */
package org.cydano.obf.client.swing;

import javax.swing.JPanel;

import org.cydano.obf.client.DataEntryController;
import org.cydano.obf.client.event.DataEntryModeChangeEvent;
import org.cydano.obf.client.event.DataEntryModeChangeListener;

public class DataEntryForm
    extends JPanel
    implements DataEntryModeChangeListener {

  /**
   * Final, so subclasses hook in only through browse() and edit(). Mode values other than 0, 1 and
   * 2 match no case and call neither method.
   */
  public final void dataEntryModeChange(DataEntryModeChangeEvent event, byte oldMode, byte newMode) {
    // mode 0 is browse, modes 1 and 2 are entry modes
    switch (newMode) {
      case DataEntryModeChangeEvent.EDIT:
      case DataEntryModeChangeEvent.NEW:
        edit();
        break;
      case DataEntryModeChangeEvent.BROWSE:
        browse();
    }
  }

  /**
   * Transition method, called when the controller switches to browse mode.
   *
   * The DataEntryForm class does nothing here by default; subclasses may override
   * it to perform custom operations.
   *
   * @see #edit()
   */
  public void browse() {

  }

  /**
   * Transition method, called when the controller switches to one of the entry modes.
   *
   * The DataEntryForm class does nothing here by default; subclasses may override
   * it to perform custom operations.
   *
   * @see #browse()
   */
  public void edit() {

  }

  public DataEntryForm() {
  }

  public DataEntryForm(DataEntryController currentDataEntryController) {
    currentDataEntryController.addDataEntryModeChangeListener(this);
  }
}
