/*
 * Base for editable text fields whose Swing document is itself the ObfDocument serving as the
 * EditableDataObject. Setting a data object installs it as the field's document, draws the border
 * from its validity and registers for validity changes, which redraw the border later. Focus gain
 * selects all text, and focus loss calls updateText on the document. The border is the look and
 * feel default when the data is valid or the field is disabled, and a one-pixel red line
 * otherwise.
 */
package org.cydano.obf.client.swing;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import org.cydano.obf.data.EditableDataObject;
import org.cydano.obf.data.ObfDocument;
import org.cydano.obf.event.ValidityEvent;
import org.cydano.obf.event.ValidityListener;

//Important Notice: the following abstract methods should be implemented by the leaves

public abstract class AbstractObfTextField extends JTextField implements EditableField, java.awt.event.FocusListener, ValidityListener {

  public EditableDataObject getDataObject() {
    return getDocument() instanceof EditableDataObject ? (EditableDataObject)getDocument() : null;
  }

  public void setDataObject(EditableDataObject data) {
    // A null argument changes nothing, so the previous document and its listener registration stay
    // in place; a non-null object must be exactly of getDataObjectClass and also an ObfDocument,
    // or the cast throws ClassCastException. The field stops listening to the document it replaces.
    if (data != null)
      if (data.getClass() == this.getDataObjectClass()) {
        if (getDataObject() != null) getDataObject().removeValidityListener(this);
        setDocument((ObfDocument)data);
        doBorder(data.isValid());
        data.addValidityListener(this);
      } else if (data != null){
          throw new IllegalArgumentException("setData method in "+this.getClass().getName()+" was passed "+data.getClass().getName()+", expected "+getDataObjectClass().getName());
        }
  }

  public void validityChanged(ValidityEvent ev) {
    // Important: Must make sure the event comes from the good document
    if (ev.getSource() == getDataObject()) {
      doBorder(ev.getValidity());
    }
  }

  public void setEnabled(boolean b) {
    super.setEnabled(b);
    // Disabling, or enabling with no data object (the field's own plain document), restores the
    // normal border, while enabling with a data object rechecks its validity.
    EditableDataObject d = getDataObject();
    if (b && d!=null){
        doBorder(d.isValid());
      } else {
        doBorder(true);
      }
  }

  // Red border for invalid data in an enabled field
  public void doBorder(boolean b) {
    // Example: invalid data in an enabled field gets the red border, and the same data in a
    // disabled field keeps normalBorder; a new LineBorder is built on each invalid call.
    if (b || !isEnabled()) {
      setBorder(normalBorder);
    } else {
      setBorder(new LineBorder(Color.red,1));
    }
  }

  public void focusGained(FocusEvent ev) {
    selectAll();
  }


  public void focusLost(FocusEvent ev) {
    ObfDocument document = (ObfDocument)getDataObject();
    if (document != null) {
      // A field with no data object skips the update instead of failing.
      document.updateText();
    }
  }

// Important Notice: following abstract method should be implemented by the leaves

  public abstract Class getDataObjectClass();

//------------------------------------------------------
// Local fields
//------------------------------------------------------
  private Vector ValidityChangedListeners = new Vector();
  private Border normalBorder;
  private boolean valid = true;

//------------------------------------------------------
// Base constructor
//------------------------------------------------------
  public AbstractObfTextField(int columns) {
    super(columns);

    // The field does not handle the Enter key itself
    getKeymap().removeKeyStrokeBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));

    // Captured in the constructor before any red border is applied, so doBorder can always restore
    // the look and feel's own border.
    normalBorder = getBorder();

    // Selects on focus gain, updates the document text on focus loss
    addFocusListener(this);
  }

//---------- End of class ------------
  }
