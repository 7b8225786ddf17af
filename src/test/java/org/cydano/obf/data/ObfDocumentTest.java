/*
 * Checks the document classes behind the form fields. Edits to the text re-parse it into a typed
 * value, set its validity and fire listeners, while setData writes the text from a value without
 * parsing. Each test installs the US locale first and restores the previous one after, since the
 * date and number texts depend on the default locale. Events records what a document fires, and
 * type replaces the whole text in one call.
 */
package org.cydano.obf.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.cydano.obf.event.ModificationEvent;
import org.cydano.obf.event.ModificationListener;
import org.cydano.obf.event.ValidityEvent;
import org.cydano.obf.event.ValidityListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Editing a document's text updates its value and validity and fires the events.
 */
public class ObfDocumentTest {
	private Locale locale;

	/** Counts the modification events and keeps the validity of each validity event. */
	static class Events implements ModificationListener, ValidityListener {
		/**
		 * Number of modification events received.
		 */
		int modified;
		/**
		 * Validity carried by each validity event, in arrival order.
		 */
		List<Boolean> validity = new ArrayList<Boolean>();

		Events(ObfDocument doc) {
			doc.addModificationListener(this);
			doc.addValidityListener(this);
		}

		public void modified(ModificationEvent event) {
			modified++;
		}

		public void validityChanged(ValidityEvent event) {
			validity.add(event.getValidity());
		}
	}

	/** Types the text over the whole document, as a user selecting all and typing does. */
	static void type(ObfDocument doc, String text) throws Exception {
		doc.replace(0, doc.getLength(), text, null);
	}

	static String text(ObfDocument doc) throws Exception {
		return doc.getText(0, doc.getLength());
	}

	@Before
	public void usLocale() {
		// Saves the default locale so restoreLocale can put it back for other tests.
		locale = Locale.getDefault();
		Locale.setDefault(Locale.US);
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void eachEditFiresOneModificationAndOneValidityEvent() throws Exception {
		StringDocument doc = new StringDocument();
		Events events = new Events(doc);
		// An empty string document starts invalid.
		assertFalse(doc.isValid());

		doc.insertString(0, "ab", null);
		doc.remove(0, 1);
		assertEquals("b", doc.getData());
		assertEquals(2, events.modified);
		// A validity event comes with every edit, not only on a change, so two edits give two
		// events.
		assertEquals(2, events.validity.size());
		assertTrue(doc.isModified());
	}

	@Test
	public void setDataWritesTheTextWithoutParsingIt() throws Exception {
		IntegerDocument doc = new IntegerDocument(7);
		assertEquals("7", text(doc));
		Events events = new Events(doc);

		doc.setData(Integer.valueOf(12));
		assertEquals("12", text(doc));
		assertEquals(1, events.modified);
		// setData fires one modification event and no validity event, since it writes the text
		// without parsing it.
		assertEquals(0, events.validity.size());
	}

	@Test(expected = ClassCastException.class)
	public void setDataRejectsAnotherClass() {
		// An IntegerDocument rejects a String value with ClassCastException.
		new IntegerDocument(7).setData("7");
	}

	@Test
	public void integerTextIsParsed() throws Exception {
		IntegerDocument doc = new IntegerDocument(0);
		Events events = new Events(doc);

		type(doc, "42");
		assertEquals(Integer.valueOf(42), doc.getData());
		assertTrue(doc.isValid());

		type(doc, "4x");
		assertNull(doc.getData());
		assertFalse(doc.isValid());
		assertEquals(Boolean.FALSE, events.validity.get(events.validity.size() - 1));

		// Eleven digits exceed the int range, so the text is invalid.
		type(doc, "99999999999");
		assertFalse(doc.isValid());

		doc.setNullAllowed(true);
		// Empty text becomes valid only once null is allowed.
		type(doc, "");
		assertTrue(doc.isValid());
	}

	@Test
	public void dateTextIsParsedInTheDefaultLocale() throws Exception {
		Date march15 = new GregorianCalendar(2024, Calendar.MARCH, 15).getTime();
		DateDocument doc = new DateDocument(new java.sql.Date(march15.getTime()));
		// The US short date format is month, day and two-digit year.
		assertEquals("3/15/24", text(doc));

		type(doc, "4/1/24");
		assertEquals(new GregorianCalendar(2024, Calendar.APRIL, 1).getTime(), doc.getData());
		assertTrue(doc.isValid());

		// Trailing characters after a date make the whole text invalid, so the parse must consume
		// all of it.
		type(doc, "4/1/24x");
		assertNull(doc.getData());
		assertFalse(doc.isValid());

		// Month 13 and day 45 are rejected rather than rolled over.
		type(doc, "13/45/24");
		assertFalse(doc.isValid());

		// A four-digit year parses to the same date, and updateText rewrites it in the short form.
		type(doc, "3/15/2024");
		assertEquals(march15, doc.getData());
		doc.updateText();
		assertEquals("3/15/24", text(doc));
	}

	@Test
	public void bigDecimalIsRoundedAndPaddedWhenTheTextIsRewritten() throws Exception {
		BigDecimalDocument doc = new BigDecimalDocument();
		doc.setDecimalPlaces(2);

		type(doc, "2.345");
		assertTrue(doc.isValid());
		// Typing keeps the value as typed, and only updateText rounds it, so 2.345 at two places
		// becomes 2.35.
		doc.updateText();
		assertEquals(new BigDecimal("2.35"), doc.getData());
		assertEquals("2.35", text(doc));

		type(doc, "3");
		doc.updateText();
		// Rewriting also pads the value: 3 becomes 3.00 at two places.
		assertEquals(new BigDecimal("3.00"), doc.getData());
		assertEquals("3.00", text(doc));

		type(doc, "abc");
		assertNull(doc.getData());
		assertFalse(doc.isValid());

		type(doc, "0.1");
		// Before updateText the value keeps its typed scale, 0.1 rather than 0.10.
		assertEquals(new BigDecimal("0.1"), doc.getData());
		doc.setDecimalPlaces(4);
		type(doc, "1.23456");
		doc.updateText();
		// At four places 1.23456 rounds to 1.2346.
		assertEquals("1.2346", text(doc));
	}

	@Test
	public void aListenerRemovingItselfLeavesTheNextOneNotified() {
		StringDocument doc = new StringDocument();
		doc.addModificationListener(new ModificationListener() {
			public void modified(ModificationEvent event) {
				// Removes itself inside its own callback, and the Events listener added after it
				// must still be called once.
				doc.removeModificationListener(this);
			}
		});
		Events events = new Events(doc);
		doc.setData("a");
		assertEquals(1, events.modified);
	}

	@Test
	public void aDeserializedDocumentKeepsItsValueAndFiresToNewListeners() throws Exception {
		StringDocument doc = new StringDocument("abc");
		new Events(doc);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Events does not implement Serializable, so writeObject succeeds only because the
		// listeners are left out of the stream.
		new ObjectOutputStream(bytes).writeObject(doc);
		StringDocument copy = (StringDocument) new ObjectInputStream(
			new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("abc", copy.getData());
		assertEquals("abc", text(copy));

		Events events = new Events(copy);
		copy.insertString(3, "d", null);
		assertEquals("abcd", copy.getData());
		// The copy accepts new listeners after reading, and one edit gives one modification event.
		assertEquals(1, events.modified);
	}
}
