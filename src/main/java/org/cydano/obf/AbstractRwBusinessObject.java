package org.cydano.obf;

import java.io.IOException;
import java.io.ObjectInputStream;

import org.cydano.obf.event.Validation;
import org.cydano.obf.event.ValidityEvent;
import org.cydano.obf.event.ValidityListener;
import org.cydano.obf.event.ValidityManager;

/**
 * Base of read-write business objects. It listens to the validity of its data
 * objects and tells its own validity listeners when its validity changes.
 */
public abstract class AbstractRwBusinessObject
  implements UidBusinessObject, Validation, ValidityListener {

  /**
   * The validity last told to the listeners; subclasses set it once their
   * data objects exist.
   */
  protected boolean wasValid;

  /**
   * Transient, so readObject builds a fresh one.
   */
  private transient ValidityManager validityManager = new ValidityManager();

  /**
   * @return whether valid
   */
  public abstract boolean isValid();

  /**
   * Invoked when a data object's validity may have changed; fires only when
   * the validity of this object changed.
   * @param event the event
   */
  public void validityChanged(ValidityEvent event) {
    boolean isValid = isValid();
    if (isValid != wasValid) {
      validityManager.fireValidityEvent(this, isValid);
      wasValid = isValid;
    }
  }

  /**
   * @param listener the listener to add
   */
  public void addValidityListener(ValidityListener listener) {
    validityManager.addValidityListener(listener);
  }

  /**
   * @param listener the listener to remove
   */
  public void removeValidityListener(ValidityListener listener) {
    validityManager.removeValidityListener(listener);
  }

  private void readObject(ObjectInputStream in)
    throws ClassNotFoundException, IOException {
    in.defaultReadObject();
    validityManager = new ValidityManager();
  }
}
