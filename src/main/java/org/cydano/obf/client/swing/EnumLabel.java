/*
 * Read-only label that shows an EnumModel's integer value as the caption at that index. It is left
 * aligned and 10 wide by default.
 */
package org.cydano.obf.client.swing;

import javax.swing.JLabel;

import org.cydano.obf.data.EnumModel;

public class EnumLabel extends AbstractObfLabel {
  protected String[] captions;

  public Class getDataObjectClass() {
    return EnumModel.class;
  }

  /**
   * Changes the label's text to reflect the current data.
   *
   * @see org.cydano.obf.client.swing.AbstractObfLabel#displayData()
   */
  protected void displayData() {
    // With no model or a null value, the text becomes a single space rather than an empty string.
    if (data == null || data.getData() == null) {
      setText(" ");
    } else {
      int constantIndex = ((Integer)data.getData()).intValue();
      // Falls back to the bare number when no captions were given or the index is past the end.
      // With captions Low and High, value 1 shows High and value 5 shows 5.
      if (captions != null && constantIndex < captions.length) {
        setText(captions[constantIndex]);
      } else {
        setText(constantIndex + "");
      }
    }
  }

  public EnumLabel(String[] captions) {
    this(captions, null, 10);
  }

  public EnumLabel(String[] captions, int width) {
    this(captions, null, width);
  }

  public EnumLabel(String[] captions, EnumModel data) {
    this(captions, data, 10);
  }

  public EnumLabel(String[] captions, EnumModel data, int width) {
    super(width, JLabel.LEFT);
    this.captions = captions;
    setDataObject(data);
  }
}
