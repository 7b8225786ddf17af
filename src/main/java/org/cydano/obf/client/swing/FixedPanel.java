/*
 * Panel base class tied to one business object, stored in the inherited busObject field at
 * construction.
 */
package org.cydano.obf.client.swing;

import org.cydano.obf.BusinessObject;

/**
 * An abstract panel class that is intended to show information to the user about
 * a single, fixed business object.
 */
public abstract class FixedPanel extends AbstractPanel {

  protected FixedPanel(BusinessObject busObject) {
    this.busObject = busObject;
  }
}
