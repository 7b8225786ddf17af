package org.cydano.obf.data;

/**
 * Holds an Integer; text that does not parse as an integer sets the value to null, which is
 * invalid unless null is allowed.
 */
public class IntegerDocument extends ObfDocument {

	public Class getDataClass() {
		return Integer.class;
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

	public IntegerDocument(int i) {
		super(Integer.valueOf(i));
		setData(value);
	}
}
