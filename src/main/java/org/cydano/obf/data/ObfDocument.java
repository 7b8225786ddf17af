package org.cydano.obf.data;

import java.io.IOException;
import java.io.ObjectInputStream;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.cydano.obf.event.ModificationListener;
import org.cydano.obf.event.ModificationManager;
import org.cydano.obf.event.ValidityListener;
import org.cydano.obf.event.ValidityManager;

/**
 * Base for editable values edited as text: the Swing document of a text field that is also the
 * data object holding the value. Edits by the user go through documentChanged, where a subclass
 * parses the text into value, and then fire a modification and a validity event; text written by
 * the document itself (updateText, replaceDocumentText) leaves the value alone.
 */
public abstract class ObfDocument extends PlainDocument
	implements EditableDataObject {
	protected Object value;
	protected Object originalValue;
	protected boolean allowNull;
	/**
	 * Managers are transient, so readObject must build fresh ones.
	 */
	private transient ModificationManager modificationManager =
		new ModificationManager();
	private transient ValidityManager validityManager = new ValidityManager();
	/** True while the document writes its own text. */
	private transient boolean writingText = false;

	public abstract boolean isValid();
	public abstract Class getDataClass();

	/** Parses the document text into value after an edit by the user. */
	protected abstract void documentChanged();

	/** Writes the value as the document text. */
	public void updateText() {
		replaceDocumentText((value != null) ? value.toString() : "");
	}

	/** Get current value */
	public Object getData() {
		return value;
	}

	/** Set value, show it as text and fire a modification event */
	public void setData(Object newValue) {
		if (newValue != null
			&& !getDataClass().isAssignableFrom(newValue.getClass())) {
			throw new ClassCastException(
				"setData() method in "
					+ getClass().getName()
					+ " was passed "
					+ newValue.getClass()
					+ ", expected "
					+ getDataClass());
		}
		value = newValue;
		updateText();
		modificationManager.fireModificationEvent(this);
	}

	public Object getOriginalData() {
		return originalValue;
	}

	public boolean isModified() {
		return (value == null)
			? originalValue != null
			: !value.equals(originalValue);
	}

	public String toString() {
		return isModified()
			? "(" + value + "/" + originalValue + ")"
			: "(" + value + ")";
	}

	public void setNullAllowed(boolean flag) {
		allowNull = flag;
	}

	public boolean isNullAllowed() {
		return allowNull;
	}

	/** Replaces the whole text without treating it as an edit by the user. */
	protected void replaceDocumentText(String text) {
		writingText = true;
		try {
			replace(0, getLength(), text, null);
		} catch (BadLocationException e) {
			throw new IllegalStateException(e.getMessage());
		} finally {
			writingText = false;
		}
	}

	/** Returns the whole text. */
	protected String getDocumentText() {
		try {
			return getText(0, getLength());
		} catch (BadLocationException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public void insertString(int offs, String str, AttributeSet a)
		throws BadLocationException {
		super.insertString(offs, str, a);
		if (!writingText) {
			textEdited();
		}
	}

	public void remove(int offs, int len) throws BadLocationException {
		super.remove(offs, len);
		if (!writingText) {
			textEdited();
		}
	}

	private void textEdited() {
		documentChanged();
		modificationManager.fireModificationEvent(this);
		validityManager.fireValidityEvent(this, isValid());
	}

	public void addValidityListener(ValidityListener l) {
		validityManager.addValidityListener(l);
	}

	public void removeValidityListener(ValidityListener l) {
		validityManager.removeValidityListener(l);
	}

	public void addModificationListener(ModificationListener l) {
		modificationManager.addModificationListener(l);
	}

	public void removeModificationListener(ModificationListener l) {
		modificationManager.removeModificationListener(l);
	}

	private void readObject(ObjectInputStream in)
		throws ClassNotFoundException, IOException {
		in.defaultReadObject();
		modificationManager = new ModificationManager();
		validityManager = new ValidityManager();
	}

	/**
	 * Value and original both start as obj; the subclass writes the text.
	 */
	public ObfDocument(Object obj) {
		value = obj;
		originalValue = obj;
	}
}
