/*
 * Right-aligned text field that accepts only a BigDecimalDocument as its data object, with ten
 * columns and no document by default.
 */
package org.cydano.obf.client.swing;

import javax.swing.JTextField;

import org.cydano.obf.data.BigDecimalDocument;

/**
 * This class provides the GUI for editing exact decimals.
 *
 */


public class BigDecimalField extends AbstractObfTextField {

  public Class getDataObjectClass() {
    // setDataObject compares the passed object's class against it for exact equality.
    return BigDecimalDocument.class;
  }

//----------------------------
// Primary constructors
//----------------------------
  public BigDecimalField() {
    this(null, 10);
  }

  public BigDecimalField(int columns) {
    this(null, columns);
  }

  public BigDecimalField(BigDecimalDocument data) {
    this(data, 10);
  }

  /**
   * setDataObject runs last, after the alignment is set; a null document leaves the field's own
   * default document in place.
   */
  public BigDecimalField(BigDecimalDocument data, int columns) {
    super(columns);
    setHorizontalAlignment(JTextField.RIGHT);
    setDataObject(data);
  }

//---------- end of class ---------
  }
