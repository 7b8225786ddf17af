/*
 * Base for read-only labels that each show one DataObject. setDataObject checks the object's exact
 * class against getDataObjectClass. It then moves the modification listener from the old object to
 * the new one wherever they are Modifiable, and calls displayData. Later modifications redisplay
 * through modified. Subclasses supply the expected class and the rendering.
 */
package org.cydano.obf.client.swing;

import java.awt.Color;

import javax.swing.JLabel;

import org.cydano.obf.data.DataObject;
import org.cydano.obf.event.Modifiable;
import org.cydano.obf.event.ModificationEvent;
import org.cydano.obf.event.ModificationListener;

/**
 * This class is a base class from which one can derive a leaf GUI element
 * to display some kind of data.
 *
 */

// Important Notice: the abstract methods below should be implemented by the leaves

public abstract class AbstractObfLabel extends JLabel implements DisplayField, ModificationListener {

  public DataObject getDataObject() {
    return data;
  }

  public void setDataObject(DataObject data) {
    // Exact class equality is used, so an instance of a subclass of the expected type is rejected;
    // null passes and is handed on to displayData.
    if (data != null && data.getClass() != getDataObjectClass()) {
      throw new IllegalArgumentException("setDataObject method in "+getClass().getName()+" was passed "+data.getClass().getName()+", expected "+getDataObjectClass().getName());
    }

    // Unhooking the previous object first stops a replaced object from triggering redisplays on
    // this label.
    if (this.data instanceof Modifiable) {
      ((Modifiable)this.data).removeModificationListener(this);
    }

    this.data = data;

    if (this.data instanceof Modifiable) {
      ((Modifiable)this.data).addModificationListener(this);
    }

    // Runs on every call, including null, so the label always reflects the object just set.
    displayData();
  }

  public void setText(String text) {
    // Null or empty text is replaced by a single space.
    super.setText((text == null || text.equals("")) ? " " : text);
  }

// Redisplays the data when the data object is modified

  public void modified(ModificationEvent evt) {
    displayData();
  }

// Important Notice: the two following methods are abstract to be defined in the leaves

  /**
   * Shows the current data object's value in the label.
   * */
  protected abstract void displayData();

  public abstract Class getDataObjectClass();

//------------------------------------------------------
  protected DataObject data;
//------------------------------------------------------


//------------------------------------------------------
// Base constructor
//------------------------------------------------------
  public AbstractObfLabel(int width, int horizontalAlignment) {
    super("", horizontalAlignment);

    // Foreground is fixed to black here rather than left at the look and feel default.
    setForeground(Color.black);
  }


//---------- End of class ------------
  }
