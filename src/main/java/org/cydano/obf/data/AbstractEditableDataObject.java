/*
 * Base for editable values that keep the current value beside the value they started with, so
 * subclasses can report modification by comparing the two. setData checks each value against
 * getDataClass and then notifies modification listeners. setDataQuietly makes the same check
 * without notifying anyone. The listener managers are transient and are rebuilt after
 * deserialization and on clone, so a copy never shares listeners with its source.
 */
package org.cydano.obf.data;

import java.io.IOException;
import java.io.ObjectInputStream;

import org.cydano.obf.event.ModificationListener;
import org.cydano.obf.event.ModificationManager;
import org.cydano.obf.event.ValidityListener;
import org.cydano.obf.event.ValidityManager;

public abstract class AbstractEditableDataObject
	implements EditableDataObject, Cloneable {
	protected Object value;
	/**
	 * Set only by the constructor; setData changes value, not this field.
	 */
	protected Object originalValue;
	protected boolean allowNull;
	private transient ModificationManager modificationManager =
		new ModificationManager();
	private transient ValidityManager validityManager = new ValidityManager();

	public abstract boolean isModified();
	public abstract boolean isValid();
	public abstract Class getDataClass();

	/** Get current value */
	public Object getData() {
		return value;
	}

	/** Set value */
	public void setData(Object newValue) {
		// Null passes this type check, so subclasses decide on null in isValid. An instance of a
		// subclass of the data class is accepted, since isAssignableFrom is used.
		if (newValue != null
			&& !getDataClass().isAssignableFrom(newValue.getClass())) {
			throw new ClassCastException(
				"setData() method in "
					+ getClass().getName()
					+ " was passed "
					+ newValue.getClass()
					+ ", expected "
					+ getDataClass());
		}
		value = newValue;
		// Fired after the value is stored, so listeners read the new value.
		modificationManager.fireModificationEvent(this);
	}

	/** Set value without firing modification event */
	public void setDataQuietly(Object data) {
		if (data != null
			&& !getDataClass().isAssignableFrom(data.getClass())) {
			throw new ClassCastException(
				"setDataQuietly() method in "
					+ getClass().getName()
					+ " was passed "
					+ data.getClass()
					+ ", expected "
					+ getDataClass());
		}
		value = data;
	}

	public Object getOriginalData() {
		return originalValue;
	}

	public String toString() {
		// For example, value 5 with original 3 gives (5/3), and an unmodified 5 gives (5).
		return isModified()
			? "(" + value + "/" + originalValue + ")"
			: "(" + value + ")";
	}

	public void setNullAllowed(boolean flag) {
		allowNull = flag;
	}

	public boolean isNullAllowed() {
		return allowNull;
	}

	public void addValidityListener(ValidityListener l) {
		validityManager.addValidityListener(l);
	}

	public void removeValidityListener(ValidityListener l) {
		validityManager.removeValidityListener(l);
	}

	public void addModificationListener(ModificationListener l) {
		modificationManager.addModificationListener(l);
	}

	public void removeModificationListener(ModificationListener l) {
		modificationManager.removeModificationListener(l);
	}

	private void readObject(ObjectInputStream in)
		throws ClassNotFoundException, IOException {
		in.defaultReadObject();
		// Transient fields come back null from defaultReadObject, so new, empty listener managers
		// are created.
		modificationManager = new ModificationManager();
		validityManager = new ValidityManager();
	}

	public java.lang.Object clone() throws CloneNotSupportedException {
		AbstractEditableDataObject clone =
			(AbstractEditableDataObject) super.clone();
		// super.clone copies fields shallowly; new managers stop the copy from notifying the
		// original's listeners.
		clone.modificationManager = new ModificationManager();
		clone.validityManager = new ValidityManager();
		return clone;
	}

	public AbstractEditableDataObject() {
		this(null);
	}

	public AbstractEditableDataObject(Object obj) {
		value = obj;
		originalValue = obj;
	}
}
