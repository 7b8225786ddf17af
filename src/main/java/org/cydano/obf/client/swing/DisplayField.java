package org.cydano.obf.client.swing;

import org.cydano.obf.data.DataObject;

/**
 * A DisplayField is a Swing component that encapsulates
 * a single piece of business data, as represented by a
 * {@link org.cydano.obf.data.DataObject}.
 */
public interface DisplayField {

  /**
   * Returns the underlying DataObject subtype wrapped by this component's class.
   *
   * @return The class of the DataObject that is wrapped by this component.
   */
  public Class getDataObjectClass();

  /**
   * Returns the underlying DataObject instance wrapped by this component.
   *
   * @return The DataObject that is wrapped by this component, or null if no
   * DataObject is being wrapped.
   */
  public DataObject getDataObject();

  /**
   * Sets the underlying DataObject instance wrapped by this component.
   *
   * @param data The new data object, or null to indicate that
   * no DataObject is being wrapped.
   */
  public void setDataObject(DataObject data);

}
