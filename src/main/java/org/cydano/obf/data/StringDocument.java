package org.cydano.obf.data;

/**
 * Holds a String, the text of the document; valid while its length is within the limits set by
 * setLength.
 */
public class StringDocument extends ObfDocument {
	private int minLength = 0;
	private int maxLength = Integer.MAX_VALUE;

	public Class getDataClass() {
		return String.class;
	}

	/**
	 * The value is valid while its length is from min to max inclusive, e.g. with (1, 10) an
	 * empty name and a name of eleven characters are both invalid.
	 */
	public void setLength(int min, int max) {
		minLength = min;
		maxLength = max;
	}

	protected void documentChanged() {
		value = getDocumentText();
	}

	public boolean isValid() {
		if (value == null) {
			return isNullAllowed();
		}
		int length = ((String) value).length();
		return length >= minLength && length <= maxLength;
	}

	public StringDocument() {
		this(null);
	}

	public StringDocument(String s) {
		super(s);
		setData(s);
	}
}
