/*
 * Left-aligned label that shows the text of a StringDocument, with its width given to the
 * superclass.
 */
package org.cydano.obf.client.swing;

import javax.swing.JLabel;

import org.cydano.obf.data.StringDocument;

public class StringLabel extends AbstractObfLabel {

	public Class getDataObjectClass() {
		return StringDocument.class;
	}

	public void displayData() {
		if (data != null && data.getData() != null) {
			setText((String) data.getData());
		} else {
			// Uses a single space rather than empty text, so the label keeps its height when there
			// is no value to show.
			setText(" ");
		}
	}

	/**
	 * Ten is the default width when none is given.
	 */
	public StringLabel() {
		this(null, 10);
	}

	public StringLabel(int width) {
		this(null, width);
	}

	public StringLabel(StringDocument stringDocument) {
		this(stringDocument, 10);
	}

	public StringLabel(StringDocument stringDocument, int width) {
		super(width, JLabel.LEFT);
		setDataObject(stringDocument);
	}
}
