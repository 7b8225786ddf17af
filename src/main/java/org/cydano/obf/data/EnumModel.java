package org.cydano.obf.data;

/**
 * Holds the Integer index of the chosen constant of an enumeration.
 */
public class EnumModel extends AbstractEditableDataObject {
	private static Class integerClass;

	public Class getDataClass() {
		return (integerClass != null)
			? integerClass
			: (integerClass = loadClass("java.lang.Integer"));
	}

	public boolean isValid() {
		return value != null || isNullAllowed();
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

	public EnumModel(int index) {
		super(Integer.valueOf(index));
		setNullAllowed(false);
	}
}
