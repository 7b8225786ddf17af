/*
 * Read-only label for a BigDecimalDocument that shows the value, left aligned, in the number
 * format of the default locale, or a blank when there is nothing to show.
 */
package org.cydano.obf.client.swing;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JLabel;

import org.cydano.obf.data.BigDecimalDocument;

/**
 * This class provides the GUI for read-only exact decimals.
 *
 */

public class BigDecimalLabel extends AbstractObfLabel {

  public Class getDataObjectClass() {
    return BigDecimalDocument.class;
  }

  protected void displayData() {
    if (data != null && data.getData() != null) {
      // The BigDecimal itself is formatted with all its fraction digits; for example 1234.5 in an
      // English locale shows as 1,234.5.
      setText(numberFormat.format((BigDecimal)data.getData()));
    } else {
      // Empty text becomes a single space through setText, which covers both a missing object and
      // a missing value.
      setText("");
    }
  }

  /**
  The following field is the object used to format numbers the way they
  appear for the current Locale
  */
  protected NumberFormat numberFormat;


//----------------------------
// Primary constructors
//----------------------------
  public BigDecimalLabel() {
    this(null, 10);
  }

  public BigDecimalLabel(int width) {
    this(null, width);
  }

  public BigDecimalLabel(BigDecimalDocument data) {
    this(data, 10);
  }

  public BigDecimalLabel(BigDecimalDocument data, int width) {
    super(width, JLabel.LEFT);

    // Must be set before setDataObject, because that call runs displayData, which uses
    // numberFormat.
    numberFormat = NumberFormat.getInstance(Locale.getDefault());
    numberFormat.setMaximumFractionDigits(Integer.MAX_VALUE);

    setDataObject(data);
  }

//---------- end of class ---------
  }
