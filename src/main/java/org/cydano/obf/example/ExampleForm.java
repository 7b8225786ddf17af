package org.cydano.obf.example;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import org.cydano.obf.client.swing.DataEntryForm;
import org.cydano.obf.client.swing.DefaultButtonBar;
import org.cydano.obf.client.swing.ObfTable;
import org.cydano.obf.client.swing.ObfTableModel;

/**
 * A form for editing the example business object, used by the
 * ExampleController. It shows a table of the business objects, a browse/edit
 * card panel and a button bar.
 */
public class ExampleForm extends DataEntryForm
{
  /** The controller */
  private ExampleController controller;

  /** The browse/edit card panel */
  private JPanel card;

  /** The table that lists the business objects */
  private ObfTable table;

  /** The panel that shows the selected business object */
  private ExampleBrowsePanel browsePanel;

  /** The panel that edits the selected business object */
  private ExampleEditPanel editPanel;

  /** The button bar */
  private DefaultButtonBar buttons;

  /** Sets to the browse panel */
  public void browse()
  {
    /* Show the browse panel. */
    CardLayout cl = (CardLayout)(card.getLayout());
    // Card names must match the names used when adding to the card panel in the constructor.
    cl.show(card, "browse");
    // Only the visible panel is active, so only one panel reacts to changes at a time.
    browsePanel.setActive(true);
    editPanel.setActive(false);
  }

  /** Sets to the edit panel */
  public void edit()
  {
    /* Show the edit panel. */
    CardLayout cl = (CardLayout)(card.getLayout());
    cl.show(card, "edit");
    browsePanel.setActive(false);
    editPanel.setActive(true);
  }

  /**
   * Constructor
   */
  public ExampleForm(ExampleController controller)
  {
    // The superclass is given the controller before any panel that uses it is built.
    super(controller);
    this.controller = controller;

    /* Instantiate panels. */
    browsePanel = new ExampleBrowsePanel(this.controller);
    editPanel = new ExampleEditPanel(this.controller);
    buttons = new DefaultButtonBar(this.controller);

    // An empty ExampleLbBusinessObject serves as a template that describes the table's columns.
    table = new ObfTable(new ObfTableModel(this.controller.getManager(),
      new ExampleLbBusinessObject(), true, true));
    // Binds the table selection to the controller's uid model, which drives getBusinessObject.
    table.setDataObject(this.controller.getUidModel());
    // Selects the first row, so a business object loads as soon as the form is built.
    table.selectFirst();
    
    card = new JPanel(new CardLayout());
    /* Add panel names so they're easier to refer to. */
    card.add("browse", browsePanel);
    card.add("edit", editPanel);
 
    /* Create the form. */
    setLayout(new GridBagLayout());
    GridBagConstraints con = new GridBagConstraints();

    // anchor table on top left
    con.gridx = 0;
    con.gridy = 0;
    con.gridwidth = 1;
    con.gridheight = 1;

    // don't fill the x space, and allocate all space to the y axis
    con.weightx = 0.0;
    con.weighty = 1.0;
    con.fill = GridBagConstraints.BOTH;
    con.anchor = GridBagConstraints.NORTHWEST;
    con.insets = new Insets(10, 10, 10, 10);
    add(table.createScrollingTable(), con);

    // anchor browse panel on centre
    con.gridx = 1;
    con.gridy = 0;
    con.gridwidth = 1;
    con.gridheight = 1;

    // allocate the spare space on both axes
    con.weightx = 1.0;
    con.weighty = 1.0;
    con.fill = GridBagConstraints.BOTH;
    con.anchor = GridBagConstraints.NORTHWEST;
    con.insets = new Insets(10, 0, 10, 0);
    add(card, con);

    // anchor buttons on top left
    con.gridx = 2;
    con.gridy = 0;
    con.gridwidth = 1;
    con.gridheight = 1;

    // don't fill the x space, and allocate all space to the y axis
    con.weightx = 0.0;
    con.weighty = 1.0;
    // The button bar keeps its preferred size, pinned at the top left of its cell.
    con.fill = GridBagConstraints.NONE;
    con.anchor = GridBagConstraints.NORTHWEST;
    con.insets = new Insets(10, 10, 10, 10);
    add(buttons, con);
  }
}
