package org.cydano.obf.data;

/**
 * Holds the UniqueId of the selected business object, or null when none is selected.
 */
public class UniqueIdModel extends AbstractEditableDataObject {
	private static Class uniqueIdClass;

	public Class getDataClass() {
		return (uniqueIdClass != null)
			? uniqueIdClass
			: (uniqueIdClass = loadClass("org.cydano.obf.data.UniqueId"));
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

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public UniqueIdModel() {
		super(null);
		setNullAllowed(true);
	}
}
