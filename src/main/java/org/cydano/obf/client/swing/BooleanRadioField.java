/*
 * Panel of two grouped radio buttons that edits a BooleanModel in both directions. Clicking a
 * button writes TRUE or FALSE into the model, and the model's modification events, including
 * changes made by other components, reselect the matching button through updateRadios.
 * setDataObject moves the modification listener from the old model to the new one and syncs the
 * buttons at once. Constructor flags choose a one-column grid instead of the panel's default
 * layout, and whether the false button comes first.
 */
package org.cydano.obf.client.swing;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.cydano.obf.data.BooleanModel;
import org.cydano.obf.data.EditableDataObject;
import org.cydano.obf.event.ModificationEvent;
import org.cydano.obf.event.ModificationListener;

/**
 * This GUI element provides a 2-radio-buttons visualisation for an editable boolean value.
 * Use the "vertical" constructor argument to control which layout will be chosen.
 * Use the "reversed" constructor argument to control which button goes first.
 *
 */

public class BooleanRadioField extends JPanel implements EditableField, ModificationListener, java.awt.event.ActionListener {

  /**
   * Cached lookup of the BooleanModel class; setDataObject does not use it and checks the type
   * with instanceof instead.
   */
  public Class getDataObjectClass() {
    return BooleanModel.class;
  }

  public EditableDataObject getDataObject() {
    return model;
  }

  // The listener manages receiving info from the model when it is changed directly / by other components
  public void setDataObject(EditableDataObject newData) {
    // Unlike the label and text field bases, this accepts any BooleanModel subclass because it
    // tests with instanceof; null is allowed and detaches the field.
    if (newData != null && !(newData instanceof BooleanModel)) {
      throw new IllegalArgumentException("setDataObject method in EnumRadioField was passed a "+newData.getClass().getName()+", expected an BooleanModel");
    }

    // Removing the listener from the old model stops it from moving these buttons after
    // replacement.
    if (model != null) {
      model.removeModificationListener(this);
    }

    model = (BooleanModel)newData;

    if (model != null) {
      model.addModificationListener(this);
    }

    // Syncs the buttons with the new model at once; with null the buttons keep their current
    // selection.
    updateRadios();
  }

  /**
  This handles the modification event
  */
  public void modified(ModificationEvent e) {
    updateRadios();
  }

  public void updateRadios() {
    if (model != null) {
      // An attached model must hold a non-null Boolean, or the unboxing throws
      // NullPointerException; since both buttons share one ButtonGroup, selecting one clears the
      // other.
      if (((Boolean)model.getData()).booleanValue())
        trueRadio.setSelected(true);
      else
        falseRadio.setSelected(true);
    }
  }

  /**
  This handles actionPerformed events from the radio buttons
  */
  public void actionPerformed(java.awt.event.ActionEvent ev) {
    if (model != null) {
      // The value is derived from which button fired: trueRadio gives TRUE, and any other source
      // gives FALSE.
      model.setData(new Boolean(ev.getSource() == trueRadio));
    }
  }

  /**
   * Overridable factory for both buttons; it runs during construction, before any subclass fields
   * are initialized.
   */
  protected JRadioButton createRadioButton(String str) {
    return new JRadioButton(str);
  }


    //--------------------------------------------------------------------------
  // private fields
  //--------------------------------------------------------------------------
  private static String defaultTrueCaption = "Yes";
  private static String defaultFalseCaption = "No";

  /**
  Data Object (Model)
  */
  private BooleanModel model = null;

  /**
  Object that groups two radio buttons that allow to select an value for an boolean selector
  */
  private ButtonGroup group = new ButtonGroup();

  /**
  Captions and radio buttons for the true and false values
  */
  private String trueCaption;
  private String falseCaption;
  private JRadioButton trueRadio;
  private JRadioButton falseRadio;

  //------------------------------
  // constructors
  //------------------------------
  public BooleanRadioField() {
    this(defaultTrueCaption, defaultFalseCaption, false, false);
  }

  public BooleanRadioField(boolean vertical) {
    this(defaultTrueCaption, defaultFalseCaption, vertical, false);
  }

  public BooleanRadioField(boolean vertical, boolean reversed) {
    this(defaultTrueCaption, defaultFalseCaption, vertical, reversed);
  }

  public BooleanRadioField(String trueCaption, String falseCaption) {
    this(trueCaption, falseCaption, false, false);
  }

  public BooleanRadioField(String trueCaption, String falseCaption, boolean vertical) {
    this(trueCaption, falseCaption, vertical, false);
  }

  public BooleanRadioField(String trueCaption, String falseCaption, boolean vertical, boolean reversed) {
    // First, store the captions
    this.trueCaption = trueCaption;
    this.falseCaption = falseCaption;

    // Create Radio Buttons
    group.add(trueRadio = createRadioButton(this.trueCaption));
    // Both buttons join one ButtonGroup so at most one is selected; no model is attached here, so
    // neither starts selected.
    group.add(falseRadio = createRadioButton(this.falseCaption));

    // add actionListeners
    trueRadio.addActionListener(this);
    // One listener serves both buttons, and actionPerformed tells them apart by event source.
    falseRadio.addActionListener(this);

    // layout
    if (vertical) {
      // Zero rows and one column stack the buttons vertically; otherwise the panel keeps JPanel's
      // default FlowLayout and places them side by side.
      setLayout(new GridLayout(0,1));
    }
    // reversed changes only the add order, not which value each button stands for.
    if (reversed) {
      add(falseRadio);
      add(trueRadio);
    } else {
      add(trueRadio);
      add(falseRadio);
    }
  }
//---------------end of class---------------
  }
