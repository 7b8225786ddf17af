package org.cydano.obf.data;

/**
 * Holds the UniqueId of the selected business object, or null when none is selected.
 */
public class UniqueIdModel extends AbstractEditableDataObject {

	public Class getDataClass() {
		return UniqueId.class;
	}

	public UniqueId getUniqueId() {
		return (UniqueId) getData();
	}

	public boolean isValid() {
		return true;
	}

	public boolean isModified() {
		return (value == null)
			? originalValue != null
			: !value.equals(originalValue);
	}

	public UniqueIdModel() {
		super(null);
		setNullAllowed(true);
	}
}
