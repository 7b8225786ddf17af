/*
 * Text field bound to a StringDocument, with a width given in columns. The document may be null.
 */
package org.cydano.obf.client.swing;

import org.cydano.obf.data.StringDocument;

public class StringField extends AbstractObfTextField {

	public Class getDataObjectClass() {
		return StringDocument.class;
	}

	/**
	 * Ten columns is the default when none is given.
	 */
	public StringField() {
		this(null, 10);
	}

	public StringField(int columns) {
		this(null, columns);
	}

	public StringField(StringDocument stringDocument) {
		this(stringDocument, 10);
	}

	public StringField(StringDocument stringDocument, int columns) {
		// The column count goes to the superclass before the document is attached.
		super(columns);
		setDataObject(stringDocument);
	}
}
