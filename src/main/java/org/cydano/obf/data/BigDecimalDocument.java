/*
 * Editable decimal value bound to document text. On each document change the typed text is parsed
 * into a BigDecimal. updateText writes the value back, rounded to decimalPlaces, formatted and
 * padded with zeros. isValid checks the optional inclusive min and max bounds and whether null is
 * allowed. inc, dec and setSign change the value directly and then rewrite the text, and inc and
 * dec clamp the result to the bounds.
 */
package org.cydano.obf.data;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class BigDecimalDocument extends ObfDocument {
	private BigDecimal minValue = null;
	private BigDecimal maxValue = null;
	private DecimalFormat numberFormat;
	private DecimalFormatSymbols symbols;
	/**
	 * A value of -1 means no rounding and no zero padding.
	 */
	private int decimalPlaces = -1;
	private String displayPrefix = "";
	private String displaySuffix = "";

	public Class getDataClass() {
		return BigDecimal.class;
	}

	public BigDecimal getBigDecimal() {
		return (BigDecimal) getData();
	}

	public BigDecimal getOriginalBigDecimal() {
		return (BigDecimal) getOriginalData();
	}

	public void setBigDecimal(BigDecimal bigDecimal) {
		setData(bigDecimal);
	}

	public DecimalFormat getNumberFormat() {
		return numberFormat;
	}

	public void setDecimalFormat(DecimalFormat format) {
		numberFormat = format;
		// The symbols are taken from the new format, so padding uses its separator and zero digit.
		symbols = format.getDecimalFormatSymbols();
	}

	// override updateText()
	public void updateText() {
		if (value != null) {
			// round to decimalPlaces
			if (decimalPlaces >= 0) {
				// Rounds half-up: with 2 places, 1.005 becomes 1.01 and 1.004 becomes 1.00. The
				// stored value changes, not only the text.
				value =
					((BigDecimal) value).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP);
			}
			if (numberFormat != null) {
				replaceDocumentText(
					addTrailingZeros(numberFormat.format(value)));
			}
		} else {
			replaceDocumentText("");
		}
	}

	protected void documentChanged() {
		// The value is assigned directly while parsing, so no modification event is fired from
		// here.
		calculate();
	}

	private void calculate() {
		try {
			// Text is parsed with the format and kept as a BigDecimal of the digits parsed;
			// unparseable text sets the value to null, which then counts as invalid unless null is
			// allowed.
			value =
				new BigDecimal(numberFormat.parse(getDocumentText()).toString());
		} catch (Exception e) {
			value = null;
		}
	}

	public boolean isValid() {
		boolean isValid = true;
		if (value == null) {
			isValid = isNullAllowed();
		} else {
			if (minValue != null) {
				// Both bounds are inclusive: with minValue 0 and maxValue 10, both 0 and 10 are
				// valid.
				isValid = isValid && ((BigDecimal) value).compareTo(minValue) >= 0;
			}
			if (maxValue != null) {
				isValid = isValid && ((BigDecimal) value).compareTo(maxValue) <= 0;
			}
		}
		return isValid;
	}

	public BigDecimal getMinValue() {
		return minValue;
	}

	public void setMinValue(BigDecimal minimum) {
		minValue = minimum;
	}

	public BigDecimal getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(BigDecimal maximum) {
		maxValue = maximum;
	}

	public int getDecimalPlaces() {
		return decimalPlaces;
	}

	public void setDecimalPlaces(int dp) {
		decimalPlaces = dp;
	}

	public void setUnsigned() {
		// Raises an existing minimum to at least zero and keeps a higher one; for example, -5
		// becomes 0 and 3 stays 3.
		if (minValue != null)
			minValue = minValue.max(new BigDecimal(0.0d));
		else
			minValue = new BigDecimal(0.0d);
	}

	public void setSign(boolean positive) {
		// A null value is left as it is, and the text is not touched.
		if (value != null) {
			if (positive)
				value = ((BigDecimal) value).abs();
			else
				value = ((BigDecimal) value).abs().negate();
			updateText();
		}
	}

	public void inc(int amount) {
		// A null value becomes zero without the amount being added.
		if (value != null)
			value = ((BigDecimal) value).add(new BigDecimal((double) amount));
		else
			value = new BigDecimal(0.0d);
		// Clamps to the maximum first and then to the minimum, so the result is never below
		// minValue.
		if (maxValue != null) value = ((BigDecimal) value).min(maxValue);
		if (minValue != null) value = ((BigDecimal) value).max(minValue);
		updateText();
	}

	public void dec(int amount) {
		inc(-amount);
	}

	private String addTrailingZeros(String s) {
		if (decimalPlaces > 0) {
			int pos =
				s.indexOf(symbols.getDecimalSeparator());
			if (pos == -1) {
				s += symbols.getDecimalSeparator();
				pos = s.length() - 1;
			}
			int length = s.substring(pos).length();
			while (length <= decimalPlaces) {
				s += symbols.getZeroDigit();
				length++;
			}
			return s;
		} else
			return s;
	}

	public BigDecimalDocument() {
		this(null);
	}

	public BigDecimalDocument(double value) {
		// BigDecimal.valueOf uses the double's string form, so 0.1 stays 0.1 rather than its long
		// binary expansion.
		this(BigDecimal.valueOf(value));
	}

	public BigDecimalDocument(BigDecimal bigDecimal) {
		super(bigDecimal);
		// Uses the default locale; symbols must be taken from the same format so padding uses the
		// matching separator and zero digit. The default format parses the exact digits typed and
		// shows every fraction digit of the value.
		numberFormat = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
		numberFormat.setParseBigDecimal(true);
		numberFormat.setMaximumFractionDigits(Integer.MAX_VALUE);
		symbols = numberFormat.getDecimalFormatSymbols();
		setData(bigDecimal);
	}
}
