/*
 * Carries the source plus the old and new data entry modes, meant to be one of the byte constants
 * BROWSE, EDIT or NEW; the constructor stores both values as given without checking them against
 * those three.
 */
package org.cydano.obf.client.event;

/**
 * This event signals a change of the data entry mode.
 *
 */

public class DataEntryModeChangeEvent extends java.util.EventObject {

  public static final byte BROWSE = 0;
  public static final byte EDIT = 1;
  public static final byte NEW = 2;

  public byte getOldMode() {
    return _oldMode;
  }

  public byte getNewMode() {
    return _newMode;
  }

  public DataEntryModeChangeEvent(java.lang.Object source, byte oldMode, byte newMode) {
    super(source);
    _oldMode=oldMode;
    _newMode=newMode;
  }

//--------------------------
  protected byte _oldMode;
  protected byte _newMode;
//--------------------------
  }
