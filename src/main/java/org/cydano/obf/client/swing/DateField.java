/*
 * Text field bound to a DateDocument, 10 columns and no document by default. The DateDocument
 * class is loaded the first time getDataObjectClass is called and then cached in a static field.
 */
package org.cydano.obf.client.swing;

import org.cydano.obf.data.DateDocument;

public class DateField extends AbstractObfTextField {
  private static Class dateDocumentClass;

  public Class getDataObjectClass() {
    return (dateDocumentClass != null ? dateDocumentClass
        : (dateDocumentClass = loadClass("org.cydano.obf.data.DateDocument")));
  }

  /**
   * Turns a missing class into an unchecked NoClassDefFoundError, so callers need not handle a
   * checked exception.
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
