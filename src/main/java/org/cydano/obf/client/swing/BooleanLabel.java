/*
 * Read-only label that shows one of two captions for a BooleanModel value, Yes and No by default,
 * and a single space when there is no model or no value.
 */
package org.cydano.obf.client.swing;

import javax.swing.JLabel;

import org.cydano.obf.data.BooleanModel;

/**
 * This class provides the GUI for read-only boolean values.
 *
 */


public class BooleanLabel extends AbstractObfLabel {

  public Class getDataObjectClass() {
    return BooleanModel.class;
  }

  protected void displayData() {
    if (data != null && data.getData() != null) {
      // Example: a value of Boolean.TRUE with the default captions shows Yes, and Boolean.FALSE
      // shows No.
      setText(((Boolean)data.getData()).booleanValue() ? trueCaption : falseCaption);
    } else {
      setText(" ");
    }
  }

//--------------------------------------------------------
// Local fields
//--------------------------------------------------------
  private static String defaultTrueCaption = "Yes";
  private static String defaultFalseCaption = "No";

  protected String trueCaption;
  protected String falseCaption;

//----------------------------
// Primary constructors
//----------------------------
  public BooleanLabel() {
    this(defaultTrueCaption, defaultFalseCaption, null);
  }

  public BooleanLabel(BooleanModel data) {
    this(defaultTrueCaption, defaultFalseCaption, data);
  }

  public BooleanLabel(String trueCaption, String falseCaption) {
    this(trueCaption, falseCaption, null);
  }

  public BooleanLabel(String trueCaption, String falseCaption, BooleanModel data) {
    // The longer caption's length is passed as the width, so both captions must be non-null or
    // length throws NullPointerException.
    super(Math.max(trueCaption.length(), falseCaption.length()), JLabel.LEFT);

    // Captions are stored before setDataObject runs, because the displayData it calls reads them.
    this.trueCaption = trueCaption;
    this.falseCaption = falseCaption;

    setDataObject(data);
  }

//---------- end of class ---------
  }
