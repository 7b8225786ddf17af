package org.cydano.obf.client.swing;

import javax.swing.JLabel;

import org.cydano.obf.data.StringDocument;

public class StringLabel extends AbstractObfLabel {
	private static Class stringDocumentClass;

	public Class getDataObjectClass() {
		return (stringDocumentClass != null)
			? stringDocumentClass
			: (stringDocumentClass =
				loadClass("org.cydano.obf.data.StringDocument"));
	}

	/**
	 * A null document or value shows a single space rather than empty text, presumably so the
	 * label keeps its height.
	 */
	public void displayData() {
		if (data != null && data.getData() != null) {
			setText((String) data.getData());
		} else {
			setText(" ");
		}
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
	public StringLabel() {
		this(null, 10);
	}

	public StringLabel(int maxLength) {
		this(null, maxLength);
	}

	public StringLabel(StringDocument stringDocument) {
		this(stringDocument, 10);
	}

	public StringLabel(StringDocument stringDocument, int maxLength) {
		super(maxLength, JLabel.LEFT);
		setDataObject(stringDocument);
	}
}
