/*
 * Editing view of an ExampleRwBusinessObject. It has the same layout as the browse panel, but each
 * of the five properties gets an input field instead of a label. setBusinessObject records the
 * object in the inherited busObject field and loads its values into the fields. The constructor
 * hands the business-object class and the controller to VariablePanel and then lays out the
 * captions and fields in one column.
 */
package org.cydano.obf.example;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;

import org.cydano.obf.BusinessObject;
import org.cydano.obf.client.DataEntryController;
import org.cydano.obf.client.swing.BooleanRadioField;
import org.cydano.obf.client.swing.DateField;
import org.cydano.obf.client.swing.EnumRadioField;
import org.cydano.obf.client.swing.IntegerField;
import org.cydano.obf.client.swing.StringField;
import org.cydano.obf.client.swing.VariablePanel;

/**
 * A panel for editing an ExampleRwBusinessObject.
 */
public class ExampleEditPanel extends VariablePanel
{
  /**
   * components for changing the business object
   */
  private StringField nameField = new StringField();
  private DateField dateField = new DateField();
  private IntegerField valueField = new IntegerField();
  /**
   * Built over ExampleRwBusinessObject.STATUS, the same set the browse panel's status label takes.
   */
  private EnumRadioField statusField = new EnumRadioField(ExampleRwBusinessObject.STATUS);
  private BooleanRadioField checkedField = new BooleanRadioField();

  /**
   * Sets the business object
   */
  public void setBusinessObject(BusinessObject busObject)
  {
    // Stored even when null; the fields then keep their previous contents, because the copying
    // below is skipped.
    this.busObject = busObject;
    // Any other BusinessObject subtype fails here with ClassCastException.
    ExampleRwBusinessObject bo = (ExampleRwBusinessObject)busObject;

    if(bo != null)
    {
      nameField.setDataObject(bo.getName());
      dateField.setDataObject(bo.getDate());
      valueField.setDataObject(bo.getValue());
      statusField.setDataObject(bo.getStatus());
      checkedField.setDataObject(bo.getChecked());
    }
  }

  
  /**
    * Constructor - initialises the panel components
    */
  public ExampleEditPanel(DataEntryController controller)
  {
    // VariablePanel receives the class being edited along with the controller.
    super(ExampleRwBusinessObject.class,
      controller);

    setLayout(new GridBagLayout());
    GridBagConstraints con = new GridBagConstraints();
    con.gridx = 0;
    con.gridwidth = 1;
    con.gridheight = 1;
    con.weightx = 1.0;
    con.weighty = 0.0;
    con.anchor = GridBagConstraints.NORTHWEST;
    con.fill = GridBagConstraints.HORIZONTAL;
    // All rows share column 0; gridy advances by one for each caption or field, and weightx 1.0
    // gives the column the spare width.
    con.gridy = 0;

    con.insets = new Insets(0, 0, 0, 0);
    add(new JLabel("Name"), con);
    con.gridy++;
    // The name field is indented 10 pixels and, with HORIZONTAL fill, spans the panel width.
    con.insets = new Insets(0, 10, 0, 0);
    add(nameField, con);

    // From here on fill is NONE, so the remaining fields keep their preferred widths.
    con.fill = GridBagConstraints.NONE;
    con.gridy++;
    // Captions after the first get a 10-pixel top gap; fields get 5 pixels below their captions.
    con.insets = new Insets(10, 0, 0, 0);
    add(new JLabel("Date"), con);
    con.gridy++;
    con.insets = new Insets(5, 10, 0, 0);
    add(dateField, con);

    con.gridy++;
    con.insets = new Insets(10, 0, 0, 0);
    add(new JLabel("Value"), con);
    con.gridy++;
    con.insets = new Insets(5, 10, 0, 0);
    add(valueField, con);

    con.gridy++;
    con.insets = new Insets(10, 0, 0, 0);
    add(new JLabel("Status"), con);
    con.gridy++;
    con.insets = new Insets(5, 10, 0, 0);
    add(statusField, con);

    con.gridy++;
    con.insets = new Insets(10, 0, 0, 0);
    add(new JLabel("Checked"), con);
    // Only the checked field gets weighty 1.0, so spare height goes to this last row and the
    // NORTHWEST anchor keeps the fields at the top.
    con.weighty = 1.0;
    con.gridy++;
    con.insets = new Insets(5, 10, 0, 0);
    add(checkedField, con);

  }
}
