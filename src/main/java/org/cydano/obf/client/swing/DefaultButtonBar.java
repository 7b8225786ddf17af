/*
 * Vertical strip of New, Edit, Delete, Save and Cancel buttons that drives a DataEntryController.
 * Each click becomes the matching controller call, with a new event whose source is this bar;
 * Delete first asks the user to confirm. In return, the bar listens for the controller's mode
 * changes and enables only the buttons that fit the mode: New, Edit and Delete in browse mode, and
 * Save and Cancel in the entry modes.
 */
package org.cydano.obf.client.swing;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.cydano.obf.client.DataEntryController;
import org.cydano.obf.client.event.DataEntryCancelEvent;
import org.cydano.obf.client.event.DataEntryDeleteEvent;
import org.cydano.obf.client.event.DataEntryEditEvent;
import org.cydano.obf.client.event.DataEntryModeChangeEvent;
import org.cydano.obf.client.event.DataEntryModeChangeListener;
import org.cydano.obf.client.event.DataEntryNewEvent;
import org.cydano.obf.client.event.DataEntrySaveEvent;

public class DefaultButtonBar extends JPanel
    implements ActionListener, DataEntryModeChangeListener {
  private DataEntryController controller = null;
  private JButton newButton = new JButton("New");
  private JButton editButton = new JButton("Edit");
  private JButton deleteButton = new JButton("Delete");
  private JButton saveButton = new JButton("Save");
  private JButton cancelButton = new JButton("Cancel");

  public void actionPerformed(ActionEvent evt) {
    // Only the five buttons register this listener, so the cast holds. The source is compared by
    // identity to pick the action.
    JButton target = (JButton)evt.getSource();
    if (target == newButton) {
      controller.newData(new DataEntryNewEvent(this));
    } else if (target == editButton) {
      controller.editData(new DataEntryEditEvent(this));
    } else if (target == deleteButton) {
      deleteClick();
    } else if (target == saveButton) {
      controller.saveData(new DataEntrySaveEvent(this));
    } else if (target == cancelButton) {
      controller.cancelData(new DataEntryCancelEvent(this));
    }
  }

  private void deleteClick() {
    int result = JOptionPane.showConfirmDialog(this, "Are you sure?", "Confirm Delete",
        JOptionPane.YES_NO_OPTION);
    // Closing the dialog or choosing No leaves the data untouched.
    if (result == JOptionPane.YES_OPTION) {
      controller.deleteData(new DataEntryDeleteEvent(this));
    }
  }

  /**
   * Fired when the data entry mode has changed.
   *
   * @param evt The DataEntryModeChangeEvent object.
   * @param oldMode The old mode of the DataEntryController.
   * @param newMode The new mode of the DataEntryController.
   */
  public void dataEntryModeChange(DataEntryModeChangeEvent evt, byte oldMode, byte newMode) {
    // Mode changes from any other controller are ignored. Until the first change arrives, all five
    // buttons stay enabled.
    if (evt.getSource() == controller) {
      // mode 0 is browse mode
      boolean browseMode = (newMode == DataEntryModeChangeEvent.BROWSE);
      newButton.setEnabled(browseMode);
      editButton.setEnabled(browseMode);
      deleteButton.setEnabled(browseMode);
      saveButton.setEnabled(!browseMode);
      cancelButton.setEnabled(!browseMode);
    }
  }

  public DefaultButtonBar(DataEntryController controller) {
    super();
    this.controller = controller;
    this.controller.addDataEntryModeChangeListener(this);

    newButton.addActionListener(this);
    editButton.addActionListener(this);
    deleteButton.addActionListener(this);
    saveButton.addActionListener(this);
    cancelButton.addActionListener(this);

    // Zero rows and one column stack the buttons in a single column, with one row per button.
    setLayout(new GridLayout(0, 1));
    add(newButton);
    add(editButton);
    add(deleteButton);
    add(saveButton);
    add(cancelButton);
  }
}
