package org.cydano.obf.client.swing;

import org.cydano.obf.data.StringDocument;

public class StringField extends AbstractObfTextField {

	public Class getDataObjectClass() {
		return StringDocument.class;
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
