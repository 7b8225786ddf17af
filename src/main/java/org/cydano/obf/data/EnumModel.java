package org.cydano.obf.data;

/**
 * Holds the Integer index of the chosen constant of an enumeration.
 */
public class EnumModel extends AbstractEditableDataObject {

	public Class getDataClass() {
		return Integer.class;
	}

	public boolean isValid() {
		return value != null || isNullAllowed();
	}

	public boolean isModified() {
		return (value == null)
			? originalValue != null
			: !value.equals(originalValue);
	}

	public EnumModel(int index) {
		super(Integer.valueOf(index));
		setNullAllowed(false);
	}
}
