package org.cydano.obf.data;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

/**
 * Holds a Date, shown and parsed in the short date format of the default locale (e.g. 3/15/24 in
 * US English). Text that is not a whole valid date sets the value to null, which is invalid
 * unless null is allowed.
 */
public class DateDocument extends ObfDocument {
	private DateFormat dateFormat =
		DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());

	public Class getDataClass() {
		return Date.class;
	}

	// override updateText()
	public void updateText() {
		replaceDocumentText((value != null) ? dateFormat.format((Date) value) : "");
	}

	protected void documentChanged() {
		String text = getDocumentText().trim();
		ParsePosition pos = new ParsePosition(0);
		Date date = dateFormat.parse(text, pos);
		// A date followed by other text, e.g. "3/15/24x", does not count as a date.
		value = (date != null && pos.getIndex() == text.length()) ? date : null;
	}

	public boolean isValid() {
		return value != null || isNullAllowed();
	}

	public DateDocument() {
		this(null);
	}

	public DateDocument(Date date) {
		super(date);
		dateFormat.setLenient(false);
		setData(date);
	}
}
