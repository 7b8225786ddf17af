package org.cydano.obf.data;

public class BooleanModel extends AbstractEditableDataObject {
	private static Class booleanClass;

	public Class getDataClass() {
		return (booleanClass != null)
			? booleanClass
			: (booleanClass = loadClass("java.lang.Boolean"));
	}

	public boolean getBoolean() {
		return ((Boolean) getData()).booleanValue();
	}

	public boolean getOriginalBoolean() {
		return ((Boolean) getOriginalData()).booleanValue();
	}

	public void setBoolean(boolean b) {
		setData(b ? Boolean.TRUE : Boolean.FALSE);
	}

	public boolean isValid() {
		return true;
	}

	/**
	 * Throws if either value is null; the constructor forbids null through setNullAllowed(false).
	 */
	public boolean isModified() {
		return ((Boolean) value).booleanValue()
			!= ((Boolean) originalValue).booleanValue();
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public BooleanModel(boolean b) {
		this(new Boolean(b));
	}

	/**
	 * A null Boolean is accepted here but breaks getBoolean and isModified.
	 */
	public BooleanModel(Boolean b) {
		super(b);
		setNullAllowed(false);
	}
}
