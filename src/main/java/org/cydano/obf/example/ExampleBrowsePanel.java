/*
 * Read-only view of an ExampleRwBusinessObject. Five label components, one per property, sit in a
 * single GridBagLayout column, each under its caption. setBusinessObject stores the object in the
 * inherited busObject field and copies its values into the labels. The superclass receives the
 * business-object class and the controller.
 */
package org.cydano.obf.example;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;

import org.cydano.obf.BusinessObject;
import org.cydano.obf.client.DataEntryController;
import org.cydano.obf.client.swing.BooleanLabel;
import org.cydano.obf.client.swing.DateLabel;
import org.cydano.obf.client.swing.EnumLabel;
import org.cydano.obf.client.swing.IntegerLabel;
import org.cydano.obf.client.swing.StringLabel;
import org.cydano.obf.client.swing.VariablePanel;

/**
 * A panel for browsing an ExampleRwBusinessObject.
 */
public class ExampleBrowsePanel extends VariablePanel
{
  /**
   * components for browsing the business object
   */
  private StringLabel nameLabel = new StringLabel();
  private DateLabel dateLabel = new DateLabel();
  private IntegerLabel valueLabel = new IntegerLabel();
  /**
   * Takes ExampleRwBusinessObject.STATUS, the same set that the edit panel's status field uses.
   */
  private EnumLabel statusLabel = new EnumLabel(ExampleRwBusinessObject.STATUS);
  private BooleanLabel checkedLabel = new BooleanLabel();

  /**
   * Sets the business object
   */
  public void setBusinessObject(BusinessObject busObject)
  {
    // The object is stored even when null; in that case the labels keep whatever values they last
    // showed.
    this.busObject = busObject;
    // The cast throws ClassCastException if any other BusinessObject type is passed.
    ExampleRwBusinessObject bo = (ExampleRwBusinessObject)busObject;

    if(bo != null)
    {
      nameLabel.setDataObject(bo.getName());
      dateLabel.setDataObject(bo.getDate());
      valueLabel.setDataObject(bo.getValue());
      statusLabel.setDataObject(bo.getStatus());
      checkedLabel.setDataObject(bo.getChecked());
    }
  }


  /**
    * Constructor - initialises the panel components
    */
  public ExampleBrowsePanel(DataEntryController controller)
  {
    // Passes VariablePanel the class this panel displays together with the controller.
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
    // Every component goes in column 0, and gridy moves down one row for each caption or value;
    // weightx 1.0 lets the column take spare width.
    con.gridy = 0;

    con.insets = new Insets(0, 0, 0, 0);
    add(new JLabel("Name"), con);
    con.gridy++;
    // Values are indented 10 pixels from the left edge, so they sit in from their captions.
    con.insets = new Insets(0, 10, 0, 0);
    add(nameLabel, con);

    // From the date onward fill is NONE, so only the name label stretches across the width.
    con.fill = GridBagConstraints.NONE;
    con.gridy++;
    // Each caption after the first gets a 10-pixel gap above it, and each value sits 5 pixels
    // below its caption.
    con.insets = new Insets(10, 0, 0, 0);
    add(new JLabel("Date"), con);
    con.gridy++;
    con.insets = new Insets(5, 10, 0, 0);
    add(dateLabel, con);

    con.gridy++;
    con.insets = new Insets(10, 0, 0, 0);
    add(new JLabel("Value"), con);
    con.gridy++;
    con.insets = new Insets(5, 10, 0, 0);
    add(valueLabel, con);

    con.gridy++;
    con.insets = new Insets(10, 0, 0, 0);
    add(new JLabel("Status"), con);
    con.gridy++;
    con.insets = new Insets(5, 10, 0, 0);
    add(statusLabel, con);

    con.gridy++;
    con.insets = new Insets(10, 0, 0, 0);
    add(new JLabel("Checked"), con);
    // Only the last value gets weighty 1.0, so it takes all spare height; with the NORTHWEST
    // anchor this keeps the rows packed at the top.
    con.weighty = 1.0;
    con.gridy++;
    con.insets = new Insets(5, 10, 0, 0);
    add(checkedLabel, con);

  }
}
