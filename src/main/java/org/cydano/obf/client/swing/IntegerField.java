/*
 * Text field bound to an IntegerDocument, 10 columns by default, with the text right aligned. The
 * IntegerDocument class is loaded on the first call to getDataObjectClass and then cached.
 */
package org.cydano.obf.client.swing;

import javax.swing.SwingConstants;

import org.cydano.obf.data.IntegerDocument;

public class IntegerField extends AbstractObfTextField {
  private static Class integerDocumentClass;

  public Class getDataObjectClass() {
    return (integerDocumentClass != null ? integerDocumentClass
        : (integerDocumentClass = loadClass("org.cydano.obf.data.IntegerDocument")));
  }

  /**
   * Turns a missing class into an unchecked NoClassDefFoundError. Because the caller caches the
   * result, each class name is normally looked up only once.
   */
  static Class loadClass(String className) {
    Class clazz;
    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return clazz;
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
