/*
 * Text field bound to a DateDocument, 10 columns and no document by default.
 */
package org.cydano.obf.client.swing;

import org.cydano.obf.data.DateDocument;

public class DateField extends AbstractObfTextField {

  public Class getDataObjectClass() {
    return DateDocument.class;
  }

  public DateField() {
    this(null, 10);
  }

  public DateField(int columns) {
    this(null, columns);
  }

  public DateField(DateDocument document) {
    this(document, 10);
  }

  public DateField(DateDocument document, int columns) {
    super(columns);
    setDataObject(document);
  }
}
