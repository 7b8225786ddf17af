/*
 * Read-only label that shows a DateDocument's value as a long-style date in the default locale. It
 * is left aligned and 10 wide by default.
 */
package org.cydano.obf.client.swing;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JLabel;

import org.cydano.obf.data.DateDocument;

public class DateLabel extends AbstractObfLabel {
  /**
   * Built once per label, so the locale is fixed when the label is constructed; a later change to
   * the default locale does not reach an existing label.
   */
  protected DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG,
      Locale.getDefault());

  public Class getDataObjectClass() {
    return DateDocument.class;
  }

  /**
   * Changes the label's text to reflect the current data.
   *
   * @see org.cydano.obf.client.swing.AbstractObfLabel#displayData()
   */
  protected void displayData() {
    // No document and a document holding null both clear the text. Otherwise the value must be a
    // Date for the cast to succeed.
    if (data == null || data.getData() == null) {
      setText("");
    } else {
      setText(dateFormat.format((Date)data.getData()));
    }
  }

  public DateLabel() {
    this(null, 10);
  }

  public DateLabel(int width) {
    this(null, width);
  }

  public DateLabel(DateDocument data) {
    this(data, 10);
  }

  public DateLabel(DateDocument data, int width) {
    super(width, JLabel.LEFT);
    setDataObject(data);
  }
}
