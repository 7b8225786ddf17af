/*
 * Text field bound to an IntegerDocument, 10 columns by default, with the text right aligned.
 */
package org.cydano.obf.client.swing;

import javax.swing.SwingConstants;

import org.cydano.obf.data.IntegerDocument;

public class IntegerField extends AbstractObfTextField {

  public Class getDataObjectClass() {
    return IntegerDocument.class;
  }

  public IntegerField() {
    this(null, 10);
  }

  public IntegerField(int columns) {
    this(null, columns);
  }

  public IntegerField(IntegerDocument document) {
    this(document, 10);
  }

  public IntegerField(IntegerDocument document, int columns) {
    super(columns);
    setHorizontalAlignment(SwingConstants.RIGHT);
    setDataObject(document);
  }
}
