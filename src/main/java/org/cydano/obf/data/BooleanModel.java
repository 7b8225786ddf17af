/*
 * Editable true/false value that is always valid and reports itself modified when the current
 * value differs from the starting value.
 */
package org.cydano.obf.data;

public class BooleanModel extends AbstractEditableDataObject {

	public Class getDataClass() {
		return Boolean.class;
	}

	public boolean getBoolean() {
		return ((Boolean) getData()).booleanValue();
	}

	public boolean getOriginalBoolean() {
		return ((Boolean) getOriginalData()).booleanValue();
	}

	public void setBoolean(boolean b) {
		// Passes the shared Boolean constants through setData, so modification listeners are
		// notified.
		setData(b ? Boolean.TRUE : Boolean.FALSE);
	}

	public boolean isValid() {
		return true;
	}

	public boolean isModified() {
		return ((Boolean) value).booleanValue()
			!= ((Boolean) originalValue).booleanValue();
	}

	public BooleanModel(boolean b) {
		this(new Boolean(b));
	}

	public BooleanModel(Boolean b) {
		super(b);
		// Marks null as not allowed for this value.
		setNullAllowed(false);
	}
}
