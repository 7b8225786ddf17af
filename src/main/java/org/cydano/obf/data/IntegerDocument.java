package org.cydano.obf.data;

/**
 * Holds an Integer; text that does not parse as an integer sets the value to null, which is
 * invalid unless null is allowed.
 */
public class IntegerDocument extends ObfDocument {
	private static Class integerClass;

	public Class getDataClass() {
		return (integerClass != null)
			? integerClass
			: (integerClass = loadClass("java.lang.Integer"));
	}

	protected void documentChanged() {
		try {
			value = Integer.valueOf(getDocumentText().trim());
		} catch (NumberFormatException e) {
			value = null;
		}
	}

	public boolean isValid() {
		return value != null || isNullAllowed();
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public IntegerDocument(int i) {
		super(Integer.valueOf(i));
		setData(value);
	}
}
