package org.cydano.obf.client.swing;

import org.cydano.obf.data.StringDocument;

public class StringField extends AbstractObfTextField {
	private static Class stringDocumentClass;

	/**
	 * Class is looked up once and cached in a static field; a missing class becomes
	 * NoClassDefFoundError.
	 */
	public Class getDataObjectClass() {
		return (stringDocumentClass != null)
			? stringDocumentClass
			: (stringDocumentClass =
				loadClass("org.cydano.obf.data.StringDocument"));
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Ten is the default maximum length when none is given.
	 */
	public StringField() {
		this(null, 10);
	}

	public StringField(int maxLength) {
		this(null, maxLength);
	}

	public StringField(StringDocument stringDocument) {
		this(stringDocument, 10);
	}

	public StringField(StringDocument stringDocument, int maxLength) {
		super(maxLength);
		setDataObject(stringDocument);
	}
}
