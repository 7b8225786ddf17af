/*
 * Read-only label that shows an IntegerDocument's value formatted for the default locale. It is
 * left aligned and 10 wide by default.
 */
package org.cydano.obf.client.swing;

import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JLabel;

import org.cydano.obf.data.IntegerDocument;

public class IntegerLabel extends AbstractObfLabel {
  /**
   * A default-locale number format with grouping, so in US English 1234567 shows as 1,234,567. The
   * locale is fixed when the label is built.
   */
  protected NumberFormat numberFormat = NumberFormat
      .getInstance(Locale.getDefault());

  public Class getDataObjectClass() {
    return IntegerDocument.class;
  }

  /**
   * Changes the label's text to reflect the current data.
   *
   * @see org.cydano.obf.client.swing.AbstractObfLabel#displayData()
   */
  protected void displayData() {
    // No document and a null value both give empty text. A non-null value must be an Integer for
    // the cast to succeed.
    if (data == null || data.getData() == null) {
      setText("");
    } else {
      setText(numberFormat.format(((Integer)data.getData()).intValue()));
    }
  }

  public IntegerLabel() {
    this(null, 10);
  }

  public IntegerLabel(int width) {
    this(null, width);
  }

  public IntegerLabel(IntegerDocument data) {
    this(data, 10);
  }

  public IntegerLabel(IntegerDocument data, int width) {
    super(width, JLabel.LEFT);
    setDataObject(data);
  }
}
