package org.cydano.obf;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * If an exception occurs in obf, it is an instance of ObfException.
 * 
 */
public class ObfException extends Exception {
  /**
   * Show message dialog
   */
  public void showMessageDialog() {
    JOptionPane.showMessageDialog(
        null, getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Show message dialog
   * @param comp a component of dialog
   */
  public void showMessageDialog(Component comp) {
    JOptionPane.showMessageDialog(
        comp, getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Show exception
   */
  public void showException() {
    System.out.println(getMessage());
  }

  /**
   * Show exception
   * @param comp a component of exception
   */
  public void showException(Component comp) {
    showMessageDialog(comp);
  }

  /**
   * Constructor
   */
  public ObfException() { super(); }

  /**
   * Constructor
   * @param s message
   */
  public ObfException(String s) { super(s); }
}
