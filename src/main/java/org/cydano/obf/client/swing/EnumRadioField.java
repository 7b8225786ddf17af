/*
 * Gives each caption a radio button in a shared ButtonGroup, and a button's array index is the
 * integer stored in the bound EnumModel. A click writes that index into the model, and the model's
 * modification events select the matching button, so panel and model stay in step both ways.
 * Binding happens through setDataObject, which moves the modification listener from the old model
 * to the new one. Until a model is bound, clicks do nothing.
 */
package org.cydano.obf.client.swing;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.cydano.obf.data.EditableDataObject;
import org.cydano.obf.data.EnumModel;
import org.cydano.obf.event.ModificationEvent;
import org.cydano.obf.event.ModificationListener;

/**
 * A EnumRadioField is a Swing panel that encapsulates an enumerated value;
 * the user selects one of the options defined by the enumerated value.
 *
 * The EnumRadioField is basically a {@link javax.swing.JPanel}
 * component that contains one {@link javax.swing.JRadioButton} component
 * for every caption.
 */
public class EnumRadioField extends JPanel
    implements EditableField, ModificationListener, ActionListener {
  private String[] captions = null;
  /**
   * Indexed like captions whatever the display order, so radio[i] always stands for value i.
   */
  private JRadioButton[] radio;
  private ButtonGroup group = new ButtonGroup();
  private EnumModel data = null;

  /**
   * This method will be called by the class constructor to create the
   * individual radio buttons.  Subclasses can override this to
   * enhance the components or to change their colors or fonts.
   *
   * @param buttonLabel The button caption that is to be used to construct the button.
   * @return The individual constructed radio button.
   */
  protected JRadioButton createRadioButton(String buttonLabel) {
    // Runs from the constructor before any subclass field initializers, so an override must not
    // rely on its own instance fields.
    return new JRadioButton(buttonLabel);
  }

  public Class getDataObjectClass() {
    return EnumModel.class;
  }

  /**
   * Returns the EnumRadioField's underlying EnumModel data object.
   *
   * @return The underlying EnumModel data object.
   */
  public EditableDataObject getDataObject() {
    return data;
  }

  /**
   * Changes the EnumRadioField's underlying EnumModel data object.
   *
   * @param newData The new EnumModel.
   */
  public void setDataObject(EditableDataObject newData) {
    // Null is allowed and unbinds the field. Any other non-EnumModel type is rejected before any
    // listener is moved.
    if (newData != null && !(newData instanceof EnumModel)) {
      throw new IllegalArgumentException("setDataObject method in EnumRadioField was passed a " +
          newData.getClass().getName() + ", expected an EnumModel");
    }

    // Remove ourself as a listener from the old object
    if (data != null) {
      data.removeModificationListener(this);
    }

    // Set our data object and request notification of changes
    data = (EnumModel)newData;
    if (data != null) {
      data.addModificationListener(this);
    }

    // With a new model, this selects its current value at once. With null, the buttons keep their
    // last selection.
    updateRadios();
  }

  /**
   * Handles {@link ModificationListener} callback from {@link EnumModel} class.
   */
  public void modified(ModificationEvent evt) {
    updateRadios();
  }

  /**
   * Selects the radio button that reflects the current data value.
   */
  protected void updateRadios() {
    if (data != null) {
      // The value must be a non-null Integer from 0 to one less than the caption count, because it
      // indexes the button array directly.
      int constantIndex = ((Integer)data.getData()).intValue();
      radio[constantIndex].setSelected(true);
    }
  }

  /**
   * Handles a change to the button value.
   * @param evt The ActionEvent object.
   */
  public void actionPerformed(ActionEvent evt) {
    if (data == null) {      // no data object to update
      return;
    }

    // Loop through radio buttons until we find the one which fired (since
    // all buttons will use our same action listener).  When we find it,
    // set the appropriate index in the data object.
    for (int i = 0; i < radio.length; i++) {
      if (evt.getSource() == radio[i]) {
        // Writes the clicked button's index into the model, so the third button stores 2. The
        // group has already deselected the other buttons.
        data.setData(new Integer(i));
      }
    }
  }

  public EnumRadioField(String[] captions) {
    this(captions, false, false);
  }

  public EnumRadioField(String[] captions, boolean vertical) {
    this(captions, vertical, false);
  }

  public EnumRadioField(String[] captions, boolean vertical, boolean backward) {
    super();
    if (captions.length < 1) {
      throw new IllegalArgumentException("EnumRadioField must be created " +
          "with at least one caption");
    }

    // Without vertical, the panel keeps JPanel's default flow layout and lays the buttons out in a
    // row.
    if (vertical) {
      setLayout(new GridLayout(0, 1));
    }
    this.captions = captions;
    radio = new JRadioButton[this.captions.length];
    // Backward only reverses the order in which buttons are added to the panel. With captions A,
    // B, C the display reads C, B, A, yet clicking C still stores 2.
    if (backward) {
      for (int i = this.captions.length - 1; i >= 0; i--) {
        radio[i] = this.createRadioButton(this.captions[i]);
        add(radio[i]);
        radio[i].addActionListener(this);
      }
    } else {
      for (int i = 0; i < this.captions.length; i++) {
        radio[i] = this.createRadioButton(this.captions[i]);
        add(radio[i]);
        radio[i].addActionListener(this);
      }
    }
    // Grouping after creation makes selecting one button deselect the rest.
    for (int i = 0; i < this.captions.length; i++) {
      group.add(radio[i]);
    }

  }
}
