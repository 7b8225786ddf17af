/*
 * Single-selection table that keeps its selected row and a UniqueIdModel in step. When the user's
 * selection settles, that row's unique id, or null, is written into the model. When the model
 * changes, its id is looked up in the ObfTableModel and that row is selected, or the selection is
 * cleared if no row matches. The table is shown only in browse mode, and focus changes darken or
 * restore the selection colors.
 */
package org.cydano.obf.client.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.cydano.obf.Debug;
import org.cydano.obf.client.event.DataEntryModeChangeEvent;
import org.cydano.obf.client.event.DataEntryModeChangeListener;
import org.cydano.obf.data.EditableDataObject;
import org.cydano.obf.data.UniqueId;
import org.cydano.obf.data.UniqueIdModel;
import org.cydano.obf.event.ModificationEvent;
import org.cydano.obf.event.ModificationListener;

public class ObfTable extends JTable
    implements EditableField, ModificationListener, ListSelectionListener,
    TableModelListener, DataEntryModeChangeListener, FocusListener {
  /**
   * The same model passed to JTable, kept with its own type for findUniqueId and getUniqueIdAt.
   */
  private ObfTableModel tableModel;
  private Color normalColor;
  private UniqueIdModel uidModel;

  public Class getDataObjectClass() {
    return UniqueIdModel.class;
  }

  /**
   * Tells Swing that the table does not manage focus traversal itself.
   * @return false
   */
  public boolean isManagingFocus() {
    return false;
  }

  /**
   * Gives 100 pixels per column and 100 pixels of height, so a three-column model yields a 300 by
   * 100 pane for both preferred and minimum size.
   */
  public JScrollPane createScrollingTable() {
    JScrollPane scrollPane;
    int nColumns = tableModel.getColumnCount();

    scrollPane = new JScrollPane(this);
    scrollPane.setPreferredSize(new Dimension(nColumns * 100, 100));
    scrollPane.setMinimumSize(new Dimension(nColumns * 100, 100));
    return scrollPane;
  }

  /**
   * Returns the ObfTable's underlying UniqueIdModel data object.
   *
   * @return The underlying UniqueIdModel data object.
   */
  public EditableDataObject getDataObject() {
    return uidModel;
  }

  /**
   * Changes the ObfTable's underlying UniqueIdModel data object.
   *
   * @param newData The new UniqueIdModel.
   */
  public void setDataObject(EditableDataObject newData) {
    if (newData != null && !(newData instanceof UniqueIdModel)) {
      throw new IllegalArgumentException(
          "setDataObject method in ObfTable was passed a " + newData.getClass()
          + ", expected an UniqueIdModel");
    }

    // Remove ourself as a listener from the old object
    if (uidModel != null) {
      uidModel.removeModificationListener(this);
    }

    // Set our data object and request notification of changes
    uidModel = (UniqueIdModel)newData;
    if (uidModel != null) {
      uidModel.addModificationListener(this);
    }

    if (uidModel != null) {
      // A synthetic event lets modified select the row for the new model's current id at once.
      modified(new ModificationEvent(uidModel));
    } else {
      clearSelection();
    }
  }

  /**
   * Called when the UniqueIdModel object has been changed
   * @param evt The ModificationEvent fired by the UniqueIdModel
   */
  public void modified(ModificationEvent evt) {
    int desiredRow = -1;
    UniqueId desiredUid;

    // Events from any model other than the bound one are ignored, including late ones from a model
    // that was just replaced.
    if (evt.getSource() != uidModel) {
      return;
    }

    desiredUid = uidModel.getUniqueId();
    if (desiredUid != null) {
      desiredRow = tableModel.findUniqueId(desiredUid);
    }

    // A null id and an id not found in the table model both leave desiredRow at -1 and clear the
    // selection.
    if (desiredRow >= 0) {
      setRowSelectionInterval(desiredRow, desiredRow);
    } else {
      clearSelection();
    }
  }

  /**
   * Inverse of modified: with row 2 highlighted, the model receives row 2's unique id; with no
   * selection, it receives null.
   */
  private void updateModel() {
    if (uidModel != null) {
      if (getHighlightedRow() >= 0) {
        uidModel.setData(tableModel.getUniqueIdAt(getHighlightedRow()));
      } else {
        uidModel.setData(null);
      }
    }
  }

  public void tableChanged(TableModelEvent evt) {
    Debug.msg(this.getClass(),
        "+ tableChanged, type=" + evt.getType() +
        ", highlighed row=" + getHighlightedRow());

    // When the deleted range ends at the highlighted row, the selection is dropped before JTable
    // handles the event. Through valueChanged, that sets the model to null.
    if (evt.getType() == TableModelEvent.DELETE &&
        getHighlightedRow() == evt.getLastRow()) {
      // The currently selected row was deleted
      clearSelection();
    }

    super.tableChanged(evt);

    paintImmediately(0, 0, getSize().width, getSize().height);

    Debug.msg(this.getClass(), "- tableChanged, highlighed row=" +
        getHighlightedRow());
  }

  public void setRowSelectionInterval(int index0, int index1) {
    super.setRowSelectionInterval(index0, index1);

    // Every programmatic selection, including those from modified and selectFirst, scrolls the row
    // into view.
    ensureRowIsVisible(index0);
  }

  public void valueChanged(ListSelectionEvent evt) {
    if (!evt.getValueIsAdjusting()) {
      Debug.msg(this.getClass(), "+ value changed (not adjusting)");
    }

    super.valueChanged(evt);

    // Intermediate events during a drag go to JTable but do not touch the model, so the model is
    // written once, when the selection settles.
    if (!evt.getValueIsAdjusting()) {
      updateModel();
      paintImmediately(0, 0, getSize().width, getSize().height);
      Debug.msg(this.getClass(), "- value changed (not adjusting)");
    }
  }

  public int getHighlightedRow() {
    int[] selected = getSelectedRows();

    return (selected.length > 0) ? selected[0] : -1;
  }

  public boolean selectFirst() {
    Debug.msg(this.getClass(), "+ selectFirst");
    if (tableModel.getRowCount() > 0) {
      setRowSelectionInterval(0, 0);
      // Also writes the model directly. On an empty table the method returns false and sets the
      // model to null.
      updateModel();
      Debug.msg(this.getClass(), "- selectFirst (yes)");
      return true;
    } else {
      clearSelection();
      updateModel();
      Debug.msg(this.getClass(), "- selectFirst (no)");
      return false;
    }
  }

  public void ensureRowIsVisible(int row) {
    Rectangle cellRect = getCellRect(row, 0, true);
    if (cellRect != null) {
      scrollRectToVisible(cellRect);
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
    // only enabled and visible in browse mode (0)
    setEnabled(newMode == DataEntryModeChangeEvent.BROWSE);
    // Unlike DefaultButtonBar, this does not check the event source, so mode changes from any
    // controller the table is registered with apply.
    setVisible(newMode == DataEntryModeChangeEvent.BROWSE);
  }

  public void focusGained(FocusEvent e) {
    // A focused table shows a darker selection with white text; losing focus restores the original
    // background with black text.
    setSelectionBackground(normalColor.darker());
    setSelectionForeground(Color.white);
    paintImmediately(0, 0, getSize().width, getSize().height);
  }

  public void focusLost(FocusEvent e) {
    setSelectionBackground(normalColor);
    setSelectionForeground(Color.black);
    paintImmediately(0, 0, getSize().width, getSize().height);
  }

  public ObfTable(ObfTableModel model) {
    super(model);

    this.tableModel = model;
    setEnabled(true);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Binds a fresh UniqueIdModel, so the table always has a model to write into until
    // setDataObject replaces it.
    setDataObject(new UniqueIdModel());
    // Captured before the focus listener is added, so the focus handlers never see it null.
    normalColor = getSelectionBackground();
    addFocusListener(this);
  }
}
