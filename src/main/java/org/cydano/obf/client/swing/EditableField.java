package org.cydano.obf.client.swing;

import org.cydano.obf.data.EditableDataObject;

/**
 * An EditableField is a Swing component that encapsulates
 * a single piece of business data, as represented by a
 * {@link org.cydano.obf.data.EditableDataObject}.
 */
public interface EditableField {

  /**
   * Returns the underlying EditableDataObject subtype wrapped by this component's class.
   *
   * @return The class of the EditableDataObject that is wrapped by this component.
   */
  public Class getDataObjectClass();

  /**
   * Returns the underlying EditableDataObject instance wrapped by this component.
   *
   * @return The EditableDataObject that is wrapped by this component, or null if no
   * EditableDataObject is being wrapped.
   */
  public EditableDataObject getDataObject();

  /**
   * Sets the underlying EditableDataObject instance wrapped by this component.
   *
   * @param data The new EditableDataObject, or null to indicate that
   * no EditableDataObject is being wrapped.
   */
  public void setDataObject(EditableDataObject data);

}
